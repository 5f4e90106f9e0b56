/*
 * Sets up the ad SDK's shared configuration in one call, doing core setup on the calling thread
 * and passing slower work to a background task. syncInit sets logging first, then stores context,
 * version and config data, then sets up networking, the request manager and lifecycle
 * registration. It then queues asyncInit, which recovers reports and refreshes common config.
 * Last, it optionally sets up data binding adapters and applies the web force-SDK flag.
 */
package com.tencent.qqlive.qadconfig.init;

import androidx.annotation.NonNull;

import com.tencent.qqlive.log.QAdLogConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.qadnetwork.QAdNetworkConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.network.manager.QAdRequestManager;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseDataBindingAdapters;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadutils.AdLog;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlive.utils.UtilsConfig;

/**
 * 文件描述：初始化帮助类
 */

public class QAdInitHelper {

    private static final String CLASS_NAME_TTAD_MANAGER_HOLDER = "com.tencent.qqlive.panglerewardad.TTAdManagerHolder";
    private static final String FIELD_NAME_INSTANCE = "INSTANCE";
    private static final String TAG = "QAdInitHelper";

    /**
     * Logging is set up first, so any output from the later steps goes through the caller's
     * callback.
     */
    public static void syncInit(@NonNull QAdBuildConfigInfo qAdBuildConfigInfo, QADServiceHandler qadServiceHandler) {
        /*Log 设置*/
        setLogSupport(qAdBuildConfigInfo.getLogCallback());

        /*初始化上下文 */
        UtilsConfig.setData(qAdBuildConfigInfo.getApplication(), qAdBuildConfigInfo.isDebug(), qAdBuildConfigInfo.getVersionCode(), qAdBuildConfigInfo.getVersionName());
        /*初始化配置数据 */
        QADUtilsConfig.setData(qAdBuildConfigInfo, qadServiceHandler);
        /*初始化网络请求 */
        QAdNetworkConfig.init(qAdBuildConfigInfo.getApplication(), true);
        QAdRequestManager.getInstance().init(qAdBuildConfigInfo);
        /*注册生命周期*/
        QAdCommonLifeCycle.getInstance().init(qAdBuildConfigInfo.getApplication());


        // Queued only after the context, config and network setup above, so the background task
        // finds them ready. It does not wait for the data binding or force-SDK steps below.
        ThreadManager.getInstance().execTask(() -> asyncInit());


        /*数据绑定适配器*/
        if (qAdBuildConfigInfo.isInitBaseDataBindingAdapter()) {
            BaseDataBindingAdapters.init();
        }

        /*强制开启sdk*/
        forceUseSdk(qAdBuildConfigInfo.isForceWebUseSdk());
    }

    /**
     * Report recovery runs before the config refresh within the same task.
     */
    private static void asyncInit() {
        configQAd();
        QAdCommonConfigManager.shareInstance().updataConfig();
    }

    private static void configQAd() {
        /*恢复上报*/
        ReportManager.INSTANCE.recoverReport();
    }

    /**
     * 强制 Web 使用 sdk
     */
    private static void forceUseSdk(boolean forceUseSdk) {
        QADWebActionHandler.forceUseSdk(forceUseSdk);
    }

    /**
     * 设置Log日志
     */
    private static void setLogSupport(AdLog.LogCallback mLogCallback) {
        QAdLogConfig.setLogSupport(mLogCallback);
        // AdLog gets the value read back from QAdLogConfig, not the raw argument, so both classes
        // hold the same callback.
        AdLog.setLogCallback(QAdLogConfig.getLogSupport());
    }

}
