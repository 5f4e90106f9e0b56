/*
 * Installs the log implementation first, then hands the thread and KV implementations to the
 * manager, which starts its preload.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

public class VBPersonalizeInitTask {

    public static void init(IVBPersonalizeLog logImpl, IVBPersonalizeKV kvImpl, IVBPersonalizeThread threadImpl) {
        VBPersonalizeLog.setLogImpl(logImpl);
        VBPersonalizeManager.init(threadImpl, kvImpl);
    }
}
