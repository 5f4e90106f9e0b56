/*
 * Starts the heartbeat. It registers the timer's receiver for the timer's action, under the app's
 * broadcast permission, only while the registered flag is false, then schedules the alarm after
 * the configured interval in milliseconds. If registration throws, the alarm is still scheduled
 * and registered stays false, so the next run tries to register again.
 */
package talvarix.internal;

import android.content.IntentFilter;

public final class HeartbeatRegisterTask implements Runnable {
    public final HeartbeatTimer heartbeat;

    public HeartbeatRegisterTask(HeartbeatTimer heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public final void run() {
        long interval = heartbeat.config.getIntervalSeconds() * 1000L;
        if (!this.heartbeat.registered) {
            try {
                this.heartbeat.context.registerReceiver(this.heartbeat.receiver,
                        new IntentFilter(this.heartbeat.action),
                        AppHolder.getBroadcastPermission(), null);
                this.heartbeat.registered = true;
            } catch (Throwable t) {
            }
        }
        this.heartbeat.scheduler.schedule(this.heartbeat.context, this.heartbeat.action, interval);
    }
}
