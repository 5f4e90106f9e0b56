/*
 * Serves feed ad card controllers by passing each request straight to the init task, which
 * supplies the application context itself, so the Context argument given here is not forwarded.
 */
package com.tencent.qqlive.modules.qadsdk.service;

import android.content.Context;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 接入层，创建卡片控制器时交由初始化任务处理
 */
class QADFeedSDKService implements IQADFeedSDKService{

    public QADFeedSDKService() {
    }

    @Override
    public <C extends IQADFeedCardController> C createQADFeedCardController(Context context, AdFeedInfo adFeedInfo, QAdCardExtraData extraData, IQADHostProvider hostProvider) {
        // The controller, or whatever the init task returns, goes back to the caller unchanged.
        return QADFeedSDKServiceInitTask.init(adFeedInfo, extraData, hostProvider);
    }
}
