package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Runs the wrapped task between a read and a write of one shared volatile counter, so each run
 * passes through a volatile access.
 */
class VBExecuteVolatileRunnable implements Runnable {

    private Runnable mRunnable;
    public static volatile int barrier = 0;

    public VBExecuteVolatileRunnable(VBExecuteRunnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        int r = barrier;
        mRunnable.run();
        barrier = r + 1;
    }
}
