/*
 * Runnable that calls refresh on its KcCore when run.
 */
package jalmerex.sdk.internal;

class RefreshTask implements Runnable {
    final KcCore owner;

    RefreshTask(KcCore core) {
        super();
        owner = core;
    }

    @Override
    public void run() {
        owner.refresh();
        return;
    }

}
