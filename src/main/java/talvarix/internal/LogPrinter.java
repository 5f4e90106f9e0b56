/*
 * Writes log lines to Android's log under one fixed tag.
 */
package talvarix.internal;

import android.util.Log;

public final class LogPrinter extends BaseListener {
    public LogPrinter() { }

    @Override
    public void println(int priority, String tag, String msg) {
        // Priority 10 becomes DEBUG. Example: tag "Net" with a null msg logs "[Net] (null)".
        if (priority == 10) {
            priority = Log.DEBUG;
        }
        String message = String.format("[%s] %s", tag, msg == null ? "(null)" : msg);
        Log.println(priority, "TalvaRix", message);
    }
}
