/*
 * Feed-flow service that exposes a card's feed data and drives its view controller. The view
 * controller and data are injected through the two setters, and until they are set each method
 * returns null or does nothing. Pure-ad show and hide go out as events 25 and 26 to the view
 * controller. The countdown animation calls go to its base view when one is present.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedFlowSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.feed.QADFeedController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;

/**
 * Feed流卡片SDK内部外控服务接口实现类
 */
public class QADFeedFlowSDKService extends QADFeedBaseSDKService<QADFeedController> implements IQADFeedFlowSDKService {

    private QAdFeedBaseController mViewController;
    private QAdFeedDataInfo mQAdFeedDataInfo;

    public QADFeedFlowSDKService(QADFeedController controller) {
        super(controller);
    }
    
    @Override
    public QAdFeedDataInfo getQAdFeedInfo() {
        return mQAdFeedDataInfo;
    }

    @Override
    @Nullable
    public QAdFeedProperty getQAdFeedProperty() {
        if (mQAdFeedDataInfo == null) {
            return null;
        }
        // Reads the property straight from the injected data info, so it follows whatever
        // setQAdFeedDataInfo last stored.
        return mQAdFeedDataInfo.mFeedPropertyItem;
    }

    @Override
    public void onPureAdHide() {
        if (mViewController != null) {
            // 纯净广告隐藏事件
            mViewController.notifyEvent(26);
        }
    }

    @Override
    public void onPureAdShow(QAdReplaceOutRollItem itemModel) {
        // Passes the item model as the event's only argument, whereas the hide event sends none.
        if (mViewController != null) {
            // 纯净广告展示事件
            mViewController.notifyEvent(25, itemModel);
        }
    }

    @Override
    public void interruptCountDownAnimation() {
        // Both the view controller and its base view are null-checked, so calls made before setup
        // are dropped.
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().interruptCountDownAnimation();
        }
    }

    @Override
    public void playCountDownAnimation() {
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().playCountDownAnimation();
        }
    }

    public void setQAdFeedDataInfo(@NonNull QAdFeedDataInfo qAdFeedDataInfo) {
        this.mQAdFeedDataInfo = qAdFeedDataInfo;
    }

    /**
     * This view controller is separate from the QADFeedController passed to the constructor. It
     * receives the pure-ad events and the animation calls.
     */
    public void setQAdFeedBaseController(QAdFeedBaseController controller) {
        this.mViewController = controller;
    }
}
