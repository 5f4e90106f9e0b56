package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;

/**
 * 统一汇聚广告
 */
public interface QADServiceHandler extends AdCoreServiceHandler {

    /**
     * This is returned by generateAdLoadingService. startLoading and stopLoading bracket a load
     * shown in getLoadingView.
     */
    interface LoadingService {
        View getLoadingView(Context context);
        // 开始加载
        void startLoading();
        // 结束加载
        void stopLoading();
    }

    /**
     * 交给外部生成加载服务
     */
    LoadingService generateAdLoadingService();
    /**
     * 创建落地页容器
     */
    QADLandingPageWrapper createSplashLandingPageWrapper(final Activity activity);
}
