/*
 * Runs the one-shot-plus focus animation from animation items and bitmaps supplied by the caller,
 * with a start position fixed at construction. showAnimation replaces any running
 * FocusAdAnimationController with one built on a OneShotPlusAnimationProvider, and any throw
 * counts as a failed start. Listener events are forwarded to QAdFocusAnimListener. When a splash
 * loader with an order and splash order info exists, events are also reported through
 * SplashVrReportHandler with ids 1 for start, 4 for natural end, 9 for cancel and 5 for a failed
 * start. A failed start also asks the loader to recycle its one-shot-plus bitmaps.
 */
package com.tencent.qqlive.qadfocus.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdAnimationItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadfocus.animation.FocusAdAnimationController;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadfocus.animation.provider.OneShotPlusAnimationProvider;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class OneShotPlusAnimController implements IQAdFocusAnimController {
    private View mAnchorView;
    private List<AdAnimationItem> mAnimationItemList;
    private List<Bitmap> mBitmapList;
    private FocusAdAnimationController mController;
    private AdOrderItem mOrderItem;
    private QAdFocusAnimListener mListener;
    private int mStartTime;
    private static final String TAG = "OneShotPlusAnimController";

    private IFocusAdAnimation.AnimationListener mAnimationListener = new IFocusAdAnimation.AnimationListener() {

        // Set by cancel and cleared by start, so an end that follows a cancel is not reported as a
        // natural end (id 4).
        private boolean mIsAnimationCanceled = false;

        @Override
        public void onAnimationStart(IFocusAdAnimation animation) {
            if (mListener != null) {
                mListener.onAnimationStart();
            }
            mIsAnimationCanceled = false;
            doVRAnimationReport(1);
        }

        @Override
        public void onAnimationRepeat(IFocusAdAnimation animation) {
            if (mListener != null) {
                mListener.onAnimationRepeat();
            }
        }

        @Override
        public void onAnimationEnd(IFocusAdAnimation animation) {
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
            QADSplashAdLoader qadSplashAdLoader = QADSplashHelper.getQAdSplashAdLoader();

            // Skips id 4 after a cancel; the loader is checked again inside doVRAnimationReport.
            if (!mIsAnimationCanceled && qadSplashAdLoader != null) {
                doVRAnimationReport(4);
            }
        }

        @Override
        public void onAnimationCancel(IFocusAdAnimation animation) {
            mIsAnimationCanceled = true;
            if (mListener != null) {
                mListener.onAnimationCancel(animation != null && animation.isCancelAnimationActive());
            }
            if (QADSplashHelper.getQAdSplashAdLoader() != null) {
                doVRAnimationReport(9);
            }
        }
    };

    public OneShotPlusAnimController(List<AdAnimationItem> animationItemList, List<Bitmap> bitmapList, AdOrderItem orderItem, int startTime) {
        this.mAnimationItemList = animationItemList;
        this.mBitmapList = bitmapList;
        this.mOrderItem = orderItem;
        this.mStartTime = startTime;
    }

    /**
     * Reports only when the loader, its order and splashAdOrderInfo all exist, and otherwise does
     * nothing. It uses the anchor view stored by the latest showAnimation.
     */
    private void doVRAnimationReport(int vrReportId) {
        QADSplashAdLoader qadSplashAdLoader = QADSplashHelper.getQAdSplashAdLoader();
        if (qadSplashAdLoader != null && qadSplashAdLoader.getOrder() != null
                && qadSplashAdLoader.getOrder().splashAdOrderInfo != null) {
            SplashVrReportHandler.doVRAnimationReport(qadSplashAdLoader.getOrder().splashAdOrderInfo, mAnchorView, vrReportId);
        }
    }

    @Override
    public void cancelAnimation() {
        if (mController != null) {
            // Dropping the controller makes repeated cancels no-ops.
            mController.cancelAnimation(false);
            mController = null;
        }

    }

    @Override
    public int getAnimationStartPosition() {
        // Returns the value passed to the constructor, unchanged.
        return mStartTime;
    }

    @Override
    public void setQAdFocusAnimListener(QAdFocusAnimListener adFocusAnimListener) {
        mListener = adFocusAnimListener;
    }

    @Override
    public boolean showAnimation(Activity activity, View anchorView) {
        QAdLog.i(TAG, "LINKAGE, showOneShotPlusAnimation.");

        mAnchorView = anchorView;

        boolean isPlaySuccess = false;
        // The previous controller is stopped before it is replaced.
        cancelAnimation();
        mController = new FocusAdAnimationController(new OneShotPlusAnimationProvider(mAnimationItemList, mBitmapList), mOrderItem);
        QAdLog.i(TAG, "LINKAGE, showOneShotPlusAnimation, start animation.");
        try {
            isPlaySuccess = mController.doAnimation(anchorView, activity, mAnimationListener);
        } catch (Throwable throwable) {
            isPlaySuccess = false;
            QAdLog.e(TAG, "LINKAGE, showOneShotPlusAnimation error, msg=" + throwable);
        }

        // On failure with a loader present, reports id 5 and recycles the loader's one-shot-plus
        // bitmaps.
        if (!isPlaySuccess) {
            QADSplashAdLoader qAdSplashAdLoader = QADSplashHelper.getQAdSplashAdLoader();
            if (qAdSplashAdLoader != null) {
                doVRAnimationReport(5);
                qAdSplashAdLoader.recycleOneShotPlusAnimationBitmaps();
            }
        }

        return isPlaySuccess;
    }
}
