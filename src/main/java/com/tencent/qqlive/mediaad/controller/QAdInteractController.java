/*
 * Runs one interactive H5 anchor ad over video playback. loadAd pulls the interactive item out of
 * the anchor data, creates the interact interface and has it load the H5 page into the root view,
 * while event 10012 later marks the page ready. doRepeatedWork checks each new play position
 * against the anchor range; once inside it, the ad is shown once (H5 shown, timer started,
 * exposure sent) or closed if the page is not ready. Poller ticks, activity pause/resume and
 * layout events can each end the ad through notifyCloseAd, and closeAd tears down the poller, the
 * interface and the lifecycle callback.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdInteractInfo;
import com.tencent.qqlive.mediaad.manager.QAdInteractPollerManager;
import com.tencent.qqlive.mediaad.poll.AdAnchorPollManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.interactad.IQAdInteractInterface;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.utility.ActivityLifeCycleDispatcher;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.QAdInteractFunnelMTAReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdInteractController extends QAdAnchorBaseController {

    public static final String TAG = "[QAd]QAdInteractController";

    /**
     * Tolerance in milliseconds used on both ends of the range. With a range of 30000 to 45000,
     * onInAnchorRange acts only from 31000, and positions are treated as out of range only after
     * 46000.
     */
    private static final int TIME_RANGE = 1000;

    private ViewGroup mRootView;
    /**
     * Written from onEvent and read in onInAnchorRange; reset to false in closeAd.
     */
    private volatile boolean mIsH5Ready = false;// 标记是否已经H5 onLoad_finish
    /**
     * False between activity pause and resume, so onLayoutChange does not close the ad while the
     * page is in the background.
     */
    private boolean mCanCloseAd = true;

    // 互动广告数据
    private AdInsideInteractVideoItem mAdInsideInteractVideoItem;
    /**
     * Set to null in closeAd, so later code reaches it through getQAdInteractPollerManager and
     * checks for null.
     */
    private volatile QAdInteractPollerManager mQAdInteractPollerManager;
    /**
     * -1 means no position has been seen yet; checkPositionChange relies on this.
     */
    private long mLastPlayPosition = -1;
    private long mCurrentPlayPosition = -1;

    /**
     * Milliseconds, converted from the configured seconds in the constructor; compared against
     * poller ticks in isAdDisplayTimeOut.
     */
    private long mInteractMaxShowTime;// 互动广告最多展示时间
    private long mCurAccTime;// 当前累计的广告互动展示的时间
    private boolean mEnableInteractAd;// 是否能请求互动广告
    private volatile IQAdInteractInterface mIQAdInteractInterface;

    /**
     * Both bounds stay 0 when the anchor item has no pointItem.
     */
    private long mAnchorRangeBeginTime;
    private long mAnchorRangeEndTime;

    /**
     * Captured once at construction; the lifecycle callbacks ignore every other activity.
     */
    private Activity mCurrentActivity;
    /**
     * Set once the play position first reaches the display point; guards against showing twice and
     * gates lifecycle and layout handling.
     */
    private volatile boolean mIsAdInitial;

    /**
     * Receives the accumulated display time from the poller and closes the ad once it passes the
     * limit, e.g. a 15 s config gives 15000 ms and a tick of 15001 closes.
     */
    private QAdInteractPollerManager.OnInteractAdPollListener mOnInteractAdPollListener = new QAdInteractPollerManager.OnInteractAdPollListener() {

        @Override
        public void onTimeTick(long playedPosition) {
            mCurAccTime = playedPosition;
            if (isAdDisplayTimeOut(playedPosition)) {
                QAdLog.i(TAG, "isAdDisplayTimeOut");
                notifyCloseAd();
            }
        }
    };

    private AdOrderItem mAdOrderItem;

    /**
     * Forwards pause/resume only for the captured activity and only after the ad has been shown.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(final Activity activity) {
            if (isCurrentActivity(activity) && mIsAdInitial) {
                QAdLog.i(TAG, "onActivityPaused");
                mCanCloseAd = false;
                onPause();
            }
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            if (isCurrentActivity(activity) && mIsAdInitial) {
                QAdLog.i(TAG, "onActivityResumed");
                mCanCloseAd = true;
                onResume();
            }
        }
    };

    /**
     * Registers the lifecycle callback immediately, so closeAd must run to unregister it.
     */
    public QAdInteractController(final Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        mInteractMaxShowTime = QAdInsideConfigHelper.getInteractAdVideoMaxShowInterval() * 1000L; // 单位秒 --> 毫秒
        mEnableInteractAd = QAdInsideConfigHelper.isEnableInteractVideoAd();
        mQAdInteractPollerManager = new QAdInteractPollerManager(mOnInteractAdPollListener);
        registerActivityLifecycleCallback();
        mCurrentActivity = QADActivityServiceAdapter.getTopActivity();
    }

    /**
     * Type 3 is carried in every QAdAnchorAdInfo this controller sends.
     */
    public int getAdType() {
        return 3;
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem),
                mAnchorId);
    }

    /**
     * 加载广告 回调
     *
     * @param rootView
     * @param anchorItem
     * @param requestInfo
     */
    @Override
    public void loadAd(ViewGroup rootView, AdAnchorItem anchorItem, QAdRequestInfo requestInfo) {
        // Any failure (feature disabled, no interactive item, no URL, no interface or root view)
        // ends in notifyCloseAd rather than leaving the ad half loaded.
        QAdLog.i(TAG, "loadAd");
        super.loadAd(rootView, anchorItem, requestInfo);
        mRootView = rootView;

        if (!mEnableInteractAd) {
            QAdLog.i(TAG, "UnEnable to show Interact Ad");
            notifyCloseAd();
            return;
        }
        mAdInsideInteractVideoItem = getAdResponse(anchorItem);
        if (mAdInsideInteractVideoItem == null) {
            notifyCloseAd();
            return;
        }
        // Without pointItem the range stays 0 to 0, so almost every position falls outside it.
        if (anchorItem.pointItem != null) {
            mAnchorRangeBeginTime = anchorItem.pointItem.rangeBegin;
            mAnchorRangeEndTime = anchorItem.pointItem.rangeEnd;
        }
        mAdOrderItem = mAdInsideInteractVideoItem.orderItem;
        // The interface must exist before loadAdUrl, which closes the ad if it is null.
        mIQAdInteractInterface = QADUtilsConfig.getServiceHandler().newAdInteractInterface(mContext,
                mAdInsideInteractVideoItem, mEventHandler);
        loadAdUrl();
    }

    private void registerActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.register(mActivityLifecycleCallbacks);
    }

    private void unregisterActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.unregister(mActivityLifecycleCallbacks);
    }

    private void replaceJumpUrl(final String url) {
        // Does nothing for an empty URL or any missing link in the order item chain; otherwise it
        // overwrites the click report URL in the stored order item in place, before doClick reads
        // that item.
        if (TextUtils.isEmpty(url) || mAdInsideInteractVideoItem == null
                || mAdInsideInteractVideoItem.orderItem == null
                || mAdInsideInteractVideoItem.orderItem.adAction == null
                || mAdInsideInteractVideoItem.orderItem.adAction.actionReport == null
                || mAdInsideInteractVideoItem.orderItem.adAction.actionReport.clickReport == null) {
            return;
        }
        mAdInsideInteractVideoItem.orderItem.adAction.actionReport.clickReport.url = url;

    }

    @Override
    public void onEvent(int eventId, final IQAdEventObject eventObject) {
        super.onEvent(eventId, eventObject);

        // 10011 close request, 10012 H5 ready, 10009 jump with a URL, 10010 play error, 10013
        // screen switch; other ids only reach super.onEvent.
        switch (eventId) {
            case 10011:
                QAdLog.i(TAG, "onEvent --> CloseA");
                notifyCloseAd();
                break;
            case 10012:
                QAdLog.i(TAG, "onEvent --> H5Ready");
                mIsH5Ready = true;
                doPreloadSuccessMTAReport();
                break;
            case 10009:
                doJump(eventObject);
                break;
            case 10010:
                QAdLog.i(TAG, "onEvent --> playError");
                notifyCloseAd();
                break;
            case 10013:
                QAdLog.i(TAG, "onEvent --> SWITCH_SCREEN");
                onLayoutChange();
                break;
            default:
                break;
        }
    }
    
    private void onLayoutChange(){
        // Acts only while shown and not paused: picture-in-picture or portrait closes the ad,
        // while landscape keeps it.
        if (mIsAdInitial && mCanCloseAd) {
            if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()) {
                notifyCloseAd();
            }else if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                QAdLog.i(TAG, "onLayoutChange ScreenMode --> PORTRAIT");
                notifyCloseAd();
            }
        }else{
            QAdLog.i(TAG, "onLayoutChange, ad no initial");
        }
    }

    private void doJump(IQAdEventObject eventObject) {
        // Only events carrying a QAdInteractInfo can trigger a jump.
        if (eventObject == null || !(eventObject instanceof QAdInteractInfo)) {
            return;
        }
        QAdInteractInfo interactInfo = (QAdInteractInfo) eventObject;

        QAdLog.i(TAG, "onEvent --> doJump, url = " + interactInfo.url);
        replaceJumpUrl(interactInfo.url);
        doClick();
    }

    @Override
    public void doRepeatedWork(long curPos) {
        // super runs even for repeated positions; only this class's range logic is skipped when
        // the position has not changed.
        super.doRepeatedWork(curPos);
        // 相同时间则不做上层处理
        if (!checkPositionChange(curPos)) {
            return;
        }
        mCurrentPlayPosition = curPos;
        // Window is from begin minus the preload interval to end plus TIME_RANGE; position 0 is
        // neither in nor out, so a zero reading does not close the ad.
        if (curPos >= mAnchorRangeBeginTime - AdAnchorPollManager.BEGIN_PRELOAD_INTERVAL && curPos <= mAnchorRangeEndTime + TIME_RANGE) {
            // 结束时间多给1s容错处理
            onInAnchorRange();
        } else if (curPos == 0) {
            // 进度为0时不处理
        } else {
            QAdLog.i(TAG, "onOutAnchorRange, curpos = " + mCurrentPlayPosition + ", mAnchorRangeBeginTime = "
                    + mAnchorRangeBeginTime + ", mAnchorRangeEndTime = " + mAnchorRangeEndTime);
            onOutAnchorRange();
        }
    }

    @Override
    public void closeAd() {
        // Tells the listener playing is false, destroys the H5 interface, releases the poller and
        // unregisters the lifecycle callback, then clears the fields that posted runnables
        // null-check.
        super.closeAd();
        QAdLog.i(TAG, "closeAd");
        IAnchorAdListener adListener = getIAnchorAdListener();
        if (adListener != null) {
            adListener.onInteractAdPlaying(mAnchorId, false);
        }

        IQAdInteractInterface adInteractInterface = getIQAdInteractInterface();
        if (adInteractInterface != null) {
            adInteractInterface.onDestroy();
        }
        mQAdInteractPollerManager.release();
        unregisterActivityLifecycleCallback();
        mQAdInteractPollerManager = null;
        mIQAdInteractInterface = null;
        mIsH5Ready = false;
    }

    /**
     * 处理互动广告请求到的广告数据
     *
     * @param anchorItem
     * @return
     */
    private AdInsideInteractVideoItem getAdResponse(final AdAnchorItem anchorItem) {
        // Only the first template item is considered.
        if (anchorItem == null || anchorItem.templetItemList == null || anchorItem.templetItemList.isEmpty()
                || anchorItem.templetItemList.get(0) == null) {
            return null;
        }
        // viewType 3 goes to handleEmptyAdResponse and yields null; 12 yields the interactive
        // item; any other type yields null.
        switch (anchorItem.templetItemList.get(0).viewType) {
            case 3:
                handleEmptyAdResponse(anchorItem.templetItemList.get(0));
                break;
            case 12:
                return QAdAnchorDataHelper.handleAdInteractVideoResponse(anchorItem.templetItemList.get(0));
        }
        return null;
    }

    /**
     * 加载H5
     */
    private void loadAdUrl() {
        // The H5 page loads ahead of the display point; its readiness arrives later as event
        // 10012.
        final String baseUrl = QAdAnchorDataHelper.getInteractAdUrl(mAdInsideInteractVideoItem);
        if (TextUtils.isEmpty(baseUrl)) {
            QAdLog.i(TAG, "richMediaUrl is null");
            notifyCloseAd();
            return;
        }
        QAdLog.i(TAG, "onLoadUrlSuccess ,baseUrl = " + baseUrl);
        IQAdInteractInterface adInteractInterface = getIQAdInteractInterface();
        if (adInteractInterface == null || mRootView == null) {
            notifyCloseAd();
        } else {
            // The preload-start funnel report is sent before the view is created, matching the
            // success or fail report sent later.
            QAdInteractFunnelMTAReport.doStartPreloadReport(mQAdRequestInfo, mAdOrderItem);
            adInteractInterface.onViewCreated(mRootView, baseUrl);
        }
    }

    private void doOriginExposure() {
        if (mAdOrderItem == null) {
            return;
        }
        QAdLog.d(TAG, "doOriginExprose");
        // The request id is encrypted before it goes into the exposure report.
        QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(mAdOrderItem,
                1000,
                QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);
        reportInfo.setNeedRetry(needRetryReport());
        reportInfo.sendReport(null);
    }

    private void doPreloadSuccessMTAReport() {
        // Sent when event 10012 arrives, closing the funnel opened in loadAdUrl.
        QAdInteractFunnelMTAReport.doPreloadSuccessReport(mQAdRequestInfo, mAdOrderItem);
    }

    /**
     * 在互动广告可见范围内, 开始计时、展示H5并曝光上报
     */
    private void onInAnchorRange() {
        // Waits until at least TIME_RANGE past the range start, e.g. begin 30000: 30500 returns,
        // 31000 proceeds; also returns after the first run.
        if (mCurrentPlayPosition < mAnchorRangeBeginTime + TIME_RANGE || mIsAdInitial) {
            return;
        }
        QAdLog.i(TAG, "onInAnchorRange ");
        // Set before the checks, so a failed check closes the ad without retrying on later
        // positions.
        mIsAdInitial = true;

        if (!checkShouldLoadAd()){
            notifyCloseAd();
            return;
        }

        QAdInteractPollerManager pollerManager = getQAdInteractPollerManager();
        if (pollerManager != null) {
            pollerManager.startTiming();
        }

        IQAdInteractInterface iqaii = getIQAdInteractInterface();
        // The H5 must have reported ready before the display point; otherwise the preload-fail
        // report is sent and the ad closes.
        if (iqaii != null && mIsH5Ready) {
            QAdLog.i(TAG, "onShowH5 ");
            iqaii.onShowH5();
            doOriginExposure();
            sendEvent(10001, new QAdAnchorAdInfo(getAdType(),
                    QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem), mAnchorId));
            onInteractAdPlaying(true);
        } else {
            QAdLog.i(TAG, "skip Ad ----> H5 is no ready");
            QAdInteractFunnelMTAReport.doPreloadFailReport(mQAdRequestInfo, mAdOrderItem);
            notifyCloseAd();
        }
    }

    private boolean checkShouldLoadAd(){
        // The ad is dropped when there is no active network or the player is in
        // picture-in-picture.
        if (!AppNetworkUtils.isNetworkActive()){
            QAdLog.i(TAG, "checkShouldLoadAd --> no NetWork");
            return false;
        }
        if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()){
            QAdLog.i(TAG, "checkShouldLoadAd --> ScreenMode is PicMode");
            return false;
        }
        return true;
    }

    /**
     * 互动广告结束
     */
    private void notifyCloseAd() {
        // Posted through HandlerUtils, so the listener call and event 10002 run later, not inside
        // the caller; each call posts its own runnable.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "notifyCloseAd");
                IAnchorAdListener adListener = getIAnchorAdListener();
                if (adListener != null) {
                    adListener.onAdCompleted(mAnchorId, false);
                }
                sendEvent(10002, new QAdAnchorAdInfo(getAdType(),
                        QAdAnchorDataHelper.getOrderId(mAdInsideInteractVideoItem), mAnchorId));
            }
        });
    }

    /**
     * 互动广告是否展示超时
     *
     * @param curPos
     * @return
     */
    private boolean isAdDisplayTimeOut(long curPos) {
        // Strictly greater, so a tick exactly at the limit does not close the ad.
        return curPos > mInteractMaxShowTime;
    }

    /**
     * 判断读取到的进度是否有变化
     *
     * @param curPos
     * @return
     */
    private boolean checkPositionChange(long curPos) {
        // First poll only records the position, e.g. 5000 gives false, 5000 again gives false,
        // 5200 gives true.
        if (mLastPlayPosition == -1) {// 第一次轮询
            mLastPlayPosition = curPos;
            return false;
        } else if (curPos != mLastPlayPosition) {// 上次播放位置和这次位置不一样才正常处理
            mLastPlayPosition = curPos;
            return true;
        } else {// 上次播放位置和这次相同不做处理
            mLastPlayPosition = curPos;
            return false;
        }
    }

    /**
     * 触发点击事件
     */
    private void doClick() {
        // Builds the core action and click report from the order item and extra report item, then
        // hands both to the action handler.
        if (mAdInsideInteractVideoItem == null) {
            return;
        }
        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdInsideInteractVideoItem.orderItem,
                null, mAdInsideInteractVideoItem.extraReportItem, getRequestId());

        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(
                coreActionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        // The UI listener callbacks are all empty; the click handler is built with the request
        // info and report items.
        actionHandler.setActionHandlerEventListener(new QAdAnchorClickHandler(
                new QAdAnchorClickHandler.QAdRichMediaUIListener() {
                    @Override
                    public void onDialogDisappear() {}

                    @Override
                    public void onDialogPresent() {}

                    @Override
                    public void onHalfLandingPageOpen(boolean isOpen) {}

                    @Override
                    public void onJumpLandingPageSuccess() {}

                    @Override
                    public void onLandingPageClose() {}

                    @Override
                    public void onLandingPageWillPresent() {}

                    @Override
                    public void onSplitScreenHalfPageClose() {}

                    @Override
                    public void onWisdomReport(String report) {}
                }, mQAdRequestInfo,
                mAdInsideInteractVideoItem.orderItem, mAdInsideInteractVideoItem.extraReportItem));
        QAdReportBaseInfo clickReportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(
                mAdInsideInteractVideoItem.orderItem, getRequestId(), null, coreActionInfo.eAdActionType, 0);
        // The click report may be null; doClick is called with it either way.
        if (clickReportInfo != null) {
            clickReportInfo.setNeedRetry(needRetryReport());
        }
        actionHandler.doClick(clickReportInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    private void onOutAnchorRange() {
        // Any position outside the window ends the ad.
        notifyCloseAd();
    }

    private boolean isCurrentActivity(final Activity activity) {
        // Compares by reference; no activity matches if none was on top at construction.
        return mCurrentActivity != null && mCurrentActivity == activity;
    }

    private void onResume() {
        // Posted, and null-checked because closeAd may have cleared both objects before the
        // runnable runs.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onResume");
                IQAdInteractInterface iqaii = getIQAdInteractInterface();
                if (iqaii != null) {
                    iqaii.onResume();
                }
                QAdInteractPollerManager pollerManager = getQAdInteractPollerManager();
                if (pollerManager != null) {
                    pollerManager.resume();
                }
            }
        });
    }

    private void onPause() {
        // Pauses the H5 page and the display timer together, so time in the background does not
        // count toward the limit.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onPause");
                IQAdInteractInterface iqaii = getIQAdInteractInterface();
                if (iqaii != null) {
                    iqaii.onPause();
                }
                QAdInteractPollerManager pollerManager = getQAdInteractPollerManager();
                if (pollerManager != null) {
                    pollerManager.pause();
                }
            }
        });
    }

    private void onInteractAdPlaying(final boolean isPlaying) {
        // Posted like the other listener calls; closeAd reports false directly instead.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onInteractAdPlaying");
                IAnchorAdListener adListener = getIAnchorAdListener();
                if (adListener != null) {
                    adListener.onInteractAdPlaying(mAnchorId, isPlaying);
                }
            }
        });
    }

    private QAdInteractPollerManager getQAdInteractPollerManager() {
        return mQAdInteractPollerManager;
    }

    private IQAdInteractInterface getIQAdInteractInterface() {
        return mIQAdInteractInterface;
    }

    private boolean needRetryReport() {
        // False when the item or its extra report item is missing.
        return mAdInsideInteractVideoItem != null && mAdInsideInteractVideoItem.extraReportItem != null
                && mAdInsideInteractVideoItem.extraReportItem.needRetryReport;
    }
}
