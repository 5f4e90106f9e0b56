/*
 * Registers concrete implementations in ProxyContainer, each under its interface type, so other
 * components can look them up by interface. init registers the full set for the main process and
 * then runs the login initialisation. initInServiceProc registers only the business config, so
 * within that process this helper provides no other entry.
 */
package com.tencent.submarine.proxy;

import com.tencent.business.ad.mediaad.QAdMediaProxyImpl;
import com.tencent.business.ad.rewardad.QAdRewardProxyImpl;
import com.tencent.submarine.AppImpl;
import com.tencent.submarine.application.AccountProvider;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.loginimpl.init.SubmarineLoginInitTask;
import com.tencent.submarine.business.personalcenter.PersonalCenterImpl;
import com.tencent.submarine.business.personalcenter.api.IPersonalCenterApi;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.IBusinessAction;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.IQAdMediaProxy;
import com.tencent.submarine.business.proxy.IQAdRewardProxy;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.IVideoReporter;
import com.tencent.submarine.business.proxy.IWatchRecorder;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.IAccountProvider;
import com.tencent.submarine.business.report.VideoReporterImpl;
import com.tencent.submarine.businessaction.BusinessActionImpl;
import com.tencent.submarine.businessaction.SourcePageTracker;
import com.tencent.submarine.businessdata.BusinessDataImpl;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.recoder.WatchRecorderImpl;

public class BusinessProxyHelper {
    private static final String TAG = "BusinessProxyHelper";

    /**
     * 负责向所有组件传递接口初始化
     */
    public static void init() {
        // Tracing starts only in debug builds. Release builds skip it and go straight to
        // registration.
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", TAG + ".init()", "init()");
        }
        ProxyContainer.put(IApp.class, new AppImpl());
        ProxyContainer.put(IBusinessConfig.class, new BusinessConfigImpl());
        // The test-environment flag is read from ServerEnvMgr once, here, and passed in when the
        // object is built.
        ProxyContainer.put(IBusinessData.class, new BusinessDataImpl(ServerEnvMgr.INSTANCE.isTestEnv()));
        ProxyContainer.put(IPersonalCenterApi.class, new PersonalCenterImpl());
        // 广告中的奖励
        ProxyContainer.put(IQAdRewardProxy.class, new QAdRewardProxyImpl());
        // 广告中的视频
        ProxyContainer.put(IQAdMediaProxy.class, new QAdMediaProxyImpl());
        ProxyContainer.put(IBusinessAction.class, new BusinessActionImpl());
        ProxyContainer.put(IAccountProvider.class, new AccountProvider());
        ProxyContainer.put(ISourcePageTracker.class, new SourcePageTracker());
        ProxyContainer.put(IWatchRecorder.class, new WatchRecorderImpl());
        ProxyContainer.put(IVideoReporter.class, new VideoReporterImpl());
        // Login initialisation runs last, after every proxy above has been registered.
        SubmarineLoginInitTask.init();
    }

    public static void initInServiceProc() {
        // A fresh BusinessConfigImpl is registered here. This is the only interface that this
        // helper makes available in the service process.
        ProxyContainer.put(IBusinessConfig.class, new BusinessConfigImpl());
    }
}
