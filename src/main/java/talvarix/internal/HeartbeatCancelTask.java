/*
 * Restarts the heartbeat alarm: cancels any pending alarm for the timer's action, then schedules a
 * new one after the configured interval, converted from seconds to milliseconds.
 */
package talvarix.internal;

public final class HeartbeatCancelTask implements Runnable {
    public final HeartbeatTimer heartbeat;

    public HeartbeatCancelTask(HeartbeatTimer heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public final void run() {
        AlarmScheduler.cancel(this.heartbeat.context, this.heartbeat.action);

        long interval = heartbeat.config.getIntervalSeconds() * 1000L;
        this.heartbeat.scheduler.schedule(this.heartbeat.context, this.heartbeat.action, interval);
    }
}
