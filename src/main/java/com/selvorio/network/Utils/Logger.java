/*
 * Sends a tagged message to Android's log at error level.
 */
package com.selvorio.network.Utils;

import android.util.Log;

public class Logger {

    public static void logsError(String tag, String message) {
        Log.e(tag, message);
    }
}
