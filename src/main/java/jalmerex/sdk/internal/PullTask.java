/*
 * Pulls cloud configuration with a false flag, then starts TimerScheduler. The timer starts only
 * after pull returns, so an exception from pull skips it.
 */
package jalmerex.sdk.internal;

import talvarix.internal.Logger;

class PullTask implements Runnable {
    final KcCore owner;

    PullTask(KcCore core) {
        super();
        owner = core;
    }

    @Override
    public void run() {
        Logger.logInfo("ConchService", "== lazyWork cloud Pull ==");
            CloudConfigManager manager = CloudConfigManager.getInstance();
            manager.pull(false);

        TimerScheduler.start();
    }

}
