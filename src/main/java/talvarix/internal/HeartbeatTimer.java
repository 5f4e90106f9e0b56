/*
 * Periodic heartbeat driven by an alarm whose broadcast action is the SharkManager identity plus a
 * fixed suffix. HeartbeatReceiver accepts that action only when it is addressed to this app's
 * package, and then sends message 1 to a handler on the settings' looper three seconds later. The
 * handler ticks the listener, at most once per 30 seconds, and reschedules the alarm, so the cycle
 * keeps itself going. HeartbeatRegisterTask and HeartbeatCancelTask work directly on these public
 * fields. When heartbeat is disabled in the settings, stop does nothing.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class HeartbeatTimer {
    public boolean enabled = true;
    public Context context = null;
    public boolean registered = false;
    public HeartbeatReceiver receiver = null;
    /**
     * Zero means the first message always ticks, because the current time minus zero is far above
     * 30000.
     */
    public long lastTickTime = 0L;
    public TickListener listener = null;
    public ConfigProvider config = null;
    public String action = null;
    public AlarmScheduler scheduler = null;
    public Handler handler = null;

    public HeartbeatTimer(Context ctx, TickListener tickListener, ConfigProvider heartbeatConfig) {
        this.context = ctx;
        this.listener = tickListener;
        this.config = heartbeatConfig;

        SharkManager settings = this.config.getSettings();
        this.enabled = settings.config.heartbeatEnabled;

        this.receiver = new HeartbeatReceiver();
        this.action = (settings.getIdentity() + "_action.hb.a.c");
        this.scheduler = new AlarmScheduler();

        handler = new Handler(settings.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        HeartbeatTimer.this.prepareTimeout();
                        scheduler.schedule(context, action, config.getIntervalSeconds() * 1000L);
                        break;
                }
            }
        };
    }

    public final void stop(String caller) {
        if (!this.enabled) {
            return;
        }
        // Running teardown as a post on the same handler keeps it in order with tick handling on
        // that looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(1);
                AlarmScheduler.cancel(context, action);
                if (registered) {
                    try {
                        context.unregisterReceiver(receiver);
                        registered = false;
                    } catch (Throwable t) {
                    }
                }
            }
        });
    }

    // ticks the listener at most once every 30 seconds
    private void prepareTimeout() {
        if (this.listener != null) {
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastTickTime;
            // Example: with lastTickTime at 100000, a message at 125000 (25 s later) is skipped,
            // though the alarm is still rescheduled. A message at 131000 ticks and sets
            // lastTickTime to 131000.
            if (elapsed >= 30000L) {
                this.listener.onTick();
                this.lastTickTime = now;
            }
        }
    }


    public final class HeartbeatReceiver extends SafeBroadcastReceiver {
        public HeartbeatReceiver() {
        }

        @Override
        public final void onAction(Context context, Intent intent) {
            String intentAction = intent.getAction();
            String packageName = intent.getPackage();
            if (intentAction == null || packageName == null) {
                return;
            }
            if (packageName.equals(AppHolder.appContext.getPackageName()) &&
                    intentAction.equals(action)) {
                handler.sendEmptyMessageDelayed(1, 3000L);
            }
        }
    }


    public interface ConfigProvider {
        int getIntervalSeconds();

        SharkManager getSettings();
    }


    public interface TickListener {
        void onTick();
    }
}
