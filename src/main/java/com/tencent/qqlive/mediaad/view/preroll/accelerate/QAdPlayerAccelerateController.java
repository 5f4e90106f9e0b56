/*
 * Wires the speed-up feature into a player. It builds the VM from a shared config string and, only
 * when the feature is enabled, adds the view to the given layer on the right at a third of the
 * screen width. It forwards long-press start and end to the VM and reports each with the ad, view
 * and player parameters, adding the hold duration on finish. Speed changes reach the player
 * through the listener that observes mPlayerSpeedRatio. startShowAccelerate binds the view and
 * runs the auto-show check on the UI thread. Set the order item and source before presses so the
 * reports carry them.
 */
package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.modules.mvvm_architecture.MVVMConstruct;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdPlayerAccelerateController implements MVVMConstruct<PlayerAccelerateView, PlayerAccelerateVM, String> {
    private static final String TAG = "QAdPlayerAccelerateController";
    private final Context mContext;
    private FrameLayout mParentView;
    private PlayerAccelerateView mView;
    private PlayerAccelerateVM mVm;
    private AdOrderItem mAdOrderItem;

    private OnPlayerSpeedRatioListener mOnPlayerSpeedRatioListener;
    private int mFrom;
    private long mPressStartTime;
    private static final String BIZ_TYPE_AD = "ad";

    /**
     * @param context    activity context
     * @param speedLayer 显示的layer
     */
    public QAdPlayerAccelerateController(Context context, FrameLayout speedLayer) {
        mContext = context;
        mParentView = speedLayer;
        init();
    }

    private void init() {
        // With no context or layer, neither the VM nor the view is created.
        if (mContext == null || mParentView == null) {
            return;
        }

        // Reads the current config value once; createVM keeps the first VM if called again.
        createVM(QAdInsideVideoConfig.sPlayerSpeedRatioConfig.get());
        QAdLog.i(TAG, "init " + getVM().enableAccelerate());
        if (!getVM().enableAccelerate()) {
            return;
        }
        PlayerAccelerateView accelerateView = getItemView(mContext);
        //length is horizontal 1/3
        int itemWidth = QAdUIUtils.getWindowScreenWidth(mContext) / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, -1);
        params.gravity = Gravity.RIGHT;
        mParentView.addView(accelerateView, params);
    }

    /**
     * Parameters merge in order: order item, then view, then fixed keys, so later puts overwrite
     * earlier ones with the same key. The "eid" entry is always "ad_holdon_forward", while the
     * event name passed to reportEvent differs between start and finish.
     */
    private void reportPressEvent(String eid, long pressTime, AdPlayerData playerData) {
        Map<String, Object> eParam = new HashMap<>();
        Map<String, String> paramsForAdOrderItem = VRParamParseUtils.getPlayReportParams(mAdOrderItem);
        if (paramsForAdOrderItem != null) {
            eParam.putAll(paramsForAdOrderItem);
        }
        Map<String, Object> paramsForView = QAdVideoReportUtils.paramsForView(mView);
        if (paramsForView != null) {
            eParam.putAll(paramsForView);
        }
        eParam.put("eid", "ad_holdon_forward");
        eParam.put("ad_speed_value", mVm.getConfigSpeedRatio());
        eParam.put("ad_show_type", mFrom);
        eParam.put("is_fullscreen", QAdVrExposedClickUtils.getFullScreen(mContext));
        if (playerData != null) {
            eParam.put("auto_mute", playerData.mAutoMute ? 1 : 0);
            eParam.put("content_type_ad", String.valueOf(playerData.mContentTypeAd));
            eParam.put("flow_id", playerData.mFlowId);
            eParam.put("biz_type", BIZ_TYPE_AD);
        }
        // Only the finish event carries the hold time; start passes 0, which is not added.
        if ("ad_holdon_finish".equals(eid)) {
            eParam.put("ad_holdon_time", pressTime);
        }

        QAdVideoReportUtils.reportEvent(eid, eParam);
    }

    /**
     * 退出长按ui交互
     */
    public void longPressFinish(AdPlayerData playerData) {
        mVm.onLongPressEnd();
        // elapsedRealtime is monotonic, so a press from 10000 to 12500 reports 2500 even if the
        // wall clock changes.
        long pressTime = SystemClock.elapsedRealtime() - mPressStartTime;
        reportPressEvent("ad_holdon_finish", pressTime, playerData);
    }

    /**
     * 进入长按ui交互
     */
    public void longPressStart(AdPlayerData playerData) {
        // Recorded before the VM call so the finish duration measures from this point.
        mPressStartTime = SystemClock.elapsedRealtime();
        mVm.onLongPressStart();
        reportPressEvent("ad_holdon_start", 0, playerData);
    }

    public void setAdOrderItem(AdOrderItem adOrderItem) {
        mAdOrderItem = adOrderItem;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setPlayerSpeedRatioListener(OnPlayerSpeedRatioListener onPlayerSpeedRatioListener) {
        mOnPlayerSpeedRatioListener = onPlayerSpeedRatioListener;
        QAdLog.i(TAG, "setPlayerSpeedRatioListener " + mContext.getClass().getCanonicalName());
        // The observer reads the listener field at each change, so the latest listener set is the
        // one called. observeForever also delivers the current value at once, 1 after init.
        mVm.mPlayerSpeedRatio.observeForever(aFloat -> {
            if (mOnPlayerSpeedRatioListener != null && aFloat != null) {
                QAdLog.i(TAG, "OnPlayerSpeedRatioListener aFloat=" + aFloat);
                mOnPlayerSpeedRatioListener.onSpeedRatioChanged(aFloat);
            }
        });

    }

    /**
     * 显示长按倍速提示
     */
    public void startShowAccelerate() {
        // The view exists only when the feature is enabled. The tip-mode value must be present
        // because bindViewModel unboxes it.
        if (mView == null || !mVm.enableAccelerate() || mVm.mShowAccelerate.getValue() == null) {
            return;
        }
        // Runs on the UI thread because bindViewModel changes views and checkAutoShow calls
        // LiveData setValue.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            mView.bindViewModel(mVm);
            mVm.checkAutoShow();
        });

    }

    @Override
    public PlayerAccelerateVM createVM(String config) {
        if (mVm == null) {
            mVm = new PlayerAccelerateVM(config);
        }
        return mVm;
    }

    @Override
    public PlayerAccelerateView getItemView(Context context) {
        // Returns null when the feature is off, so callers must not add the result to a layout
        // unchecked.
        if (!mVm.enableAccelerate()) {
            return null;
        }
        if (mView == null) {
            mView = new PlayerAccelerateView(context);
        }
        return mView;
    }

    @Override
    public PlayerAccelerateVM getVM() {
        return mVm;
    }


    /**
     * Receives every non-null speed the VM sets: the configured ratio on press start and 1 on
     * press end.
     */
    public interface OnPlayerSpeedRatioListener {

        void onSpeedRatioChanged(float playSpeedRatio);
    }

}
