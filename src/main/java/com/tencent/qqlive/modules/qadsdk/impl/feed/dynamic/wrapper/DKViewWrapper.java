package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.listener.QAdDynamicExtraListener;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 *
 * 动态化View包装类
 *
 */
public abstract class DKViewWrapper {
    /**
     * 获取View
     */
    public abstract DKWormholeView getView();

    /**
     * 资源销毁
     */
    public abstract void destroy();

    /**
     * 数据设置
     */
    public abstract void setData(AdFeedInfo adFeedInfo, QAdCardExtraData qAdCardExtraData);

    /**
     * 设置监听
     */
    public abstract void setListener(RewardedAdListener rewardedAdListener, QAdDynamicExtraListener qAdDynamicExtraListener);

    /**
     * 关闭弹框
     */
    public abstract void showCloseDialog(DKEngine.BackPressHandler backPressHandler);

    /**
     * 倒计时文案设置
     */
    public abstract void updateActBtnText(String string);

    /**
     * 替换领取文案
     */
    public abstract void replaceGoldHint();

    /**
     * 获取奖励方法
     */
    public abstract void onGainGold();

    /**
     * 通知可视情况改变
     */
    public abstract void notifyVisibleChanged(boolean visible);
}
