/*
 * Client-side entry point for the push service. register starts PushService with the device id,
 * and a receiver on the application context turns the service's in-app broadcasts into calls on
 * listeners kept in WeakListenerList. PushStateDispatcher sends those broadcasts for push content
 * and for service and registration state, and PushReceiver matches each action to a listener
 * method. The receiver is attached once, when a context has been stored by register and some
 * listener list exists, whichever of the two comes last.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

public class PushManager {
    private static volatile PushManager instance;

    private WeakListenerList<PushInfoSource> messageListeners;
    private WeakListenerList<PushRegisterCallback> registerListeners;

    private PushReceiver receiver;

    private Context context;

    /**
     * Lazy singleton with double-checked locking; the volatile field makes the fully built
     * instance visible to other threads.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void register(Context context, String deviceId) {
        PushLog.info("PushManager", "register deviceId:" + deviceId + " context:" + context);
        // Null, empty and whitespace-only ids are logged and dropped without starting the service.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.trim())) {
            PushLog.error("PushManager", "deviceId is null");
            return;
        }
        PushUtils.checkNotEmpty(deviceId, "deviceId is null");
        // The service receives the launch reason, the id under PushConstants.deviceIdKey and a
        // force-start flag.
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("launch_from", "register_deviceId");
        intent.putExtra(PushConstants.deviceIdKey, deviceId);
        intent.putExtra("is_force_start", true);
        PushUtils.startServiceSafely(context, intent);
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        registerPushReceiver(this.context);
    }

    /**
     * Starts PushService with a caller-chosen launch reason but without a device id.
     */
    public void startService(Context context, String launchFrom) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("launch_from", launchFrom);
        intent.putExtra("is_force_start", true);
        PushUtils.startServiceSafely(context, intent);
    }

    /**
     * Each listener visited gets the sequence and the raw text; whatever getInfo returns is
     * ignored here.
     */
    private void dispatchMessage(final String msg, final long seq) {
        if (messageListeners != null) {
            messageListeners.forEach(new WeakListenerList.Visitor<PushInfoSource>() {
                @Override
                public void accept(PushInfoSource listener) {
                    listener.getInfo(seq, msg);
                }
            });
        }
    }

    /**
     * The list is created on first use. If register has not stored a context yet, the receiver is
     * not attached here, and the next register call attaches it because this list now exists.
     */
    public void addRegisterListener(PushRegisterCallback listener) {
        if (registerListeners == null) {
            registerListeners = new WeakListenerList<>();
        }
        registerListeners.add(listener);
        registerPushReceiver(context);
    }

    /**
     * Receives the in-app broadcasts from PushStateDispatcher and forwards each known action to
     * the matching listener method; other actions are only logged.
     */
    private class PushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            PushLog.info("PushManager", "onReceive action:" + action);
            if ("action_receive_push_msg".equals(action)) {
                final String msg = intent.getStringExtra("param_push_msg");
                // A missing seq extra reads as 0, and broadcasts without message text are dropped.
                final long seqID = intent.getLongExtra("seq_id", 0);
                PushLog.info("PushManager", "onReceive msg:" + msg + " seqID:" + seqID);
                if (msg != null) {
                    dispatchMessage(msg, seqID);
                }
            } else if ("action_register_start".equals(action)) {
                if (registerListeners != null) {
                    registerListeners.forEach(new WeakListenerList.Visitor<PushRegisterCallback>() {
                        @Override
                        public void accept(PushRegisterCallback listener) {
                            listener.onRegisterStart();
                        }
                    });
                }
            } else if ("action_register_suc".equals(action)) {
                if (registerListeners != null) {
                    registerListeners.forEach(new WeakListenerList.Visitor<PushRegisterCallback>() {
                        @Override
                        public void accept(PushRegisterCallback listener) {
                            listener.onRegisterSuccess();
                        }
                    });
                }
            } else if ("action_register_fail".equals(action)) {
                // A missing failure code reads as 0.
                final int code = intent.getIntExtra("param_code", 0);
                if (registerListeners != null) {
                    registerListeners.forEach(new WeakListenerList.Visitor<PushRegisterCallback>() {
                        @Override
                        public void accept(PushRegisterCallback listener) {
                            listener.onRegisterFail(code);
                        }
                    });
                }
            } else if ("action_service_start".equals(action)) {
                if (registerListeners != null) {
                    registerListeners.forEach(new WeakListenerList.Visitor<PushRegisterCallback>() {
                        @Override
                        public void accept(PushRegisterCallback listener) {
                            listener.onServiceStart();
                        }
                    });
                }
            }
        }
    }

    private void registerPushReceiver(Context context) {
        // Skips registration when no listener list exists or the context is null; since receiver
        // is assigned only once, repeated calls register it just once.
        if (messageListeners == null && registerListeners == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (receiver == null) {
            receiver = new PushReceiver();
            IntentFilter intentFilter = new IntentFilter("action_receive_push_msg");

            intentFilter.addAction("action_service_start");
            intentFilter.addAction("action_register_start");
            intentFilter.addAction("action_register_suc");
            intentFilter.addAction("action_register_fail");

            // On API 33 and later the receiver is registered as not exported, so only broadcasts
            // from inside the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, intentFilter);
            }
        }
    }
}
