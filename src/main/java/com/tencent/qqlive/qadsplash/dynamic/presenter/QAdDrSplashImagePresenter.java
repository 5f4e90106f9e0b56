/*
 * Presents an image splash ad through the dynamic-render base presenter, pairing a
 * QAdSplashImageDrView with a QAdDrImagePresenterListener. showSplashAd needs a loader with an
 * order and a decoded bitmap; otherwise it ends or closes the ad at once. When they are present,
 * it sets up foreground and background tracking, reports exposure once, forwards touches, notifies
 * the show listener, and then either starts the pre-splash animation or shows the view and
 * schedules the close. The animation and processor hooks are empty, and bindData accepts only a
 * SplashAdOrderInfo.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.view.QAdSplashImageDrView;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdDrSplashImagePresenter extends AbsDrSplashPresenter{
    private static String TAG = "[SplashDR]QAdDrSplashImagePresenter";


    public QAdDrSplashImagePresenter(Context context) {
        super(new QAdSplashImageDrView(context,null), new QAdDrImagePresenterListener());
    }

    @Override
    public void registerAnimations() {
    }

    @Override
    public void registerProcessors() {

    }

    @Override
    public void runAnimations() {

    }

    @Override
    public boolean bindData(Object dataObject) {
        // instanceof is false for null, so a null or wrongly typed object returns false without
        // reaching the base bind.
        if(!(dataObject instanceof SplashAdOrderInfo)) return false;
        return super.bindData(dataObject);
    }

    @Override
    public boolean inflateTemplate(@QAdTemplateAdType.DRAdType String templateId, long templateVersion) {
        boolean isSuccess = super.inflateTemplate(templateId,templateVersion);
        // Elements are initialised only after a successful inflate, so a failed template leaves
        // the view untouched.
        if(isSuccess){
            this.mView.initElements();
        }
        return isSuccess;
    }

    @Override
    public void informSplashAnimFinished() {
        // In showSplashAd's animation branch the view is not made visible, so it becomes visible
        // here when the animation finishes.
        this.mView.setVisibility(View.VISIBLE);
        super.informSplashAnimFinished();
    }

    @Override
    public void init(QADSplashAdLoader qadSplashAdLoader, OnQADSplashAdShowListener onQADSplashAdShowListener, IQADSplashViewEventHandler iqadSplashViewEventHandler, IQADSplashViewReportHandler iqadSplashViewReportHandler) {
        super.init(qadSplashAdLoader, onQADSplashAdShowListener, iqadSplashViewEventHandler, iqadSplashViewReportHandler);
    }

    @Override
    public void onSwitchFront() {
        super.onSwitchFront();
        // Restarts the close timer with the life time stored by showSplashAd when the app returns
        // to the front.
        forcedCloseSplashDelay(this.mStartHomeTaskDelay);
    }

    @Override
    public void showSplashAd() {
        if (this.mQadSplashAdLoader != null && this.mQadSplashAdLoader.getOrder() != null) {
            // 检测资源文件是否完整
            String filenameMask = QADImageManager.get().getFileName(mQadSplashAdLoader.getOrder().imgUrl);
            this.checkResource(filenameMask);
            Bitmap bmp = this.mQadSplashAdLoader.getSplashImageBitmap();
            if (bmp == null) {
                QAdLog.i(TAG, "mQadSplashAdLoader.getSplashImageBitmap() == null");
                // A missing bitmap requests an immediate close, and the setup below is skipped.
                forcedCloseSplashDelay(0L);
                return;
            }
            QAdLog.i(TAG, "showSplashAd, Order = " + this.mQadSplashAdLoader.getOrder().descSplashAdLinkInfo());
            registerFrontBackListener(); // 注册监听app前后台

            this.mQadSplashAdLoader.updateUIType(0);
            // The image life time is kept in mStartHomeTaskDelay, which the non-animation branch
            // below and onSwitchFront then use as the close delay.
            this.mStartHomeTaskDelay = this.mQadSplashAdLoader.getImageSplashLifeTime();
            // Full screen is entered here only when no load-animation listener is set; otherwise
            // the animation path runs instead.
            if (QADSplashHelper.getOnQADLoadAnimationListener() == null) {
                mParent.enterFullScreen();
            }
            // mHasReportExposure ensures onShow, and with it the exposure report, runs once even
            // if showSplashAd is called again.
            if (mPresenterListener != null && !this.mHasReportExposure) {
                this.mPresenterListener.onShow(mView);
                this.mHasReportExposure = true;
            }
            this.processClickable();
            if (this.mOnQADSplashAdShowListener != null) {
                this.mOnQADSplashAdShowListener.onSplashWillShow(0);
            }

            this.mStartShowTime = System.currentTimeMillis();
            // 播放开屏动画 图片加载完 开始show
            if(QADSplashHelper.getOnQADLoadAnimationListener() != null){
                callPreSplashAnim(false);
            } else {
                this.mView.setVisibility(View.VISIBLE);
                forcedCloseSplashDelay(this.mStartHomeTaskDelay);
            }
        } else {
            QAdLog.i(TAG, "mQadSplashAdLoader == null");
            // With no loader or no order, the ad is ended immediately instead of being shown.
            this.onAdPlayEnd(0);
        }

    }

    /**
     * Forwards every touch on the view to the listener so it can record positions for click
     * reports. Returning false leaves the event unconsumed, so the view's own click handling still
     * runs.
     */
    private void processClickable() {
        this.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPresenterListener != null) {
                    mPresenterListener.onTouch(event);
                }
                return false;
            }
        });
    }


}
