/*
 * Wires a feed ad card controller to the services the SDK exposes by string key. The constructor
 * stores the controller and then registers a player service, a feed-flow service and an event
 * service, all built around that same controller. getFeedFlowSDKService reads the feed-flow one
 * back by the key it was registered under.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedFlowSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.feed.QADFeedController;
import com.tencent.qqlive.modules.qadsdk.impl.feed.service.QADFeedPlayerSDKService;

public class QADFeedSDKProvider extends QADBaseSDKProvider {

    public static String SDK_SERVICE_FEED = "sdk_service_feed_flow";

    private QADFeedController mQADFeedController;
    private QADFeedPlayerSDKService playerSDKService;
    private QADFeedFlowSDKService mQADFeedFlowSDKService;

    public QADFeedSDKProvider(QADFeedController controller) {
        mQADFeedController = controller;
        // Must come after the assignment, because initServices hands mQADFeedController to every
        // service it builds.
        initServices();
    }

    @Override
    public void initServices() {
        playerSDKService = new QADFeedPlayerSDKService(mQADFeedController);
        addService("sdk_service_player", playerSDKService);
        mQADFeedFlowSDKService = new QADFeedFlowSDKService(mQADFeedController);
        addService(SDK_SERVICE_FEED, mQADFeedFlowSDKService);
        QADEventSDKService<QADFeedController> immersiveQADEventSDKService = new QADEventSDKService<>(mQADFeedController);
        addService("sdk_service_event", immersiveQADEventSDKService);
    }

    public <S extends IQADFeedFlowSDKService> S getFeedFlowSDKService() {
        // The cast to S is unchecked and erased, so a wrong type only fails where the caller
        // assigns the result.
        return (S) getService(SDK_SERVICE_FEED);
    }

}
