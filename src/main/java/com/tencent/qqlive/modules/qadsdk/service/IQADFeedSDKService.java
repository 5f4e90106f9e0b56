package com.tencent.qqlive.modules.qadsdk.service;

import android.content.Context;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * Entry point for building feed ad cards. The implementation is package-private, so callers obtain
 * an instance through QADFeedSDKServiceFactory.create().
 */
public interface IQADFeedSDKService {

    /**
     * 创建广告卡片控制器
     *
     * @param context    上下文
     * @param adFeedInfo 广告数据
     * @param extraData  卡片额外数据
     * @param hostProvider   宿主信息提供者
     *
     * @return {@link IQADFeedCardController} 实例
     */
    <C extends IQADFeedCardController> C createQADFeedCardController(Context context, AdFeedInfo adFeedInfo, QAdCardExtraData extraData, IQADHostProvider hostProvider);
}
