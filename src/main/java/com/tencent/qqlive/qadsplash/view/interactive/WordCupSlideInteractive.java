/*
 * Builds a full-screen slide-up view over the splash parent layout from the order's slide item,
 * and sets its icon, touch hot area, slide threshold and text before adding it. The view's
 * callback records where the drag starts. On success it stores the upward distance, vibrates
 * unless the order forbids it, and reports the result. When the view's animation ends, the success
 * flag is posted to the interactive listener on the UI thread. If the ad ends while a drag is in
 * progress or before any result was reported, onAdPlayEnd sends the report instead.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.utils.Utils;
import com.tencent.ams.fusion.widget.worldcupslide.WorldCupSlideView;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WordCupSlideInteractive extends QADLightInteractive {
    private static final String TAG = "WordCupSlideInteractive@";
    private WorldCupSlideView mSlideView;

    private SplashAdSlideLightInteractionItem mSlideItem;

    /**
     * Upward drag distance in pixels, computed as start Y minus end Y; it stays 0 until a slide
     * succeeds.
     */
    private float mSlideOffsetHigh = 0;
    /**
     * True from the first touch on the hot area until a success. A failed attempt does not reset
     * it, so any drag that was started gives fail reason 2.
     */
    private boolean mIsSliding;
    private float mStartY = 0;

    /**
     * Set once a successful slide has been reported, so that onAdPlayEnd does not report it again.
     */
    private boolean mHasReportSlideResult;
    private boolean mIsSlideSuccess;

    /**
     * Guards pause and resume so that repeated pauses, or repeated resumes, reach the view only
     * once per change of state.
     */
    private boolean mIsBackGround;


    private WorldCupSlideView.CallBack mCallBack = new WorldCupSlideView.CallBack() {
        @Override
        public void onInteractStart(float x, float y) {
            mStartY = y;
            mIsSliding = true;
        }

        @Override
        public void onInteractSuccess(float x, float y) {
            mIsSlideSuccess = true;
            // Screen Y grows downward, so an upward drag gives a positive value: start 1800 and
            // end 1500 give 300 px.
            mSlideOffsetHigh = mStartY - y;
            if (mSlideItem != null && mSlideItem.commonItem != null) {
                if (!mSlideItem.commonItem.forbidVibrate) {
                    QADUtil.vibrate(mContext);
                }
            }

            // The report runs before mIsSliding is cleared, but the fail reason is not included
            // anyway because the slide succeeded.
            reportSlideResult();
            mIsSliding = false;
            mHasReportSlideResult = true;
        }

        @Override
        public void onInteractFail(int reason, float x, float y) {
            mIsSlideSuccess = false;
        }

        @Override
        public void onAnimationFinish() {
            // Posted to the UI thread so the listener runs there, whichever thread the view uses
            // for this callback.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                if (mInteractiveListener != null) {
                    mInteractiveListener.onInteractiveResult(mIsSlideSuccess, null);
                }
            });
        }

        @Override
        public void onError(int errorCode) {

        }
    };

    public WordCupSlideInteractive(@NonNull FrameLayout parentLayout,
                                   @NonNull QADSplashAdLoader splashAdLoader) {
        super(parentLayout, splashAdLoader);
        // Reads the slide item and its common item without null checks, so the order must satisfy
        // effect().
        mSlideItem = mOrderInfo.lightInteractionItem.slideItem;
        SplashLightInteractionCommonItem mCommonItem = mSlideItem.commonItem;
        setStartEndTime(mCommonItem.startTime, mCommonItem.endTime);
        initView();
    }

    /**
     * The view is created first and added to the parent last, after every setter has been applied
     * to it.
     */
    private void initView() {
        mSlideView = new WorldCupSlideView(mContext);
        initSlideIcon();
        initHotArea();
        initSlidePath();
        initText();
        addSlideView();
    }

    /**
     * Loads the icon only from the local image cache. With no URL, no cached file, or a recycled
     * bitmap, setMainIcon is not called.
     */
    private void initSlideIcon() {
        String iconUrl = getIconUrl(mOrderInfo);
        String iconFilePath = QADImageManager.get().getFileName(iconUrl);
        QAdLog.i(TAG, "initSlideIcon, iconFilePath: " + iconFilePath);
        Bitmap iconBitmap = null;
        if (!TextUtils.isEmpty(iconFilePath)) {
            iconBitmap = QADImageManager.get().getCacheFile(iconFilePath);
        }
        QAdLog.i(TAG, "initSlideIcon, iconBitmap: " + iconBitmap);
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            mSlideView.setMainIcon(iconBitmap);
        }
    }

    private void initHotArea() {
        // Without hot area data, the whole screen is the hot area.
        int hotAreaLeft = 0, hotAreaRight = AppUIUtils.getScreenWidth(),
                hotAreaBottom = AppUIUtils.getScreenHeight(), hotAreaTop = 0;
        if (mSlideItem != null && mSlideItem.hotAreaItem != null) {
            hotAreaLeft = SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaMarginLeft);
            hotAreaRight = AppUIUtils.getScreenWidth() -
                    SplashUtils.getRelativeSize(mSlideItem.hotAreaItem.hotAreaMarginRight);
            hotAreaBottom = AppUIUtils.getScreenHeight() -
                    SplashUtils.getRelativeHeightSize(mSlideItem.hotAreaItem.hotAreaMarginBottom);
            // The area is anchored to the bottom. For example, on a 1080x2340 screen with margins
            // resolving to left 40, right 40, bottom 100 and height 300, it spans x 40 to 1040 and
            // y 1940 to 2240.
            hotAreaTop = hotAreaBottom -
                    SplashUtils.getRelativeHeightSize(mSlideItem.hotAreaItem.hotAreaHeight);
        }
        mSlideView.setHotArea(hotAreaLeft, hotAreaTop, hotAreaRight, hotAreaBottom);
        // The callback is attached as part of hot area setup, and onStopLightInteractive removes
        // it again.
        mSlideView.setCallBack(mCallBack);
    }

    private void initSlidePath() {
        int slideThreshold;
        if (mSlideItem.slidePathItem == null) {
            slideThreshold = 200;
        } else {
            // A missing path item or an accuracy of 0 falls back to 200, so 0 never reaches the
            // view; an accuracy of 150 is passed as 150.
            slideThreshold = mSlideItem.slidePathItem.slidePathAccuracy == 0 ? 200 :
                    mSlideItem.slidePathItem.slidePathAccuracy;
        }
        mSlideView.setSlideThreshold(slideThreshold);
    }

    private void initText() {
        if (mSlideItem != null) {
            SplashLightInteractionCommonItem item = mSlideItem.commonItem;
            if (item != null) {
                mSlideView.setText(item.title, item.desc);
            }
        }
    }

    private void addSlideView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(mSlideView, layoutParams);
    }

    /**
     * Gate for this interaction: the type value must be 7 and all four sub-items must be present,
     * which the constructor and the report code rely on.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.lightInteractionType == 7
                && orderInfo.lightInteractionItem.slideItem != null
                && orderInfo.lightInteractionItem.slideItem.commonItem != null
                && orderInfo.lightInteractionItem.slideItem.hotAreaItem != null
                && orderInfo.lightInteractionItem.slideItem.slidePathItem != null;
    }

    /**
     * Returns null unless the order passes effect() and has a non-empty icon URL.
     */
    public static String getIconUrl(SplashAdOrderInfo orderInfo) {
        if (effectIconUrl(orderInfo)) {
            return orderInfo.lightInteractionItem.slideItem.iconUrl;
        }
        return null;
    }

    public static boolean effectIconUrl(SplashAdOrderInfo orderInfo) {
        return effect(orderInfo) && !TextUtils.isEmpty(orderInfo.lightInteractionItem.slideItem.iconUrl);
    }

    @Override
    @NonNull
    public View getView() {
        return mSlideView;
    }

    @Override
    public void onStartLightInteractive() {
        mSlideView.start();
    }

    @Override
    public void onPauseLightInteractive() {
        if (!mIsBackGround) {
            mSlideView.pauseAnimation();
            mIsBackGround = true;
        }
    }

    @Override
    public void onResumeLightInteractive() {
        if (mIsBackGround) {
            mSlideView.resumeAnimation();
            mIsBackGround = false;
        }
    }

    @Override
    public void onStopLightInteractive() {
        mSlideView.stop();
        // Clearing the callback stops later view events from reporting or from reaching the
        // listener.
        mSlideView.setCallBack(null);
    }

    @Override
    public void onAdPlayEnd(int playType) {
        // Covers the ad ending mid-drag or with no successful slide, so a failed or untouched
        // interaction is still reported. After a success, both checks are false.
        if (mIsSliding || !mHasReportSlideResult) {
            reportSlideResult();
        }
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        Map<String, Object> reportParamsMap = new HashMap<>();
        reportParamsMap.put("slide_result", mIsSlideSuccess ? 1 : 0);
        if (!mIsSlideSuccess) {
            reportParamsMap.put(
                    "slide_fail_reason",
                    getSlideFailReason()
            );
        }
        // Reports the configured accuracy as is, so a configured 0 appears as 0 even though the
        // view used 200.
        reportParamsMap.put(
                "slide_high_threshold",
                mSlideItem.slidePathItem.slidePathAccuracy
        );
        // Converted from pixels to dp; it is 0 when no slide succeeded.
        reportParamsMap.put(
                "slide_high",
                Utils.px2dp(mSlideOffsetHigh)
        );
        return reportParamsMap;
    }

    // 1: 用户没有操作; 2: 滑动距离不足
    private int getSlideFailReason() {
        // Only called when the slide did not succeed. Because a failure never clears mIsSliding,
        // any drag that was started counts as 2.
        return !mIsSliding ? 1 : 2;
    }

    private void reportSlideResult() {
        QAdLog.d(TAG, "doReportLightInteractiveResult");
        // The map is attached to the view as element data under "ad_slide". Then the click report
        // is sent with the common order parameters, and then the dev click report with the success
        // flag.
        Map<String, Object> reportParamMap = getReportLightInteractiveMap();
        QAdVideoReportUtils.setElementData(mSlideView, "ad_slide",
                reportParamMap);

        QAdVrReportParams params = getCommonReportParams(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader));
        QAdVrReport.reportClickWithParams(mSlideView, params.getReportParams());
        OVBSplashDevReport.reportClick("Slide", mIsSlideSuccess, mLaunchType, "122");
    }

    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        return null;
    }
}
