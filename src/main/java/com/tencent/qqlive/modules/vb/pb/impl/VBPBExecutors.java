/*
 * Forwards Runnables to an executor installed at runtime.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class VBPBExecutors {
    private static IVBPBExecutors sExecutorsImpl = null;

    public VBPBExecutors() {
    }

    public static void setExecutorsImpl(IVBPBExecutors executorsImpl) {
        sExecutorsImpl = executorsImpl;
    }

    /**
     * setExecutorsImpl must run first; a null executor throws NullPointerException here.
     */
    public static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }
}
