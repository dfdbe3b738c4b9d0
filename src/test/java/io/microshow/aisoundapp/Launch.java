package io.microshow.aisoundapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.microshow.aisound.TestAudio;
import io.microshow.aisoundapp.activity.SPActivity;
import io.microshow.aisoundapp.utils.SPUtils;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers that go through the app as a user does, from its launcher activity.
 */
public final class Launch {
    private Launch() {
    }

    /** A returning user (the agreement stored) starts the app. */
    public static MainActivity main() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "ads", "123456");
        return follow(Robolectric.buildActivity(SPActivity.class).setup().get(), MainActivity.class);
    }

    /** Opens the activity that from started last, which must be of class type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** The intent that from started last, which must open class type. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of main's page (or page's child page) of class type. */
    public static View page(MainActivity main, Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    /** main's page (or page's child page) of class type. */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        T fragment = fragment(main.getSupportFragmentManager(), type);
        if (fragment == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return fragment;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view, and lets the main looper run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the effect buttons in turn: button i must play path with effect i. */
    public static TestAudio.Speaker tapEachEffect(Activity activity, int[] buttons, String path) throws IOException {
        TestAudio.Speaker speaker = new TestAudio.Speaker();
        for (int type = 0; type < buttons.length; type++) {
            byte[] expected = TestAudio.expectedPcm(path, type);
            tap(activity, buttons[type]);
            assertArrayEquals("effect " + type, expected, speaker.await(expected.length));
        }
        return speaker;
    }

    public static void grantStorageAndMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }
}
