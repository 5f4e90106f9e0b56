package talvarix.internal;

import android.util.Log;

/**
 * Writes Logger3's lines to logcat while debug logging is on.
 */
public final class DebugEventListener extends EventListener {
    @Override
    public final void onEvent(int level, String tag, String msg) {
        Log.println(level, tag, msg == null ? "null" : msg);
    }
}
