package com.selvorio.network.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved data (USER_ID, EMAIL, NAME, POINTS, SUBS_POINTS). A missing key reads
 * as "".
 */
public class SharedPData {
    private static final String PREFS = "user_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
