/*
 * Builds the long-press splash interaction: the constructor reads the long-click settings from the
 * order, sets the display window, then creates a LongPressView that starts hidden and is added
 * full-size to the parent layout. The view's listener callbacks record whether a press began, the
 * longest press reached, and success; on success they vibrate and notify mInteractiveListener. The
 * report methods turn that state into holdon_* parameters and send element, VR and dev click
 * reports. The lifecycle methods forward to the view, and stop also detaches the listener so later
 * callbacks no longer change the recorded state.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.longpress.LongPressListener;
import com.tencent.ams.fusion.widget.longpress.LongPressView;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLongClickLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 长按互动，负责加载长按互动View，接收长按互动View的回调结果，上报Event、VR等等。
 */
public class LongClickLightInteractive extends QADLightInteractive {

    private static final String TAG = "LongClickLightInteractive";
    private LongPressView mLongPressView;
    private boolean mIsInteractionSuccess;// 长按是否满足互动时长
    private SplashAdLongClickLightInteractionItem mLongClickItem;
    /**
     * Set on the first touch and never reset, so it separates fail reason 1 (never touched) from
     * reason 2 (touched but released too early).
     */
    private boolean mIsPressed = false;
    /**
     * Longest press reached, in the same unit as interactionTime. It only grows through
     * updatePressedTime, is forced to interactionTime on finish, and is reported as
     * max_holdon_time.
     */
    private long mMaxInteractionTime = 0L;

    private static final String LONG_CLICK_ITEM_PARAMS_KEY = "long_press_item";
    private static final String LONG_CLICK_ITEM_PARAMS_HEIGHT = "view_height";
    private static final String LONG_CLICK_ITEM_PARAMS_WIDTH = "view_width";
    private static final String LONG_CLICK_ITEM_PARAMS_TOUCHX = "touch_x";
    private static final String LONG_CLICK_ITEM_PARAMS_TOUCHY = "touch_y";


    public LongClickLightInteractive(@NonNull FrameLayout parentLayout,@NonNull QADSplashAdLoader loader) {
        super(parentLayout, loader);
        mIsInteractionSuccess = false;
        // Dereferences lightInteractionItem, longClickItem and commonItem without checks, so
        // callers must pass effect() first, as createLightInteractive does; otherwise this throws
        // NullPointerException.
        mLongClickItem = mOrderInfo.lightInteractionItem.longClickItem;
        QAdLog.i(TAG, "mLongClickItem: " + getLongClickItemLog());
        SplashLightInteractionCommonItem commonItem = mLongClickItem.commonItem;
        setStartEndTime(commonItem.startTime, commonItem.endTime);
        // Runs last because it reads mLongClickItem, which is assigned above.
        initView();
    }


    /**
     * Returns true only for interaction type 3 when both longClickItem and its commonItem are
     * present; a null order gives false.
     */
    public static boolean effect(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null) {
            SplashAdLightInteractionItem lightInteractionItem = splashAdOrderInfo.lightInteractionItem;
            // 3: 长按互动
            if (lightInteractionItem != null && lightInteractionItem.lightInteractionType == 3) {
                SplashAdLongClickLightInteractionItem longClickItem = lightInteractionItem.longClickItem;
                return (longClickItem != null && longClickItem.commonItem != null);
            }
        }
        return false;
    }

    /**
     * 获取开屏长按互动失败原因
     * 0：成功，1：未命中，2：超时，3：其他（如下载未完成）
     */
    private int getHoldonFailReason() {
        if (mIsInteractionSuccess) {
            return 0;
        } else if (mLongClickItem != null && !mIsPressed) {
            // 用户未命中长按
            return 1;
        } else if (mLongClickItem != null && mMaxInteractionTime < mLongClickItem.interactionTime) {
            // 用户已命中长按，但是长按交互时长小于配置的需要长按交互时长
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * 拼接长按互动配置的日志信息
     */
    private String getLongClickItemLog() {
        StringBuilder sb = new StringBuilder();
        sb.append("commonItem.title = ").append(mLongClickItem.commonItem.title)
                .append(", \n").append("mLongClickItem.commonItem.desc = ").append(mLongClickItem.commonItem.desc)
                .append(", \n").append("mLongClickItem.commonItem.zipUrlStr = ").append(mLongClickItem.commonItem.zipUrlStr)
                .append(", \n").append("mLongClickItem.commonItem.startTime = ").append(mLongClickItem.commonItem.startTime)
                .append(", \n").append("mLongClickItem.commonItem.endTime = ").append(mLongClickItem.commonItem.endTime)
                .append(", \n").append("mLongClickItem.iconBackgroundColor = ").append(mLongClickItem.iconBackgroundColor)
                .append(", \n").append("mLongClickItem.interactionTime = ").append(mLongClickItem.interactionTime);

        return sb.toString();
    }

    private void initView() {
        mLongPressView = new LongPressView(mContext);
        mLongPressView.setLongPressDuration(mLongClickItem.interactionTime);//交互时长
        // The configured value is a percentage: 150 becomes 1.5F. The F suffix forces float
        // division so that 150/100 does not truncate to 1.
        mLongPressView.setLongPressAreaExpand(mLongClickItem.interactionAreaMultiply/100F);//交互热区放大倍数
        mLongPressView.setTitle(mLongClickItem.commonItem.title);//交互标题
        mLongPressView.setSubTitle(mLongClickItem.commonItem.desc);//交互副标题
        mLongPressView.setHeartColor(mLongClickItem.iconBackgroundColor);//交互图标色值
        mLongPressView.setLongPressListener(new LongPressListener() {
            @Override
            public void onLongPressCancel(long millSeconds) {// 任务取消回调
                QAdLog.i(TAG, "onLongPressCancel, time: " + millSeconds);
                // A cancel reports how long the finger was held; only a new maximum is kept.
                updatePressedTime(millSeconds);
            }

            @Override
            public void onLongPressFinish() {// 任务完成回调
                QAdLog.i(TAG, "onLongPressFinish");
                // 长按交互成功
                mIsInteractionSuccess = true;
                if (mLongClickItem != null) {
                    // On success the maximum is pinned to the full required time, so
                    // max_holdon_time equals interactionTime even if the last progress update fell
                    // short.
                    mMaxInteractionTime = mLongClickItem.interactionTime;
                }

                // 震动
                QADUtil.vibrate(mContext);
                if (mInteractiveListener != null) {
                    mInteractiveListener.onInteractiveResult(true, null);
                }
            }

            @Override
            public void onLongPressProgressUpdate(float v) {// 任务执行中回调，参数为当前进度0~1
                QAdLog.i(TAG, "onLongPressProgressUpdate, progress: " + v);
                if(mLongClickItem != null){
                    // Converts the 0 to 1 progress into elapsed time: 0.4 × 2000 gives 800.
                    long time= (long) (v*mLongClickItem.interactionTime);
                    updatePressedTime(time);
                }
            }

            @Override
            public void onLongPressStart(float v, float v1) {// 手指接触到屏幕回调
                QAdLog.i(TAG, "onLongPressStart, v: " + v + ", v1: " + v1);
                mIsPressed = true;
            }
        });
        // Added hidden; its visibility is later switched through setViewVisibility.
        setViewVisibility(View.GONE);
        // MATCH_PARENT lets the view cover the whole parent, so touches anywhere in it reach the
        // long-press view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(mLongPressView, layoutParams);
    }

    // 更新当前最大长按时长
    private void updatePressedTime(long millSeconds) {
        if (millSeconds > mMaxInteractionTime) {
            mMaxInteractionTime = millSeconds;
        }

    }


    /**
     * 上报event的同时,上报是否命中了长按互动
     */
    @Override
    public void doReportLightInteractiveResult(Map<String, Object> params) {
        // With null params nothing is reported: no element data, no VR report and no dev report.
        if (params == null) {
            return;
        }
        QAdLog.d(TAG, "doReportLightInteractiveResult");
        // The params are attached to the view under element id ad_holdon before the VR click
        // report on that same view, so the click carries the holdon_* values.
        QAdVideoReportUtils.setElementData(mLongPressView, "ad_holdon", params);
        // 上报VR事件
        QAdVrReportParams vrReportParams = getCommonReportParams(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader));
        QAdVrReport.reportClickWithParams(mLongPressView, vrReportParams.getReportParams());
        OVBSplashDevReport.reportClick("LongClick", mIsInteractionSuccess, mLaunchType, "122");
    }

    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        // Returns null when the view has no press center point; otherwise it returns
        // {"long_press_item": {view_height, view_width, touch_x, touch_y}}.
        PointF pointF = mLongPressView.getLongPressCenterPoint();
        QAdLog.i(TAG,"getEggPageJsonStr: pointF: " + pointF
                + ", width: " +mLongPressView.getWidth() + ", height" +mLongPressView.getHeight());
        if(pointF == null){
            return null;
        }
        JSONObject itemObj = new JSONObject();
        itemObj.put(LONG_CLICK_ITEM_PARAMS_HEIGHT, mLongPressView.getHeight());
        itemObj.put(LONG_CLICK_ITEM_PARAMS_WIDTH, mLongPressView.getWidth());
        itemObj.put(LONG_CLICK_ITEM_PARAMS_TOUCHX, pointF.x);
        itemObj.put(LONG_CLICK_ITEM_PARAMS_TOUCHY, pointF.y);
        JSONObject referObj = new JSONObject().put(LONG_CLICK_ITEM_PARAMS_KEY, itemObj);
        return referObj;
    }

    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        Map<String, Object> params = new HashMap<>();
        // holdon_result is 1 or 0, and holdon_fail_reason is 0 to 3 as computed by
        // getHoldonFailReason.
        params.put("holdon_result", mIsInteractionSuccess ? 1 : 0);
        params.put("holdon_fail_reason", getHoldonFailReason());
        params.put("holdon_end_status", QADLightInteractive.getAdPlayEndReportStatus(getAdPlayEndType()));
        params.put("max_holdon_time", mMaxInteractionTime);
        return params;
    }


    @Override
    public void onPauseLightInteractive() {
        mLongPressView.pause();
    }

    @Override
    public void onResumeLightInteractive() {
        mLongPressView.resume();
    }

    @Override
    public void onStartLightInteractive() {
        mLongPressView.start();
    }

    @Override
    public void onStopLightInteractive() {
        mLongPressView.stop();
        // Clearing the listener after stop means late callbacks can no longer alter the reported
        // state or trigger onInteractiveResult.
        mLongPressView.setLongPressListener(null);
    }

    @Override
    public LongPressView getView() {
        return mLongPressView;
    }

}
