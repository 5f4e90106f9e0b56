/*
 * Builds the splash ad's slide-to-interact overlay. The constructor reads the order's slide item,
 * sets the interaction's start and end time, and creates a full-size SlideInteractiveView with
 * title, icon, gesture path and hot area. The view's listener drives the state: a gesture start
 * marks the user as sliding, and a gesture result stores success and slide height, reports once
 * and clears the sliding flag. The end animation then hands the outcome to mInteractiveListener on
 * the UI thread. onAdPlayEnd reports again only when no result was reported or a slide is still in
 * progress, and stop removes the listener so no further callbacks arrive.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.slideinteractive.SlideInteractiveListener;
import com.tencent.ams.fusion.widget.slideinteractive.SlideInteractiveView;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开屏滑动轻互动
 */
public class SlideLightInteractive extends QADLightInteractive {

    private static final String TAG = "SlideLightInteractive";

    /**
     * Gesture path stroke width, passed to the view in dp.
     */
    private static final int SLIDE_PATH_WIDTH = 8; // 8dp


    /**
     * Holds the negation of the gesture's end Y in dp, so an end Y of -120 is reported as 120;
     * stays 0 until a gesture result arrives.
     */
    private float mSlideOffsetHigh = 0; // 滑行的垂直距离

    private final SplashAdSlideLightInteractionItem mSlideItem;
    private SlideInteractiveView mSlideView;

    /**
     * Guards pause and resume so repeated pause or resume calls reach the view only once each.
     */
    private boolean mIsBackGround;

    /**
     * True between onGestureStart and the end of onGestureResult; it decides the fail reason and
     * whether onAdPlayEnd must still report.
     */
    private boolean mIsSliding;
    private boolean mIsSlideSuccess;

    /**
     * Set after the first gesture result report; lets onAdPlayEnd skip a second report.
     */
    private boolean mHasReportSlideResult;

    public SlideLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader adSplashInfo) {
        super(parentLayout, adSplashInfo);

        // Reads the slide item and its common item directly; effect() tests these same fields,
        // including hotAreaItem and slidePathItem used later by initSlidePath.
        mSlideItem = mOrderInfo.lightInteractionItem.slideItem;
        final SplashLightInteractionCommonItem commonItem = mSlideItem.commonItem;
        setStartEndTime(commonItem.startTime, commonItem.endTime);//设置开屏开始和结束时间
        initView();
    }

    private void addSlideView() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(mSlideView, layoutParams);
    }

    public static boolean effect(SplashAdOrderInfo adSplashInfo) {
        // Valid only for light interaction type 5 with every sub-item the view setup reads
        // present; any null along the chain gives false.
        if (adSplashInfo != null &&
                adSplashInfo.lightInteractionItem != null &&
                adSplashInfo.lightInteractionItem.lightInteractionType == 5 &&
                adSplashInfo.lightInteractionItem.slideItem != null &&
                adSplashInfo.lightInteractionItem.slideItem.commonItem != null &&
                adSplashInfo.lightInteractionItem.slideItem.hotAreaItem != null &&
                adSplashInfo.lightInteractionItem.slideItem.slidePathItem != null) {
            return true;
        }

        return false;
    }

    public static boolean effectIconUrl(SplashAdOrderInfo adSplashInfo) {
        return effect(adSplashInfo) && !TextUtils.isEmpty(adSplashInfo.lightInteractionItem.slideItem.iconUrl);
    }

    public static String getIconUrl(SplashAdOrderInfo adSplashInfo) {
        // Returns null when the order is not a valid slide interaction or its icon URL is empty.
        if (effectIconUrl(adSplashInfo)) {
            return adSplashInfo.lightInteractionItem.slideItem.iconUrl;
        }

        return null;
    }

    /**
     * 滑动失败原因
     * @return
     */
    private int getSlideFailReason() {
        // Reason 1 means no gesture was under way; reason 2 means a gesture had started. A failed
        // gesture reports 2 because onGestureResult reports before it clears mIsSliding.
        if (!mIsSliding) {
            return 1;
        }
        return 2;
    }

    private void initSlideIcon() {
        String iconFilePath = QADImageManager.get().getFileName(getIconUrl(mOrderInfo));
        QAdLog.i(TAG, "initSlideIcon, iconFilePath: " + iconFilePath);
        Bitmap iconBitmap = null;
        // Looks in the image cache only; a missing path, a missing bitmap or a recycled bitmap
        // leaves the view's icon untouched.
        if (!TextUtils.isEmpty(iconFilePath)) {
            iconBitmap = QADImageManager.get().getCacheFile(iconFilePath);
        }
        QAdLog.i(TAG, "initSlideIcon, iconBitmap: " + iconBitmap);
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            mSlideView.setSlideIconBitmap(iconBitmap);
        }
    }

    private void initSlidePath() {
        mSlideView.setGestureStrokeWidthDp(SLIDE_PATH_WIDTH);
        mSlideView.setGestureVisible(mSlideItem.slidePathItem.showSlidePath);
        mSlideView.setGestureColor(mSlideItem.slidePathItem.slidePathColor);
        // slidePathAccuracy is the slide height the view requires, in dp; the same value is
        // reported as slide_high_threshold.
        mSlideView.setGestureSlideValidHeightDp(mSlideItem.slidePathItem.slidePathAccuracy);
        // Hot area margins and height are converted through SplashUtils.getRelativeSize before
        // reaching the view.
        mSlideView.setGestureHotArea(SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaMarginLeft),
                SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaMarginRight),
                SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaMarginBottom),
                SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaHeight));
    }

    private void initView() {
        mSlideView = new SlideInteractiveView(mContext);
        mSlideView.setTitle(mSlideItem.commonItem.title);
        mSlideView.setSubTitle(mSlideItem.commonItem.desc);

        mSlideView.setSlideInteractiveListener(new SlideInteractiveListener() {
            @Override
            public void onGestureStart() {
                QAdLog.i(TAG, "onGestureStart");
                mIsSliding = true;
            }

            @Override
            public void onGestureResult(boolean isSuccess, View targetView, float startYInDp, float endYInDp) {
                QAdLog.i(TAG, "onGestureResult: " + isSuccess);

                mIsSlideSuccess = isSuccess;

                mSlideOffsetHigh = -endYInDp;

                // Vibrates only on success and only when the order does not forbid it.
                if (isSuccess && !mSlideItem.commonItem.forbidVibrate) {
                    QADUtil.vibrate(mContext);
                }
                // The report runs before mIsSliding is cleared, so a failed gesture records fail
                // reason 2; mHasReportSlideResult is set afterwards, telling onAdPlayEnd not to
                // repeat the report.
                reportSlideResult();

                mIsSliding = false;

                mHasReportSlideResult = true;
            }

            @Override
            public void onEndAnimationFinish() {
                QAdLog.i(TAG, "onEndAnimationFinish");
                // Result delivery is posted to the UI thread and uses mIsSlideSuccess from the
                // last gesture result, or false if none arrived.
                QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                    if (mInteractiveListener != null) {
                        mInteractiveListener.onInteractiveResult(mIsSlideSuccess, null);
                    }
                });
            }

            @Override
            public void onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
            }
        });

        initSlideIcon();
        initSlidePath();

        // Added last, after the listener, icon and path are configured, as a MATCH_PARENT child of
        // the parent layout.
        addSlideView();
    }

    private void reportSlideResult() {
        QAdLog.d(TAG, "doReportLightInteractiveResult");
        Map<String, Object> hashMap = getReportLightInteractiveMap();
        // Attaches the current result map to the view as element data under ad_slide, then sends a
        // VR click report built from the parsed order and a dev click report carrying the success
        // flag.
        QAdVideoReportUtils.setElementData(mSlideView, "ad_slide",
                hashMap);
        SplashAdOrderInfo splashAdOrderInfo = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);
        QAdVrReportParams qAdVrReportParams = getCommonReportParams(splashAdOrderInfo);
        QAdVrReport.reportClickWithParams(mSlideView, qAdVrReportParams.getReportParams());
        OVBSplashDevReport.reportClick("Slide", mIsSlideSuccess, mLaunchType, "122");
    }

    @Override
    public QAdVrReportParams getCommonReportParams(SplashAdOrderInfo orderInfo) {
        QAdLog.d(TAG, "getCommonReportParams");
        // 开屏vr 交互提取公共参数
        Map<String, String> reportParams = VRParamParseUtils.getCommonTypeParams(orderInfo);
        // Action type 1021 is fixed here; the order's common params are added on top of the
        // default business params.
        QAdVrReportParams reportData = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addAdActionType(1021)
                .build();
        reportData.addReportParams(reportParams);
        return reportData;

    }

    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        PointF pointF = mSlideView.getArrowIconCenterPoint();

        QAdLog.i(TAG, "getEggPageJsonStr: " + "pointF: " + pointF + ", width: "
                + mSlideView.getWidth() + ", height: " + mSlideView.getHeight());

        // Returns null when the view has no arrow center point; otherwise the view size and the
        // point go to ShakeLightInteractive's shared JSON builder.
        if (pointF == null) {
            return null;
        }

        return ShakeLightInteractive.getEggPageChildJson(mSlideView.getWidth(), mSlideView.getHeight(),
                pointF.x, pointF.y);
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("slide_result", mIsSlideSuccess ? 1 : 0);
        // slide_fail_reason is included only on failure; slide_high is 0 when no gesture result
        // has arrived.
        if (!mIsSlideSuccess) {
            hashMap.put("slide_fail_reason", getSlideFailReason());
        }
        hashMap.put("slide_high_threshold", mSlideItem.slidePathItem.slidePathAccuracy);
        hashMap.put("slide_high", mSlideOffsetHigh);
        return hashMap;
    }

    @Override
    public @NonNull
    View getView() {
        return mSlideView;
    }

    @Override
    public void onAdPlayEnd(int adPlayEndType) {
        // Skips only when a result was already reported and no slide is in progress. Otherwise it
        // reports now, with fail reason 1 when the user never touched or 2 when a slide is cut off
        // by the end of the ad.
        if (!mIsSliding && mHasReportSlideResult) { // 非滑动过程中，并且已经上报
            return;
        }

        reportSlideResult();
    }

    @Override
    public void onPauseLightInteractive() {
        if (!mIsBackGround) {
            mSlideView.pause();
            mIsBackGround = true;
        }
    }

    @Override
    public void onResumeLightInteractive() {
        if (mIsBackGround) {
            mSlideView.resume();
            mIsBackGround = false;
        }
    }

    @Override
    public void onStartLightInteractive(){
        mSlideView.start();
    }
    @Override
    public void onStopLightInteractive() {
        // Stops the view and removes the listener so late callbacks cannot report or deliver a
        // result after stop.
        mSlideView.stop();
        mSlideView.setSlideInteractiveListener(null);
    }
}
