/*
 * Keeps one receiver per broadcast action in a concurrent map. When a matching intent arrives, the
 * receiver posts its callback to a handler on the common looper. The registry then drops that
 * receiver, calls AlarmScheduler.cancel for the action and unregisters the receiver from the
 * application context.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;

public final class BroadcastRegistry {
    public ConcurrentHashMap<String, ActionReceiver> receivers = new ConcurrentHashMap<>();
    public Context context = SdkEnv.getAppContext();
    public Handler handler = new Handler(ThreadUtil.getCommonLooper());
    public AlarmScheduler helper = null;

    public final class ActionReceiver extends SafeBroadcastReceiver {
        public String action = null;
        public Runnable callback = null;

        /**
         * The byte parameter is ignored; this only delegates to the two-argument constructor.
         */
        public ActionReceiver(String action, Runnable callback, byte b) {
            this(action, callback);
        }

        public ActionReceiver(String action, Runnable callback) {
            this.action = action;
            this.callback = callback;
        }

        @Override // talvarix.internal.SafeBroadcastReceiver
        public final void onAction(Context context, Intent intent) {
            String action2 = intent.getAction();
            // Runs the callback once for the matching action, then stops listening
            if (action2 != null && this.action.equals(action2) && this.callback != null) {
                BroadcastRegistry.this.handler.post(this.callback);
                BroadcastRegistry.this.unregister(action2);
            }
        }
    }

    public BroadcastRegistry(AlarmScheduler alarmScheduler) {
        this.helper = alarmScheduler;
    }

    /**
     * The atomic remove gives a given entry to only one caller, so cancel and unregisterReceiver
     * run at most once per registration; an action with no entry does nothing.
     */
    public final void unregister(String action) {
        ActionReceiver remove = this.receivers.remove(action);
        if (remove != null) {
            AlarmScheduler.cancel(this.context, action);
            this.context.unregisterReceiver(remove);
        }
    }
}
