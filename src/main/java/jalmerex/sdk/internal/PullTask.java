package jalmerex.sdk.internal;

class PullTask implements Runnable {
    final KcCore owner;

    PullTask(KcCore core) {
        super();
        owner = core;
    }

    @Override
    public void run() {
        // The cloud pull runs first, so the timer starts only after pull returns.
        KcLog.info("ConchService", "== lazyWork cloud Pull ==");
            CloudConfigManager manager = CloudConfigManager.getInstance();
            manager.pull(false);

        TimerScheduler.start();
    }

}
