/*
 * Forwards screen-on, screen-off and user-present broadcasts to one optional ScreenListener and
 * logs each one. register installs a single receiver on the application context. isScreenOn asks
 * PowerManager directly, whether or not the receiver is registered.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

class ScreenObserver {
    private ScreenReceiver receiver;
    private Context context;
    private ScreenListener listener;

    static ScreenObserver create(Context context){
        return new ScreenObserver(context);
    }

    private ScreenObserver(Context context){
        // Keeps the application context so the receiver is not tied to a short-lived component.
        this.context = context.getApplicationContext();
    }

    void register(){
        // Repeated calls register only once, because the receiver is created on the first call.
        if (receiver == null){
            receiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
        }
    }

    public boolean isScreenOn(){
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager.isScreenOn();
    }

    /**
     * The listener may be set before or after register; while it is null, events are only logged.
     */
    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public interface ScreenListener{
        void onScreenOn(Context context);

        void onScreenOff(Context context);

        void onUserPresent(Context context);
    }

    private class ScreenReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only these three actions are in the filter; any other action falls through without a
            // callback.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)){
                PushLog.info("ScreenObserver", "ACTION_SCREEN_ON");
                // The listener is read when each broadcast arrives, so replacing it takes effect
                // from the next broadcast.
                if (listener != null){
                    listener.onScreenOn(context);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)){
                PushLog.info("ScreenObserver", "ACTION_SCREEN_OFF");
                if (listener != null){
                    listener.onScreenOff(context);
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)){
                PushLog.info("ScreenObserver", "ACTION_USER_PRESENT");
                if (listener != null){
                    listener.onUserPresent(context);
                }
            }
        }
    }
}
