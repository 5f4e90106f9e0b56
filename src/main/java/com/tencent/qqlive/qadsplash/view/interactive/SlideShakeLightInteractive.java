/*
 * Shows a splash-ad interaction that succeeds on a click, a slide gesture or a shake, all handled
 * by one ClickSlideShakeView. The constructor reads the shake and slide settings from the order,
 * builds the view hidden inside the parent layout, and the start, pause, resume and stop hooks
 * forward to that view. Whichever success arrives first is recorded by setSuccess, which may
 * vibrate and then tells the interactive listener on the UI thread; later successes are ignored.
 * While the user acts, the peak shake value, whether a slide began and the last slide offset are
 * kept so that getReportLightInteractiveMap can report a result, a fail reason and an end status.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.clickslideshake.ClickSlideShakeListener;
import com.tencent.ams.fusion.widget.clickslideshake.ClickSlideShakeView;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;
import com.tencent.ams.fusion.widget.utils.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdShakeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 闪屏点击、滑动、摇一摇轻互动
 */
public class SlideShakeLightInteractive extends QADLightInteractive implements SlideGestureViewHelper.ISlideGestureListener,
        View.OnClickListener, ClickSlideShakeListener {

    private static final String TAG = "SlideShakeLightInteractive";
    /**
     * Peak shake value at or above which getFailReason counts the user as having shaken; it is
     * used nowhere else.
     */
    private static final double FAIL_REASON_SHAKE_VALUE = 1.1;
    /**
     * Slide path stroke width, in dp, passed to setGestureStrokeWidthDp.
     */
    private static final int SLIDE_PATH_WIDTH = 8;

    /**
     * Read from the order in the constructor; callers must have checked effect() first, or these
     * nested reads can throw a NullPointerException.
     */
    private final SplashAdShakeLightInteractionItem mShakeItem;
    private final SplashAdSlideLightInteractionItem mSlideItem;
    private ClickSlideShakeView mView;
    // 摇一摇动作的峰值
    private double mMaxShakeValue;
    // 标记是否滑动
    private boolean mHasSlide;
    // 交互成功类型
    private int mSuccessResultType;
    // 最后一次滑动的偏移距
    private float mSlideOffsetHigh;

    /**
     * The start and end times come from the shake item's common item, not the slide item, and
     * initView must run after both items are assigned.
     */
    public SlideShakeLightInteractive(@NonNull FrameLayout parentLayout,
                                      @NonNull QADSplashAdLoader loader) {
        super(parentLayout, loader);
        mSuccessResultType = 0;
        mHasSlide = false;
        mSlideOffsetHigh = 0;
        mShakeItem = mOrderInfo.lightInteractionItem.shakeItem;
        mSlideItem = mOrderInfo.lightInteractionItem.slideItem;
        setStartEndTime(mShakeItem.commonItem.startTime, mShakeItem.commonItem.endTime);
        initView();
    }

    private void addView(@NonNull View view, @NonNull FrameLayout frameLayout) {
        final FrameLayout.LayoutParams params
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        frameLayout.addView(view, params);
    }

    /**
     * Returns true only when every nested item that the constructor and initView dereference is
     * non-null and the interaction type is 11.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.lightInteractionItem == null
                || orderInfo.lightInteractionItem.shakeItem == null
                || orderInfo.lightInteractionItem.shakeItem.commonItem == null
                || orderInfo.lightInteractionItem.slideItem == null
                || orderInfo.lightInteractionItem.slideItem.commonItem == null
                || orderInfo.lightInteractionItem.slideItem.hotAreaItem == null
                || orderInfo.lightInteractionItem.slideItem.slidePathItem == null) {
            return false;
        }
        boolean effect = orderInfo.lightInteractionItem.lightInteractionType == 11;
        return effect;
    }

    /**
     * True only when effect passes and the shake item carries a non-empty icon URL.
     */
    public static boolean effectIconUrl(SplashAdOrderInfo orderInfo) {
        boolean effect = effect(orderInfo);
        if (effect) {
            if (!TextUtils.isEmpty(orderInfo.lightInteractionItem.shakeItem.iconUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the success type to an end status: 1 is a click, 2 a shake and 3 a slide; with no
     * success, an end type of 1 from the base class counts as a user skip.
     */
    private int getAdPlayEndReportStatus() {
        if (mSuccessResultType == 1) {
            return AdPlayEndReportStatus.FULL_SCREEN_CLICK;
        } else if (mSuccessResultType == 2) {
            return AdPlayEndReportStatus.SHAKE_SUCCESS;
        } else if (mSuccessResultType == 3) {
            return AdPlayEndReportStatus.SLIDE_SUCCESS;
        }
        if (getAdPlayEndType() == 1) {
            return AdPlayEndReportStatus.USER_SKIP;
        }
        return AdPlayEndReportStatus.NORMAL;
    }

    /**
     * Checks run in order and the first match wins. For example, with no slide, a peak of 0.8
     * (below 1.1) and an accelerometer present, the result is USER_NO_OPERATION; the same case
     * without an accelerometer gives SENSOR_NOT_WORK, and a slide plus a peak of 1.5 gives
     * SHAKE_AND_SLIDE_NOT_ENOUGH.
     */
    private int getFailReason() {
        if (mSuccessResultType != 0) {
            return FailReason.SUCCESS;
        }
        if (getAdPlayEndType() == 1) {
            return FailReason.USER_SKIP;
        }
        // 滑了且摇了，但都未达到要求
        if (mHasSlide && mMaxShakeValue >= FAIL_REASON_SHAKE_VALUE) {
            return FailReason.SHAKE_AND_SLIDE_NOT_ENOUGH;
        }
        // 滑了但是摇一摇未开始
        if (mHasSlide) {
            return FailReason.SLIDE_NOT_ENOUGH;
        }
        // 未滑，摇了但未达到要求
        if (mMaxShakeValue >= FAIL_REASON_SHAKE_VALUE) {
            return FailReason.SHAKE_NOT_ENOUGH;
        }
        // 设备不支持加速度传感器
        if (!QAdDeviceUtils.isSupportAccelerometer(mContext)) {
            return FailReason.SENSOR_NOT_WORK;
        }
        // 未滑且摇一摇未开始
        if (!mHasSlide && mMaxShakeValue < FAIL_REASON_SHAKE_VALUE) {
            return FailReason.USER_NO_OPERATION;
        }
        return FailReason.OTHER;
    }

    /**
     * Returns null whenever effectIconUrl is false.
     */
    public static String getIconUrl(SplashAdOrderInfo orderInfo) {
        if (effectIconUrl(orderInfo)) {
            return orderInfo.lightInteractionItem.shakeItem.iconUrl;
        }
        return null;
    }

    private void initView() {
        mView = new ClickSlideShakeView(mContext);
        mView.setBannerVisible(true);
        mView.setTitle(mShakeItem.commonItem.title);
        mView.setSubTitle(mShakeItem.commonItem.desc);
        // The configured acceleration is divided by 100 before use, so a value of 250 becomes 2.5.
        mView.setShakeValue(mShakeItem.shakeAcceleration / 100.0f, mShakeItem.shakeTimes);
        mView.setShakeFactor(SplashUtils.getFactoryX(mShakeItem.adShakeAccelerateFactor),
                SplashUtils.getFactoryY(mShakeItem.adShakeAccelerateFactor),
                SplashUtils.getFactoryZ(mShakeItem.adShakeAccelerateFactor));
        mView.setOnClickListener(this);
        // Returns false so the event is not consumed and the view still runs its own click and
        // gesture handling after the outside listener sees it.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
                return false;
            }
        });
        mView.setOnShakeListener(this);
        mView.setSlideGuideVisible(true);
        // The valid slide height and the stroke width are passed in dp, while the hot-area margins
        // and height below are converted to px first.
        mView.setGestureSlideValidHeightDp(mSlideItem.slidePathItem.slidePathAccuracy);
        mView.setGestureSlideDirection(2);
        mView.setGestureColor(mSlideItem.slidePathItem.slidePathColor);
        mView.setGestureVisible(mSlideItem.slidePathItem.showSlidePath);
        mView.setGestureStrokeWidthDp(SLIDE_PATH_WIDTH);
        mView.setGestureSlideHotArea(AdCoreUtils.dip2px(mSlideItem.hotAreaItem.hotAreaMarginLeft),
                AdCoreUtils.dip2px(mSlideItem.hotAreaItem.hotAreaMarginRight),
                AdCoreUtils.dip2px(mSlideItem.hotAreaItem.hotAreaMarginBottom),
                AdCoreUtils.dip2px(mSlideItem.hotAreaItem.hotAreaHeight));
        mView.setSlideGestureListener(this);
        // The view is added hidden, so it stays invisible until the visibility is changed again.
        setViewVisibility(View.GONE);
        addView(mView, mParentLayout);
    }

    /**
     * Synchronized and first-wins, so a click, slide and shake arriving close together record only
     * one type and notify the listener once. Type 1 (click) reports act type 1021, and slide or
     * shake report 1014.
     */
    private synchronized void setSuccess(final int type, boolean needVibrate) {
        if (mSuccessResultType != 0) {
            return;
        }
        mSuccessResultType = type;
        if (needVibrate) {
            QADUtil.vibrate(mContext);
        }
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInteractiveListener != null) {
                    LightInteractiveExtInfo extInfo = new LightInteractiveExtInfo();
                    extInfo.setActType(type == 1 ? 1021 : 1014);
                    mInteractiveListener.onInteractiveResult(true, extInfo);
                }
            }
        });
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        Map<String, Object> reportMap = new HashMap<>();
        // turn_result is 1 after any success, and gyroscope_status is 2 when an accelerometer is
        // present, otherwise 1.
        reportMap.put("turn_result", mSuccessResultType == 0 ? 0 : 1);
        reportMap.put("gyroscope_status", QAdDeviceUtils.isSupportAccelerometer(mContext) ? 2 : 1);
        reportMap.put("turn_fail_reason", getFailReason());
        reportMap.put("turn_end_status", getAdPlayEndReportStatus());
        reportMap.put("slide_high_threshold", mSlideItem.slidePathItem.slidePathAccuracy);
        // The slide offset is stored in px and reported in dp.
        reportMap.put("slide_high", Utils.px2dp(mSlideOffsetHigh));
        reportMap.put("max_acc", mMaxShakeValue);
        reportMap.put("ad_act_type", 1024);
        return reportMap;
    }

    /**
     * No egg-page content for this interaction.
     */
    @Override
    public JSONObject getEggPageChildJson() {
        return null;
    }

    @Override
    public ClickSlideShakeView getView() {
        return mView;
    }

    /**
     * Wraps the success in EventCollector's before and after click calls; a click passes false and
     * never vibrates.
     */
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        QAdLog.i(TAG, "onClick");
        setSuccess(1, false);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onGestureResult(int gestureType, View slideView, boolean enough, float offsetX, float offsetY, float offsetAngle) {
        QAdLog.i(TAG, "onGestureResult, gestureType:" + gestureType + ", success:" + enough
                + ", xOffset:" + offsetX + ", yOffset:" + offsetY + ", angle:" + offsetAngle);
        // Stored negated so that a move toward the top of the screen reports a positive height;
        // for example, an offsetY of -300 px stores 300. It is updated on every result, even when
        // the slide was not enough.
        mSlideOffsetHigh = -offsetY;
        if (enough) {
            // Vibrates unless the slide item forbids vibration.
            setSuccess(3, !mSlideItem.commonItem.forbidVibrate);
        }
    }

    @Override
    public void onGestureStart() {
        QAdLog.i(TAG, "onGestureStart");
        // Marks a slide attempt for getFailReason even if the slide never completes.
        mHasSlide = true;
    }

    @Override
    public void onPauseLightInteractive() {
        mView.pause();
    }

    @Override
    public void onResumeLightInteractive() {
        mView.resume();
    }

    @Override
    public void onShakeComplete(double v) {
        QAdLog.i(TAG, "onShakeComplete, shakeValue:" + v);
        // Shake success is type 2; it vibrates unless the shake item forbids vibration.
        setSuccess(2, !mShakeItem.commonItem.forbidVibrate);
    }

    @Override
    public void onShaking(double v, int i) {
        // Keeps a running peak that is never reset, so it covers the whole time the ad is shown
        // and feeds both max_acc and getFailReason.
        if (mMaxShakeValue < v) {
            mMaxShakeValue = v;
            QAdLog.d(TAG, "mMaxShakeValue: " + mMaxShakeValue);
        }
    }

    @Override
    public void onStartLightInteractive() {
        mView.start();
    }

    @Override
    public void onStopLightInteractive() {
        mView.stop();
    }

    /**
     * Forwards touches to the outside listener when one is set.
     */
    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(view, motionEvent);
        }
    }

    /**
     * Source-only codes reported as turn_fail_reason; OTHER is 1, which sits between SUCCESS and
     * the specific reasons.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailReason {
        int SUCCESS = 0;
        int SHAKE_NOT_ENOUGH = 2;
        int SLIDE_NOT_ENOUGH = 3;
        int SHAKE_AND_SLIDE_NOT_ENOUGH = 4;
        int USER_NO_OPERATION = 5;
        int USER_SKIP = 6;
        int SENSOR_NOT_WORK = 7;
        int OTHER = 1;
    }

    /**
     * Source-only codes reported as turn_end_status.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPlayEndReportStatus {
        int NORMAL = 1;
        int USER_SKIP = 2;
        int FULL_SCREEN_CLICK = 3;
        int SHAKE_SUCCESS = 4;
        int SLIDE_SUCCESS = 5;
    }
}
