package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;

/**
 * 通用卡信息流容器对接服务
 */
public interface IQADFeedFlowSDKService {

    /**
     * 播放倒计时动画
     */
    void playCountDownAnimation();

    /**
     * 中断倒计时动画的播放
     */
    void interruptCountDownAnimation();

    /**
     * 显示了纯跳失去焦点的view
     *
     * @param item
     */
    void onPureAdShow(QAdReplaceOutRollItem item);

    /**
     * 隐藏了纯跳失去的焦点的view
     */
    void onPureAdHide();

    /**
     * 返回卡数据信息
     *
     * @return QAdFeedDataInfo 返回卡数据
     */
    QAdFeedDataInfo getQAdFeedInfo();

    /**
     * 通用的提供给外部调用的方法
     *
     * @return QAdFeedProperty
     */
    QAdFeedProperty getQAdFeedProperty();

}
