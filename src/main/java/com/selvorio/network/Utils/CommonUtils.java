/*
 * Static helpers shared by the screens: two toasts that differ only in duration, an email check,
 * and a parser for typed counts.
 */
package com.selvorio.network.Utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

public class CommonUtils {

    public static void errorToast(String message, Context context) {
        // Long duration, so error texts stay on screen longer than success ones.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void successToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(String email) {
        // matches() needs the whole string to fit Android's EMAIL_ADDRESS pattern, not just a part
        // of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A typed count of views or subscribers; one past the int range reads as Integer.MAX_VALUE. */
    public static int parseCount(String count) {
        try {
            // "12" gives 12, and "3000000000" gives Integer.MAX_VALUE.
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            // Any text that is not an int, including null, empty or letters, also comes back as
            // Integer.MAX_VALUE.
            return Integer.MAX_VALUE;
        }
    }
}
