/*
 * Coordinates the in-video anchor ads of one playback. A load request, made online through
 * QAdAnchorModel or offline from AnchorCache, yields an anchor list that goes to
 * AdAnchorPollManager, which is driven by AdPollTimer and calls back onHitAnchor, onOutAnchor and
 * requestUpdateAnchor. Hits on plain mid-roll types are wrapped and handed straight to the
 * AnchorAdListener; other types get a QAdAnchorBaseController kept in mAnchorControllerMap by
 * anchorId, whose anchorId-based callbacks are turned into adType-based calls on the same
 * listener. The monitor of mAnchorControllerMap also guards mAnchorShowFlagMap. Funnel reports
 * written into the shared mFunnelInfo follow each request stage, and most paths do nothing until a
 * listener has been set.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.anchor.AnchorCache;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdMidInfo;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicMidAdManager;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.mediaad.model.QAdAnchorUpdateModel;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.poll.AdAnchorPollManager;
import com.tencent.qqlive.mediaad.poll.AdPollTimer;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequestExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.personas.QAdPersonasReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchorad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.report.anchorad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.videofunnel.IReportFunnelCallback;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;


/**
 * 管理角标广告
 */
public class QAdAnchorCenterController implements QAdAnchorModel.OnModelLoadFinishCallback,
        QAdAnchorUpdateModel.OnModelLoadFinishCallback, AdAnchorPollManager.IAnchorPollListener,
        QAdAnchorBaseController.IAnchorAdListener, IReportFunnelCallback {
    private static final String TAG = QAdPlayerUtils.getTag(QAdAnchorCenterController.class.getSimpleName());
    private Context mContext;
    /**
     * Full anchor-list request model; its results come back through onInsideAnchorLoadFinish.
     */
    private QAdAnchorModel mQAdAhchorModel;
    /**
     * Anchor replacement model used by requestUpdateAnchor and requestWithoutAnchor; its results
     * come back through onUpdateAnchorLoadFinish.
     */
    private QAdAnchorUpdateModel mQAdAnchorUpdateModel;
    /**
     * Receives every event passed to onEvent and is handed to each controller created in
     * hitNormalAnchorAd, so the poll timer and the controllers see the same event stream.
     */
    private QAdEventManager mQAdEventManager;
    private AdPollTimer mAdPollTimer;
    private AdAnchorPollManager mAdAnchorPollManager;
    /**
     * Volatile because it is written by the load entry points and read by getVid, getCid and the
     * update requests, which can run on other threads.
     */
    private volatile QAdRequestInfo mQAdRequestInfo;
    private QAdVideoInfo mQAdVideoInfo;
    private String mDefinition;
    private QAdUserInfo mQAdUserInfo;
    /**
     * Active controllers keyed by anchorId. Its monitor is the one lock for this map and for
     * mAnchorShowFlagMap; entries are added in hitNormalAnchorAd, removed in onAdCompleted and
     * cleared in release.
     */
    private final HashMap<String, QAdAnchorBaseController> mAnchorControllerMap;
    /**
     * True while an anchor is inside its show window (set on hit, reset on out); together with the
     * controller map it decides whether a hit creates a new controller.
     */
    private HashMap<String, Boolean> mAnchorShowFlagMap;
    /**
     * Each method reads this once into a local through getAnchorAdListener, so its null check and
     * its later use see the same value.
     */
    private volatile AnchorAdListener mIAnchorAdListener;
    /**
     * Copied from the last valid full response; it picks which branch hitMidAnchorAd takes.
     */
    private boolean mUseNewRealTimeUpdateAd;
    /**
     * Set and cleared by onEvent; while true, getPlayedAdType adds an extra entry of type 3.
     */
    private boolean isMidAdStart;
    /**
     * Made once per instance, so the first request, the extra info of real-time mid requests, the
     * funnel info and the dynamic controller all carry the same id.
     */
    private String mRequestId;
    private final VideoFunnelInfo mFunnelInfo;
    /**
     * anchorTime values from recordAnchorReported; findNotReportAnchor leaves these anchors out.
     */
    private HashSet<Integer> mRecordReportAnchorList;
    /**
     * Last valid response that had anchors; reportCloseVideoEvent works from it.
     */
    private AdInsideAnchorResponse mResponse;
    private QAdInsideDynamicAdManager.OnDynamicAdLoadListener mOnDynamicAdLoadListener;
    // 新版获取中插动态广告请求计数，每次中插广告开始时累加
    private int mNewMidAdRequestNum;
    /**
     * Start of the online full request; onInsideAnchorLoadFinish subtracts it to get
     * ad_return_time.
     */
    private long mNormalStartRequestTime;
    // 更新锚点请求开始时间
    private long mReplaceRequestTime;
    /**
     * While true, onHitAnchor drops every hit; triggerPipMode sets it.
     */
    private boolean mPipMode = false;

    public QAdAnchorCenterController(Context context) {
        mContext = context;
        // 创建请求模型
        mQAdAhchorModel = new QAdAnchorModel(this, true);
        mQAdAnchorUpdateModel = new QAdAnchorUpdateModel(this);
        // Made once, in the constructor, so later loads on the same instance reuse the id.
        mRequestId = AdCoreUtils.getUUID();

        mAnchorControllerMap = new HashMap<>();
        mAnchorShowFlagMap = new HashMap<>();

        mQAdEventManager = new QAdEventManager();
        mAdPollTimer = new AdPollTimer();
        // Wiring order: events reach the poll timer, the timer drives the poll manager, and the
        // poll manager calls back into this class. handleInsideAnchorResponse calls dataReady once
        // an anchor list exists.
        mQAdEventManager.register(mAdPollTimer);

        mAdAnchorPollManager = new AdAnchorPollManager();
        mAdAnchorPollManager.setAnchorPollListener(this);
        mAdPollTimer.register(mAdAnchorPollManager);

        // 漏斗上报信息
        mFunnelInfo = new VideoFunnelInfo();
        mRecordReportAnchorList = new HashSet<>();
    }

    @Override
    public void onAdCompleted(String anchorId, boolean isClosed) {
        QAdAnchorAdInfo anchorAdInfo = null;
        // Read before taking the lock so the listener call below runs without holding it.
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        synchronized (mAnchorControllerMap) {
            QAdAnchorBaseController anchorBaseController = mAnchorControllerMap.get(anchorId);
            if (anchorBaseController != null) {
                QAdLog.d(TAG, "onAdCompleted : ad close, anchorid is" + anchorId);
                anchorBaseController.closeAd();
                anchorAdInfo = anchorBaseController.getAnchorAdInfo();
                // 移除关闭控制器
                mAnchorControllerMap.remove(anchorId);
            }
        }

        if (anchorAdListener != null && anchorAdInfo != null) {
            if (!isClosed) {
                anchorAdListener.onAnchorAdDestoryed(anchorAdInfo.adType);
            } else {
                anchorAdListener.onAnchorAdClose(anchorAdInfo.adType);
            }
        }
    }

    @Override
    public void onHitAnchor(AdAnchorItem anchorItem) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (!canHitAd(anchorItem) || anchorAdListener == null) {
            QAdLog.i(TAG, "can not hit ad");
            return;
        }
        // The hit is dropped, not queued; nothing in the poll manager is changed here.
        if (mPipMode) {
            QAdLog.i(TAG, "hitNormalAnchorAd pip mode on");
            return;
        }
        // Types 3 and 24 take the mid-roll path only when they are not an interactive mid.
        // Everything else, including interactive types 3 and 24, gets a per-anchor
        // controller.
        if ((anchorItem.adType == 3 || anchorItem.adType == 24) && !QAdAnchorDataHelper.isInteractMid(anchorItem)) {
            hitMidAnchorAd(anchorItem);
        } else {
            hitNormalAnchorAd(anchorItem);
        }
    }

    @Override
    public void onOutAnchor(AdAnchorItem anchorItem) {
        //广告退出时，将展示状态置为false
        if (anchorItem == null || anchorItem.pointItem == null) {
            return;
        }

        if (anchorItem.adType == 3 && !QAdAnchorDataHelper.isInteractMid(anchorItem)) {
            return;
        }

        synchronized (mAnchorControllerMap) {
            // Written under the controller-map lock, the same lock that hasShowingAnchorAd runs
            // under.
            mAnchorShowFlagMap.put(anchorItem.pointItem.anchorId, false);
        }
    }

    @Override
    public void onPauseAdApplied(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onPauseAdApplied(anchorAdInfo.adType);
    }

    @Override
    public void onResumeAdApplied(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onResumeAdApplied(anchorAdInfo.adType);
    }

    @Override
    public void onStartOrExitSplitScreen(String commandName, Object userParam, int adType) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        anchorAdListener.onCustomCommand(commandName, userParam, adType);
    }

    @Override
    public void onExitFullScreenClick(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onExitFullScreenClick(anchorAdInfo.adType);
    }

    @Override
    public void onInteractAdPlaying(String anchorId, boolean isPlaying) {
        QAdLog.d(TAG, "onInteractAdPlaying  isAdPlaying = " + isPlaying);
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onInteractAdPlaying(anchorAdInfo.adType, isPlaying);
    }

    @Override
    public void onFailed(String anchorId, ErrorCode errorcode) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onFailed(errorcode, anchorAdInfo.adType);
    }

    @Override
    public void onReceiveAd(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onReceiveAd(null, anchorAdInfo.adType);
    }

    @Override
    public void onEmptyOrderExpose(Object o) {
        IReportFunnelCallback.super.onEmptyOrderExpose(o);
    }

    @Override
    public void onRealOrderExposeFail(int i, int i1) {
        IReportFunnelCallback.super.onRealOrderExposeFail(i, i1);
    }

    @Override
    public void onPlayerStatusReport(int errCode, int errSubCode, int continuePlayCount) {
        IReportFunnelCallback.super.onPlayerStatusReport(errCode, errSubCode, continuePlayCount);
    }

    @Override
    public void onLandingViewWillPresent(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onLandingViewWillPresent(anchorAdInfo.adType);
    }

    @Override
    public void onLandingViewPresented(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onLandingViewPresented(anchorAdInfo.adType);
    }

    @Override
    public void onLandingViewClosed(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return;
        }
        anchorAdListener.onLandingViewClosed(anchorAdInfo.adType);
    }

    @Override
    public Object onCustomCommand(String anchorId, String commandName, Object userParam) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return null;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return null;
        }
        return anchorAdListener.onCustomCommand(commandName, userParam, anchorAdInfo.adType);
    }

    /**
     * loadAnchor入口
     */
    public void loadInsideAnchorRequest(QAdRequestInfo adRequestInfo) {
        // 参数校验
        if (adRequestInfo == null) {
            QAdLog.d(TAG, "[REQUEST]anchor ad param is null");
            return;
        }
        // Stored before branching, so the offline path (through getVid) and later update requests
        // can read it. The network status and the send funnel are reported before either branch
        // runs.
        mQAdRequestInfo = adRequestInfo;
        boolean isOnline = AppNetworkUtils.isNetworkActive();
        mFunnelInfo.addCommonParam("net_active_status", QAdFunnelReportUtils.getNetLineStatus(isOnline));
        onSendSSPFunnel();
        if (isOnline) {
            requestOnlineInsideAnchor(adRequestInfo);
        } else {
            requestOfflineInsideAnchor();
        }
    }

    /**
     * 无网络时从离线缓存加载广告
     */
    private void requestOfflineInsideAnchor() {
        // An empty vid delivers no result at all, only the log. A cache miss delivers error -800
        // with a null response, which fails isResponseValid and goes down the fail-report path.
        // isHttpSucceed and isLocalCache are both passed as true.
        String vid = getVid();
        if (!TextUtils.isEmpty(vid)) {
            AdInsideAnchorResponse response = AnchorCache.getOfflineAnchorCache(vid);
            int errorCode = response == null ? -800 : 0;
            onInsideAnchorLoadFinish(errorCode, true, response, true);
        }
        QAdLog.d(TAG, "[REQUEST]anchor ad load offline");
    }

    /**
     * 联网请求广告
     *
     * @param adRequestInfo
     */
    private void requestOnlineInsideAnchor(QAdRequestInfo adRequestInfo) {
        AdInsideAnchorRequest jceRequest = QAdAnchorDataHelper.convertToRequest(adRequestInfo);
        QAdAnchorDp3Helper.reportDp3SdkUsed(adRequestInfo);
        QAdAnchorFunnelMTAReport.doLoadAnchorAdStartReport(adRequestInfo);
        // Recorded just before doRequest so ad_return_time covers only the network round trip.
        mNormalStartRequestTime = System.currentTimeMillis();
        mQAdAhchorModel.doRequest(jceRequest, false);
        QAdLog.d(TAG, "[REQUEST]anchor ad start request");
    }

    @Override
    public void onInsideAnchorLoadFinish(int errorCode, boolean isHttpSucceed, AdInsideAnchorResponse response,
                                         boolean isLocalCache) {
        // ad_return_time, the mid-ad advance info, the dynamic ad setup and the show-type report
        // run for invalid responses too; each of those steps checks the response itself. Example:
        // errorCode 0 with response.errCode 5 is invalid, so the fail branch runs and
        // reportFailReceivedAd reports reason 2 with code 5.
        mFunnelInfo.addCommonParam("ad_return_time", System.currentTimeMillis() - mNormalStartRequestTime);
        handleMidAdAdvanceInfo(errorCode, isHttpSucceed, response, isLocalCache);
        initDynamicAd(response);
        initMidAdShowTypeReport(response);
        if (isResponseValid(errorCode, response)) {
            onReceivedSSPFunnel(QAdVideoFunnelUtil.getAllAnchorReportParams(response.anchorItemList));
            handleInsideAnchorResponse(response, isLocalCache);
        } else {
            QAdAnchorFunnelMTAReport.doLoadAnchorAdFailReport(mQAdRequestInfo,
                    errorCode, QAdMTADataHelper.getErrorType(errorCode, response == null ? 0 : response.errCode));
            reportFailReceivedAd(errorCode, response == null ? null : response.errCode);
        }
    }

    private boolean canShowMidAdAdvance(int errorCode, boolean isHttpSucceed, AdInsideAnchorResponse response,
                                        boolean isLocalCache) {
        // Holds only for a valid response that is neither cache data (QAdAnchorModel passes its
        // isCache flag as isHttpSucceed) nor an offline load, and that has dynamic requests enabled.
        return isResponseValid(errorCode, response) && !isHttpSucceed && !isLocalCache
                && response.enableDynamicRequest;
    }

    private void handleMidAdAdvanceInfo(int errorCode, boolean isHttpSucceed, AdInsideAnchorResponse response,
                                        boolean isLocalCache) {
        // The listener gets the whole response before initDynamicAd configures the dynamic
        // controller.
        if (canShowMidAdAdvance(errorCode, isHttpSucceed, response, isLocalCache) && mIAnchorAdListener != null) {
            mIAnchorAdListener.onReceivedMidAdAdvanceInfo(response);
        }
    }

    private void initMidAdShowTypeReport(AdInsideAnchorResponse response) {
        // Only responses using the new real-time update report a show type. Dynamic requests
        // report 2; otherwise 1 plus a count of type 3 items. Example: item types 3, 1, 3, 24 give
        // ad_dot_num 2, since 24 is not counted.
        if (response == null || !response.useNewRealTimeUpdateAd) {
            return;
        }
        if (response.enableDynamicRequest) {
            mFunnelInfo.addCommonParam("mid_ad_show_type", 2);
        } else {
            mFunnelInfo.addCommonParam("mid_ad_show_type", 1);
            int midAdDotCount = 0;
            if (!Utils.isEmpty(response.anchorItemList)) {
                for (AdAnchorItem item : response.anchorItemList) {
                    if (item.adType == 3) {
                        midAdDotCount++;
                    }
                }
            }
            mFunnelInfo.addCommonParam("ad_dot_num", midAdDotCount);
        }
    }

    private void reportFailReceivedAd(int errorCode, Integer errCode) {
        int failReason;
        int resErrorCode;
        // The server errCode takes priority: non-zero gives reason 2 with that code. Otherwise
        // -822 or -823 give reason 3, any other non-zero errorCode gives reason 1, and zero for
        // both reports nothing. Example: an offline miss (-800, null errCode) gives reason 1 with
        // -800.
        if (errCode != null && errCode != 0) {
            onFailReceivedSSPFunnel(2, errCode);
        } else if (errorCode != 0) {
            if (errorCode == -822 || errorCode == -823) {
                failReason = 3;
                resErrorCode = errorCode;
                onFailReceivedSSPFunnel(failReason, resErrorCode);
            } else {
                onFailReceivedSSPFunnel(1, errorCode);
            }
        }
    }

    @Override
    public long getPlayedPosition() {
        // Asks the listener for the position of ad type 7, or 0 without a listener; doRepeatedWork
        // passes this to every controller.
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return 0;
        }
        return anchorAdListener.reportPlayPosition(7);
    }

    private void saveCache(AdInsideAnchorResponse response) {
        // Writes only when vid is non-empty and AnchorCache already has an entry for it, so this
        // refreshes existing entries and creates none. vid and cid are captured when the task is
        // queued, so a later change of request info does not alter what the worker thread saves.
        if (response == null) {
            return;
        }
        String tempVid = getVid();
        String tempCid = getCid();
        if (TextUtils.isEmpty(tempVid) || !AnchorCache.cacheExist(tempVid)) {
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            private String vid = tempVid;
            private String cid = tempCid;

            @Override
            public void run() {
                AnchorCache.saveCache(vid, cid, response);
            }
        });
    }

    /**
     * 关闭视频时上报未曝光锚点.
     */
    public void reportCloseVideoEvent(int userOperate, int errorCode) {
        // Returns without reporting when the params string is empty. userOperate 4 reports fail
        // reason 1, userOperate 6 reports fail reason 3 with errorCode, and any other value
        // reports nothing.
        List<AdAnchorItem> notReportList = findNotReportAnchor();
        String dp3Params = QAdVideoFunnelUtil.getAllAnchorReportParams(notReportList);
        if (TextUtils.isEmpty(dp3Params)) {
            return;
        }
        if (userOperate == 4) {
            QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder()
                    .addFailReason(1)
                    .addReportParams(dp3Params)
                    .build();
            QAdFunnelReportUtils.reportQAdFunnelInfo(
                    "adfunnel_anchor_ad_expose_fail", funnelParams, null, mFunnelInfo);
        } else if (userOperate == 6) {
            QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder().addErrorCode(errorCode)
                    .addFailReason(3).addReportParams(dp3Params)
                    .build();
            QAdFunnelReportUtils.reportQAdFunnelInfo(
                    "adfunnel_anchor_ad_expose_fail", funnelParams, null, mFunnelInfo);
        }
    }

    private List<AdAnchorItem> findNotReportAnchor() {
        // Null when there is no stored response or its list is empty. Example: anchors at times
        // 10, 20 and 30 with 20 recorded give 10 and 30; dynamic-show items and items without
        // pointItem are always left out.
        if (mResponse == null || Utils.isEmpty(mResponse.anchorItemList)) {
            return null;
        }
        List<AdAnchorItem> notReportAnchorList = new ArrayList<>();
        for (AdAnchorItem anchor : mResponse.anchorItemList) {
            if (anchor.enableDynamicShow || anchor.pointItem == null ||
                    mRecordReportAnchorList.contains(anchor.pointItem.anchorTime)) {
                continue;
            }
            notReportAnchorList.add(anchor);
        }
        return notReportAnchorList;
    }

    public void closeAd() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController CloseAd");
        // Iterates a snapshot so the lock is not held while controllers run, and so a callback
        // into this class that removes entries, such as onAdCompleted, does not change the map
        // being iterated. Entries are not removed here.
        HashMap<String, QAdAnchorBaseController> controllerMap = copyAnchorControllerMap();
        for (QAdAnchorBaseController controller : controllerMap.values()) {
            if (controller != null) {
                controller.closeAd();
            }
        }
    }

    @Override
    public void doRepeatedWork() {
        // Each controller's work is posted through HandlerUtils; the play position is read when
        // the runnable runs, not when it is posted.
        synchronized (mAnchorControllerMap) {
            for (QAdAnchorBaseController controller : mAnchorControllerMap.values()) {
                if (controller != null) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            controller.doRepeatedWork(getPlayedPosition());
                        }
                    });
                }
            }
        }
    }

    public void release() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController release");
        // Stops polling and forgets all controllers and show flags without closing them; closeAd
        // is the method that closes them.
        if (mAdPollTimer != null) {
            mAdPollTimer.stop();
        }
        synchronized (mAnchorControllerMap) {
            mAnchorControllerMap.clear();
            mAnchorShowFlagMap.clear();
        }
    }

    public void onEvent(int eventType, int arg1, int arg2, String arg3, Object arg4) {
        // Event types of zero or less are ignored. arg4 is forwarded only when it is an
        // IQAdEventObject, and arg1 to arg3 are not used here.
        if (mQAdEventManager == null || eventType <= 0) {
            return;
        }
        mQAdEventManager.sendEvent(eventType, (arg4 instanceof IQAdEventObject) ? (IQAdEventObject) arg4 : null);

        switch (eventType) {
            case 10004:
                QAdLog.d(TAG, "received AD_PLAYER_State_MidAd_Start");
                isMidAdStart = true;
                // Counts mid-ad starts for the life of this instance; updateRequestExtraInfo sends
                // it as dynamicMidAdRequestNum, so after two starts the next real-time request
                // carries 2.
                mNewMidAdRequestNum++;
                break;
            case 10005:
                QAdLog.d(TAG, "received AD_PLAYER_State_MidAd_Stop");
                isMidAdStart = false;
                break;
        }
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        boolean ret = false;
        // Works on a snapshot, so the controller-map lock is not held while controllers handle the
        // touch. The first controller that consumes the event wins, and HashMap iteration order
        // sets which one is asked first.
        HashMap<String, QAdAnchorBaseController> controllerMap = copyAnchorControllerMap();
        synchronized (controllerMap) {
            for (QAdAnchorBaseController controller : controllerMap.values()) {
                if (controller.onTouchEvent(view, event)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public void onUpdateAnchorLoadFinish(int errorCode, AdInsideAnchorUpdateResponse response,
                                         List<AdAnchorItem> anchorItemList, int updateReason, boolean enableCache) {
        // ad_return_time is measured from mReplaceRequestTime, set by both requestUpdateAnchor and
        // requestWithoutAnchor. updateReason 2 skips the poll-manager handling below.
        QAdLog.i(TAG, "onUpdateAnchorLoadFinish , isNowUpdateAnchor : " + enableCache);
        mFunnelInfo.addCommonParam("ad_return_time", System.currentTimeMillis() - mReplaceRequestTime);
        if (updateReason == 2) {
            handleNoPointItemResponse(errorCode, anchorItemList, response);
            return;
        }
        if (errorCode == 0) {
            onReceivedSSPFunnel(QAdVideoFunnelUtil.getAllAnchorReportParams(anchorItemList));
            // On success the replaced anchors go back into polling. On failure the poll manager
            // restores its list using enableCache, and the fail funnel derives its reason and code
            // from both error values.
            mAdAnchorPollManager.insertReplacedAnchorList(anchorItemList);
            reportPersonas(response.commonInfo);
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish success");
        } else {
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish fail");
            mAdAnchorPollManager.updateAnchorListWhenUpdateFail(anchorItemList, enableCache);
            onFailReceivedSSPFunnel(QAdFunnelReportUtils.getRepFailReason(errorCode,
                            response == null ? 0 : response.errCode),
                    QAdFunnelReportUtils.getResErrorCode(errorCode, response == null ? 0 : response.errCode));
        }
    }

    public void handleNoPointItemResponseInner(int errorCode, List<AdAnchorItem> anchorItemList,
                                               AdInsideAnchorUpdateResponse response) {
        // Every item goes through onHitAnchor, so picture-in-picture mode and canHitAd apply here
        // too. An error, or errorCode 0 with an empty list, reaches the listener as onFailed with
        // adType 0.
        if (errorCode == 0 && !Utils.isEmpty(anchorItemList)) {
            for (AdAnchorItem anchorItem : anchorItemList) {
                onHitAnchor(anchorItem);
            }
        } else {
            AnchorAdListener anchorAdListener = getAnchorAdListener();
            if (anchorAdListener == null) {
                return;
            }
            anchorAdListener.onFailed(new ErrorCode(errorCode), 0);
        }
    }

    private void handleNoPointItemResponse(int errorCode, List<AdAnchorItem> anchorItemList,
                                           AdInsideAnchorUpdateResponse response) {
        // The dynamic ad listener sees every no-point result first, including failures.
        if (mOnDynamicAdLoadListener != null) {
            mOnDynamicAdLoadListener.onLoadFinish(errorCode, anchorItemList, response);
        }
        // adSourceType 为 2 时只回调给动态广告监听
        if (response != null && response.adSourceType == 2) {
            return;
        }
        handleNoPointItemResponseInner(errorCode, anchorItemList, response);
    }

    public VideoFunnelInfo getAnchorFunnelInfo() {
        // Returns the live shared object, so callers that change it also change what this class
        // reports.
        return mFunnelInfo;
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        // Stored for controllers created later and for real-time mid requests; existing
        // controllers are not updated here.
        mQAdVideoInfo = videoInfo;
        mFunnelInfo.setQAdVideoInfo(videoInfo);
    }

    public void updateDefinition(String definition) {
        // Read only when building the real-time mid request.
        mDefinition = definition;
    }

    public QAdInsideDynamicAdManager.OnDynamicAdLoadListener getOnDynamicAdLoadListener() {
        return mOnDynamicAdLoadListener;
    }

    public void setOnDynamicAdLoadListener(QAdInsideDynamicAdManager.OnDynamicAdLoadListener listener) {
        mOnDynamicAdLoadListener = listener;
    }

    public void updateQAdUserInfo(QAdUserInfo adUserInfo) {
        mQAdUserInfo = adUserInfo;
    }

    private QAdAnchorAdInfo getAnchorAdInfo(String anchorId) {
        // A null id or an id with no controller gives null, which the relay callbacks use to drop
        // the call.
        synchronized (mAnchorControllerMap) {
            QAdAnchorBaseController controller = null;
            if (anchorId != null) {
                controller = mAnchorControllerMap.get(anchorId);
            }
            QAdAnchorAdInfo anchorAdInfo = null;
            if (controller != null) {
                anchorAdInfo = controller.getAnchorAdInfo();
            }
            return anchorAdInfo;
        }
    }

    @NonNull
    private HashMap<String, QAdAnchorBaseController> copyAnchorControllerMap() {
        // Shallow snapshot under the lock; the controllers themselves are shared with the live
        // map.
        synchronized (mAnchorControllerMap) {
            return new HashMap<>(mAnchorControllerMap);
        }
    }

    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        // One entry per active controller, plus a synthetic type 3 entry with empty strings while
        // a mid ad runs. Example: two controllers during a mid ad give three entries.
        List<QAdAnchorAdInfo> ret = new ArrayList<>();
        synchronized (mAnchorControllerMap) {
            for (QAdAnchorBaseController controller : mAnchorControllerMap.values()) {
                ret.add(controller.getAnchorAdInfo());
            }
        }
        if (isMidAdStart) {
            ret.add(new QAdAnchorAdInfo(3, "", ""));
        }
        return ret;
    }

    @Override
    public long getPlayedPosition(String anchorId) {
        AnchorAdListener adListener = getAnchorAdListener();
        if (adListener == null) {
            return 0;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if (anchorAdInfo == null) {
            return 0;
        }
        return adListener.reportPlayPosition(anchorAdInfo.adType);
    }

    private void updateRequestExtraInfo(AdInsideVideoRequest request) {
        // Creates extraInfo when it is absent, then stamps the mid-ad start count, this instance's
        // request id and a mid request type of 1.
        if (request == null) {
            return;
        }
        if (request.extraInfo == null) {
            request.extraInfo = new AdInsideVideoRequestExtraInfo();
        }
        QAdLog.i(TAG, "initRequestExtraInfo, mNewMidAdRequestNum = " + mNewMidAdRequestNum);
        request.extraInfo.dynamicMidAdRequestNum = mNewMidAdRequestNum;
        request.extraInfo.anchorRequestId = mRequestId;
        request.extraInfo.midRequestType = 1;
    }

    @Override
    public void onCallSdkFunnel() {
        // The network status is read again here, so this report reflects the connection at call
        // time, not at load time.
        mFunnelInfo.addCommonParam("net_active_status",
                QAdFunnelReportUtils.getNetLineStatus(AppNetworkUtils.isNetworkActive()));
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_requestSDK_midpost", null, null,
                mFunnelInfo);
    }

    @Override
    public void onBeforeReplaceRequest(String requestId, int sspFailReason, List<AdAnchorItem> adAnchorItems) {
        // Changes the shared funnel info itself, so every later report carries request_type 2 and
        // the replacement's request id until initVideoFunnelInfo sets them again. A zero
        // sspFailReason reports a send, and any other value reports a failed send.
        mFunnelInfo.addCommonParam("request_type", 2);
        mFunnelInfo.setRequestId(requestId);
        if (sspFailReason == 0) {
            onSendSSPFunnel();
        } else {
            onFailSendSSPFunnel(sspFailReason);
        }
    }

    @Override
    public void onSendSSPFunnel() {
        // Sends and failed sends share one event name and differ only in report status, 1 or 2.
        QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder()
                .addReportStatus(1)
                .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo(
                "adfunnel_playbox_terminal_sendrqst_ssp_midpost", funnelParams, null, mFunnelInfo);
    }

    @Override
    public void onFailSendSSPFunnel(int failReason) {
        QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder()
                .addReportStatus(2)
                .addFailReason(failReason)
                .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo(
                "adfunnel_playbox_terminal_sendrqst_ssp_midpost", funnelParams, null, mFunnelInfo);
    }

    private boolean canHitAd(AdAnchorItem adAnchorItem) {
        // 不存在点信息时不处理
        if (adAnchorItem == null || adAnchorItem.pointItem == null) {
            QAdLog.i(TAG, "can not hit ad,adAnchorItem == null or adAnchorItem.pointItem == null");
            return false;
        }
        //动态插广告直接走插广动态插广告流程
        if (adAnchorItem.enableDynamicShow && (adAnchorItem.adType == 3 &&
                !QAdAnchorDataHelper.isInteractMid(adAnchorItem))) {
            return canHitDynamicMidAd();
        }

        if (AdCoreUtils.isEmpty(adAnchorItem.templetItemList) &&
                adAnchorItem.adType != 19) {
            QAdLog.i(TAG, "can not hit ad,adAnchorItem.templetItemList is empty");
            return false;
        }
        return true;
    }

    /**
     * 是否可以命中动态中插广告
     */
    private boolean canHitDynamicMidAd() {
        // False when there is no listener, no dynamic controller or no manager for type 3, or when
        // the manager's ad list is empty.
        QAdDynamicMidAdManager adManager = getDynamicMidAdManager();
        if (adManager == null) {
            QAdLog.i(TAG, "can not HitDynamicMidAd,dynamicMidAdManager == null");
            return false;
        }
        return !Utils.isEmpty(adManager.getVideoAdItemList());
    }

    //**********************************获取成员变量***********************************//
    private AnchorAdListener getAnchorAdListener() {
        return mIAnchorAdListener;
    }

    public void setAnchorAdListener(AnchorAdListener listener) {
        mIAnchorAdListener = listener;
    }

    private QAdRequestInfo getQAdRequestInfo() {
        return mQAdRequestInfo;
    }

    private String getVid() {
        // Gives an empty string when request info or its video info is missing; callers test for
        // empty.
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        if (requestInfo != null && requestInfo.adVideoInfo != null) {
            return requestInfo.adVideoInfo.vid;
        }
        return "";
    }

    private String getCid() {
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        if (requestInfo != null && requestInfo.adVideoInfo != null) {
            return requestInfo.adVideoInfo.coverId;
        }
        return "";
    }

    /**
     * 中插广告命中逻辑
     */
    private void hitMidAnchorAd(AdAnchorItem adAnchorItem) {
        // With the new real-time update, an item without templates is dropped and stays in
        // polling. Otherwise the skip info and portrait flag are read from the dynamic manager
        // before replaceDynamicMidAdIfNeed changes the item.
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            QAdLog.i(TAG, "can not hitMidAnchorAd,anchorAdListener == null");
            return;
        }
        QAdLog.i(TAG, "hitMidAnchorAd");
        if (mUseNewRealTimeUpdateAd) {
            if (Utils.isEmpty(adAnchorItem.templetItemList)) {
                QAdLog.i(TAG, "hitMidAnchorAd,but AdItemList is empty");
                return;
            }
            // Removed from polling before delivery so the poll manager does not hit the same
            // anchor again.
            mAdAnchorPollManager.removeAnchor(adAnchorItem);
            AdAnchorItemWrapper wrapper = new AdAnchorItemWrapper(adAnchorItem, mFunnelInfo);
            anchorAdListener.onReceiveAd(wrapper, adAnchorItem.adType);
        } else {
            InsideVideoSkipAdInfo videoSkipAdInfo = getSkipAdInfo();
            boolean isPortraitEpisode = isPortraitEpisode();
            // Changes the item in place: its templates become the dynamic manager's list, and the
            // manager is told afterwards.
            replaceDynamicMidAdIfNeed(adAnchorItem);
            // 从轮询列表中移除该锚点
            mAdAnchorPollManager.removeAnchor(adAnchorItem);
            AdAnchorItemWrapper wrapper = new AdAnchorItemWrapper(adAnchorItem, mFunnelInfo, videoSkipAdInfo);
            wrapper.setIsPortraitEpisode(isPortraitEpisode);
            anchorAdListener.onReceiveAd(wrapper, adAnchorItem.adType);
        }
    }

    private void replaceDynamicMidAdIfNeed(AdAnchorItem adAnchorItem) {
        // Without a manager the item keeps its own templates.
        if (adAnchorItem.enableDynamicShow) {
            QAdDynamicMidAdManager controller = getDynamicMidAdManager();
            if (controller != null) {
                adAnchorItem.templetItemList = controller.getVideoAdItemList();
                controller.onAfterReplaceAdList();
            }
        }
    }

    private boolean isResponseValid(int errorCode, AdInsideAnchorResponse response) {
        // Valid only when both the request code and the server errCode are zero and a response
        // exists; errorCode 0 with a null response is invalid.
        return errorCode == 0 && response != null && response.errCode == 0;
    }

    public InsideVideoSkipAdInfo getSkipAdInfo() {
        // Null without a dynamic mid manager; hitMidAnchorAd passes it on to the wrapper as given.
        QAdDynamicMidAdManager controller = getDynamicMidAdManager();
        return controller == null ? null : controller.getVideoSkipInfo();
    }

    public boolean isPortraitEpisode() {
        QAdDynamicMidAdManager controller = getDynamicMidAdManager();
        if (controller == null) {
            return false;
        }
        return controller.isPortraitEpisode();
    }

    /**
     * 非中插广告命中逻辑
     */
    private void hitNormalAnchorAd(AdAnchorItem adAnchorItem) {
        // A controller is created only when the anchor has none and its show flag is not true, and
        // needLoadNormalAnchorAd may still veto it, in which case the flag is left unchanged.
        // Example: the first hit on anchor A creates a controller and sets the flag; later hits
        // create nothing, even after onOutAnchor resets the flag, until onAdCompleted removes the
        // controller.
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (anchorAdListener == null) {
            return;
        }
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        QAdAnchorBaseController anchorAhchorController = null;
        synchronized (mAnchorControllerMap) {
            if (hasShowingAnchorAd(adAnchorItem)) {
                QAdLog.d(TAG, "hitNormalAnchorAd : hit ad when polling");
                if (!QAdAnchorDataHelper.needLoadNormalAnchorAd(mContext, adAnchorItem, requestInfo)) {
                    QAdLog.i(TAG, "should no load ad");
                    return;
                }
                // 根据广告类型创建对应的banner或角标控制器
                anchorAhchorController = QAdAnchorDataHelper.createAdAnchorController(mContext, adAnchorItem,
                        mQAdEventManager);
                if (anchorAhchorController != null) {
                    // Registered as the controller's listener before it is stored, so its
                    // callbacks come back to this class and resolve through the map.
                    anchorAhchorController.setCornerAdListener(this);
                    // 保存新建的banner或角标控制器
                    mAnchorControllerMap.put(adAnchorItem.pointItem.anchorId, anchorAhchorController);
                }
            }

            if (mAnchorShowFlagMap != null) {
                // Set on every hit that gets past the veto, whether or not a controller was
                // created.
                mAnchorShowFlagMap.put(adAnchorItem.pointItem.anchorId, true);
            }
        }

        if (anchorAhchorController != null) {
            // Runs outside the lock. The video info is set before loadAd, and the parent view is
            // chosen by the item's adType.
            anchorAhchorController.updateVideoInfo(mQAdVideoInfo);
            anchorAhchorController.loadAd(anchorAdListener.getParentView(adAnchorItem.adType), adAnchorItem,
                    requestInfo);
        }
    }

    /**
     * 锚点当前没有控制器且未处于展示状态时返回true
     */
    private boolean hasShowingAnchorAd(AdAnchorItem adAnchorItem) {
        return !mAnchorControllerMap.containsKey(adAnchorItem.pointItem.anchorId)
                && mAnchorShowFlagMap != null &&
                (!mAnchorShowFlagMap.containsKey(adAnchorItem.pointItem.anchorId)
                        ||
                        !mAnchorShowFlagMap.get(adAnchorItem.pointItem.anchorId));
    }

    /**
     * 只支持中插广告
     */
    @Override
    public void requestNewRealTimeUpdateAnchor(AdAnchorItem anchorItem) {
        if (anchorItem == null) {
            return;
        }
        QAdLog.i(TAG, "requestNewRealTimeUpdateAnchor");
        // The funnel flags are set before the load check, so a rejected request is still reported
        // as a merged mid request.
        if (mFunnelInfo != null) {
            mFunnelInfo.addCommonParam("mid_ad_show_type", 1);
            mFunnelInfo.addCommonParam("is_merge_anchor_request", 1);
        }
        AdInsideVideoRequest request = QAdVideoHelper.makeAdInsideVideoRequest(mContext,
                mQAdVideoInfo, mDefinition, mQAdUserInfo, AdCoreUtils.getUUID(),
                3, null);
        updateRequestExtraInfo(request);

        // A non-null ErrorCode from the type 3 load checker cancels the request and is reported as
        // a failed send with its fail reason.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(3).check(mContext, mQAdRequestInfo);
        if (errorCode != null) {
            onFailSendSSPFunnel(errorCode.getFailReason());
            QAdLog.i(TAG, "requestNewRealTimeUpdateAnchor no request : " + errorCode.getCode());
            return;
        }

        // Each call uses a new preroll model and a request built with a new UUID, while the extra
        // info keeps this instance's shared request id.
        QAdPrerollModel prerollModel = new QAdPrerollModel(null, true);
        onSendSSPFunnel();
        prerollModel.doRequest(request, (requestErrorCode, enableCache, response) -> {
            if (requestErrorCode == 0 && response != null && response.errCode == 0) {
                QAdLog.i(TAG, "get mid ad response");
                // On success the item's templates are filled in place and the item goes back into
                // polling, so its next hit passes the non-empty template check in hitMidAnchorAd.
                anchorItem.templetItemList = response.videoAdItemList;
                mAdAnchorPollManager.insertUpdatedMidAnchor(anchorItem);
                onReceivedSSPFunnel(QAdVideoFunnelUtil.getAdFunnelReportParams(response.videoAdItemList));
            } else {
                int responseErrCode = response == null ? 0 : response.errCode;
                onFailReceivedSSPFunnel(QAdFunnelReportUtils.getRepFailReason(requestErrorCode, responseErrCode),
                        QAdFunnelReportUtils.getResErrorCode(requestErrorCode, responseErrCode));
                QAdLog.i(TAG, "requestNewRealTimeUpdateAnchor fail, errCode = " + requestErrorCode);
            }
        });
    }

    private void initDynamicAd(AdInsideAnchorResponse response) {
        // Runs for any non-null response, valid or not, and configures the dynamic controller from
        // the response's flags and this instance's request id.
        if (response == null) {
            return;
        }
        // 处理动态插中广告轮播
        AnchorAdListener adListener = getAnchorAdListener();
        if (adListener == null || adListener.getDynamicAdController() == null) {
            return;
        }
        QAdDynamicAdController midAdController = adListener.getDynamicAdController();
        midAdController.setUseNewRealTimeUpdateAd(response.useNewRealTimeUpdateAd);
        midAdController.startDynamicAdCount(response.enableDynamicRequest, QAdDynamicAdController.DEFAULT_REQUEST_INTERVAL);
        midAdController.setAnchorRequestId(mRequestId);
    }

    private QAdDynamicMidAdManager getDynamicMidAdManager() {
        // Null when there is no listener or no dynamic controller; otherwise the type 3 manager
        // cast to QAdDynamicMidAdManager.
        AnchorAdListener adListener = getAnchorAdListener();
        if (adListener == null) {
            return null;
        }
        QAdDynamicAdController controller = adListener.getDynamicAdController();
        if (controller == null) {
            return null;
        }
        return (QAdDynamicMidAdManager) controller.getDynamicAdManager(3);
    }

    @Override
    public void requestUpdateAnchor(boolean enableCache, ArrayList<AdAnchorItem> adAnchorItems, boolean updateTrigger) {
        // The local shadows the field and holds one snapshot of the volatile value for both the
        // check and the request.
        QAdRequestInfo mQAdRequestInfo = getQAdRequestInfo();
        if (mQAdRequestInfo == null || adAnchorItems == null) {
            QAdLog.d(TAG, "[REQUEST]update anchor ad param is null");
            return;
        }
        QAdLog.d(TAG, "[REQUEST]update anchor ad start request");
        // Recorded so onUpdateAnchorLoadFinish can report ad_return_time.
        mReplaceRequestTime = System.currentTimeMillis();
        mQAdAnchorUpdateModel.doRequest(mQAdRequestInfo, adAnchorItems, enableCache, updateTrigger);
    }

    public void requestWithoutAnchor(QAdRequestInfo adRequestInfo, boolean enableCache) {
        // Replaces the stored request info, which later update requests and getVid then use.
        if (adRequestInfo != null) {
            QAdLog.d(TAG, "[REQUEST]update anchor ad start request");
            mReplaceRequestTime = System.currentTimeMillis();
            mQAdRequestInfo = adRequestInfo;
            mQAdAnchorUpdateModel.doRequestNoPointItem(adRequestInfo, enableCache);
        } else {
            QAdLog.d(TAG, "[REQUEST]update anchor ad param is null");
        }
    }

    @Override
    public void onUpdateAnchorTimeout(List<AdAnchorItem> anchorItemList, boolean enableCache) {
        // Restores the poll list the same way as an update failure, but sends no funnel report.
        mAdAnchorPollManager.updateAnchorListWhenUpdateFail(anchorItemList, enableCache);
        QAdLog.i(TAG, "onUpdateAnchorTimeout");
    }

    private void onMidAnchorInfoCallBack(ArrayList<AdAnchorItem> adAnchorItems) {
        // The mid-anchor info list goes to the listener as the MID_AD_ANCHOR_INFO custom command
        // under ad type 3; a null list sends nothing.
        List<QAdMidInfo> midInfoList = QADInsideDataHelper.getMidAnchorInfo(adAnchorItems);
        AnchorAdListener listener = getAnchorAdListener();
        if (listener != null && midInfoList != null) {
            listener.onCustomCommand("MID_AD_ANCHOR_INFO", midInfoList, 3);
        }
    }

    private void handleInsideAnchorResponse(AdInsideAnchorResponse response, boolean isCache) {
        // A valid response with no anchors changes nothing, so mResponse keeps the previous list.
        if (Utils.isEmpty(response.anchorItemList)) {
            return;
        }
        mResponse = response;
        // The expiry is filled in before the cache is saved, so saved entries always carry one.
        invalidateExpiredTime(response);
        mAdPollTimer.dataReady();
        mUseNewRealTimeUpdateAd = response.useNewRealTimeUpdateAd;
        mAdAnchorPollManager.setAnchorList(mUseNewRealTimeUpdateAd, response.anchorItemList);
        // 上报dp3
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        QAdAnchorDp3ReceiveAd.doReport(response, requestInfo);
        doLoadAnchorAdMTAReport(response, isCache);
        // Cached responses are not saved again, and saveCache only refreshes entries that already
        // exist.
        if (!isCache) {
            saveCache(response);
        }
        // 拉取缓存打底素材
        AnchorCache.fetchAnchorFodder(response, requestInfo, mFunnelInfo);
        QAdLog.i(TAG, "onInsideAnchorLoadFinish success");
        // 处理中插广告信息
        onMidAnchorInfoCallBack(response.anchorItemList);
        reportPersonas(response.commonInfo);
    }

    private void doLoadAnchorAdMTAReport(AdInsideAnchorResponse response, boolean isCache) {
        // 缓存不上报
        if (isCache) {
            return;
        }
        new QAdAnchorMTAReport().doLoadAnchorAdSuccessReport(response, false);
    }

    /**
     * response未设置过期时间时，设置为一周后过期
     */
    private void invalidateExpiredTime(AdInsideAnchorResponse response) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; dividing by 1000 stores seconds.
        // Example: now = 1,000,000,000,000 ms gives 1,000,604,800 s.
        if (response != null && response.expiredTime <= 0) {
            response.expiredTime = (System.currentTimeMillis() + 604800000) / 1000;
        }
    }

    @Override
    public void onReceivedSSPFunnel(String reportParams) {
        QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder()
                .addReportStatus(4)
                .addReportParams(reportParams)
                .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo(
                "adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", funnelParams, null, mFunnelInfo);
    }


    @Override
    public void onFailReceivedSSPFunnel(int failReason, int errCode) {
        QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder()
                .addReportStatus(6)
                .addFailReason(failReason)
                .addErrorCode(errCode)
                .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo(
                "adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", funnelParams, null, mFunnelInfo);
    }

    private void reportPersonas(AdResponseCommonInfo commonInfo) {
        // Only the install info list of the common info is checked and reported.
        if (commonInfo != null) {
            QAdPersonasReporter.checkReportJce(commonInfo.installInfoList);
        }
    }

    /**
     * 设置Funnel的初始属性。
     */
    @Override
    public void initVideoFunnelInfo() {
        // Does nothing without a listener. The funnel view is the parent view for type 3, and
        // request_type 1 marks the first request until onBeforeReplaceRequest changes it.
        final AnchorAdListener listener = getAnchorAdListener();
        if (listener != null) {
            mFunnelInfo.setView(listener.getParentView(3));
            mFunnelInfo.setRequestId(mRequestId);
            mFunnelInfo.setQAdVideoInfo(getAnchorAdListener().getVideoInfo());
            mFunnelInfo.addCommonParam("request_type", 1);
            mFunnelInfo.addCommonParam("ad_fst_rqst_id", mRequestId);
            mFunnelInfo.addCommonParam("is_merge_anchor_request", 0);
        }
    }

    @Override
    public void recordAnchorReported(int anchorTime) {
        mRecordReportAnchorList.add(anchorTime);
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void triggerPipMode(boolean isPipModeOn) {
        // The flag is set before the empty check, so later hits are blocked even when no
        // controller exists. Turning the mode on closes only QAdCornerBaseController instances,
        // through onAdCompleted with isClosed false, so the listener gets onAnchorAdDestoryed;
        // other controllers stay. Turning it off reopens nothing.
        QAdLog.i(TAG, "triggerPipMode " + isPipModeOn);
        mPipMode = isPipModeOn;
        if (Utils.isEmpty(mAnchorControllerMap)) {
            return;
        }
        // 画中画模式开启时关闭角标广告
        if (isPipModeOn) {
            for (Map.Entry<String, QAdAnchorBaseController> entry : copyAnchorControllerMap().entrySet()) {
                String anchorId = entry.getKey();
                if (TextUtils.isEmpty(anchorId)) {
                    continue;
                }
                QAdAnchorBaseController controller = entry.getValue();
                if (controller instanceof QAdCornerBaseController) {
                    onAdCompleted(anchorId, false);
                }
            }
        }
    }
}
