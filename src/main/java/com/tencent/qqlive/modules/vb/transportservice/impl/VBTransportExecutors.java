/*
 * Static holder that passes each runnable to the IVBTransportExecutors given to setExecutorsImpl;
 * execute requires that call to have happened first.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public class VBTransportExecutors {
    private static IVBTransportExecutors sExecutorsImpl;

    public static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }

    public static void setExecutorsImpl(IVBTransportExecutors executorsImpl) {
        sExecutorsImpl = executorsImpl;
    }
}
