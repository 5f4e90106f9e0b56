/*
 * Sets up the app's thread service at startup: it applies the base VBThreadService config, chooses
 * the pool parameters, installs NXThreadServiceImpl as the thread proxy, sets the unified-pool
 * switch, and then starts the sampled reporting and the handler-thread setup.
 */
package com.tencent.submarine.thread;

import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerInitTask;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.threadimpl.NXThreadServiceImpl;
import com.tencent.submarine.utils.InitializerABTestKV;

/**
 * VBThreadService线程相关帮助类
 */
public class SubmarineThreadHelper {
    public static void init() {
        //1.应用层面配置一下 VBThreadService线程参数
        VBThreadManagerInitTask.getConfig()
                .apply();
        // 初始化线程池参数
        VBThreadServiceHelper.initThreadPool(Config.getContext());
        // 设置线程代理
        SubmarineThreadManager.getInstance().setThreadProxy(new NXThreadServiceImpl());
        // 统一线程池开关
        SubmarineThreadManager.getInstance().setEnableUnifyThreadPool(InitializerABTestKV.enableUnifyThreadPool());
        // These two calls post their repeating reports through SubmarineThreadManager, which has
        // been configured just above.
        VBThreadServiceHelper.startPoolInfoReport();
        VBThreadServiceHelper.initVBHandlerThread();
    }
}
