package app.common.util.log;

import android.util.Log;

/**
 * Log helper of the horizontal genre screen.
 */
public final class AppLog {
    private AppLog() {
    }

    /** Logs prefix + error at error level under tag. */
    public static void logError(String prefix, Exception e, String tag) {
        Log.e(tag, prefix + e);
    }
}
