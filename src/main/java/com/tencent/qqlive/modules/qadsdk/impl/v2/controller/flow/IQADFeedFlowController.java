/*
 * Contract for a feed-flow ad controller. It takes ad data either from a data holder or from the
 * base controller's feed info, and it exposes the ad's properties, reporter and animation
 * controller. Hosts use it to forward pure-ad show and hide, feedback clicks, listeners and
 * refresh requests to the ad view.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow;

import android.view.View;

import com.tencent.qadsdk.IQADReport;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.IQADFeedController;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.IQADFeedInteractiveListener;

public interface IQADFeedFlowController extends IQADFeedController {

    /**
     * 使用数据持有者更新广告数据
     */
    void updateQADVM(QAdFeedDataHolder qAdFeedDataHolder);

    /**
     * 获取信息流广告属性
     *
     * @return 信息流广告属性
     */
    QAdFeedProperty getQAdFeedProperty();

    /**
     * 纯广告展示
     */
    void onPureAdShow(QAdReplaceOutRollItem qAdReplaceOutRollItem);

    /**
     * 纯广告不展示，移除展示
     */
    void onPureAdHide();

    /**
     * 反馈按钮点击事件
     */
    void onFeedBackClicked(View v);

    /**
     * 设置监听器
     */
    void setFeedFlowBaseListener(IQADFeedFlowBaseListener listener);

    /**
     * 设置交互监听
     *
     * @param listener 交互监听器
     */
    void setInteractiveListener(IQADFeedInteractiveListener listener);

    /**
     * 设置触摸监听
     *
     * @param listener 触摸监听器
     */
    void setOnTouchListener(View.OnTouchListener listener);

    /**
     * 强制刷新页面
     */
    void forceRefresh();

    /**
     * 获取播放器上报器
     *
     * @return 上报用的 Reporter
     */
    IQADReport getAdPlayerReporter();


    /**
     * 获取动画控制器
     *
     * @return 动画控制器
     */
    IQAdFeedAnimationController getAnimationController();

    /**
     * 播放倒计时动画
     */
    void playCountDownAnimation();


    /**
     * Stops the countdown animation that playCountDownAnimation started; the implementation in
     * this document does nothing until the ad view has been built.
     */
    void interruptCountDownAnimation();

    /**
     * The implementation in this document asks the view controller to run its first view
     * initialisation again, and does nothing before any update.
     */
    void onViewRefresh();


}
