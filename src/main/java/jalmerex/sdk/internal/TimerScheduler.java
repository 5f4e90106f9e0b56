package jalmerex.sdk.internal;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The card core's timer: once started, it asks the core for a card check (RefreshTask) every
 * key-cache interval of ConfigManager. Started once a process.
 */
class TimerScheduler {
    private static Timer timer;

    static synchronized void start() {
        if (timer != null) {
            return;
        }
        long periodMs = Math.max(1L, ConfigManager.getInstance().getEsRefreshInterval()) * 1000L;
        timer = new Timer("kc_timer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new RefreshTask(KcCore.getInstance()).run();
            }
        }, periodMs, periodMs);
    }
}
