/*
 * Builds the focus ad's SDK services around one focus controller and registers each under its key:
 * an event service, a view service and the focus service. getFocusSDKService reads the last one
 * back with the same key that initServices used to register it.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADFocusSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.focus.QADFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.focus.service.QADFocusViewSDKService;

public class QADFocusSDKProvider extends QADBaseSDKProvider {

    public static String SDK_SERVICE_FOCUS = "sdk_service_focus";
    private QADFocusController mQADFocusController;
    private QADFocusViewSDKService mViewSDKService;
    private QADFocusSDKService mFocusSDKService;
    private QADEventSDKService<QADFocusController> mImmersiveQADEventSDKService;

    public QADFocusSDKProvider(QADFocusController controller) {
        mQADFocusController = controller;
        // initServices passes mQADFocusController into each service it constructs, so the
        // controller has to be stored first.
        initServices();
    }

    @Override
    public void initServices() {
        mImmersiveQADEventSDKService = new QADEventSDKService<>(mQADFocusController);
        addService("sdk_service_event", mImmersiveQADEventSDKService);
        mViewSDKService = new QADFocusViewSDKService(mQADFocusController);
        addService("sdk_service_view", mViewSDKService);
        mFocusSDKService = new QADFocusSDKService(mQADFocusController);
        addService(SDK_SERVICE_FOCUS, mFocusSDKService);
    }

    public IQADFocusSDKService getFocusSDKService() {
        // If the object under this key does not implement IQADFocusSDKService, this cast throws
        // ClassCastException.
        return (IQADFocusSDKService) getService(SDK_SERVICE_FOCUS);
    }

}
