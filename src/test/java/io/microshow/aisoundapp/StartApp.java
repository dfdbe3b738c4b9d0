package io.microshow.aisoundapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.microshow.aisoundapp.activity.SPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher activity under Robolectric and prints what each screen shows:
 * the agreement dialog, then, after 同意 is tapped, the main screen. Run it with the README's start
 * command; the test suite leaves it out (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void print(String title, View view) {
        System.out.println("== " + title);
        printTexts(view);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() {
        SPActivity sp = Robolectric.buildActivity(SPActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("SPActivity, dialog", dialog.getWindow().getDecorView());
        Launch.tap(dialog.findViewById(R.id.true_ok));
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(sp).getNextStartedActivity()).setup().get();
        print("MainActivity", main.getWindow().getDecorView());
    }
}
