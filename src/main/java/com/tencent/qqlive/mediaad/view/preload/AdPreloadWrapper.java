/*
 * Routes in-app ad preloading to one of two SDK paths, chosen once in the constructor from gray
 * config via isNewSdkEnabled(3). The new path builds a request from the controller's uuid and the
 * CountdownSource and hands it to PreloadAdController; the old path delegates to SdkDependency.
 */
package com.tencent.qqlive.mediaad.view.preload;

import com.tencent.qqlive.ad.CountdownSource;
import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.controller.PreloadAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.qadcore.productflavors.SdkDependency;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * AppAd预拉取的包装类，兼容两个SDK的AppAd数据预拉取
 */
public class AdPreloadWrapper {
    private static final String TAG = "a";
    private CountdownSource platformParams;
    private boolean useNewSdk;
    private PreloadAdController newSdkController;
    private Object widgetAdController;

    public AdPreloadWrapper(CountdownSource platformParams) {
        this.platformParams = platformParams;

        // indicate old sdk or new sdk by gray config.
        this.useNewSdk = AdGrayConfigManager.getInstance().isNewSdkEnabled(3);
        // Only the controller for the chosen path is created, so the other stays null for this
        // wrapper's lifetime.
        if (useNewSdk) {
            // create controller
            this.newSdkController = new PreloadAdController();
            QAdLog.debug(TAG, "create wrapper, use new sdk");
        } else {
            this.widgetAdController = SdkDependency.createWidgetAdController();
            QAdLog.debug(TAG, "create wrapper, use old sdk");
        }
    }

    /**
     * 预拉取广告数据
     */
    public void preload(boolean autoReloadIntervalInMin) {
        // Uses the flag fixed at construction, so a later gray-config change needs a new wrapper.
        if (useNewSdk) {
            QAdLog.debug(TAG, "preload, use new sdk");
            // call new sdk preload
            AdInsidePreloadAdRequest request = PreloadRequestBuilder.build(this.newSdkController.getUuid(), this.platformParams);
            // autoReloadIntervalInMin is passed unchanged, just as on the old path.
            this.newSdkController.preload(request, autoReloadIntervalInMin);
        } else {
            QAdLog.debug(TAG, "preload, use old sdk");
            // call old sdk preload
            SdkDependency.preloadWidgetAd(autoReloadIntervalInMin);
        }
    }

}
