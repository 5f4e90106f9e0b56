/*
 * Chooses once, from a config switch, which executor ThreadManager2 delegates to.
 */
package com.tencent.videolite.android.threadinit;

import android.app.Application;

import com.tencent.qqlive.modules.vb.threadservice.service.ThreadServiceInitializer;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.cloudconfig.ConfigPrefs;
import com.tencent.videolite.android.monitor.CustomThreadMonitor;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;
import com.tencent.videolite.android.threadimpl.VbThreadExecutor;

public class ThreadServiceInit {
    public static void init(Application context) {

        // Only the exact string "1" turns the VB thread service on. A missing value or any other
        // string falls back to DefaultThreadExecutor.
        if ("1".equals(ConfigPrefs.getPrefValue(context, "nx_component_android_vbthread_open"))){
            // The service is initialized, with debug on and CustomThreadMonitor as its config,
            // before VbThreadExecutor is constructed, because that constructor fetches the
            // service.
            ThreadServiceInitializer.builder().setDebugEnabled(true).setConfig(new CustomThreadMonitor()).initialize();
            ThreadManager2.getInstance().setDelegate(new VbThreadExecutor());
        }else {
            ThreadManager2.getInstance().setDelegate(new DefaultThreadExecutor());
        }
    }
}
