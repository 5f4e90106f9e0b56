/*
 * Gives the dynamic feed video controller a provider with a single service, an event service
 * registered under the event key. The service object is not kept in a field.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.QADFeedVideoDynamicController;

public class QAdFeedDynamicSDKProvider extends QADBaseSDKProvider {

    private QADFeedVideoDynamicController mFeedVideoDynamicController;

    public QAdFeedDynamicSDKProvider(QADFeedVideoDynamicController mFeedVideoDynamicController) {
        this.mFeedVideoDynamicController = mFeedVideoDynamicController;
        initServices();
    }

    @Override
    public void initServices() {
        addService("sdk_service_event",new QADEventSDKService<>(mFeedVideoDynamicController));
    }
}
