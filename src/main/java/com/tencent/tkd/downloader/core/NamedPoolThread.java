/*
 * A pool thread that gives itself a name from the shared counter, such as "down-pool-1" and then
 * "down-pool-2", when it starts, and then runs its target if one is set.
 */
package com.tencent.tkd.downloader.core;

final class NamedPoolThread extends Thread
{
    public final Runnable target;
    
    public NamedPoolThread(final Runnable target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
        try {
            // The name is set inside run on the new thread, so the numbers follow start order. A
            // failure is only printed and the target still runs.
            this.setName("down-pool-" + DownloadExecutors.getThreadCounter().incrementAndGet());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final Runnable runnable = this.target;
        if (runnable != null) {
            runnable.run();
        }
    }
}
