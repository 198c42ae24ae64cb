/*
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
package helper;

import android.util.Log;

/**
 * Log helpers of the genre screens.
 */
public final class AppLog {
    private AppLog() {
    }

    /** Logs prefix + error at error level under tag. */
    public static void error(String prefix, Throwable e, String tag) {
        Log.e(tag, prefix + e);
    }
}
