/*
 * Shows a shake widget for a splash ad, configures its thresholds and layout from the shake item
 * in the order, and reports the result. The widget listener records the peak acceleration and
 * calls onInteractiveSuccess on a completed shake or an icon click. That method vibrates if
 * allowed and delivers the result to the interactive listener on the UI thread. The static
 * getReportMap and getEggPageChildJson take plain values, so they can be called without an
 * instance. getReportLightInteractiveMap passes this instance's fields to getReportMap.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeListener;
import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeView;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdShakeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开屏摇一摇头可交互
 */
public class ShakeLightInteractive extends QADLightInteractive {
    private static final String TAG = "ShakeLightInteractive";

    //判定accelerate 时是否大于 accelerate - 手机摇动所对应的值的误差补偿值
    public static final float DEFAULT_FACTORY_X = 1.0f;
    public static final float DEFAULT_FACTORY_Y = 1.0f;
    public static final float DEFAULT_FACTORY_Z = 0.5f;
    private static final String SHAKE_ITEM_PARAMS_KEY = "shake_item";

    private OlympicShakeView mShakeView;

    private final SplashAdShakeLightInteractionItem mShakeItem;

    /**
     * Peak acceleration below this value puts a failure into reason 1, ahead of the configured
     * threshold check in getShakeFailReason.
     */
    private static final double FAIL_REASON_SHAKE_VALUE = 1.1d;
    /**
     * A completed shake reports act type 1014 and vibrates unless vibration is forbidden. An icon
     * click reports 1021 and never vibrates. onShaking only tracks the peak acceleration.
     */
    private final OlympicShakeListener mOnShakeListener = new OlympicShakeListener() {
        @Override
        public void onShakeComplete(double accelerate) {
            QAdLog.i(TAG, "onShakeComplete: " + accelerate);
            OVBSplashDevReport.report(mLaunchType, "202_1");
            onInteractiveSuccess(1014,
                    !mShakeItem.commonItem.forbidVibrate);
        }

        @Override
        public void onShaking(double accelerate, int accelerateTimes) {
            if (mMaxShakeValue < accelerate) { // 记录摇一摇过程中的最大加速度
                mMaxShakeValue = accelerate;
                QAdLog.d(TAG, "mMaxShakeValue: " + mMaxShakeValue);
            }
        }

        @Override
        public void onShakeIconClick() {
            QAdLog.i(TAG, "onShakeIconClick()");
            onInteractiveSuccess(
                    1021, false);
        }
    };

    /**
     * Peak acceleration seen while shaking. It starts at 0 and is used both as max_acc and to pick
     * the fail reason.
     */
    private double mMaxShakeValue;
    /**
     * Set true by either success path and never reset, so it ends up true once any success has
     * happened.
     */
    private boolean mShakeSuccess;

    public ShakeLightInteractive(@NonNull FrameLayout parentLayout,
            @NonNull QADSplashAdLoader adLoader) {
        super(parentLayout, adLoader);
        OVBSplashDevReport.report(adLoader.getLaunchWay(), "202");
        // Read without null checks. effect() tests these fields, so it must pass before this
        // constructor is called.
        mShakeItem = mOrderInfo.lightInteractionItem.shakeItem;
        QAdLog.i(TAG, "mShakeItem: " + getShakeItemLog());
        SplashLightInteractionCommonItem commonItem = mShakeItem.commonItem;
        setStartEndTime(commonItem.startTime, commonItem.endTime);
        initView();
    }

    private static void addShakeView(@NonNull View view, @NonNull FrameLayout parentLayout, int splashStyle) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        if (hasBottomLogo(splashStyle)) {
            // The margin scales with screen width: a 1080 px wide screen gives 288 px, and a 720
            // px screen gives 192 px.
            params.bottomMargin = (int) (AppUIUtils.getScreenWidth() * 288 / 1080f);
        }
        parentLayout.addView(view, params);
    }

    public static boolean effect(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.shakeItem != null
                && orderInfo.lightInteractionItem.shakeItem.commonItem != null) {
            // 2: shake light interaction type
            return orderInfo.lightInteractionItem.lightInteractionType == 2;
        }
        return false;
    }

    /**
     * Builds the report from plain values. The raw play-end type is converted by
     * getAdPlayEndReportStatus before it is stored as turn_end_status.
     */
    public static Map<String, Object> getReportMap(Context context, boolean shakeSuccess,
            double maxShakeValue, @NonNull SplashAdShakeLightInteractionItem shakeLightInteractionItem,
            int adPlayEndType) {
        Map<String, Object> params = new HashMap<>();
        int shakeResult = shakeSuccess ? 1 : 0;
        params.put("turn_result", shakeResult);
        int status = QAdDeviceUtils.isSupportAccelerometer(context) ? 2 : 1;
        params.put("gyroscope_status", status);
        int failReason = getShakeFailReason(context, shakeSuccess, maxShakeValue, shakeLightInteractionItem);
        params.put("turn_fail_reason", failReason);
        int adPlayEndStatus = getAdPlayEndReportStatus(adPlayEndType);
        params.put("turn_end_status", adPlayEndStatus);
        params.put("max_acc", maxShakeValue);
        return params;
    }

    /**
     * Checked in order: success gives 0, and no accelerometer gives 3. A peak below 1.1 gives 1,
     * and a peak below shakeAcceleration/100 gives 2. Anything else gives 3. For example, with
     * shakeAcceleration 250 the threshold is 2.5, so a peak of 1.8 gives 2 and a peak of 3.0
     * without success gives 3.
     */
    private static int getShakeFailReason(Context context, boolean shakeSuccess,
            double maxShakeValue, @NonNull SplashAdShakeLightInteractionItem item) {
        if (shakeSuccess) {
            return 0;
        }
        if (!QAdDeviceUtils.isSupportAccelerometer(context)) {
            // 机制终端不支持
            return 3;
        }
        if (maxShakeValue < FAIL_REASON_SHAKE_VALUE) {
            // 非机制终端
            return 1;
        }
        if (maxShakeValue < item.shakeAcceleration / 100d) {
            // 机制符,未达成
            return 2;
        }
        return 3;
    }

    private String getShakeItemLog() {
        return "commonItem.title = " + mShakeItem.commonItem.title
                + ", \nmShakeItem.commonItem.desc = " + mShakeItem.commonItem.desc
                + ", \nmShakeItem.commonItem.zipUrlStr = " + mShakeItem.commonItem.zipUrlStr
                + ", \nmShakeItem.commonItem.startTime = " + mShakeItem.commonItem.startTime
                + ", \nmShakeItem.commonItem.endTime = " + mShakeItem.commonItem.endTime
                + ", \nmShakeItem.iconBackgroundColor = " + mShakeItem.iconBackgroundColor
                + ", \nmShakeItem.shakeAcceleration = " + mShakeItem.shakeAcceleration
                + ", \nmShakeItem.shakeTimes = " + mShakeItem.shakeTimes;
    }

    private void initView() {
        mShakeView = new OlympicShakeView(mContext);
        mShakeView.setOnShakeListener(mOnShakeListener);
        mShakeView.setTitle(mShakeItem.commonItem.title);
        mShakeView.setSubTitle(mShakeItem.commonItem.desc);
        // shakeAcceleration is divided by 100 both here and in getShakeFailReason, so the widget
        // threshold and the fail-reason threshold use the same scale.
        mShakeView.setShakeValue(mShakeItem.shakeAcceleration / 100F, mShakeItem.shakeTimes);
        mShakeView.setShakeFactor(SplashUtils.getFactoryX(mShakeItem.adShakeAccelerateFactor),
                SplashUtils.getFactoryY(mShakeItem.adShakeAccelerateFactor),
                SplashUtils.getFactoryZ(mShakeItem.adShakeAccelerateFactor));
        mShakeView.setShakeCircleBgColor(mShakeItem.iconBackgroundColor);
        // The background circle radius and the icon size are smaller when the background is always
        // shown.
        float circleBgRadius = mShakeItem.alwaysShowIconBackground ? 42 : 50;
        float shakeIconSize = mShakeItem.alwaysShowIconBackground ? 60 : 70;
        mShakeView.setShakeCircleBgRadiusDp(circleBgRadius);
        mShakeView.setShakeIconSizeDp(shakeIconSize, shakeIconSize);
        // interactTypeMask: 1 icon click only, 2 shake only, 3 both
        if (mShakeItem.interactTypeMask == 1) {
            mShakeView.setInteractiveMode(2);
            mShakeView.setShakeCircleBgShowAlways(true);
        } else if (mShakeItem.interactTypeMask == 2) {
            mShakeView.setInteractiveMode(1);
            mShakeView.setShakeCircleBgShowAlways(false);
        } else if (mShakeItem.interactTypeMask == 3) {
            mShakeView.setInteractiveMode(3);
            mShakeView.setShakeCircleBgShowAlways(true);
        } else {
            mShakeView.setInteractiveMode(1);
            mShakeView.setShakeCircleBgShowAlways(false);
        }

        // The same styles that hasBottomLogo accepts also get the bottom margin in addShakeView,
        // so this height and centre are set together with that margin.
        if (hasBottomLogo(mSplashStyle)) {
            mShakeView.setShakeViewBottomHeightDp(169f);
            mShakeView.setShakeIconCenterYDp(55.5f);
        }
        setViewVisibility(View.GONE);
        addShakeView(mShakeView, mParentLayout, mSplashStyle);
    }


    /**
     * The success flag and vibration happen on the calling thread. Only the listener call is
     * posted to the UI thread, and mInteractiveListener is checked for null there.
     */
    private void onInteractiveSuccess(int actType, boolean isVibrate) {
        mShakeSuccess = true;
        if (isVibrate) {
            QADUtil.vibrate(mContext);
        }
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mInteractiveListener != null) {
                LightInteractiveExtInfo extInfo = new LightInteractiveExtInfo();
                extInfo.setActType(actType);
                mInteractiveListener.onInteractiveResult(true, extInfo);
            }
        });
    }

    @Override
    public void doReportLightInteractiveResult(Map<String, Object> paramsMap) {
        // The base report runs first, then the dev report with the final success flag.
        super.doReportLightInteractiveResult(paramsMap);
        //OVB
        OVBSplashDevReport.reportClick("Shake", mShakeSuccess, mLaunchType, "122");
    }

    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        // Returns null if the widget has no animation centre yet. Otherwise it passes the view
        // size and that centre point to the static builder.
        PointF pointF = mShakeView.getShakeAnimViewCenterPoint();
        QAdLog.i(TAG, "getEggPageJsonStr: pointF: " + pointF + ", width: " + mShakeView.getWidth()
                + ", height: " + mShakeView.getHeight());
        if (pointF == null) {
            return null;
        } else {
            return getEggPageChildJson(mShakeView.getWidth(), mShakeView.getHeight(), pointF.x,
                    pointF.y);
        }
    }

    /**
     * Produces a "shake_item" object holding view_width, view_height, touch_x and touch_y, for
     * example
     * {"shake_item":{"view_width":1080,"view_height":600,"touch_x":540.0,"touch_y":300.0}}.
     */
    public static JSONObject getEggPageChildJson(int width, int height, float touchX,
            float touchY) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SHAKE_ITEM_PARAMS_WIDTH, width);
        jsonObject.put(SHAKE_ITEM_PARAMS_HEIGHT, height);
        jsonObject.put(SHAKE_ITEM_PARAMS_TOUCHX, touchX);
        jsonObject.put(SHAKE_ITEM_PARAMS_TOUCHY, touchY);

        JSONObject childJsonObj = new JSONObject();
        childJsonObj.put(SHAKE_ITEM_PARAMS_KEY, jsonObject);
        return childJsonObj;
    }

    private static final String SHAKE_ITEM_PARAMS_WIDTH = "view_width";
    private static final String SHAKE_ITEM_PARAMS_HEIGHT = "view_height";
    private static final String SHAKE_ITEM_PARAMS_TOUCHX = "touch_x";
    private static final String SHAKE_ITEM_PARAMS_TOUCHY = "touch_y";

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        return getReportMap(mContext, mShakeSuccess, mMaxShakeValue, mShakeItem, getAdPlayEndType());
    }

    @Override
    public void onPauseLightInteractive() {
        mShakeView.pause();
    }

    @Override
    public void onResumeLightInteractive() {
        mShakeView.resume();
    }

    @Override
    public void onStartLightInteractive() {
        mShakeView.start();
    }

    @Override
    public void onStopLightInteractive() {
        // The listener is cleared after stop so that no late callback marks success or updates the
        // peak.
        mShakeView.stop();
        mShakeView.setOnShakeListener(null);
    }

    @Override
    public OlympicShakeView getView() {
        return mShakeView;
    }

    /**
     * Styles 0 and 3 are treated as having a bottom logo. This drives both the view's bottom
     * margin and its internal height and icon position.
     */
    public static boolean hasBottomLogo(int splashStyle) {
        return splashStyle == 0 || splashStyle == 3;
    }
}
