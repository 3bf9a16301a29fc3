/*
 * Sends warning and debug messages to Android's Log only while the static enabled flag is true,
 * which, as an uninitialised static boolean, starts false.
 */
package app.common.core.support.log;

import android.util.Log;

public class Logger {

    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void warn(String tag, String msg) {
        if (enabled)
            Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }
}
