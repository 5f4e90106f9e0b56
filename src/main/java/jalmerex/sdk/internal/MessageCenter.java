/*
 * Keeps a list of AbsMessageReceiver per broadcast action. The first registration of an action
 * also registers one system ActionReceiver for it with the app context. Each broadcast is handed
 * to every receiver in its action's list, and an exception from one receiver is logged without
 * stopping the others.
 */
package jalmerex.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import pelmelix.common.gourd.vine.IMessageCenter;
import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

/**
 * Registers one system receiver per action with the app context and passes each broadcast on to
 * the receivers registered for that action, each once.
 */
public class MessageCenter implements IMessageCenter {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile MessageCenter instance;
    private final Map<String, List<AbsMessageReceiver>> receivers = new ConcurrentHashMap<>();

    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    @Override
    public void regMsg(String action, AbsMessageReceiver receiver) {
        if (action == null || receiver == null) {
            return;
        }
        List<AbsMessageReceiver> list;
        // The lookup, the put and the system registration happen under one lock, so two threads
        // registering a new action at once register only one ActionReceiver.
        synchronized (receivers) {
            list = receivers.get(action);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                receivers.put(action, list);
                // From Android 13 an export flag is needed; RECEIVER_NOT_EXPORTED accepts only
                // broadcasts from the app itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SdkEnv.getAppContext().registerReceiver(new ActionReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    SdkEnv.getAppContext().registerReceiver(new ActionReceiver(), new IntentFilter(action));
                }
            }
        }
        // Duplicate receivers are skipped, so each receiver is called once per broadcast.
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            List<AbsMessageReceiver> list = action == null ? null : receivers.get(action);
            if (list == null) {
                return;
            }
            for (AbsMessageReceiver r : list) {
                // Each receiver is guarded on its own, so one throwing receiver does not keep the
                // rest from the broadcast.
                try {
                    r.onReceive(context, action, intent);
                } catch (Throwable t) {
                    Logger.logError("kc_test", t);
                }
            }
        }
    }
}
