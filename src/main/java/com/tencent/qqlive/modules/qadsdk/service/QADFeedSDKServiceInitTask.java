/*
 * Connects the service layer to the SDK init task, taking the context from the RAFT application
 * context singleton instead of from the caller.
 */
package com.tencent.qqlive.modules.qadsdk.service;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedSDKInitTask;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.raft.raftframework.RAApplicationContext;

class QADFeedSDKServiceInitTask {

    public QADFeedSDKServiceInitTask() {
    }

    public static <C extends IQADFeedCardController> C init(AdFeedInfo adFeedInfo, QAdCardExtraData extraData, IQADHostProvider hostProvider) {
        // The card data and host provider pass through untouched, and the created controller is
        // returned unchanged.
        return QADFeedSDKInitTask.init(RAApplicationContext.getInstance().getContext(), adFeedInfo, extraData, hostProvider);
    }
}
