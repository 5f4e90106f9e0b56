/*
 * Static hook that forwards runnables to one injected executor; setExecutorsImpl must run before
 * execute, which otherwise throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkExecutors {

    private static IVBNetworkExecutors sExecutorsImpl;

    public static void setExecutorsImpl(IVBNetworkExecutors executorsImpl) {
        VBNetworkExecutors.sExecutorsImpl = executorsImpl;
    }

    public static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }

}
