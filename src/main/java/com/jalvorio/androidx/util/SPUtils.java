/*
 * Reads and writes single string and boolean values in one private SharedPreferences file, reached
 * through the application instance, so callers need no Context of their own.
 */
package com.jalvorio.androidx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvorio.androidx.JalvorioApplication;

/**
 * The app's own key-value settings (search history, chosen city, saved accounts...), kept in one
 * SharedPreferences file of the application. A key never written reads as the default given, or ""
 * for getString(key).
 */
public class SPUtils {

    private static final String FILE_NAME = "jalvorio_settings";

    /**
     * Looked up on every call rather than cached; the framework hands back the same instance for
     * the same file name, so a value written by one call is seen by the next.
     */
    private static SharedPreferences sp() {
        return JalvorioApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
