/*
 * Sets the log sink and then has the manager singleton create its attachment, which registers
 * lifecycle callbacks on the application; the logger is set before the attachment exists.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VBDeeplinkBackInitTask {
    /**
     * 初始化DeeplinkBack模块
     * @param application 全局application
     */
    public static void init(@NonNull Application application, @Nullable IDeeplinkBackLog logImpl) {
        VBDeeplinkBackLog.setLogImpl(logImpl);
        VBDeeplinkBackManager.getInstance().init(application);
    }
}
