package io.microshow.aisoundapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values, as text, in the app's SharedPreferences, so they outlive a restart.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        prefs(context).edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return prefs(context).getString(key, String.valueOf(defaultObject));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
