/*
 * Combines a shake-to-scroll widget with a slide gesture layer for the splash ad, which effect()
 * accepts for light interaction type 10. The widget and the gesture helper both call back into
 * this object. A click jump, a completed scroll or a successful slide each go through setSuccess,
 * which keeps only the first success and passes it to mInteractiveListener on the UI thread.
 * Meanwhile the callbacks record rotation extremes, scroll distances, scroll start time and
 * whether a slide began. getReportLightInteractiveMap turns that state into report fields timed
 * from onStartLightInteractive, and onStopLightInteractive destroys the widget and detaches
 * listeners and the gesture helper.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;
import com.tencent.ams.fusion.widget.utils.Utils;
import com.tencent.ams.music.widget.OnJumpListener;
import com.tencent.ams.music.widget.ShakeScrollAndSlideWidget;
import com.tencent.ams.music.widget.ShakeScrollState;
import com.tencent.ams.music.widget.ShakeScrollView;
import com.tencent.ams.music.widget.ShakeScrollWidget;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdScrollInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 滑动加晃动
 */
public class SlideScrollLightInteractive extends QADLightInteractive implements
        SlideGestureViewHelper.ISlideGestureListener, OnJumpListener, ShakeScrollView.ShakeScrollListener {

    private static final String TAG = "SlideScrollLightInteractive";
    /**
     * Stays FAIL until the first setSuccess call; later successes do not overwrite it.
     */
    private int mSuccessResultType = ResultTYPE.FAIL; // 成功的结果类型
    private final SplashAdSlideLightInteractionItem mSlideItem;
    private final SplashAdScrollInteractionItem mScrollItem;

    /***
     * view
     */
    private ShakeScrollAndSlideWidget mView;
    /**
     * Set by onGestureStart and never cleared; feeds getFailReason.
     */
    private boolean mHasSlide = false;
    /**
     * Negated end Y of the last gesture result; it is reported after conversion with Utils.px2dp.
     */
    private float mSlideOffsetHigh = 0; // 滑行的垂直距离

    /**
     * Helper
     */
    private SlideGestureViewHelper mSlideGestureViewHelper;

    /**
     * Params
     */
    private long mFirstShowTime; // 滚动试图第一次可见的时间；ms
    /**
     * Stays 0 until the first MOVE_RIGHT state, so a value above 0 means scrolling started.
     */
    private long mScrollStartDuration; // 开始有效滚动时距离第一次可见的时间；ms
    /**
     * The callbacks never set this; the first getReportLightInteractiveMap call fills it with the
     * time since first show and later calls keep that value.
     */
    private long mScrollEndDuration; // 滚动结束时距离第一次可见的时间；ms
    /**
     * Taken from the first onScrollDistance call whose total is nonzero.
     */
    private double mAllScrollDistance; // 总滚动距离
    private double mMaxScrollDistance; // 最多滚动了多少距离
    /**
     * Right turns are positive and left turns negative; both start at 0, so mMaxLeftDegree is 0 or
     * below.
     */
    private double mMaxRightDegree; // 最大右转角度
    private double mMaxLeftDegree; // 最大左转角度

    /**
     * 初始化
     *
     * @param parentLayout
     * @param adSplashInfo
     */
    public SlideScrollLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader adSplashInfo) {
        super(parentLayout, adSplashInfo);
        mSlideItem = mOrderInfo.lightInteractionItem.slideItem;
        mScrollItem = mOrderInfo.lightInteractionItem.scrollItem;
        // Start and end time come from the scroll item's common item, not the slide item's.
        final SplashLightInteractionCommonItem commonItem = mScrollItem.commonItem;
        setStartEndTime(commonItem.startTime, commonItem.endTime);
        initView();
    }

    private void addView(@NonNull View view, @NonNull FrameLayout parentLayout) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        parentLayout.addView(view, layoutParams);
    }


    /**
     * 是否有效
     *
     * @param adSplashInfo
     * @return
     */
    public static boolean effect(SplashAdOrderInfo adSplashInfo) {
        // Both the scroll and slide items, with the sub-items the setup reads, must be present,
        // and the type must be 10.
        if (adSplashInfo != null && adSplashInfo.lightInteractionItem != null &&
                adSplashInfo.lightInteractionItem.scrollItem != null
                && adSplashInfo.lightInteractionItem.scrollItem.commonItem != null
                && adSplashInfo.lightInteractionItem.slideItem != null
                && adSplashInfo.lightInteractionItem.slideItem.commonItem != null
                && adSplashInfo.lightInteractionItem.slideItem.hotAreaItem != null
                && adSplashInfo.lightInteractionItem.slideItem.slidePathItem != null
                && adSplashInfo.lightInteractionItem.lightInteractionType == 10) {
            return true;
        }

        return false;
    }

    public static boolean effectIconUrl(SplashAdOrderInfo adSplashInfo) {
        // The icon URL is taken from the scroll item here, whereas SlideLightInteractive uses the
        // slide item.
        return effect(adSplashInfo) && !TextUtils.isEmpty(adSplashInfo.lightInteractionItem.scrollItem.iconUrl);
    }

    public static String getIconUrl(SplashAdOrderInfo adSplashInfo) {
        if (effectIconUrl(adSplashInfo)) {
            return adSplashInfo.lightInteractionItem.scrollItem.iconUrl;
        }

        return null;
    }

    private int getAdPlayEndReportStatus() {
        // A recorded success maps to its own status first. Only without a success does the
        // play-end type decide: 1 is reported as user skip and anything else as normal end.
        if (mSuccessResultType == ResultTYPE.SUCCESS_CLICK) {
            return AdPlayEndReportStatus.FULL_SCREEN_CLICK;
        } else if (mSuccessResultType == ResultTYPE.SUCCESS_SCROLL) {
            return AdPlayEndReportStatus.SCROLL_SUCCESS;
        } else if (mSuccessResultType == ResultTYPE.SUCCESS_SLIDE) {
            return AdPlayEndReportStatus.SLIDE_SUCCESS;
        }

        if (getAdPlayEndType() == 1) {
            return AdPlayEndReportStatus.USER_SKIP;
        } else {
            return AdPlayEndReportStatus.NORMAL;
        }
    }

    /**
     * 获取失败原因
     *
     * @return
     */
    private int getFailReason() {
        // Checked in order: success, then skip via play-end type 1, then what the user attempted.
        // A slide with no rightward scroll gives SLIDE_NOT_ENOUGH; no action on a device without
        // the scroll sensor gives SENSOR_NOT_WORK; no action on a supported device gives
        // USER_NO_OPERATION.
        if (mSuccessResultType != ResultTYPE.FAIL) {
            return FailReason.SUCCESS;
        }

        if (getAdPlayEndType() == 1) {
            return FailReason.USER_SKIP;
        }

        if (mHasSlide && mScrollStartDuration > 0) {
            return FailReason.SCROLL_AND_SLIDE_NOT_ENOUGH;
        } else if (mHasSlide) {
            return FailReason.SLIDE_NOT_ENOUGH;
        } else if (mScrollStartDuration > 0) {
            return FailReason.SCROLL_NOT_ENOUGH;
        } else if (!InteractiveHelper.isScrollSensorSupport(mContext)) {
            return FailReason.SENSOR_NOT_WORK;
        } else if (!mHasSlide && mScrollStartDuration <= 0) {
            return FailReason.USER_NO_OPERATION;
        } else {
            return FailReason.OTHER;
        }
    }

    private int getMaxRollPercent() {
        // 总滚动距离
        double allDistance = mAllScrollDistance;
        // Percent of the total reached at the farthest point, clamped to 0..100: a max of 150 out
        // of 300 gives 50, and a zero total returns 0.
        if (allDistance == 0) {
            return 0;
        } else {
            int percent = (int) (100 * mMaxScrollDistance / allDistance);
            if (percent < 0) {
                return 0;
            }
            return Math.min(percent, 100);
        }
    }

    private void initView() {
        // The widget config is built from the scroll item.
        mView = new ShakeScrollAndSlideWidget(mContext, InteractiveHelper.getShakeScrollConfig(mScrollItem));
        mView.setOnJumpListener(this);
        mView.setShakeScrollListener(this);
        // Hides the widget through the base class before it is added to the parent.
        setViewVisibility(View.GONE);
        addView(mView, mParentLayout); // add手组件
        // The gesture layer is added after the widget; the widget's button is passed only when
        // clicks are enabled, and null is passed otherwise.
        mSlideGestureViewHelper = InteractiveHelper.addSlideGestureView(mContext, mSlideItem, this, mParentLayout,
               isClickEnable() ? mView.getButtonView() : null); // add手势组件
    }

    private boolean isClickEnable() {
        int enableMask = mScrollItem.interactTypeMask;
        // Mask values 1 and 3 enable click; any other value, such as 2, does not.
        return enableMask == 1 || enableMask == 3;
    }

    /**
     * Synchronized so the first success wins even if callbacks race; later calls return without
     * vibrating or notifying.
     */
    private synchronized void setSuccess(@ResultTYPE int resultTYPE, boolean vibrate) {
        if (mSuccessResultType != ResultTYPE.FAIL) {
            return;
        }

        mSuccessResultType = resultTYPE;

        if (vibrate) {
            QADUtil.vibrate(mContext);
        }

        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInteractiveListener != null) {
                    LightInteractiveExtInfo lightInteractiveExtInfo = new LightInteractiveExtInfo();
                    // A click success is reported with action type 1021; scroll and slide
                    // successes use 1014.
                    lightInteractiveExtInfo.setActType(
                            resultTYPE == ResultTYPE.SUCCESS_CLICK ? 1021 : 1014
                    );

                    mInteractiveListener.onInteractiveResult(true, lightInteractiveExtInfo);
                }
            }
        });

    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");

        // Fixes the end time on the first call if scrolling never set it, for example 4200 ms
        // after first show; later calls keep that value.
        if (mScrollEndDuration <= 0) {
            mScrollEndDuration = SystemClock.elapsedRealtime() - mFirstShowTime;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("turn_result", mSuccessResultType != ResultTYPE.FAIL ? 1 : 0);
        hashMap.put("gyroscope_status",
                InteractiveHelper.isScrollSensorSupport(mContext) ? 2 : 1);
        hashMap.put("turn_fail_reason", getFailReason());
        hashMap.put("turn_end_status", getAdPlayEndReportStatus());

        hashMap.put("slide_high_threshold", mSlideItem.slidePathItem.slidePathAccuracy);
        hashMap.put("slide_high", Utils.px2dp(mSlideOffsetHigh));

        hashMap.put("max_right_angle", mMaxRightDegree);
        hashMap.put("max_left_angle", mMaxLeftDegree);
        // The map carries action type 1024 whichever success occurred.
        hashMap.put("ad_act_type", 1024);

        // Roll fields are included only once a rightward scroll has started.
        if (mScrollStartDuration > 0) {
            hashMap.put("max_roll_percent", getMaxRollPercent());
            hashMap.put("roll_start_time", mScrollStartDuration);
            hashMap.put("roll_end_time", mScrollEndDuration);
        }

        return hashMap;
    }

    @Override
    public void jump(int jumpType) {
        QAdLog.d(TAG, "jump() jumpType: " + jumpType);
        // A jump from the widget counts as a click success, without vibration.
        setSuccess(ResultTYPE.SUCCESS_CLICK, false); // 点击跳转
    }

    @Override
    public void onDegreeChanged(double startDegree, double currentDegree) {
        // 正数表示向右转，负数表示向左转
        if (currentDegree > 0 && currentDegree > mMaxRightDegree) {
            mMaxRightDegree = currentDegree;
        }
        if (currentDegree < 0 && currentDegree < mMaxLeftDegree) {
            mMaxLeftDegree = currentDegree;
        }
    }

    @Override
    public void onGestureResult(int gestureType, View targetView, boolean isSuccess, float startYInDp, float endYInDp,
            float offsetAngle) {
        QAdLog.i(TAG, "onGestureResult, gestureType:" + gestureType +
                ", success:" + isSuccess +
                ", xOffset:" + startYInDp +
                ", yOffset:" + endYInDp +
                ", angle:" + offsetAngle);
        // The offset is kept even for a failed gesture so the report shows how far the user got.
        mSlideOffsetHigh = -endYInDp;
        if (isSuccess) {
            // Gesture type 2 is a slide, which vibrates unless forbidden; any other successful
            // type counts as a click with no vibration.
            setSuccess(gestureType == 2 ? ResultTYPE.SUCCESS_SLIDE : ResultTYPE.SUCCESS_CLICK,
                    gestureType == 2 && !mSlideItem.commonItem.forbidVibrate);
        }
    }

    @Override
    public void onGestureStart() {
        QAdLog.i(TAG, "onGestureStart");
        mHasSlide = true;
    }

    @Override
    public void onInit(double initialDegree) {
        QAdLog.d(TAG, "onInit() 初始角度: " + initialDegree);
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
    public void onScrollComplete() {
        QAdLog.d(TAG, "onScrollComplete()");
        // A completed scroll counts as success; vibration follows the scroll item's forbid flag.
        setSuccess(ResultTYPE.SUCCESS_SCROLL, !mScrollItem.commonItem.forbidVibrate); // 划走
    }

    @Override
    public void onScrollDistance(int currentDistance, int allDistance) {
        QAdLog.d(TAG, "onScrollDistance() allDistance: "
                + allDistance + ", distance: " + currentDistance);
        // The total is latched from the first nonzero value, and the maximum only grows.
        if (mAllScrollDistance == 0) {
            mAllScrollDistance = allDistance;
        }
        if (mMaxScrollDistance < currentDistance) {
            mMaxScrollDistance = currentDistance;
        }
    }

    @Override
    public void onScrollStateChanged(ShakeScrollState state) {
        QAdLog.d(TAG, "onScrollStateChanged() state: " + state);

        // Only the first MOVE_RIGHT is timed, relative to mFirstShowTime from
        // onStartLightInteractive.
        if (mScrollStartDuration <= 0 && state == ShakeScrollState.MOVE_RIGHT) {
            mScrollStartDuration = SystemClock.elapsedRealtime() - mFirstShowTime;
        }
    }

    @Override
    public void onStartLightInteractive() {
        // Sets the baseline for all roll timings, then enables and attaches the gesture helper.
        mFirstShowTime = SystemClock.elapsedRealtime();
        mSlideGestureViewHelper.setEnabled(true);
        mSlideGestureViewHelper.onAttachedToWindow();
    }

    @Override
    public void onStopLightInteractive() {
        // Destroys the widget and clears its listeners, then disables and detaches the gesture
        // helper so no callbacks follow.
        mView.destroy();
        mView.setOnJumpListener(null);
        mView.setShakeScrollListener(null);
        mSlideGestureViewHelper.setEnabled(false);
        mSlideGestureViewHelper.onDetachedFromWindow();
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Forwards gesture-layer touches to the base class touch listener when one is set.
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(v, event);
        }
    }

    @Override
    public ShakeScrollWidget getView() {
        return mView;
    }


    /**
     * Which action produced success; FAIL means none yet.
     */
    @IntDef({ResultTYPE.FAIL, ResultTYPE.SUCCESS_CLICK, ResultTYPE.SUCCESS_SCROLL, ResultTYPE.SUCCESS_SLIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultTYPE {
        int FAIL = 0;
        int SUCCESS_CLICK = 1;
        int SUCCESS_SCROLL = 2;
        int SUCCESS_SLIDE = 3;
    }


    /**
     * Codes sent as turn_fail_reason by getFailReason.
     */
    @IntDef({FailReason.SUCCESS, FailReason.SCROLL_NOT_ENOUGH, FailReason.SLIDE_NOT_ENOUGH,
            FailReason.SCROLL_AND_SLIDE_NOT_ENOUGH, FailReason.USER_NO_OPERATION, FailReason.OTHER,
            FailReason.USER_SKIP, FailReason.SENSOR_NOT_WORK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailReason {
        int SUCCESS = 0; // 成功，无失败原因
        int SCROLL_NOT_ENOUGH = 2; // 滚动不足
        int SLIDE_NOT_ENOUGH = 3; // 滑动不足
        int SCROLL_AND_SLIDE_NOT_ENOUGH = 4; // 滚动和滑动都有，但都不足
        int USER_NO_OPERATION = 5; // 用户无任何操作
        int USER_SKIP = 6; // 用户跳过
        int SENSOR_NOT_WORK = 7; // 设备不支持转角传感器
        int OTHER = 1; // 其他
    }

    /**
     * Codes sent as turn_end_status by getAdPlayEndReportStatus.
     */
    @IntDef({AdPlayEndReportStatus.NORMAL, AdPlayEndReportStatus.USER_SKIP, AdPlayEndReportStatus.FULL_SCREEN_CLICK,
            AdPlayEndReportStatus.SCROLL_SUCCESS, AdPlayEndReportStatus.SLIDE_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPlayEndReportStatus {
        int NORMAL = 1; // 正常播放结束
        int USER_SKIP = 2; // 用户跳过
        int FULL_SCREEN_CLICK = 3; // 全屏点击
        int SCROLL_SUCCESS = 4; // 滚动成功
        int SLIDE_SUCCESS = 5; // 滑动成功
    }

    @Override
    public JSONObject getEggPageChildJson() {
        // No egg page position is provided for this interaction.
        return null;
    }

}
