/*
 * Runs the gyroscope light interaction on a splash ad. It builds a GyrosLightInteractiveView from
 * the order's gyroscope item, anchors it at the bottom of the parent and relays the view's
 * callbacks. A result is reported at once and passed to the outer listener. The largest angle seen
 * is kept, so that if play ends without a result onAdPlayEnd can report why the turn failed. Pause
 * and resume only change visibility, and a hidden view suppresses that end-of-play report.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdGyroscopeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosLightInteractiveView;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosRuleDesc;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GyrosLightInteractive extends QADLightInteractive {

    private static final String TAG = "GyrosLightInteractive";
    private static final int HEIGHT = 240;
    //默认陀螺仪旋转角度的目标角度
    private static int GYROSCOPEANGLE_TARGET = 5;
    /**
     * Largest degree the view has reported; it only grows.
     */
    private int gyroscopeAngle = 0;
    /**
     * Stores the last result; once it is true, onAdPlayEnd no longer sends a failure report.
     */
    private boolean gyroscopeResult = false;
    private static final String GYROS_ITEM_PARAMS_KEY = "gyroscopeItem";

    private LightInteractiveListener lightInteractiveListener = new LightInteractiveListener() {
        @Override
        public void onInteractiveStart() {
           QAdLog.d(TAG, "onInteractiveStart");
        }

        @Override
        public void onInteractiveResult(boolean result, LightInteractiveExtInfo extInfo) {
            QAdLog.d(TAG, "onInteractiveResult:" + result);
            // Reports first, then stores the flag and forwards the result to the outer listener.
            doGyroResultReport(result, mParentLayout);
            gyroscopeResult = result;
            if (mInteractiveListener != null) {
                mInteractiveListener.onInteractiveResult(result, extInfo);
            }
        }

        @Override
        public void onInteractiveProgress(int degree) {
            QAdLog.d(TAG, "onInteractiveProgress:" + degree);
            // Keeps the maximum, so turning back does not lower the recorded angle.
            gyroscopeAngle = Math.max(degree, gyroscopeAngle);
        }
    };
    /**
     * Field initializers run after the super constructor, so mOrderInfo and mContext are already
     * set; lightInteractionItem must be non-null here, which effect checks together with the
     * gyroscope item.
     */
    private SplashAdGyroscopeLightInteractionItem mGyroscopeItem = mOrderInfo.lightInteractionItem.gyroscopeItem;
    private GyrosLightInteractiveView mGyrosLightInteractiveView = new GyrosLightInteractiveView(mContext);

    public GyrosLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader adLoader) {
        super(parentLayout, adLoader);
        mGyrosLightInteractiveView.setRuleDesc(createGyrosRuleDesc(mGyroscopeItem));
        mGyrosLightInteractiveView.setLightInteractiveListener(lightInteractiveListener);
        // Starts hidden; resumeLightInteractive makes it visible.
        setViewVisibility(View.GONE);
        // Full width, 240 dp tall, pinned to the bottom of the parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdCoreUtils.dip2px(HEIGHT));
        layoutParams.gravity = Gravity.BOTTOM;
        parentLayout.addView(mGyrosLightInteractiveView, layoutParams);
    }

    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        // Returns null when the order has no gyroscope item; otherwise returns an object holding
        // the item under "gyroscopeItem".
        if (mOrderInfo.lightInteractionItem != null && mOrderInfo.lightInteractionItem.gyroscopeItem != null) {
            JSONObject gyroscopeItemObj = new JSONObject();
            gyroscopeItemObj.put(GYROS_ITEM_PARAMS_KEY, mOrderInfo.lightInteractionItem.gyroscopeItem);
            return gyroscopeItemObj;
        }
        return null;
    }

    private static GyrosRuleDesc createGyrosRuleDesc(@NonNull SplashAdGyroscopeLightInteractionItem gyroscopeLightInteractionItem) {
        GyrosRuleDesc desc = new GyrosRuleDesc();
        desc.direction = gyroscopeLightInteractionItem.gyroscopeDirectionType;
        desc.ratio = gyroscopeLightInteractionItem.ratio;
        desc.desc = gyroscopeLightInteractionItem.gyroscopeDesc;
        desc.title = gyroscopeLightInteractionItem.gyroscopeTitle;
        // Start and end times are scaled by 1000, so 3 becomes 3000.
        desc.endTime = gyroscopeLightInteractionItem.endTime * 1000;
        desc.startTime = gyroscopeLightInteractionItem.startTime * 1000;
        desc.zipUrlStr = gyroscopeLightInteractionItem.zipUrlStr;
        return desc;
    }

    /**
     * 上报结果
     */
    private void doGyroResultReport(boolean result, View view) {
        QAdLog.d(TAG, "doGyroResultReport");
        Map<String, Object> paramsMap = new HashMap<>();
        // gyroscope_status is 2 when the device supports a gyroscope and 1 otherwise; turn_result
        // is 1 on success and 0 on failure.
        paramsMap.put("gyroscope_status", QAdDeviceUtils.isSupportGyros(mContext) ? 2 : 1);
        paramsMap.put("turn_result", result ? 1 : 0);
        QAdVideoReportUtils.setElementData(view, "ad_turn",paramsMap);
        QAdVrReport.reportClickWithParams(view, getCommonReportParams(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader)).getReportParams());
        // The dev report is tagged Gyros1 for the immediate result, while the end-of-play report
        // uses Gyros2.
        OVBSplashDevReport.reportClick("Gyros1", result, mLaunchType, "122");
    }

    /**
     * Returns true only for light interaction type 1 with a gyroscope item present, the same chain
     * the field initializers dereference.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        return orderInfo != null
                && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.lightInteractionType == 1
                && orderInfo.lightInteractionItem.gyroscopeItem != null;
    }

    @Override
    public void startLightInteractive() {
        mGyrosLightInteractiveView.startLightInteractive();
    }

    @Override
    public void pauseLightInteractive() {
        // Only hides the view; it does not stop the view's interaction.
        setViewVisibility(View.GONE);
    }

    @Override
    public void resumeLightInteractive() {
        setViewVisibility(View.VISIBLE);
    }

    @Override
    public void stopLightInteractive() {
        mGyrosLightInteractiveView.stopLightInteractive();
        // With the listener detached, later results are neither reported nor forwarded.
        mGyrosLightInteractiveView.setLightInteractiveListener(null);
    }

    //视频结束
    @Override
    public void onAdPlayEnd(int playState) {
        QAdLog.d(TAG, "doTimeoutResultReport");
        // Skips the report when the view is hidden, the order is not interaction type 1, or a
        // successful result already arrived.
        if (mGyrosLightInteractiveView == null || mGyrosLightInteractiveView.getVisibility() == View.GONE
                || QADLightInteractiveUtil.getLightInteractionADType(mOrderInfo) != 1 || gyroscopeResult) {
            return;
        }
        QAdLog.d(TAG, "doTimeoutResultReport real");
        // The fail reason is 3 with no gyroscope; otherwise it is 1 if the largest angle exceeded
        // 5 and 2 if not. A maximum of 12 gives 1, while 4 or exactly 5 gives 2.
        int failReason = !QAdDeviceUtils.isSupportGyros(mContext) ? 3 : (gyroscopeAngle > GYROSCOPEANGLE_TARGET ? 1 : 2);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("turn_fail_reason", failReason);
        paramsMap.put("gyroscope_status", QAdDeviceUtils.isSupportGyros(mContext) ? 2 : 1);
        // Always 0 here, because a true result returned early above.
        paramsMap.put("turn_result", gyroscopeResult ? 1 : 0);
        QAdVideoReportUtils.setElementData(mParentLayout, "ad_turn",paramsMap);
        QAdVrReportParams vrReportParams = getCommonReportParams(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader));
        QAdVrReport.reportClickWithParams(mParentLayout, vrReportParams.getReportParams());
        OVBSplashDevReport.reportClick("Gyros2", gyroscopeResult, mLaunchType, "122");
    }

    @Override
    public GyrosLightInteractiveView getView() {
        return mGyrosLightInteractiveView;
    }
}
