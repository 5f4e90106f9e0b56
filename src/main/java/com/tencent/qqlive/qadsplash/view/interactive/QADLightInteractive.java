package com.tencent.qqlive.qadsplash.view.interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the splash light interactions (gyroscope, shake, long press, slide …). The interaction
 * view shows from the order's start time to its end time (seconds after startLightInteractive),
 * pauses and resumes with the splash, and hands its result to the splash view through
 * InteractiveResultAction: the easter-egg page when it is ready, else the interaction click.
 */
public abstract class QADLightInteractive {

    private static final String TAG = "QADLightInteractive";

    /**
     * The splash view's answers to an interaction.
     */
    public interface InteractiveResultAction {
        void jumpBannerClick(Object clickInfo);

        void jumpToEggPage(String url);

        void jumpViewClick(LightInteractiveExtInfo extInfo);

        void pauseSplash();

        void reportClick();

        void setVrPageId(String vrPageId);
    }

    protected final Context mContext;
    protected final FrameLayout mParentLayout;
    protected final QADSplashAdLoader mQadSplashAdLoader;
    protected final SplashAdOrderInfo mOrderInfo;
    protected final int mSplashStyle;
    protected int mLaunchType = 1;

    protected InteractiveResultAction mInteractiveResultAction;
    protected View.OnTouchListener mOnTouchListener;
    protected boolean hasInteractSuccess;
    protected List<View> mNoRenderAreaList = new ArrayList<>();
    /**
     * Set once the interaction is stopped; it does not start or resume again.
     */
    protected boolean isStop;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStartTimeMs;
    private long mEndTimeMs;
    private long mStartElapsed = -1;
    private long mPausedElapsed = -1;
    private boolean mIsShowing;
    private int mAdPlayEndType;

    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStop || mIsShowing) {
                return;
            }
            mIsShowing = true;
            setViewVisibility(View.VISIBLE);
            onStartLightInteractive();
        }
    };

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            stopLightInteractive();
        }
    };

    /**
     * Told by the interaction views; a result marks the interaction done and goes on to the splash.
     */
    protected final LightInteractiveListener mInteractiveListener = new LightInteractiveListener() {
        @Override
        public void onInteractiveStart() {
            QAdLog.i(TAG, "onInteractiveStart");
        }

        @Override
        public void onInteractiveProgress(int progress) {
            QAdLog.i(TAG, "onInteractiveProgress: " + progress);
        }

        @Override
        public void onInteractiveResult(boolean isSuccess, LightInteractiveExtInfo extInfo) {
            QAdLog.i(TAG, "onInteractiveResult: " + isSuccess);
            // Only the first success is reported and handed on.
            if (!isSuccess || hasInteractSuccess) {
                return;
            }
            hasInteractSuccess = true;
            handleInteractiveSuccess(extInfo);
        }
    };

    public QADLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader loader) {
        mParentLayout = parentLayout;
        mContext = parentLayout.getContext();
        mQadSplashAdLoader = loader;
        mOrderInfo = loader.getOrder().splashAdOrderInfo;
        mSplashStyle = mOrderInfo != null ? mOrderInfo.splashStyle : 0;
    }

    /**
     * The interaction view that is shown and hidden; null when the subclass manages its own view.
     */
    public View getView() {
        return null;
    }

    public abstract JSONObject getEggPageChildJson() throws Throwable;

    /**
     * Parameters of the result report; subclasses that report on their own add none.
     */
    public Map<String, Object> getReportLightInteractiveMap() {
        return new HashMap<>();
    }

    // Hooks of the interaction's life: shown, hidden, paused and resumed with the splash.
    public void onStartLightInteractive() {
    }

    public void onStopLightInteractive() {
    }

    public void onPauseLightInteractive() {
    }

    public void onResumeLightInteractive() {
    }

    /**
     * Start and end are seconds after startLightInteractive. An end not after the start keeps the
     * view until the interaction is stopped.
     */
    public void setStartEndTime(int startTime, int endTime) {
        mStartTimeMs = Math.max(0, startTime) * 1000L;
        mEndTimeMs = endTime * 1000L;
    }

    public void setLaunchType(int launchType) {
        mLaunchType = launchType;
    }

    public void setInteractiveResultAction(InteractiveResultAction action) {
        mInteractiveResultAction = action;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void setNoRenderArea(List<View> noRenderAreaList) {
        mNoRenderAreaList = noRenderAreaList != null ? noRenderAreaList : new ArrayList<View>();
    }

    public void setViewVisibility(int visibility) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void startLightInteractive() {
        if (mStartElapsed >= 0 || isStop) {
            return;
        }
        mStartElapsed = SystemClock.elapsedRealtime();
        schedule(0);
    }

    public void pauseLightInteractive() {
        if (mStartElapsed < 0 || isStop || mPausedElapsed >= 0) {
            return;
        }
        mPausedElapsed = SystemClock.elapsedRealtime() - mStartElapsed;
        removeCallbacks();
        onPauseLightInteractive();
    }

    public void resumeLightInteractive() {
        if (mPausedElapsed < 0 || isStop) {
            return;
        }
        long elapsed = mPausedElapsed;
        mPausedElapsed = -1;
        // The time spent paused does not count.
        mStartElapsed = SystemClock.elapsedRealtime() - elapsed;
        onResumeLightInteractive();
        if (mIsShowing) {
            setViewVisibility(View.VISIBLE);
        }
        schedule(elapsed);
    }

    public void stopLightInteractive() {
        if (isStop) {
            return;
        }
        isStop = true;
        removeCallbacks();
        setViewVisibility(View.GONE);
        onStopLightInteractive();
    }

    /**
     * The splash ended (eventType as QADSplashView's onAdPlayEnd); a missing success is reported.
     */
    public void onAdPlayEnd(int adPlayEndType) {
        mAdPlayEndType = adPlayEndType;
        if (!hasInteractSuccess) {
            doReportLightInteractiveResult(getReportLightInteractiveMap());
        }
    }

    public int getAdPlayEndType() {
        return mAdPlayEndType;
    }

    /**
     * 2 when the user skipped the splash (end type 1), else 1.
     */
    public static int getAdPlayEndReportStatus(int adPlayEndType) {
        return adPlayEndType == 1 ? 2 : 1;
    }

    public QAdVrReportParams getCommonReportParams(SplashAdOrderInfo orderInfo) {
        Map<String, String> reportParams = VRParamParseUtils.getCommonTypeParams(orderInfo);
        QAdVrReportParams reportData = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addAdActionType(1021)
                .build();
        reportData.addReportParams(reportParams);
        return reportData;
    }

    /**
     * Sends the interaction result as a VR click of the interaction view.
     */
    public void doReportLightInteractiveResult(Map<String, Object> paramsMap) {
        View view = getView();
        if (view == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>(getCommonReportParams(mOrderInfo).getReportParams());
        if (paramsMap != null) {
            params.putAll(paramsMap);
        }
        QAdVrReport.reportClickWithParams(view, params);
    }

    private void handleInteractiveSuccess(LightInteractiveExtInfo extInfo) {
        doReportLightInteractiveResult(getReportLightInteractiveMap());
        if (mInteractiveResultAction == null) {
            return;
        }
        if (QADLightInteractiveUtil.checkLightInteractionEggReady(mOrderInfo)) {
            mInteractiveResultAction.jumpToEggPage(QADLightInteractiveUtil.getLightInteractionADH5Path(mOrderInfo));
        } else {
            mInteractiveResultAction.jumpViewClick(extInfo);
        }
    }

    /**
     * Drops the pending show and end-time hide, e.g. once the interaction has succeeded.
     */
    protected void removeCallbacks() {
        mHandler.removeCallbacks(mShowRunnable);
        mHandler.removeCallbacks(mHideRunnable);
    }

    private void schedule(long elapsed) {
        if (!mIsShowing) {
            mHandler.postDelayed(mShowRunnable, Math.max(0, mStartTimeMs - elapsed));
        }
        if (mEndTimeMs > mStartTimeMs) {
            mHandler.postDelayed(mHideRunnable, Math.max(0, mEndTimeMs - elapsed));
        }
    }
}
