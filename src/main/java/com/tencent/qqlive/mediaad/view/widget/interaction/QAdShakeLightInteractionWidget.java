/*
 * Runs a shake-to-interact ad overlay. It builds a shake view whose layout depends on the shake
 * style, then schedules the view's show and hide from the ad item's start and end times through
 * HandlerUtils. While the view is shown it tracks the peak shake value and count, and it reports
 * exposure, click and result parameters. When visibility changes, the schedule pauses and resumes,
 * and mTimePass carries the elapsed active time so the remaining delays shrink. A completed shake
 * sets mIsShakeSuccess, vibrates, and stops the interaction early. That flag blocks later re-shows
 * and decides which result fields are sent.
 */
package com.tencent.qqlive.mediaad.view.widget.interaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener;
import com.tencent.qqlive.mediaad.controller.interaction.QAdInteractionListener;
import com.tencent.qqlive.mediaad.view.widget.interaction.view.BaseShakeView;
import com.tencent.qqlive.mediaad.view.widget.interaction.view.CombineShakeView;
import com.tencent.qqlive.mediaad.view.widget.interaction.view.NativeShakeView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShakeLightInteractionInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.util.Map;

public class QAdShakeLightInteractionWidget
        extends QAdInteractionWidget<AdShakeLightInteractionInfo, BaseShakeView> {

    private static final String TAG = "QAdShakeLightInteractionWidget";

    /**
     * Set only in onShakeComplete and never cleared here. It stops onResume from re-posting the
     * show runnable and selects turn_result and whether a fail reason is added.
     */
    private boolean mIsShakeSuccess = false;

    /**
     * A peak below this counts as fail reason 1, whatever acceleration the ad item asks for.
     */
    private static final double FAIL_REASON_SHAKE_VALUE = 1.1d;

    /**
     * These are wall-clock stamps of the last start or resume and of the last pause. mTimePass is
     * the summed active milliseconds since startLightInteractive, which resets it to 0.
     */
    private long mStartCallTime = 0L;
    private long mPauseCallTime = 0L;
    private long mTimePass = 0L;

    /**
     * These are running maxima fed by onShaking and sent as max_acc and max_count in the result
     * parameters.
     */
    private double mMaxShakeValue;
    private int mMaxShakeCount;

    public QAdShakeLightInteractionWidget(Context context, AdShakeLightInteractionInfo shakeInfo,
            AdOrderItem adOrderItem) {
        super(context, shakeInfo, adOrderItem);
        // getShakeItemLog reads commonItem fields directly, so a shake info with a null commonItem
        // would throw here during construction.
        QAdLog.i(TAG, "mShakeItem: " + getShakeItemLog());
    }

    private void checkRestart() {
        // Only a view that is currently showing is restarted, so a layout change cannot start a
        // view that has not been shown yet or has already stopped.
        if (mInteractionView != null && mInteractionView.isShowing()) {
            mInteractionView.restart();
        }
    }

    private void fetchShakeIcon() {
        // With no icon URL, nothing is fetched and the view keeps its own icon.
        if (TextUtils.isEmpty(mInteractionInfo.shakeIconUrl)) {
            return;
        }

        QAdLog.i(TAG, "fetchShakeIcon start");
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFileSuccessed(File targetFile, String imgKey, boolean immediate) {

            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String imgKey, String imgUrl, boolean immediate) {
                QAdLog.i(TAG, "fetchShakeIcon success");

                // This reads the field when the callback arrives, so the bitmap goes to whatever
                // view exists then, and it is dropped if there is none.
                if (mInteractionView != null) {
                    mInteractionView.setIconBitmap(bitmap);
                }
            }

            @Override
            public void onFetchFailed(int errorCode, String errorMsg, int immediate, String requestUrl,
                    String targetFilePath) {
                QAdLog.i(TAG, "fetchShakeIcon fail, errCode:" + errorCode);
            }
        });

        fileFetcher.fetchImg(mInteractionInfo.shakeIconUrl, "");
    }

    private int getAdLayer() {
        // The layer is picked by orientation first, then by style. For example, portrait with
        // style 2 gives 28, and landscape with any other style gives 31.
        if (Utils.isPortrait(mContext)) {
            if (mInteractionInfo.shakeStyle == 2) {
                return 28;
            }
            return 29;

        } else {
            if (mInteractionInfo.shakeStyle == 2) {
                return 30;
            }
            return 31;
        }
    }

    private QAdVrReportParams getCommonReportParams() {
        Map<String, String> commonParams;
        commonParams = VRParamParseUtils.getCommonExposureClickParams(mAdOrderItem);
        // Exposure, click and result reports all share this builder, so they carry the same layer,
        // action type 1014 and order parameters.
        return new QAdVrReportParams.Builder().addAdActionLayer(getAdLayer())
                .addAdActionType(1014).addParams(commonParams)
                .build();
    }

    /**
     * 得到摇一摇未成功的原因
     */
    private int getShakeFailReason() {
        // The checks run in order and the first match wins, so a device without an accelerometer
        // reports 4 even if the other conditions also hold.
        if (mIsShakeSuccess) {
            return 0;
        }

        if (!QAdDeviceUtils.isSupportAccelerometer(mContext)) {
            return 4;

        } else if (mMaxShakeValue < FAIL_REASON_SHAKE_VALUE) {
            return 1;

        } else if (mMaxShakeValue < (mInteractionInfo.shakeAcceleration / 100d)) {
            return 2;

        } else if (mMaxShakeCount < mInteractionInfo.shakeTimes) {
            return 3;

        } else {
            // Reason 5 is reached when the value and count thresholds were both met but no
            // completion was recorded.
            return 5;
        }
    }

    private String getShakeItemLog() {
        StringBuilder shakeItemLog = new StringBuilder();
        shakeItemLog.append("commonItem.title = ").append(mInteractionInfo.commonItem.title).append(", \n")
                .append("mShakeItem.commonItem.desc = ").append(mInteractionInfo.commonItem.desc).append(", \n")
                .append("mShakeItem.commonItem.zipUrlStr = ").append(mInteractionInfo.commonItem.zipUrlStr)
                .append(", \n").append("mShakeItem.commonItem.startTime = ")
                .append(mInteractionInfo.commonItem.startTime).append(", \n").append("mShakeItem.commonItem.endTime = ")
                .append(mInteractionInfo.commonItem.endTime).append(", \n").append("mShakeItem.shakeStyle = ")
                .append(mInteractionInfo.shakeStyle).append(", \n").append("mShakeItem.shakeAcceleration = ")
                .append(mInteractionInfo.shakeAcceleration).append(", \n").append("mShakeItem.shakeTimes = ")
                .append(mInteractionInfo.shakeTimes).append(", \n").append("mShakeItem.shakeIconUrl = ")
                .append(mInteractionInfo.shakeIconUrl);
        return shakeItemLog.toString();
    }

    private BaseShakeView newShakeView() {
        BaseShakeView shakeView;
        // Any style other than 2, including 0 or an unknown value, gets the native view.
        if (mInteractionInfo.shakeStyle != 2) {
            shakeView = new NativeShakeView(mContext);
        } else {
            shakeView = new CombineShakeView(mContext);
        }
        return shakeView;
    }

    private void onPause() {
        // Nothing is paused before the view is attached. This also keeps mPauseCallTime untouched,
        // so onResume's clamp treats that time as zero.
        if (mInteractionView == null || !mInteractionView.isAttachedToWindow()) {
            return;
        }

        QAdLog.i(TAG, "onPause, isShowing:" + (mInteractionView != null && mInteractionView.isShowing()));
        mPauseCallTime = System.currentTimeMillis();
        // The pending runnables are cancelled so the start and end delays do not fire while the
        // view is gone. stop(false) differs from the hide path's stop(true).
        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.removeCallbacks(mHideRunnable);
        if (mInteractionView != null) {
            mInteractionView.stop(false);
        }
    }

    private void onResume() {
        if (mInteractionView == null || !mInteractionView.isAttachedToWindow()) {
            return;
        }

        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.removeCallbacks(mHideRunnable);
        // Example: with startTime 3000 and endTime 10000, a pause 4000 ms after start gives
        // mTimePass 4000, startTimeLeft 0 and endTimeLeft 6000. The view re-shows at once and
        // hides 6000 ms later. A stale or earlier pause stamp gives a negative gap, which is
        // clamped to 0.
        mTimePass = mTimePass + Math.max(mPauseCallTime - mStartCallTime, 0L);
        long startTimeLeft = Math.max((mInteractionInfo.commonItem.startTime - mTimePass), 0);
        long endTimeLeft = Math.max((mInteractionInfo.commonItem.endTime - mTimePass), 0);
        QAdLog.i(TAG,
                "onResume, timePass:" + mTimePass + ",startTimeLeft:" + startTimeLeft + ",endTimeLeft:" + endTimeLeft);
        // endTime <= 0 means no end, so the show is re-posted even though endTimeLeft is 0. A
        // finite window that has run out is not re-shown.
        if (!mIsShakeSuccess && (mInteractionInfo.commonItem.endTime <= 0 || endTimeLeft > 0)) {
            HandlerUtils.postDelayed(mShowRunnable, startTimeLeft);
        }
        if (endTimeLeft > 0) {
            HandlerUtils.postDelayed(mHideRunnable, endTimeLeft);
        }

        // Active time is counted again from here, so the next pause adds only the time since this
        // resume.
        mStartCallTime = System.currentTimeMillis();
    }

    private OnShakeListener mOnShakeListener = new OnShakeListener() {
        @Override
        public void onShaking(double shakeValue, int count) {
            // Shake events are ignored while picture-in-picture is on, so they neither raise the
            // peaks nor complete the interaction.
            if (isPipModeOn) {
                return;
            }

            if (mMaxShakeValue < shakeValue) {
                mMaxShakeValue = shakeValue;
                QAdLog.d(TAG, "mMaxShakeValue: " + mMaxShakeValue);
            }

            if (mMaxShakeCount < count) {
                mMaxShakeCount = count;
                QAdLog.d(TAG, "mMaxShakeCount: " + mMaxShakeCount);
            }
        }

        @Override
        public void onShakeComplete(double shakeValue) {
            if (isPipModeOn) {
                return;
            }

            QAdLog.i(TAG, "onShakeComplete: " + shakeValue);
            // The flag is set before stopLightInteractive so the result it reports already sees
            // success.
            mIsShakeSuccess = true;

            vibrate();
            stopLightInteractive();

            // Copying to a local keeps the null check and the call on the same listener reference.
            QAdInteractionListener interactionListener = mInteractionListener;
            if (interactionListener == null) {
                return;
            }

            interactionListener.onInteractionSuccess();
        }
    };

    private void reportInteractClick() {
        QAdVrReportParams reportParams = getCommonReportParams();
        // Element data is set on the view before the click report so the report is tied to the
        // ad_shake_card element.
        QAdVideoReportUtils.setElementData(mInteractionView, "ad_shake_card", null);
        QAdVrReport.reportClickWithParams(mInteractionView, reportParams.getReportParams());
    }

    private void reportInteractExposure() {
        QAdVrReportParams reportParams = getCommonReportParams();
        QAdVrReport.reportOriginExposureWithId(mInteractionView, reportParams,
                "ad_shake_card");
        QAdVrReport.reportEffectExposureWithId(mInteractionView, reportParams,
                "ad_shake_card");
    }

    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            QAdLog.d(TAG, "mShowRunnable");
            // Exposure is reported each time this runnable runs, including re-shows posted by
            // onResume.
            reportInteractExposure();
            if (mInteractionView != null) {
                mInteractionView.start();
            }

            QAdInteractionListener interactionListener = mInteractionListener;
            if (interactionListener != null) {
                interactionListener.onStartInteractive();
            }
        }
    };

    private void startLightInteractive() {
        QAdLog.i(TAG, "startLightInteractive");

        // The timing is reset so that a later onResume measures elapsed time from this start.
        mTimePass = 0;
        mStartCallTime = System.currentTimeMillis();

        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.removeCallbacks(mHideRunnable);

        // Negative start times are clamped, so the view shows on the next handler turn.
        int startTime = mInteractionInfo.commonItem.startTime > 0 ? mInteractionInfo.commonItem.startTime : 0;
        HandlerUtils.postDelayed(mShowRunnable, startTime);

        // Without a positive end time, no hide is scheduled and the view stays until closed, a
        // shake completes, or it is paused.
        if (mInteractionInfo.commonItem.endTime > 0) {
            HandlerUtils.postDelayed(mHideRunnable, mInteractionInfo.commonItem.endTime);
        }
    }

    private void stopLightInteractive() {
        QAdLog.i(TAG, "stopLightInteractive");

        // Pending delays are cancelled first so a scheduled show cannot reopen the view after this
        // stop.
        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.removeCallbacks(mHideRunnable);

        // The hide runnable runs on the UI thread because it touches the view. It also calls
        // reportInteractResult itself.
        QAdThreadManager.INSTANCE.execOnUiThread(mHideRunnable);

        reportInteractResult();
    }

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            QAdLog.d(TAG, "mHideRunnable");
            reportInteractResult();

            if (mInteractionView != null) {
                mInteractionView.stop(true);
            }

            QAdInteractionListener interactionListener = mInteractionListener;
            if (interactionListener != null) {
                interactionListener.onStopInteractive();
            }
        }
    };

    @Override
    public void onShow() {
        // The listener is notified before scheduling starts, so onShow precedes any
        // onStartInteractive.
        QAdInteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onShow();
        }

        startLightInteractive();
    }

    @Override
    public void onClose() {
        // This stops before notifying onClose, so the result report and view stop happen first.
        stopLightInteractive();

        QAdInteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onClose();
        }
    }

    @Override
    public void newInteractView() {
        mInteractionView = newShakeView();
        // The external click listener runs between the collector's before and after hooks,
        // followed by the click report.
        mInteractionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);

                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }

                reportInteractClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The listener is the shared instance, so peaks from any view created here feed the same
        // fields.
        mInteractionView.setOnShakeListener(mOnShakeListener);
        mInteractionView.setContent(mInteractionInfo.commonItem.title, mInteractionInfo.commonItem.desc);
        // This uses the same hundredths scale as getShakeFailReason, so 250 becomes a threshold of
        // 2.5.
        mInteractionView.setShakeValue(mInteractionInfo.shakeAcceleration / 100f, mInteractionInfo.shakeTimes);

        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Without an inside-video config, no shake factor is set and the view keeps its own
        // defaults.
        if (insideVideoConfig != null) {
            mInteractionView.setShakeFactor(insideVideoConfig.insideShakeFactorX, insideVideoConfig.insideShakeFactorY,
                    insideVideoConfig.insideShakeFactorZ);
        }

        // The icon is fetched only after the view exists, so the success callback has a target.
        fetchShakeIcon();
    }

    @Override
    public void setViewParam() {
        if (mInteractionView == null) {
            QAdLog.i(TAG, "setViewParam shakeView is null!");
            return;
        }

        // The view fills its FrameLayout parent in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mInteractionView.setLayoutParams(layoutParams);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        checkRestart();
    }

    @Override
    public void onSpiltScreenChanged(boolean isInSplitMode) {
        super.onSpiltScreenChanged(isInSplitMode);
        checkRestart();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE and GONE are handled, so INVISIBLE neither pauses nor resumes the schedule.
        if (visibility == View.VISIBLE) {
            onResume();
        } else if (visibility == View.GONE) {
            onPause();
        }
    }

    private void vibrate() {
        // Vibration needs both the info and commonItem to be present and is skipped when
        // forbidVibrate is set.
        if (mInteractionInfo != null && mInteractionInfo.commonItem != null) {
            if (!mInteractionInfo.commonItem.forbidVibrate) {
                QADUtil.vibrate(mContext);
            }
        }
    }

    @Override
    public QAdVrReportParams getInteractReportParams() {
        QAdVrReportParams reportParams = getCommonReportParams();
        // The common parameters are extended with the ad_turn element id and the shake outcome.
        reportParams.addParam("eid", "ad_turn");
        reportParams.addParam("turn_result", mIsShakeSuccess ? 1 : 0);
        // A fail reason is added only on failure, so successful reports carry no turn_fail_reason.
        if (!mIsShakeSuccess) {
            reportParams.addParam("turn_fail_reason", getShakeFailReason());
        }
        // The peaks are sent even on success, as the highest values seen up to the moment of
        // reporting.
        reportParams.addParam("max_acc", mMaxShakeValue);
        reportParams.addParam("max_count", mMaxShakeCount);

        return reportParams;
    }
}
