/*
 * Requests mid-roll ads on a timer while a video plays, and hands each usable response to the
 * frame-ad listener or keeps it for a caller to fetch. The base timing manager calls timeUpToDo
 * when an interval runs out. That method builds a request and passes it through the load checker
 * to QAdPrerollModel. The model answers through onLoadFinish, which stores the ad list, skip info
 * and transparent data, and can stop all further requests. Player events and activity pause and
 * resume start, stop and reset the count. The count does not run while an ad plays, while the app
 * is in the background, or while the player sits in picture-in-picture.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.IQAdFrameAd;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdEpisodeVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequestExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.lifecycle.QAdPlayerLifecycleCallback;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.personas.QAdPersonasReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.util.timer.TimingLogicHandler;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as the model's load callback, through onLoadFinish, and as the player lifecycle callback,
 * through onPlayerPause and onPlayerResume.
 */
public class QAdDynamicMidAdManager extends QAdBasePlayTimingManager implements
        QAdPrerollModel.OnModelLoadFinishCallback, QAdPlayerLifecycleCallback.PlayerControllerCallback {
    /**
     * Goes up by one on each player event 10004 and is sent with every request in
     * extraInfo.dynamicMidAdRequestNum.
     */
    private int mDynamicMidAdRequestNum;
    /**
     * Copied into every request's extraInfo, and into the funnel parameter ad_fst_rqst_id the
     * first time the funnel info is built.
     */
    private String mAnchorRequestId; //获取传入
    /**
     * 首次请求时间间隔
     */
    private long mFirstRequestInterval;
    /**
     * Round trip: onLoadFinish stores the map from each successful response, and
     * initRequestExtraInfo sends it back with the next request.
     */
    private Map<String, String> mTransparentData;
    /**
     * Non-null and non-empty means an ad list that has not been used yet, and timeUpToDo will not
     * request again while this holds. It is cleared on event 10004, in onAfterReplaceAdList, in
     * release, and by releaseEmptyItem.
     */
    private ArrayList<AdTempletItem> mVideoAdItemList;

    private VideoFunnelInfo mFunnelInfo;
    private QAdPrerollModel mModel;
    private QAdPlayerLifecycleCallback mQAdPlayerLifecycleCallback;
    private InsideVideoSkipAdInfo mSkipAdInfo;
    /**
     * Volatile because it is written from player events and read in onPlayerResume, which is
     * driven by the activity lifecycle.
     */
    private volatile boolean mIsAdPlaying; //记录是否在播放广告

    /**
     * Uses the uptime clock, so onLoadFinish can compute ad_return_time without being affected by
     * wall-clock changes.
     */
    private long mStartRequestTime; //开始请求广告的时间戳
    private boolean mIsPortraitEpisode = false;
    /**
     * When false, playMidAdIfNeed does not push ads to the UI, and the stored list waits for
     * getVideoAdItemList.
     */
    private boolean mUseNewRealTimeUpdateAd = false; //是否使用新的实时更新广告的方法

    public QAdDynamicMidAdManager(IDynamicAdListener listener) {
        super(listener);
        tag = "QAdDynamicMidAdManager";
    }

    /**
     * A non-null ErrorCode from the load checker ends the request here with funnel status 2 and
     * its fail reason. Otherwise the method reports status 1 and sends the request.
     */
    private void doRequest(Context context, String requestId, AdInsideVideoRequest adMidVideoRequest) {
        QAdLog.i(tag, "doRequest");
        ErrorCode errorCode = checkShouldLoadAd(context, QAdVideoHelper.createRequestInfo(adMidVideoRequest, requestId,
                mQAdVideoInfo.getVideoDuration(), 3));

        QAdFunnelParams reportFunnelParams = new QAdFunnelParams().newBuilder().build();
        if (errorCode != null) {
            //如果根本不需要展示广告，没必要继续下一步了
            QAdLog.i(tag, "loadAd, not need to show ad,  errorCode = " + errorCode.getCode());
            reportFunnelParams.addReportStatus(2);
            reportFunnelParams.addFailReason(errorCode.getFailReason());
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_sendrqst_ssp_midpost",
                    reportFunnelParams, null, mFunnelInfo);
            return;
        }
        QAdLog.i(tag, "start request dynamic mid ad");
        // The model is created once and reused. Passing this makes onLoadFinish the receiver of
        // every response.
        if (mModel == null) {
            mModel = new QAdPrerollModel(this, true);
        }
        reportFunnelParams.addReportStatus(1);
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_sendrqst_ssp_midpost",
                reportFunnelParams, null, mFunnelInfo);
        // Set just before sending, so onLoadFinish measures only the network round trip.
        mStartRequestTime = SystemClock.uptimeMillis();
        mModel.doRequest(adMidVideoRequest);
    }

    /**
     * Builds the funnel info and its common parameters only on the first request. Later calls just
     * swap in the new request id, so all requests share the same common parameters.
     */
    private void initFunnelInfo(String requestId) {
        if (mFunnelInfo == null) {
            mFunnelInfo = QAdFunnelReportUtils.generateFunnelInfo(mFrameAdViewGroup, requestId, mQAdVideoInfo);
            mFunnelInfo.addCommonParam("mid_ad_show_type", 2);
            //是否合并短链请求，0：否，1：是
            mFunnelInfo.addCommonParam("is_merge_anchor_request", 1);
            mFunnelInfo.addCommonParam("ad_fst_rqst_id", mAnchorRequestId);
        }
        mFunnelInfo.setRequestId(requestId);
    }

    /**
     * 注册顶层Activity的生命周期回调，在播放器暂停和恢复时处理计时。
     */
    private synchronized void initPlayerLifecycleCallback() {
        QAdLog.i(tag, "initPlayerLifecycleCallback");
        // Registers against whatever activity is on top at the moment player event 1 arrives.
        mQAdPlayerLifecycleCallback = new QAdPlayerLifecycleCallback(QADActivityServiceAdapter.getTopActivity(), this);
        mQAdPlayerLifecycleCallback.registerActivityLifecycleCallback();
    }

    /**
     * A null request is left alone. A missing extraInfo is created so the four fields can always
     * be written.
     */
    private void initRequestExtraInfo(AdInsideVideoRequest adMidVideoRequest) {
        if (adMidVideoRequest == null) {
            return;
        }

        if (adMidVideoRequest.extraInfo == null) {
            adMidVideoRequest.extraInfo = new AdInsideVideoRequestExtraInfo();
        }
        QAdLog.i(tag, "initRequestExtraInfo, mDynamicMidAdRequestNum = " + mDynamicMidAdRequestNum);
        AdInsideVideoRequestExtraInfo adInsideVideoRequestExtraInfo = adMidVideoRequest.extraInfo;
        adInsideVideoRequestExtraInfo.dynamicMidAdRequestNum = mDynamicMidAdRequestNum;
        adInsideVideoRequestExtraInfo.anchorRequestId = mAnchorRequestId;
        adInsideVideoRequestExtraInfo.transparentData = mTransparentData;
        adInsideVideoRequestExtraInfo.midRequestType = 2;
    }

    /**
     * Returns false when the context reference is missing or has been cleared, so pause and resume
     * then behave as if not in picture-in-picture.
     */
    private boolean isInPIP() {
        Context context = this.mContextReference != null ? mContextReference.get() : null;
        if (context == null) {
            return false;
        }
        return QADUtil.isInPIP(QADUtil.getActivityThoughContext(context));
    }

    /**
     * May return null, depending on QAdVideoHelper. timeUpToDo checks for null before sending.
     */
    private AdInsideVideoRequest makeRequest(Context context, String requestId) {
        final AdInsideVideoRequest adMidVideoRequest = QAdVideoHelper.makeAdInsideVideoRequest(
                context, mQAdVideoInfo, mDefinition, mQAdUserInfo, requestId, 3, null);
        // 设置一些额外参数
        initRequestExtraInfo(adMidVideoRequest);
        return adMidVideoRequest;
    }

    /**
     * Does nothing without a listener or ads. Only the new real-time path wraps the list in an
     * AdAnchorItem of type 3 and calls onReceivedFrameAd.
     */
    private void playMidAdIfNeed() {
        QAdLog.i(tag, "playMidAdIfNeed ,mUseNewRealTimeUpdateAd = " + mUseNewRealTimeUpdateAd);
        if (mFrameAdListener == null) {
            QAdLog.i(tag, "mFrameAdListener == null");
            return;
        }

        if (Utils.isEmpty(mVideoAdItemList)) {
            QAdLog.i(tag, "mVideoAdItemList is empty!");
            return;
        }
        if (mUseNewRealTimeUpdateAd) {
            AdAnchorItem adAnchorItem = new AdAnchorItem();
            adAnchorItem.templetItemList = mVideoAdItemList;
            adAnchorItem.adType = 3;
            AdAnchorItemWrapper adAnchorItemWrapper = new AdAnchorItemWrapper(adAnchorItem, mFunnelInfo, mSkipAdInfo);
            adAnchorItemWrapper.setIsPortraitEpisode(mIsPortraitEpisode);

            //向UI层回调广告数据
            mFrameAdListener.onReceivedFrameAd(3, adAnchorItemWrapper);
            //回调给UI层后释放空白模版
            releaseEmptyItem();
        }
    }

    /**
     * Clears the list only when every item has viewType 3. For example, [3, 3] becomes null, but
     * [3, 5] returns at the second item and is kept. Once the list is null, the next timer tick
     * can request again.
     */
    private void releaseEmptyItem() {
        ArrayList<AdTempletItem> videoAdTemplateItemList = mVideoAdItemList;
        if (Utils.isEmpty(videoAdTemplateItemList)) {
            QAdLog.w("QAdBaseFrameAd", "releaseEmptyItem: list is empty");
            return;
        }
        for (AdTempletItem item : videoAdTemplateItemList) {
            if (item.viewType != 3) {
                return;
            }
        }
        //全是空白模版直接释放
        mVideoAdItemList = null;
    }

    /**
     * Called only from the success branch, where the response is already known to be non-null.
     */
    private void reportPersonas(AdInsideVideoResponse response) {
        AdResponseCommonInfo nonNullCommonInfo = response.commonInfo;
        if (nonNullCommonInfo != null) {
            QAdPersonasReporter.checkReportJce(nonNullCommonInfo.installInfoList);
        }
    }

    /**
     * Ignores a null response and any interval of zero or less. It runs before onLoadFinish checks
     * for errors, so a positive interval in a failed response still updates the timer.
     */
    private void setTimeRequestInterval(AdInsideVideoResponse response) {
        if (response == null) {
            return;
        }
        if (response.nextRequestInterval > 0) {
            setTimingInterval(response.nextRequestInterval);
        }
    }

    /**
     * A null result means the ad may load. The checker is built fresh for ad type 3 on every call.
     */
    public ErrorCode checkShouldLoadAd(Context context, QAdRequestInfo requestInfo) {
        return QAdLoadCheckerFactory.buildLoadCheckerWithAdType(3).check(context, requestInfo);
    }

    @Override
    public void doPlayerEvent(int sdkEvent) {
        // The base class handles the event first. The cases below only add mid-ad state on top of
        // it.
        super.doPlayerEvent(sdkEvent);
        switch (sdkEvent) {
            // Creates and registers a new lifecycle callback each time event 1 arrives.
            case 1:
                initPlayerLifecycleCallback();
                break;
            // Clears the stored list and counts one more shown ad before the next request is
            // built.
            case 10004:
                QAdLog.i("QAdBaseFrameAd", "mid ad start");
                mIsAdPlaying = true; //开始展示广告
                mVideoAdItemList = null;
                mDynamicMidAdRequestNum++;
                break;
            // Resets the count, so the next interval starts from zero once the ad ends.
            case 10005:
                QAdLog.i("QAdBaseFrameAd", "mid ad end");
                mIsAdPlaying = false;
                resetTimedCount();
                break;
        }
    }

    @Override
    public TimingLogicHandler getTimingLogicHandler() {
        // Returns a new handler on every call.
        return new TimingLogicHandler();
    }

    public ArrayList<AdTempletItem> getVideoAdItemList() {
        return mVideoAdItemList;
    }

    public InsideVideoSkipAdInfo getVideoSkipInfo() {
        return mSkipAdInfo;
    }

    @Override
    public void handleStartCount() {
        if (!mEnableDynamicRequest) { //整个功能没开启不应该计时
            return;
        }
        super.handleStartCount();
    }

    public boolean isPortraitEpisode() {
        return mIsPortraitEpisode;
    }

    /**
     * Drops the stored ads, skip info and orientation, and restarts the count. The next tick then
     * sees an empty list and can request again.
     */
    public void onAfterReplaceAdList() {
        mSkipAdInfo = null;
        mVideoAdItemList = null;
        mIsPortraitEpisode = false;
        resetTimedCount();
    }

    @Override
    public void onLoadFinish(int errNo, boolean isReplaced, AdInsideVideoResponse adInsideVideoResponse) {
        QAdLog.i(tag, "onLoadFinish errCode : " + errNo);
        // Updated before the success check, so the next interval follows the server's answer
        // whatever the outcome.
        setTimeRequestInterval(adInsideVideoResponse);

        final QAdFunnelParams params = new QAdFunnelParams().newBuilder().build();

        // If a response arrives 1 200 ms after doRequest set mStartRequestTime, ad_return_time is
        // 1200.
        final long adReturnTime = SystemClock.uptimeMillis() - mStartRequestTime;
        params.addParam("ad_return_time", adReturnTime);

        // Success needs all three: no transport error, a response, and a response errCode of 0.
        // For example, errNo 0 with errCode 5 goes to the failure branch.
        if (errNo == 0 && adInsideVideoResponse != null && adInsideVideoResponse.errCode == 0) {
            int stopState = adInsideVideoResponse.stopRequestDynamicAd ? 1 : 0;
            params.addParam("request_dynamic_ad_state", stopState);
            // The server can switch the feature off. Release then stops the timer and unregisters
            // the lifecycle callback, and the method reports status 4.
            if (adInsideVideoResponse.stopRequestDynamicAd) {
                QAdLog.i(tag, "stop request dynamic mid ad");
                params.addReportStatus(4);
                QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", params, null, mFunnelInfo);
                // 当不应该请求之后，直接释放
                release();
                return;
            }
            mVideoAdItemList = adInsideVideoResponse.videoAdItemList;
            mSkipAdInfo = adInsideVideoResponse.skipAdInfo;
            // True only when episodeVideoInfo exists and its videoOrientation is 1. A null
            // episodeVideoInfo gives false.
            mIsPortraitEpisode = adInsideVideoResponse.episodeVideoInfo != null
                    && adInsideVideoResponse.episodeVideoInfo.videoOrientation == 1 ? true : false;//获取当前是否是竖版视频
            setTransparentData(adInsideVideoResponse.transparentData);
            QAdLog.i(tag, "next request dynamic mid ad interval :" + adInsideVideoResponse.nextRequestInterval);
            reportPersonas(adInsideVideoResponse);
            // Runs after all fields are stored, because the wrapper reads mFunnelInfo, mSkipAdInfo
            // and mIsPortraitEpisode.
            playMidAdIfNeed();
            params.addReportParams(QAdVideoFunnelUtil.getAdFunnelReportParams(adInsideVideoResponse.videoAdItemList));
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", params, null, mFunnelInfo);
        } else {
            // A null response gives errorCode 0, so the reported fail reason then depends only on
            // errNo.
            final int errorCode = adInsideVideoResponse != null ? adInsideVideoResponse.errCode : 0;
            final int repFailReason = QAdFunnelReportUtils.getRepFailReason(errNo, errorCode);
            final int resErrorCode = QAdFunnelReportUtils.getResErrorCode(errNo, errorCode);
            params.addFailReason(repFailReason);
            params.addErrorCode(resErrorCode);
            params.addReportStatus(6);
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", params, null, mFunnelInfo);
        }
    }

    @Override
    public void onPlayerPause() {
        QAdLog.i(tag, "onPlayerPause");
        //进入画中画时也会收到暂停，此时不停止计时
        if (!isInPIP()) {
            // Marks the app as in the background before stopping, so nothing restarts the count
            // until onPlayerResume clears the flag.
            mIsInBackGround = true;
            handleStopCount();
        }
    }

    @Override
    public void onPlayerResume() {
        //恢复播放后重新开启中插计时，广告播放期间不计时
        mIsInBackGround = false;
        // All three conditions must hold. Resuming while an ad plays leaves the count stopped, and
        // event 10005 resets it later.
        if (mIsVideoPlaying && !mIsAdPlaying && !isInPIP()) {
            QAdLog.i(tag, "onPlayerResume");
            handleStartCount();
        }
    }

    @Override
    public synchronized void release() {
        QAdLog.i(tag, "release");
        // The base class cleans up first. The mid-ad fields and the activity callback are cleared
        // after it.
        super.release();
        mVideoAdItemList = null;
        mSkipAdInfo = null;
        mIsPortraitEpisode = false;

        // Null until player event 1 has arrived, so releasing before then skips unregistering.
        if (mQAdPlayerLifecycleCallback != null) {
            mQAdPlayerLifecycleCallback.unregisterActivityLifecycleCallback();
        }
    }

    public void setAnchorRequestId(String anchorRequestId) {
        mAnchorRequestId = anchorRequestId;
    }

    /**
     * 设置广告第一次倒计时的时间间隔
     * @param adFirstReqInt 时间间隔
     */
    public synchronized void setFirstRequestInterval(long adFirstReqInt) {
        QAdLog.i(tag, "setFirstRequestInterval : "+adFirstReqInt);
        mFirstRequestInterval = adFirstReqInt;
        // Applies at once if a handler exists. Otherwise the stored value takes effect in
        // startDynamicAdCountIfNeed.
        if (mTimingLogicHandler != null) {
            QAdLog.i(tag, "count time start,setFirstTimeInterval");
            mTimingLogicHandler.setTimeInterval(adFirstReqInt);
        }
    }

    public synchronized void setTransparentData(Map<String, String> transparentData) {
        this.mTransparentData = transparentData;
    }

    public synchronized void setUseNewRealTimeUpdateAd(boolean useNewRealTimeUpdateAd) {
        mUseNewRealTimeUpdateAd = useNewRealTimeUpdateAd;
    }

    @Override
    public synchronized void startDynamicAdCountIfNeed(boolean isSetFirstCount, long adFirstReqInt) {
        // The base class may set its own first interval. A positive mFirstRequestInterval is then
        // applied after it and wins.
        super.startDynamicAdCountIfNeed(isSetFirstCount, adFirstReqInt);
        // 通过setter设置过首次请求间隔时，以其为准
        if (mFirstRequestInterval > 0) {
            QAdLog.i(tag, "startDynamicAdCount,set first request Interval : " + mFirstRequestInterval);
            setTimingInterval(mFirstRequestInterval);
        }
    }

    @Override
    public void timeUpToDo() {
        QAdLog.i(tag, "it is time up to do something");
        // Resets first, so the next interval starts from zero even when this tick sends no
        // request.
        resetTimedCount();
        //已有未使用的广告列表时不再请求
        ArrayList<AdTempletItem> videoAdItems = getVideoAdItemList();
        if (videoAdItems != null && videoAdItems.size() > 0) {
            QAdLog.i(tag, "videoAdItemList never used , do not need request ad");
            return;
        }
        Context context = this.mContextReference != null ? mContextReference.get() : null;
        if (context == null || mQAdVideoInfo == null) {
            QAdLog.i(tag, "context is null");
            return;
        }

        // A fresh UUID per request. The same id goes into the request, the load check and the
        // funnel info.
        String requestId = AdCoreUtils.getUUID();
        AdInsideVideoRequest adMidVideoRequest = makeRequest(context, requestId);
        if (adMidVideoRequest == null) {
            QAdLog.i(tag, "adMidVideoRequest is null");
            return;
        }
        // Must run before doRequest, because doRequest reports funnel events with mFunnelInfo.
        initFunnelInfo(requestId);
        doRequest(context, requestId, adMidVideoRequest);
    }

    @Override
    public int getAdType() {
        return 3;
    }

}
