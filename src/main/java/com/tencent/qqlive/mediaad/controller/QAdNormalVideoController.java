/*
 * Runs the request-and-response cycle for a normal video ad, such as a preroll or postroll, on top
 * of QAdBaseVideoController. doload first tries a preloaded LoadAdItem; if that yields nothing, it
 * records the start time, sends the send-SSP funnel report and asks a new QAdPrerollModel, whose
 * onLoadFinish callback either reports a failure or stores the response and passes it to
 * handlerAdResponse. That path caches the response, handles empty-order reasons, sets the
 * orientation, hands skip and ad items to the base class, and starts pure-ad mode. Funnel
 * reporting goes through the inherited mVideoFunnelReporter and mVideoFunnelInfo, and the
 * received-SSP reports are posted to the UI thread.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdEpisodeVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadcache.cachemanager.NormalVideoADMiniProgramManager;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.personas.QAdPersonasReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.util.QAdTraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 普通类型视频广告的Controller，例如preroll、postroll
 */
public abstract class QAdNormalVideoController extends
        QAdBaseVideoController implements QAdPrerollModel.OnModelLoadFinishCallback {

    /**
     * A new model is made for each network request in doload; cancelRequestAd cancels whichever
     * one is current.
     */
    private QAdPrerollModel mModel;
    /**
     * Id returned by the model's doRequest, used as the key when handlerAdResponseInner saves the
     * response cache.
     */
    public int mCurrentRequestId;
    /**
     * Last accepted response, from the network or from a preload; destroy reads it to decide
     * whether pure-ad mode must be stopped.
     */
    public AdInsideVideoResponse mResponse;
    /**
     * Stays -1 until doload starts a network request, and initAdReturnTime skips the timing while
     * it is -1.
     */
    public long mStartRequestTime = -1;
    private LoadAdItem mLoadAdItem;

    public QAdNormalVideoController(Context context, IQAdTaskManager taskManager) {
        super(context, taskManager);
        TAG = "QAdPrerollController";
    }

    /**
     * 是否是纯广告
     * @param response 广告请求响应
     * @return 是否是纯广告
     */
    private boolean isPureAd(AdInsideVideoResponse response) {
        // A response counts as a pure ad only when it carries replaceOutsideInfo with
        // shouldReplace set; a null response gives false.
        if (response != null && response.replaceOutsideInfo != null && response.replaceOutsideInfo.shouldReplace) {
            return true;
        }
        return false;
    }

    /**
     * Hook for subclasses, called after the orientation is set and before skip info and ad items
     * are handled.
     */
    public void notifyReceivedVideoAdResponseIfNeed(@Nullable AdInsideVideoResponse response) {
        // 空实现
    }

    /**
     * 根据空单原因判断是否需要关闭广告，新用户或回流用户首次打开时会通知对应的命令
     * @param response 广告响应信息
     * @return 是否需要关闭广告
     */
    private boolean shouldCloseAdWithEmptyReason(AdInsideVideoResponse response) {
        // Reason 1 is handled by the caller before this runs; reasons 2 and 3 send their command
        // and close the ad, and any other value lets processing continue.
        if (response == null) {
            return true;
        }

        if (response.emptyAdReason == 2) {
            notifyCustomCommand("NEW_USER_FIRST_OPEN_APP", null);
            return true;
        } else if (response.emptyAdReason == 3) {
            notifyCustomCommand("BACK_USER_FIRST_OPEN_APP", null);
            return true;
        }
        return false;
    }

    /**
     * 初始化动态广告的接口请求间隔时间
     */
    private void initDynamicAdRequestInterval(AdInsideVideoResponse adInsideVideoResponse) {
        if (adInsideVideoResponse == null) {
            return;
        }
        QADVideoAdListener adListener = getAdListener();
        if (adListener == null) {
            return;
        }

        QAdDynamicAdController qAdDynamicAdController = adListener.getDynamicAdController();
        long firstRequestInterVal = adInsideVideoResponse.nextRequestInterval;
        QAdLog.i(TAG, "dynamicAd firstRequestInterval : " + firstRequestInterVal);
        // Only a positive interval configures the dynamic-ad controller, and the transparent data
        // is set only together with it; zero or a negative value leaves the controller unchanged.
        if (qAdDynamicAdController != null && firstRequestInterVal > 0) {
            qAdDynamicAdController.setFirstRequestInterVal(adInsideVideoResponse.nextRequestInterval);
            qAdDynamicAdController.setTransparentData(adInsideVideoResponse.transparentData);
        }
    }

    /**
     * 处理广告请求响应
     */
    private void handlerAdResponseInner(AdInsideVideoResponse response) {

        //保存请求信息
        QAdVideoHelper.saveRequestCache(mCurrentRequestId, response);

        //根据广告请求响应初始化动态广告请求间隔时间
        QAdLog.i(TAG, "handlerAdResponse: adResponse.emptyAdReason = " + response.emptyAdReason);
        // This runs before the empty-order checks, so the dynamic-ad interval is applied even when
        // the response later turns out to be empty. The response must be non-null because its
        // fields are read directly above.
        initDynamicAdRequestInterval(response);
        // Reason 1 fails with code 230 and keeps the empty orders, so that reportReceivedSSPFunnel
        // can include them in its order parameters.
        if (response.emptyAdReason == 1) {
            notifyFailed(new ErrorCode(230, "User is vip with Ad."));
            // 保存空单列表
            mEmptyAdList = (CopyOnWriteArrayList) convertEmptyAdList(response.videoAdItemList);
            QAdLog.d(TAG, "handlerAdResponse: vip no ad");
            return;
        }

        if (shouldCloseAdWithEmptyReason(response)) {
            // Closing returns before the ad items are handled, so no templates, pure-ad start or
            // mini-program caching happen for these reasons.
            onCloseAd(0);
            return;
        }

        // 设置是否是竖屏广告
        AdEpisodeVideoInfo adEpisodeVideoInfo = response.episodeVideoInfo;
        // Portrait only when episode info exists and its videoOrientation is 1; missing info means
        // landscape.
        setIsPortraitEpisode(adEpisodeVideoInfo != null && adEpisodeVideoInfo.videoOrientation == 1);

        //回调响应给上层
        notifyReceivedVideoAdResponseIfNeed(response);

        //处理多段立即跳过信息
        handleMultiTrueViewAdInfo(response.skipAdInfo);
        //处理广告素材（videoUrl等）
        handleAdTempletList(response.videoAdItemList);

        // Pure-ad start comes after the templates are handled; destroy later undoes it by checking
        // mResponse.
        checkPureAdAndStart(response);

        // 缓存小程序资源
        new NormalVideoADMiniProgramManager().cacheMiniProgramResource(response);

        // 预加载小程序
        WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(response);
    }

    /**
     * 根据广告请求响应，检测是否是纯广告，如果是纯广告则执行相关操作
     * 
     * @param response 广告请求响应
     */
    public void checkPureAdAndStart(AdInsideVideoResponse response) {
        if (isPureAd(response)) {
            onPureAdStart(response.replaceOutsideInfo);
        }
    }

    /**
     * 取消广告请求
     */
    @Override
    public void cancelRequestAd() {
        // The listener is told of the cancel even when no request was ever made.
        if (mModel != null) {
            mModel.cancel();
        }
        QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onCancelRequestAd();
        }
    }

    /**
     * 销毁控制器对象，当控制器对象不再被使用时调用该方法
     */
    @Override
    public void destroy() {
        super.destroy();

        // Runs after super.destroy and keys off mResponse, so a controller that never accepted a
        // response does not call onPureAdStop.
        if (isPureAd(mResponse)) {
            onPureAdStop();
        }
    }

    @Override
    public void doLastFrameReport(int reportFlag) {
        super.doLastFrameReport(reportFlag);

    }

    /**
     * 加载插入视频广告
     * @param request 广告请求
     */
    @Override
    public void doload(AdInsideVideoRequest request) {
        // loadPreloadAd returns true both when a preloaded response was handled and when a preload
        // error was reported; in either case no network request is sent.
        boolean loadPreloadAd = loadPreloadAd(mLoadAdItem);
        if (!loadPreloadAd) {
            onSendSSPFunnel();
            mStartRequestTime = SystemClock.uptimeMillis();
            onAdSendCgiRequest();
            // The controller is the model's load-finish callback, so the result of this request
            // comes back through onLoadFinish.
            mModel = new QAdPrerollModel(this, true);
            mCurrentRequestId = mModel.doRequest(request);
            updateAdVideoCacheFiles();
        }
    }

    /**
     * 处理广告请求响应
     * @param adResponseOutput 广告请求响应
     */
    public void handlerAdResponse(final AdInsideVideoResponse adResponseOutput) {
        // The success funnel report runs after the inner handling, so mEmptyAdList set on the VIP
        // path is part of the order parameters. It is also sent when the response was closed for
        // an empty reason.
        handlerAdResponseInner(adResponseOutput);
        reportReceivedSSPFunnel();
    }

    @Override
    public void informAdSkipped(QAdBaseVideoView.SkipCause cause) {
        super.informAdSkipped(cause);

        // A skip caused by a request timeout also sends its own funnel report in addition to the
        // base handling.
        if (cause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
            doVRTimeOutFunnelReport();
        }
    }

    /**
     * 请求超时的漏斗上报
     */
    private void doVRTimeOutFunnelReport() {
        int status = 9;
        //只有广告成功返回,才不会漏报
        if (mIsAdLoadingFinished) {
            status = 6;
        }

        // If the reporter or info is missing, or the ad has already returned, only a player status
        // report (6, 4, 0) is sent. Otherwise the time loss is recorded, the return time is
        // computed against status 2, and a receive failure with reason 4 and code 205 is reported.
        if (mVideoFunnelReporter == null || mVideoFunnelInfo == null || mIsAdLoadingFinished) {
            onPlayerStatusReport(6, 4, 0);
            return;
        }
        mVideoFunnelReporter.recordAdTimeLossWithStatus(status);
        long adReturnTime = mVideoFunnelReporter.calculateMinusTimeWithStatus(status, 2);
        mVideoFunnelInfo.setAdReturnTime(adReturnTime);
        onFailReceivedSSPFunnel(4, 205);
    }

    @Override
    public void informVideoPlayed() {
        // An empty report is sent before the controller is torn down, while its state is still
        // present.
        doEmptyReport(true);
        destroy();
    }

    /**
     * 记录广告请求花费时间
     */
    public void initAdReturnTime(long startRequestTime) {
        long loadFinishTime;
        if (startRequestTime != -1) {
            // Elapsed milliseconds on the uptime clock, for example a start at 10000 and a finish
            // at 10350 give 350.
            loadFinishTime = SystemClock.uptimeMillis() - startRequestTime;
            if (mVideoFunnelInfo != null) {
                mVideoFunnelInfo.setAdReturnTime(loadFinishTime);
            }
        }
    }

    /**
     * 初始化数据上报
     */
    @Override
    public void initVideoFunnelInfo() {
        if (getAdListener() != null) {
            // mVideoFunnelInfo is used here without a null check, so it must already exist
            // whenever a listener is set.
            mVideoFunnelInfo.setQAdVideoInfo(getAdListener().getVideoInfo());
            mVideoFunnelInfo.setView(getAdListener().getParentView());
            mVideoFunnelInfo.setRequestId(getRequestId());
            if (mVideoFunnelReporter != null) {
                mVideoFunnelReporter.setFunnelInfo(mVideoFunnelInfo);
            }
        }
    }

    /**
     * 处理预加载广告逻辑
     * @param loadAdItem 预加载广告数据
     * @return 是否处理成功
     */
    public boolean loadPreloadAd(LoadAdItem loadAdItem) {
        // The item is stored even when null, so an earlier preload item is dropped.
        mLoadAdItem = loadAdItem;
        if (mLoadAdItem == null) {
            return false;
        }
        // A preloaded response is handled exactly like a network one, including the success funnel
        // report, but without the personas report that onLoadFinish adds.
        if (mLoadAdItem.getAdResponse() != null) {
            //如果是预加载tag置为true
            if (mRequestInfo != null) {
                mRequestInfo.isPreload = true;
            }
            QAdLog.i(TAG, "loadPreloadAd get preload response succ");
            mResponse = mLoadAdItem.getAdResponse();
            handlerAdResponse(mResponse);
            return true;
        }
        // A preload error outside the tolerated codes fails the ad at once; a tolerated code falls
        // through, and doload then sends a network request.
        if (isPreLoadAdErrorCode(mLoadAdItem)) {
            notifyFailed(mErrorCode);
            return true;
        }
        return false;
    }

    /**
     * 在请求广告之前，进行的操作
     */
    public void onAdSendCgiRequest() {
        QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onAdSendCgiRequest();
        }
    }

    /**
     * 检测预加载信息
     */
    private boolean isPreLoadAdErrorCode(LoadAdItem loadAdItem) {
        if (loadAdItem == null || loadAdItem.getErrorCode() == null) {
            return false;
        }
        // mErrorCode is overwritten with the item's code even when this method returns false.
        mErrorCode = loadAdItem.getErrorCode();
        int errCode = mErrorCode.getCode();
        QAdLog.i(TAG, "loadPreloadAd get preload response errorCode:" + errCode);
        // Codes 201, 202, 203 and 205 return false, and any other code returns true; for example
        // 202 leads to a network request and 204 to an immediate failure.
        switch (errCode) {
            case 201:
            case 202:
            case 203:
            case 205:
                break;
            default:
                return true;
        }
        return false;
    }

    /**
     * 设置广告加载完成
     */
    @Override
    public void onLoadFinish(int errCode, boolean fromCache, AdInsideVideoResponse response) {
        QAdTraceUtils.begin("inside_ad_handle_response");
        // Set before the result is checked, so a later timeout skip sees loading as finished
        // whether the request succeeded or failed.
        mIsAdLoadingFinished = true;
        // 标记: 广告返回时间
        initAdReturnTime(mStartRequestTime);

        // A failure is a non-zero transport code, a null response, or a non-zero error code inside
        // the response.
        if (errCode != 0 || response == null || response.errCode != 0) {
            QAdLog.i(TAG, "onLoadFinish fail, errCode = " + errCode);
            String errMsg;
            if (errCode != 0 || response == null) {
                errMsg = "The ad request was unsuccessful due to network connectivity.";
            } else {
                errMsg = "transform adid from video vid failed.";
            }
            // A transport error maps to 504 and every other failure to 201. For example, -822
            // gives 504, and a response error 3 with transport code 0 gives 201; a null response
            // with code 0 also gets 201, but with the network message.
            int failCode = (errCode == 0) ? 201 : 504;
            mErrorCode = new ErrorCode(failCode, errMsg);
            notifyFailed(mErrorCode);
            doFailReceiveSSPFunnelReport(errCode, response);
        } else {
            mResponse = response;
            handlerAdResponse(response);
            // Runs only on the network success path, after mResponse has been set above.
            reportPersonas();
        }
        QAdTraceUtils.end();
    }

    /**
     * 数据平台上报
     */
    private void reportPersonas() {
        if (mResponse.commonInfo != null) {
            QAdPersonasReporter.checkReportJce(mResponse.commonInfo.installInfoList);
        }
    }

    /**
     * 失败上报
     */
    private void doFailReceiveSSPFunnelReport(int errCode, AdInsideVideoResponse response) {
        // A transport error takes precedence: -822 and -823 are reported with reason 3 and any
        // other code with reason 1. A response error is reported with reason 2, and a null
        // response with code 0 produces no funnel report.
        if (errCode != 0) {
            if (errCode == -822 || errCode == -823) {
                onFailReceivedSSPFunnel(3, errCode);
            } else {
                onFailReceivedSSPFunnel(1, errCode);
            }
            return;
        }

        if (response != null && response.errCode != 0) {
            onFailReceivedSSPFunnel(2, response.errCode);
        }
    }

    /**
     * 成功上报
     */
    private void reportReceivedSSPFunnel() {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.recordAdTimeLossWithStatus(3);
        }
        if (mVideoFunnelInfo != null) {
            // The recorded format is always that of the first ad item, index 0.
            mVideoFunnelInfo.setVideoFormat(QAdVideoFunnelUtil.getAdVodFormatWithIndex(mInsideVideoItems, 0));
        }
        String allOrderVrParams = QAdVideoFunnelUtil.getAllOrderVrParamsVideoAd(mInsideVideoItems, mEmptyAdList);
        onReceivedSSPFunnel(allOrderVrParams);
    }

    /**
     * 广告成功返回上报
     */
    @Override
    public void onReceivedSSPFunnel(final String vrParams) {
        // The reporter is checked when the runnable executes on the UI thread, not when it is
        // posted; success uses status 4 and failure status 6.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoFunnelReporter == null) {
                    return;
                }
                mVideoFunnelReporter.reportReceivedSSP(4, 0, vrParams, 0);
            }
        });
    }

    /**
     * 广告失败返回上报
     *
     * @param failReason 失败原因
     */
    @Override
    public void onFailReceivedSSPFunnel(int failReason, int errCode) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoFunnelReporter == null) {
                    return;
                }
                mVideoFunnelReporter.reportReceivedSSP(6, failReason, null, errCode);
            }
        });
    }

    @Override
    public void onSendSSPFunnel() {
        if (mVideoFunnelReporter == null) {
            return;
        }
        // Send reports use status 1 for success and status 2 together with the error code for
        // failure.
        mVideoFunnelReporter.reportSendSSP(1, 0);
    }

    @Override
    public void onFailSendSSPFunnel(int errorCode) {
        if (mVideoFunnelReporter == null) {
            return;
        }
        mVideoFunnelReporter.reportSendSSP(2, errorCode);
    }

    @Override
    public void onCallSdkFunnel() {
        if (mVideoFunnelReporter == null) {
            return;
        }
        mVideoFunnelReporter.reportCallSdk();
    }

    /**
     * 真实单子曝光失败
     */
    @Override
    public void onRealOrderExposeFail(int reportType, int reportId) {
        // A negative current index, for example -1 before any ad has started, is clamped to 0.
        int index = Math.max(mCurrentAdItemIndex, 0);
        if (mVideoFunnelInfo != null) {
            mVideoFunnelInfo.setVideoFormat(QAdVideoFunnelUtil.getAdVodFormatWithIndex(mInsideVideoItems, index));
        }
        // Each list is locked only while its size is read and reported, and origin orders (type 1)
        // and effect orders (type 2) are reported separately, so each call makes two reports.
        synchronized (mCurLeftOriginExposureReports) {
            reportExposeFailByOrderType(reportType, reportId, index, mCurLeftOriginExposureReports.size(), 1);
        }
        synchronized (mCurLeftEffectExposureReports) {
            reportExposeFailByOrderType(reportType, reportId, index, mCurLeftEffectExposureReports.size(), 2);
        }
    }

    @Override
    public void onStartAd(int startAdPos) {
        super.onStartAd(startAdPos);
    }

    @Override
    public void onEmptyOrderExpose(Object orderInfo) {
        if (mVideoFunnelReporter == null) {
            return;
        }
        mVideoFunnelReporter.reportEmptyOrderExpose(orderInfo);
    }

    @Override
    public void updateRequestInfo(QAdRequestInfo info) {
        // loadPreloadAd later marks this object as preloaded when a preloaded response is used.
        mRequestInfo = info;
    }

    @Override
    public void skipCurAd(boolean action) {
        super.skipCurAd(action);
    }

    /**
     * 处理播放失败
     */
    @Override
    public void onPlayerError(int errorCode) {
        super.onPlayerError(errorCode);
    }

    /**
     * 处理错误上报
     */
    private void reportExposeFailByOrderType(int reason, int errorCode, int index, int total, @QAdVideoFunnelUtil.OrderInfoType int type) {
        if (mVideoFunnelReporter == null) {
            return;
        }
        mVideoFunnelReporter.recordAdTimeLossWithStatus(10);
        String params = QAdVideoFunnelUtil.getFailVideoExposeParams(index, total, mInsideVideoItems, type);
        // Type 1 (origin orders) fails with status 7 and any other type with status 8, after the
        // time loss has been recorded under status 10.
        int failStatus = (type == 1) ? 7 : 8;
        mVideoFunnelReporter.reportRealOrderExposeFail(failStatus, reason, errorCode, params);
    }

    public void updateCurrentRequestId(int requestId) {
        // Replaces the id that handlerAdResponseInner uses as the key when it saves the response
        // cache.
        mCurrentRequestId = requestId;
    }
}
