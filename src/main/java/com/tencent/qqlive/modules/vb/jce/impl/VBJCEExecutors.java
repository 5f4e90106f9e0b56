/*
 * Forwards each runnable to a single static IVBJCEExecutors, which setExecutorsImpl must install
 * before the first execute call.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

class VBJCEExecutors {
    private static IVBJCEExecutors sExecutorsImpl = null;

    public VBJCEExecutors() {
    }

    public static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }

    public static void setExecutorsImpl(IVBJCEExecutors executorsImpl) {
        sExecutorsImpl = executorsImpl;
    }
}
