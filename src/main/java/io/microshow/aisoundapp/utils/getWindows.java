package io.microshow.aisoundapp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Prepares a screen's window before its content is set: no title bar, and a status bar in the
 * colour of the app's title bars.
 */
public class getWindows {

    public getWindows(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setStatusBarColor(Color.parseColor("#3F51B5"));
    }
}
