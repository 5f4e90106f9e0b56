/*
 * Builds the immersive ad's SDK services around one immersive controller and registers each under
 * a string key: event, praise, player, view and immersive. The immersive and praise services are
 * read back through their public key constants. The player service also needs host-side data that
 * the controller does not supply. setPlayerSDKServiceData must therefore be called after
 * construction to give it the ad view controller, the display view and the anchor id.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewController;
import com.tencent.qqlive.modules.qadsdk.export.IQADImmersiveSDKService;
import com.tencent.qqlive.modules.qadsdk.export.IQADPraiseSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersivePlayerSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersivePraiseSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveViewSDKService;

public class QADImmersiveSDKProvider extends QADBaseSDKProvider {

    public static String SDK_SERVICE_IMMERSIVE = "sdk_service_immersive";
    public static String SDK_SERVICE_PRAISE = "sdk_service_praise";
    private QADImmersiveController mQADImmersiveController;
    private QADImmersivePlayerSDKService playerSDKService;
    private QADImmersiveViewSDKService mQADImmersiveViewSDKService;
    private QADEventSDKService<QADImmersiveController> mImmersiveQADEventSDKService;
    private QADImmersiveSDKService mQADImmersiveSDKService;
    private QADImmersivePraiseSDKService mQADImmersiveParesSDKService;

    public QADImmersiveSDKProvider(@NonNull QADImmersiveController controller) {
        mQADImmersiveController = controller;
        // initServices reads mQADImmersiveController, so the controller has to be stored first.
        // The @NonNull on the parameter is only an annotation and does not stop a null reaching
        // the services.
        initServices();
    }

    @Override
    public void initServices() {
        mImmersiveQADEventSDKService = new QADEventSDKService<>(mQADImmersiveController);
        addService("sdk_service_event", mImmersiveQADEventSDKService);
        mQADImmersiveParesSDKService = new QADImmersivePraiseSDKService(mQADImmersiveController);
        addService(SDK_SERVICE_PRAISE,mQADImmersiveParesSDKService);
        playerSDKService = new QADImmersivePlayerSDKService(mQADImmersiveController);
        addService("sdk_service_player", playerSDKService);
        mQADImmersiveViewSDKService = new QADImmersiveViewSDKService(mQADImmersiveController);
        addService("sdk_service_view", mQADImmersiveViewSDKService);
        mQADImmersiveSDKService = new QADImmersiveSDKService(mQADImmersiveController);
        addService(SDK_SERVICE_IMMERSIVE, mQADImmersiveSDKService);
    }

    public IQADImmersiveSDKService getImmersiveSDKService() {
        return (IQADImmersiveSDKService) getService(SDK_SERVICE_IMMERSIVE);
    }
    
    public IQADPraiseSDKService getPraiseSDKService() {
        return (IQADPraiseSDKService) getService(SDK_SERVICE_PRAISE);
    }

    /**
     * playDisplayView must not be null, because its getId() supplies the anchor id. For example, a
     * view with id 42 makes getAnchorViewId on the player service return 42.
     */
    public void setPlayerSDKServiceData(QAdInteractiveImmersiveViewController adViewController, View playDisplayView) {
        playerSDKService.setAdViewController(adViewController);
        playerSDKService.setPlayDisplayView(playDisplayView);
        playerSDKService.setAnchorViewId(playDisplayView.getId());
    }
}
