/*
 * Shows a full-screen scroll-and-tilt widget for a splash ad and turns what the user does with it
 * into report fields. The constructor reads the scroll item from the order, builds the widget and
 * keeps it hidden. The widget's callbacks record the tilt-angle extremes, the scroll distance,
 * when the first rightward move happened, and a one-time success result. onStartLightInteractive
 * must run first, because both durations are measured from mFirstShowTime.
 * getReportLightInteractiveMap then combines these fields with sensor support and the base class's
 * play-end type.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.music.widget.ShakeScrollState;
import com.tencent.ams.music.widget.ShakeScrollView;
import com.tencent.ams.music.widget.ShakeScrollWidget;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdScrollInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScrollLightInteractive extends QADLightInteractive {

    private static final String TAG = "ScrollLightInteractive";

    /**
     * Set from elapsedRealtime in onStartLightInteractive and subtracted by both duration fields,
     * so it must be set before those durations are taken.
     */
    private long mFirstShowTime;
    /**
     * Total scroll distance reported by the widget. It is kept from the first callback that gives
     * a nonzero value, and it is the denominator of getMaxRollPercent.
     */
    private double mAllScrollDistance;
    private double mMaxScrollDistance;
    private long mScrollStartDuration;
    private long mScrollEndDuration;
    /**
     * Left extreme is stored as the most negative angle seen and right as the most positive, so
     * each stays at 0 until the device tilts that way.
     */
    private double mMaxLeftDegree;
    private double mMaxRightDegree;

    /**
     * Written only by setSuccess, which accepts the first success and ignores any that follow.
     */
    private int mSuccessResultType = ResultTYPE.FAIL;

    private ShakeScrollWidget mView;
    private final SplashAdScrollInteractionItem mItem;

    public ScrollLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader adLoader) {
        super(parentLayout, adLoader);
        // No null checks here. effect() tests exactly these fields, so it must pass before this
        // constructor is called.
        mItem = mOrderInfo.lightInteractionItem.scrollItem;
        QAdLog.i(TAG, "mItem: " + getItemLog());
        SplashLightInteractionCommonItem commonItem = mItem.commonItem;
        setStartEndTime(commonItem.startTime, commonItem.endTime);
        initView();
    }

    private void addView(@NonNull View view, @NonNull FrameLayout parentLayout, int splashStyle) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        parentLayout.addView(view, params);
    }

    public static boolean effect(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.scrollItem != null
                && orderInfo.lightInteractionItem.scrollItem.commonItem != null) {
            // 8: scroll light interaction type
            return orderInfo.lightInteractionItem.lightInteractionType == 8;
        }
        return false;
    }

    public static boolean effectIconUrl(SplashAdOrderInfo orderInfo) {
        return effect(orderInfo) && !TextUtils.isEmpty(orderInfo.lightInteractionItem.scrollItem.iconUrl);
    }

    /**
     * Returns 0 on success. On failure it returns 2 if a rightward move was ever timed, else 1 if
     * the scroll sensor is supported, else 3.
     */
    private int getFailReason() {
        if (mSuccessResultType == ResultTYPE.FAIL) {
            if (mScrollStartDuration > 0) {
                return 2;
            } else if (InteractiveHelper.isScrollSensorSupport(mContext)) {
                return 1;
            } else {
                return 3;
            }
        }
        return 0;
    }

    public static String getIconUrl(SplashAdOrderInfo orderInfo) {
        if (effectIconUrl(orderInfo)) {
            return orderInfo.lightInteractionItem.scrollItem.iconUrl;
        }
        return null;
    }

    private String getItemLog() {
        return "commonItem.title = " + mItem.commonItem.title + ", \nmItem.commonItem.desc = "
                + mItem.commonItem.desc + ", \nmItem.commonItem.zipUrlStr = " + mItem.commonItem.zipUrlStr
                + ", \nmItem.commonItem.startTime = " + mItem.commonItem.startTime
                + ", \nmItem.commonItem.endTime = " + mItem.commonItem.endTime + ", \nmItem.scrollTotalTimeMs = "
                + mItem.scrollTotalTimeMs + ", \nmItem.backgroundHighLightColor = " + mItem.backgroundHighLightColor
                + ", \nmItem.interactTypeMask = " + mItem.interactTypeMask + ", \nmItem.iconUrl = " + mItem.iconUrl
                + ", \nmItem.scrollSuccessDegree = " + mItem.scrollSuccessDegree
                + ", \nmItem.scrollRollbackSuccessDegree = " + mItem.scrollRollbackSuccessDegree;
    }

    /**
     * Deepest scroll as a whole percent of the total, clamped to 0..100; for example, 300 of 400
     * gives 75. A zero total returns 0 to avoid dividing by zero.
     */
    private int getMaxRollPercent() {
        if (mAllScrollDistance == 0) {
            return 0;
        }
        int maxRollPercent = (int) (mMaxScrollDistance * 100.0 / mAllScrollDistance);
        if (maxRollPercent < 0) {
            return 0;
        }
        return Math.min(maxRollPercent, 100);
    }

    /**
     * Both listeners write into this object's fields and are detached in onStopLightInteractive.
     * The view starts GONE.
     */
    private void initView() {
        mView = new ShakeScrollWidget(mContext, InteractiveHelper.getShakeScrollConfig(mItem));
        mView.setOnJumpListener(
                (jumpType) -> {
                    QAdLog.d(TAG, "jump() jumpType: " + jumpType);
                    setSuccess(ResultTYPE.SUCCESS_CLICK);
                });
        mView.setShakeScrollListener(
                new ShakeScrollView.ShakeScrollListener() {
                    @Override
                    public void onDegreeChanged(double rawDegree, double oriDegree) {
                        // A zero angle changes neither extreme. Positive angles raise the right
                        // maximum and negative ones lower the left minimum.
                        if (oriDegree > 0) {
                            mMaxRightDegree = Math.max(oriDegree, mMaxRightDegree);
                        }
                        if (oriDegree < 0) {
                            mMaxLeftDegree = Math.min(oriDegree, mMaxLeftDegree);
                        }
                    }

                    @Override
                    public void onInit(double rawDegree) {
                        QAdLog.d(TAG, "onInit() 初始角度: " + rawDegree);
                    }

                    @Override
                    public void onScrollComplete() {
                        QAdLog.d(TAG, "onScrollComplete()");
                        setSuccess(ResultTYPE.SUCCESS_SCROLL);
                    }

                    @Override
                    public void onScrollDistance(int currentDistance, int allDistance) {
                        QAdLog.d(
                                TAG,
                                "onScrollDistance() allDistance: "
                                        + allDistance
                                        + ", distance: "
                                        + currentDistance);
                        // The total is fixed once it is nonzero, so later values of allDistance
                        // are ignored.
                        if (mAllScrollDistance == 0) {
                            mAllScrollDistance = allDistance;
                        }
                        if (mMaxScrollDistance < currentDistance) {
                            mMaxScrollDistance = currentDistance;
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull ShakeScrollState originState) {
                        QAdLog.d(TAG, "onScrollStateChanged() state: " + originState);
                        // Timed only once, on the first MOVE_RIGHT state, relative to show time.
                        // Any positive value later makes getFailReason return 2 and adds the roll
                        // fields to the report.
                        if (mScrollStartDuration <= 0 && originState == ShakeScrollState.MOVE_RIGHT) {
                            mScrollStartDuration =
                                    SystemClock.elapsedRealtime() - mFirstShowTime;
                        }
                    }
                });
        setViewVisibility(View.GONE);
        addView(mView, mParentLayout, mSplashStyle);
    }

    /**
     * Synchronized with a first-wins guard, so a click after a scroll success, or the reverse,
     * changes nothing. It vibrates only for a scroll success, unless vibration is forbidden. It
     * reports act type 1021 for a click and 1014 for a scroll.
     */
    private synchronized void setSuccess(int type) {
        if (mSuccessResultType != ResultTYPE.FAIL) {
            return;
        }
        mSuccessResultType = type;
        if (!mItem.commonItem.forbidVibrate) {
            if (mSuccessResultType == ResultTYPE.SUCCESS_SCROLL) {
                QADUtil.vibrate(mContext);
            }
        }
        if (mInteractiveListener != null) {
            LightInteractiveExtInfo extInfo = new LightInteractiveExtInfo();
            int actType =
                    mSuccessResultType == ResultTYPE.SUCCESS_CLICK
                            ? 1021
                            : 1014;
            extInfo.setActType(actType);
            mInteractiveListener.onInteractiveResult(true, extInfo);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultTYPE {
        /**
         * 未达成
         */
        int FAIL = 0;
        /**
         * 点击式成功
         */
        int SUCCESS_CLICK = 1;
        /**
         * 滑动达成
         */
        int SUCCESS_SCROLL = 2;
    }

    /**
     * A success result takes priority over the play-end type: click gives 3 and scroll gives 4.
     * Otherwise an end type of 1 maps to 2 and anything else to 1.
     */
    public int getAdPlayEndReportStatus() {
        int adPlayEndType = getAdPlayEndType();
        if (mSuccessResultType == ResultTYPE.SUCCESS_CLICK) {
            return 3;
        }
        if (mSuccessResultType == ResultTYPE.SUCCESS_SCROLL) {
            return 4;
        }
        if (adPlayEndType == 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        // The end duration is fixed on the first report call, and later calls reuse it.
        if (mScrollEndDuration <= 0) {
            mScrollEndDuration = SystemClock.elapsedRealtime() - mFirstShowTime;
        }
        Map<String, Object> params = new HashMap<>();
        // turn_result is 1 for either success type.
        int turnResult = mSuccessResultType == ResultTYPE.FAIL ? 0 : 1;
        params.put("turn_result", turnResult);

        int status = InteractiveHelper.isScrollSensorSupport(mContext) ? 2 : 1;
        params.put("gyroscope_status", status);
        params.put("turn_fail_reason", getFailReason());

        int adPlayEndType = getAdPlayEndReportStatus();
        params.put("turn_end_status", adPlayEndType);

        params.put("max_right_angle", mMaxRightDegree);
        params.put("max_left_angle", mMaxLeftDegree);
        params.put("ad_act_type", 1024);
        // Roll percent and timings are added only after a rightward move was timed, because
        // without it they carry no meaning.
        if (mScrollStartDuration > 0) {
            params.put("max_roll_percent", getMaxRollPercent());
            params.put("roll_start_time", mScrollStartDuration);
            params.put("roll_end_time", mScrollEndDuration);
        }
        return params;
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
    public void onStartLightInteractive() {
        mFirstShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStopLightInteractive() {
        // Listeners are cleared after destroy so that no late callback writes into this object.
        mView.destroy();
        mView.setOnJumpListener(null);
        mView.setShakeScrollListener(null);
    }

    @Override
    public ShakeScrollWidget getView() {
        return mView;
    }

    private static boolean hasBottomLogo(int splashStyle) {
        return splashStyle == 0
                || splashStyle == 3;
    }

    @Override
    public JSONObject getEggPageChildJson() {
        return null;
    }
}
