/*
 * Writes a debug log line only when the tag is loggable at DEBUG level, and substitutes a
 * placeholder for null text.
 */
package app.ui.util;

import android.util.Log;

public class DebugLog {

    public static void logDebug(String TAG, String text) {

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            if (text != null) {
                Log.d(TAG, text);
            } else {
                Log.d(TAG, "No message");
            }

        }
    }
}
