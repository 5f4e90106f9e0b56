/*
 * Shows a full-screen view that accepts either tilting the phone forward or sliding up, filled
 * from the order's slide item, with default title and subtitle strings when those are empty. The
 * listener records which gestures started, the largest tilt angle, the slide start point and the
 * first interaction result. onInteractFinish turns the slide end point into an upward distance. At
 * report time, these fields, together with the base class success flag and the ad play end type,
 * are mapped to a turn status and a fail reason. When the view's animation ends, the first result
 * is passed to the listener on the UI thread; it may be null if no result arrived.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;
import com.tencent.ams.fusion.widget.utils.Utils;
import com.tencent.qqlive.ona.protocol.jce.SplashAdHotAreaItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlidePathItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WorldCupSlopeSlideInteractive extends QADLightInteractive {

    private static final String TAG = "WorldCupSlopeSlideInteractive";

    private static final String DEFAULT_TITLE = "前倾手机或上滑";
    private static final String DEFAULT_DESC = "跳转详情页或第三方应用";

    private SlopeSlideView mView;
    private final SplashAdSlideLightInteractionItem mItem;

    /**
     * Null until the first onInteractResult, and later results are ignored. It is passed as is to
     * the listener, so null there means no result was reported.
     */
    private Boolean mResult; // 表示是哪种反馈结果
    private int mResultType = -1; // 1: 旋转, 2: 滑动
    private boolean mHasStartSlide; // 用户是否开始滑动了
    private boolean mHasStartRotation; // 用户是否开始旋转了
    private float mCurRotationAngle; // 最大的旋转角度
    /**
     * Set only when a slide starts with a non-null point; onInteractFinish needs it to compute the
     * distance.
     */
    private Point mSlideStartPoint;
    /**
     * Pixels, computed as start Y minus end Y; it stays 0 unless a slide finishes with both points
     * known.
     */
    private float mSlideOffsetY = 0;

    public WorldCupSlopeSlideInteractive(@NonNull FrameLayout parentLayout,
            @NonNull QADSplashAdLoader splashAdLoader) {
        super(parentLayout, splashAdLoader);
        // The constructor reads the slide item and its common item, and getItemLog reads its path
        // item, all without checks, so the order must satisfy effect(). Only the hot area is
        // optional.
        this.mItem = this.mOrderInfo.lightInteractionItem.slideItem;
        SplashLightInteractionCommonItem mCommonItem = mItem.commonItem;
        setStartEndTime(mCommonItem.startTime, mCommonItem.endTime);
        QAdLog.i(TAG, "mItem: " + getItemLog());

        // 初始化并添加到视图
        this.initView();
    }

    private String getItemLog() {
        String itemLog = "commonItem.title = " + mItem.commonItem.title
                + ", \nmItem.commonItem.desc = " + mItem.commonItem.desc
                + ", \nmItem.commonItem.zipUrlStr = " + mItem.commonItem.zipUrlStr
                + ", \nmItem.commonItem.startTime = " + mItem.commonItem.startTime
                + ", \nmItem.commonItem.endTime = " + mItem.commonItem.endTime
                + ", \nmItem.slidePathItem.slidePathColor = " + mItem.slidePathItem.slidePathColor
                + ", \nmItem.slidePathItem.showSlidePath = " + mItem.slidePathItem.showSlidePath
                + ", \nmItem.slidePathItem.slidePathAccuracy = " + mItem.slidePathItem.slidePathAccuracy
                + ", \nmItem.slopeRotationThreshold = " + mItem.slopeRotationThreshold
                + ", \nmItem.iconUrl = " + mItem.iconUrl;
        // effect() does not require the hot area item, so it is the only part checked here.
        if (mItem.hotAreaItem != null) {
            itemLog += ", \nmItem.hotAreaItem.hotAreaMarginBottom = " + mItem.hotAreaItem.hotAreaMarginBottom
                    + ", \nmItem.hotAreaItem.hotAreaMarginLeft = " + mItem.hotAreaItem.hotAreaMarginLeft
                    + ", \nmItem.hotAreaItem.hotAreaMarginRight = " + mItem.hotAreaItem.hotAreaMarginRight
                    + ", \nmItem.hotAreaItem.hotAreaHeight = " + mItem.hotAreaItem.hotAreaHeight;
        }
        return itemLog;
    }

    private void initView() {
        this.mView = new SlopeSlideView(this.mContext);
        // An empty or null title or description falls back to the default strings.
        this.mView.setTitle(TextUtils.isEmpty(this.mItem.commonItem.title) ? DEFAULT_TITLE : this.mItem.commonItem.title);
        this.mView.setSubTitle(TextUtils.isEmpty(this.mItem.commonItem.desc) ? DEFAULT_DESC : this.mItem.commonItem.desc);
        this.mView.setIconBitmap(InteractiveHelper.getIconBitmap(this.mItem.iconUrl));
        this.mView.setRotationThreshold(this.mItem.slopeRotationThreshold);

        SplashAdHotAreaItem hotAreaItem = this.mItem.hotAreaItem;
        // Without a hot area item, setHotAreaWithDp is skipped.
        if (hotAreaItem != null) {
            this.mView.setHotAreaWithDp(hotAreaItem.hotAreaMarginLeft,
                    hotAreaItem.hotAreaMarginRight,
                    hotAreaItem.hotAreaMarginBottom,
                    hotAreaItem.hotAreaHeight);
        }
        SplashAdSlidePathItem slidePathItem = this.mItem.slidePathItem;
        if (slidePathItem != null) {
            this.mView.setStrokeColor(QADUtil.parseColor(slidePathItem.slidePathColor, -1));
            // No default is applied here: an accuracy of 0 is passed to the view as 0.
            this.mView.setSlideThresholdWithDp(this.mItem.slidePathItem.slidePathAccuracy);
            this.mView.setEnableShowStroke(this.mItem.slidePathItem.showSlidePath);
        }
        // The listener is attached before the view is added, and it is detached again in
        // onStopLightInteractive.
        this.mView.setOnSlopeSlideInteractListener(mListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.mParentLayout.addView(this.mView, layoutParams);
    }

    /**
     * Gate for this interaction: the type value must be 9 and the slide, common and path items
     * must be present; the hot area may be absent.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        return orderInfo != null
                && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.lightInteractionType == 9
                && orderInfo.lightInteractionItem.slideItem != null
                && orderInfo.lightInteractionItem.slideItem.commonItem != null
                && orderInfo.lightInteractionItem.slideItem.slidePathItem != null;
    }

    @Override
    public void onStartLightInteractive() {
        QAdLog.d(TAG, "onStartLightInteractive");
        this.mView.start();
    }

    @Override
    public void onPauseLightInteractive() {
        // Pause and resume go straight to the view with no state flag, so every repeated call is
        // passed through.
        this.mView.pauseAnimation();
    }

    @Override
    public void onResumeLightInteractive() {
        this.mView.resumeAnimation();
    }

    @Override
    public void onStopLightInteractive() {
        QAdLog.d(TAG, "onStopLightInteractive");
        this.mView.stopAnimation();
        // Detaching the listener stops later view events from changing the recorded state or
        // reaching the interactive listener.
        this.mView.setOnSlopeSlideInteractListener(null);
    }

    @Override
    public JSONObject getEggPageChildJson() {
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        return this.mView;
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");

        // Both values are derived from the current state each time the map is built, so an early
        // call reflects the interaction so far.
        @TurnStatus int turnStatus = this.getTurnStatus(getAdPlayEndType());
        @FailReason int failReason = this.getFailReason(getAdPlayEndType());

        Map<String, Object> paramMap = new HashMap<>();
        // The result comes from the base class flag hasInteractSuccess, not from mResult.
        paramMap.put("turn_result", this.hasInteractSuccess ? 1 : 0);
        paramMap.put("turn_fail_reason", failReason);
        paramMap.put("turn_end_status", turnStatus);
        paramMap.put("ad_act_type", 1024);
        paramMap.put("forward_degrees_threshold", this.mItem.slopeRotationThreshold);
        // The angle is included only once a tilt has started; otherwise the key is left out.
        if (mHasStartRotation) {
            paramMap.put("forward_degrees", this.mCurRotationAngle);
        }
        paramMap.put("slide_high_threshold", this.mItem.slidePathItem.slidePathAccuracy);
        // Converted from pixels to dp; it is 0 when no slide finished with both points known.
        paramMap.put("slide_high", Utils.px2dp(mSlideOffsetY));
        return paramMap;
    }

    // 是普通地播放结束，还是用户全屏跳过的方式结束
    private int getTurnStatus(int playEndType) {
        // Success takes priority over the end type. A success while mResultType is still -1 falls
        // through to the end-type checks. When not successful, end type 9 gives FULL_SCREEN_CLICK
        // (3), and any end type other than 1 or 9 gives NORMAL (1).
        if (this.hasInteractSuccess && this.mResultType == 1) {
            return TurnStatus.SUCCESS_ROTATION;
        } else if (this.hasInteractSuccess && this.mResultType == 2) {
            return TurnStatus.SUCCESS_SLIDE;
        } else if (playEndType == 1) {
            return TurnStatus.USER_SKIP;
        } else if (playEndType == 9) {
            return TurnStatus.FULL_SCREEN_CLICK;
        }
        return TurnStatus.NORMAL;
    }

    // 请注意这里面的判断条件依赖的变量 hasInteractSuccess、mResultType受此类的监听回调影响
    private int getFailReason(int playEndType) {
        // Branch order settles overlaps: a skip outranks any gesture state, and both gestures
        // started gives 4 whatever the result type. For example, a tilt started with no slide and
        // no result reported (mResultType -1) matches no branch and returns OTHER (1).
        if (this.hasInteractSuccess) {
            return FailReason.SUCCESS;
        } else if (playEndType == 1) {
            return FailReason.USER_SKIP;
        } else if (this.mHasStartSlide && this.mHasStartRotation) {
            return FailReason.HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH;
        } else if (!this.mHasStartSlide && !this.mHasStartRotation) {
            return FailReason.USER_NO_OPERATION;
        } else if (this.mResultType == 1 && !this.mHasStartSlide) {
            return FailReason.DEGREES_NOT_ENOUGH;
        } else if (this.mResultType == 2 && !this.mHasStartRotation) {
            return FailReason.SLIDE_NOT_ENOUGH;
        }
        return FailReason.OTHER;
    }

    private final SlopeSlideView.OnSlopSlideInteractListener mListener = new SlopeSlideView.OnSlopSlideInteractListener() {

        @Override
        public void onInteractStart(@SlopeSlideView.InteractType int type, Point point) {
            WorldCupSlopeSlideInteractive.this.onInteractStart(type, point);
        }

        @Override
        public void onInteractProgress(float angle) {
            // Keeps the largest angle seen, so a tilt that peaks and then falls back reports the
            // peak.
            if (mCurRotationAngle < angle) {
                mCurRotationAngle = angle;
            }
            QAdLog.d(TAG, "onInteractProgress() angle: " + angle + ", mCurRotationAngle: " + mCurRotationAngle);
        }

        @Override
        public void onInteractResult(@SlopeSlideView.InteractType int type, boolean result,
                @SlopeSlideView.Reason int reason, Point offset, float finalAngle) {
            QAdLog.d(TAG, "onInteractResult() type: " + type + ", result: " + result + ", reason: " + reason
                    + ", point: " + offset + ", angle: " + finalAngle);
            // Only the first result is kept, so a later gesture cannot overwrite the type that
            // decided the outcome.
            if (mResult != null) {
                return;
            }
            mResult = result;
            mResultType = type;
            // Vibrates only on a successful result, and only if the order does not forbid
            // vibration.
            if (result && !mItem.commonItem.forbidVibrate) {
                QADUtil.vibrate(mContext);
            }
        }

        @Override
        public void onInteractFinish(@SlopeSlideView.InteractType int type, boolean result, Point point) {
            WorldCupSlopeSlideInteractive.this.onInteractFinish(type, result, point);
        }

        @Override
        public void onSensorError() {
            // ignore
        }

        @Override
        public void onAnimatorStart() {
            // ignore
        }

        @Override
        public void onAnimatorFinish() {
            // Posted to the UI thread. mResult is a Boolean and may still be null here if the view
            // never reported a result.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                if (mInteractiveListener != null) {
                    mInteractiveListener.onInteractiveResult(mResult, null);
                }
            });
        }

    };

    private void onInteractStart(@SlopeSlideView.InteractType int type, Point point) {
        QAdLog.d(TAG, "onInteractStart() type: " + type + ", point: " + point);
        // Type 2 counts as a slide, and every other type counts as a rotation.
        if (type == 2) {
            mHasStartSlide = true;
        } else {
            mHasStartRotation = true;
        }
        if (type == 2 && point != null) {
            mSlideStartPoint = point;
        }
    }

    /**
     * 根据滑动的起始坐标和结束坐标的高度差计算滑动距离
     */
    private void onInteractFinish(@SlopeSlideView.InteractType int type, boolean result, Point point) {
        // Only a slide finish with both points known updates the distance. For example, start y
        // 1800 and end y 1400 give 400 px, which is positive for an upward slide.
        if (type == 2 && point != null) {
            if (this.mSlideStartPoint != null) {
                mSlideOffsetY = this.mSlideStartPoint.y - point.y;
            }
        }
        QAdLog.d(TAG, "onInteractFinish() type: " + type +
                ", point: " + point + ", mSlideOffsetY: " + mSlideOffsetY);
    }

    /**
     * IntDef lets lint restrict ints annotated with FailReason to these values; getFailReason
     * picks among them in its branch order.
     */
    @IntDef(value = {FailReason.SUCCESS, FailReason.OTHER, FailReason.DEGREES_NOT_ENOUGH,
            FailReason.SLIDE_NOT_ENOUGH, FailReason.HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH,
            FailReason.USER_NO_OPERATION, FailReason.USER_SKIP})
    public @interface FailReason {

        int SUCCESS = 0; // 成功

        int OTHER = 1; // 其它不明的原因反馈

        int DEGREES_NOT_ENOUGH = 2; // 旋转角度不足

        int SLIDE_NOT_ENOUGH = 3; // 滑动精度不足

        int HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH = 4; // 有旋转角度但没有达到阈值，滑动精度不足

        int USER_NO_OPERATION = 5; // 用户完全没进行任何操作

        int USER_SKIP = 6; // 用户主动跳过
    }

    /**
     * Values returned by getTurnStatus and reported as turn_end_status.
     */
    @IntDef(value = {TurnStatus.NORMAL, TurnStatus.USER_SKIP, TurnStatus.FULL_SCREEN_CLICK,
            TurnStatus.SUCCESS_ROTATION, TurnStatus.SUCCESS_SLIDE})
    public @interface TurnStatus {

        int NORMAL = 1; // 普通状态

        int USER_SKIP = 2; // 用户跳过

        int FULL_SCREEN_CLICK = 3; // 用户全屏点击

        int SUCCESS_ROTATION = 4; // 旋转成功

        int SUCCESS_SLIDE = 5; // 上滑成功
    }
}
