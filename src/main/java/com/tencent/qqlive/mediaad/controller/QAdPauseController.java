/*
 * Runs the pause-ad flow for one player: doLoad sends a request through QAdPauseModel, and
 * onLoadFinish turns a successful response into a business handler built by
 * QAdPauseBusinessFactory for the response's view type, then parses it and reports funnel steps.
 * Two handler slots, current and previous, let a newly arrived ad replace the one on screen.
 * attachTo closes the previous handler, schedules the next carousel request and mounts the current
 * handler in a split-screen parent or the given view. Closing shuts both handlers, cancels the
 * pending request and blocks display of late responses. Handler callbacks are forwarded to the
 * host's IPauseAdListener and IPauseAdPlayerListener, and carousel timing follows player pause and
 * resume.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.model.QAdPauseModel;
import com.tencent.qqlive.mediaad.pause.IPauseAdPlayerListener;
import com.tencent.qqlive.mediaad.pause.IPauseBusinessHandler;
import com.tencent.qqlive.mediaad.pause.IPauseHandlerListener;
import com.tencent.qqlive.mediaad.pause.QAdPauseBusinessFactory;
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoBusinessHandler;
import com.tencent.qqlive.mediaad.pause.fullpause.FullPauseSplitController;
import com.tencent.qqlive.mediaad.pause.fullpause.IFullPauseCallback;
import com.tencent.qqlive.mediaad.pause.fullpause.QAdSplitControlParams;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseMVVMConstruct;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseCarouselReponseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcache.cachemanager.PauseADMiniProgramManager;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.lifecycle.QAdPlayerLifecycleCallback;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.personas.QAdPersonasReporter;
import com.tencent.qqlive.qadstorage.QAdExpiredStorage;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdReportCollecter;
import com.tencent.qqlive.report.videofunnel.IReportFunnelCallback;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.PauseFunnelReporter;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QAdPauseController extends QAdBaseController implements QAdPauseModel.OnModelLoadFinishCallback,
                                                                     IPauseHandlerListener,
                                                                     IReportFunnelCallback,
                                                                     IFullPauseCallback,
                                                                     QAdPlayerLifecycleCallback.PlayerControllerCallback
{
    private static final String TAG = "QAdPauseController";
    private static final String mLocalReportKey = "ad_pause_state";
    private Context mContext;
    private String mLocalReportParams = ""; // 本地上报参数
    private QAdPauseModel mQAdPauseModel;
    private IPauseAdListener mPauseAdListener;
    private IPauseAdPlayerListener mIPauseAdPlayerListener;

    /**
     * Holds the handler that was current when a newer response arrived. Only
     * closeCurrentInvalidPauseAd and closeAdInner clear this field; attachTo closes the handler
     * but leaves the field set.
     */
    private volatile IPauseBusinessHandler mPrePauseBusinessHandler;
    /**
     * Written by onLoadFinish and read by most methods; it is replaced on every
     * transport-successful response, even one whose body carries a backend error.
     */
    private volatile IPauseBusinessHandler mCurPauseBusinessHandler;

    /**
     * Set to true once at construction; no other code here changes it.
     */
    private boolean isInitView;
    private boolean isControllerClose;
    private Map<String, String> mTransparentData;
    /**
     * Wall-clock time stamped in doLoad; onLoadFinish subtracts it to get the request return time
     * for the funnel.
     */
    private long mStartRequestTime;
    /**
     * Uptime at which the current carousel countdown started or resumed; with mLeftRequestTime it
     * lets the delay survive player pauses.
     */
    private long mSysCurrentTime;
    /**
     * Remaining delay before the next carousel request. Example: interval 30000 scheduled at
     * uptime 1000, paused at 11000, leaves 30000 - 10000 = 20000, which onPlayerResume reposts.
     */
    private long mLeftRequestTime;
    /**
     * Set by the host; in onLoadFinish the value 4 maps to expose-fail code 2 and any other value
     * to 1.
     */
    private int mPlayerVideoEvent;
    /**
     * View type of the last successful response's template, or 0 when the template is null; type
     * 14 skips carousel scheduling in handleCarouselPauseAd.
     */
    private int mAdType;
    /**
     * Fresh UUID at construction and before each carousel re-request; it feeds the request info,
     * the factory, the funnel info and the encrypted empty-order report.
     */
    private String mRequestId;
    /**
     * Carousel settings from the last transport-successful response; null until one arrives, which
     * disables all carousel timing.
     */
    private AdPauseCarouselReponseInfo mCarouselResponseInfo;
    /**
     * Null until updateMonitorReport runs; checkShouldLoadAd passes it to the load checker and
     * doLoad derives the local report string from it.
     */
    private QAdRequestInfo mRequestInfo;
    private QADCoreActionInfo mQADCoreActionInfo;
    private BroadcastReceiver mInstallReceiver;
    /**
     * Created in updateMonitorReport; every monitor-report helper below dereferences it, so they
     * depend on updateMonitorReport having run first.
     */
    private QAdReportCollecter mCollecter;
    /**
     * Replaced by a new instance each time handleFullPauseAdIfNeed sees full-pause mode; closeAd
     * asks it whether split screen is showing.
     */
    private FullPauseSplitController mFullPauseController;
    /**
     * Registered lazily for carousel ads so player pause and resume reach this controller; cleared
     * by unRegisterActivityLifeCycleCallback.
     */
    private QAdPlayerLifecycleCallback mLifecycleCallback;

    /**
     * One reporter and one info object per controller, shared across every request;
     * initVideoFunnelInfo re-syncs the info with the current request id.
     */
    private final PauseFunnelReporter mVideoFunnelReporter = new PauseFunnelReporter();
    private final VideoFunnelInfo mVideoFunnelInfo = new VideoFunnelInfo();

    /**
     * Starts true. closeAdInner sets it false and no code here sets it back, so every response
     * arriving after a close reports an exposure failure instead of being shown.
     */
    private volatile boolean mIsNeedDisplayAd = true;

    /**
     * Created in initController with the same context as this controller.
     */
    public QAdBaseReportController mQAdPausePlayReportController;
    public QAdVideoInfo mVideoInfo;

    /**
     * Posted on the UI thread with the remaining carousel delay. It is cancelled on player pause,
     * close and release, and run directly when the first ad video completes.
     */
    private final Runnable mRequestPauseAdRunnable = () -> {
        // 避免在某些场景执行到这里时，已经被销毁
        if (mPauseAdListener != null) {
            // 在暂停拉下一轮广告时，产生新的requestId
            mRequestId = AdCoreUtils.getUUID();
            // The id is replaced before the host is asked to reload, so the next request and its
            // funnel data carry the new id.
            mPauseAdListener.requestPauseAdAgain();
        }
    };

    /**
     * Host-side callbacks. The controller forwards handler events through it and sends
     * split-screen and retain-dialog commands through onCustomCommand with string keys.
     */
    public interface IPauseAdListener {
        void onLandingViewPresented();

        void onLandingViewClosed();

        void onFailed(ErrorCode error);

        void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> curVideoWrapperItemList, boolean isBrokenPauseAd);

        void onLandingViewWillPresent();

        void onClose();

        int getDevice();

        View getParentView();

        Object onCustomCommand(String key, Object params);

        void requestPauseAdAgain();
    }

    /**
     * Builds the model and report controller immediately, so the controller can load as soon as it
     * is constructed.
     */
    public QAdPauseController(Context context) {
        mContext = context;
        initController();
    }

    /**
     * Reads the stored counter, adds one and writes it back; with nothing stored, the default 0
     * makes the first call store 1. onStartShow calls it after each split-screen show.
     */
    public void accumulateFrequency() {
        long splitAdFrequency = QAdExpiredStorage.getLong("pauseAd_full", 0L, 1)
                + 1;
        QAdLog.i(TAG, "[QAd]Split, accumulateFrequency, amount = " + splitAdFrequency);
        QAdExpiredStorage.putLong("pauseAd_full", splitAdFrequency);
    }

    /**
     * The order matters: carousel handling runs first, closing the previous handler and scheduling
     * the next request, before the current handler is mounted. With no current handler nothing
     * happens, not even carousel scheduling.
     */
    public void attachTo(ViewGroup parentView) {
        final IPauseBusinessHandler curHandler = getIPauseBusinessHandler();
        if (curHandler == null) {
            return;
        }

        // 执行轮播相关逻辑
        handleCarouselPauseAd();

        // 执行满屏暂停广告相关逻辑
        AdPauseOrderItem adPauseOrderItem = curHandler.getAdPauseOrderItem();
        // Mounts in the split-screen parent with the player margin only when the split controller
        // loaded and supplied a parent; otherwise it falls through to the caller's parent view.
        if (handleFullPauseAdIfNeed(adPauseOrderItem)) {
            if (mFullPauseController != null) {
                ViewGroup splitParentView = mFullPauseController.getSplitParentView();
                QAdLog.i(TAG, "[QAd]Split, attachTo, parentView = " + splitParentView);
                if (splitParentView != null) {
                    curHandler.attachTo(splitParentView);
                    curHandler.resetMargin(mFullPauseController.getPlayerMargin());
                    return;
                }
            }
        }
        QAdLog.i(TAG, "attachTo");
        curHandler.attachTo(parentView);
    }

    /**
     * Picture-in-picture is checked first and returns its own code without running the load
     * checker or its monitor reports; otherwise the checker's result is returned unchanged,
     * including null.
     */
    public ErrorCode checkShouldLoadAd() {
        if (PauseAdUtils.isPictureInPictureMode()) {
            return new ErrorCode(121, "no ad due to mini view.", 23);
        }

        // 判断拉取广告的前置条件
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(2).check(mContext,
                mRequestInfo);
        // 针对一些错误的 ErrorCode，细节上报
        if (errorCode != null) {
            // Extra code 3107 is checked before the main code. For any other extra code, only a
            // non-zero main code produces a report, so an ErrorCode with code 0 reports nothing.
            if (errorCode.getExtraCode() == 3107) {
                // 纵向feed流模式不展示广告
                handleMonitorReportFeedStyle2NodtAd();
            } else if (errorCode.getCode() != 0) {
                // 播放模式不展示广告
                handleMonitorReportPlayModeNoAd();
            }
        }

        return errorCode;
    }

    /**
     * Split screen is ended through the host before the handlers close, so the host can restore
     * the player layout first.
     */
    public void closeAd() {
        // 如果当前满屏广告正在展示，要处理结束分屏逻辑
        if (mFullPauseController != null && mFullPauseController.isFullPauseAdShow()) {
            if (mPauseAdListener != null) {
                mPauseAdListener.onCustomCommand("END_SPLIT_SCREEN", 1);
            }
        }

        closeAdInner();
    }

    /**
     * When a previous handler exists, only the current one is closed and the previous one becomes
     * current again. mPrePauseBusinessHandler is then cleared, so only the current field holds
     * that handler.
     */
    public void closeCurrentInvalidPauseAd() {
        if (isShowingPrePauseAd()) {
            mCurPauseBusinessHandler.closeAd();
            mCurPauseBusinessHandler = mPrePauseBusinessHandler;
            mPrePauseBusinessHandler = null;
        } else {
            // With no previous handler, this becomes a full close, including the split-screen end
            // command.
            closeAd();
        }
    }

    public void closeLandingPage() {
    }

    /**
     * A null request or model does nothing, not even the funnel report. The transparent data
     * attached is whatever the last successful response supplied, so the first request carries
     * null.
     */
    public void doLoad(AdPauseRequest adPauseRequest) {
        // 暂停后台请求带上 transparent_data
        if (adPauseRequest != null && mQAdPauseModel != null) {
            adPauseRequest.transparentData = mTransparentData;
            onSendSSPFunnel();
            // Stamped after the funnel call, so the reported return time covers only the model
            // request and its response.
            mStartRequestTime = System.currentTimeMillis();
            mQAdPauseModel.doRequest(adPauseRequest);
            QAdLog.d(TAG, "[REQUEST]\u53d1\u8d77\u6682\u505c\u5e7f\u544a\u8bf7\u6c42");
            // 更新本地上报参数
            mLocalReportParams = createLocalReportParam(mRequestInfo);
        }
    }

    /**
     * Returns 0 when no player listener is set; the same fallback pattern (false or no-op) applies
     * to pauseAd, reOpenAd, setOutputMute and startAd.
     */
    @Override
    public long getCurrentPositionMs() {
        if (mIPauseAdPlayerListener != null) {
            return mIPauseAdPlayerListener.getCurrentPositionMs();
        }
        return 0;
    }

    @Override
    public PauseFunnelReporter getFunnelReporter() {
        return mVideoFunnelReporter;
    }

    /**
     * Only the video handler owns a player container; any other handler type yields null.
     */
    @Override
    public ViewGroup getMediaPlayView() {
        if (mCurPauseBusinessHandler instanceof QAdPauseVideoBusinessHandler) {
            return ((QAdPauseVideoBusinessHandler) mCurPauseBusinessHandler).getPlayerContainer();
        }
        return null;
    }

    public int getPlayerVideoEvent() {
        return mPlayerVideoEvent;
    }

    @Override
    public QAdVideoInfo getQAdVideoInfo() {
        return mVideoInfo;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Passes this controller as the split callback, so onStartShow and onCloseAd come back here.
     * The split control info is read from the current handler's order item, which must be non-null
     * in full-pause mode.
     */
    public boolean handleFullPauseAdIfNeed(AdPauseOrderItem adPauseOrderItem) {
        if (mCurPauseBusinessHandler != null && mCurPauseBusinessHandler.isFullPauseAdMode()) {
            QAdLog.i(TAG, "[QAd]Split, handleFullPauseAdIfNeed");
            mFullPauseController = new FullPauseSplitController();
            return mFullPauseController.loadAdIfNeed(mCurPauseBusinessHandler.getAdPauseOrderItem().splitControlInfo,
                    this);
        }

        return false;
    }

    public boolean hasLandingPage() {
        return false;
    }

    /**
     * Copies the current request id, video info and, if a host listener exists, its parent view
     * into the shared info before handing it to the reporter.
     */
    @Override
    public void initVideoFunnelInfo() {
        mVideoFunnelInfo.setRequestId(mRequestId);
        mVideoFunnelInfo.setQAdVideoInfo(mVideoInfo);
        if (mPauseAdListener != null) {
            mVideoFunnelInfo.setView(mPauseAdListener.getParentView());
        }
        mVideoFunnelReporter.setFunnelInfo(mVideoFunnelInfo);
    }

    public boolean isInitView() {
        return isInitView;
    }

    public boolean isShowingPrePauseAd() {
        return mPrePauseBusinessHandler != null;
    }

    @Override
    public void onCallSdkFunnel() {
        mVideoFunnelReporter.reportCallSdk();
    }

    @Override
    public void onClose() {
        if (null != mPauseAdListener) {
            mPauseAdListener.onClose();
        }
    }

    /**
     * Called by the split controller; it goes straight to closeAdInner, skipping the
     * END_SPLIT_SCREEN command that closeAd sends.
     */
    @Override
    public void onCloseAd() {
        QAdLog.i(TAG, "[QAd]Split, onCloseAd");
        closeAdInner();
    }

    public void onEvent(int event, int arg) {
        final IPauseBusinessHandler curHandler = getIPauseBusinessHandler();
        if (curHandler != null) {
            curHandler.onEvent(event, arg);
        }
    }

    @Override
    public void onFailReceivedSSPFunnel(int errorType, int errorCode) {
        mVideoFunnelReporter.reportReceivedSSP(
                6,
                errorType, null, errorCode);
    }

    @Override
    public void onFailSendSSPFunnel(int errorCode) {
        mVideoFunnelReporter.reportSendSSP(2, errorCode);
    }

    @Override
    public void onFailed(ErrorCode errCode) {
        if (null != mPauseAdListener) {
            mPauseAdListener.onFailed(errCode);
        }
    }

    @Override
    public void onFirstTimeAdVideoComplete() {
        QAdLog.i(TAG, "onFirstAdVideoComplete");
        // 保持拉广告的情况下，需要继续拉广告
        if (mCarouselResponseInfo != null && mCarouselResponseInfo.keepRequestAd) {
            // Starts the next round straight away instead of waiting for the delayed post. Any
            // post already scheduled is removed first.
            QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mRequestPauseAdRunnable);
            mRequestPauseAdRunnable.run();
        }
    }

    /**
     * Every response, failed or not, records its return time. Transport failure reaches
     * handleNetWorkError and leaves both handler slots and the carousel info untouched. Transport
     * success shifts the handler slots and builds a new handler before the backend error code is
     * checked, so a backend error leaves an unparsed handler as current.
     */
    @Override
    public void onLoadFinish(int errCode, boolean isDataReady, AdPauseResponse adPauseResponseData) {
        // Context 为空时不处理回包
        if (mContext == null) {
            return;
        }
        // 记录请求返回耗时
        mVideoFunnelInfo.setAdReturnTime(System.currentTimeMillis() - mStartRequestTime);
        if (errCode == 0 && adPauseResponseData != null) {
            // 更新轮播相对应的数据
            mAdType = getAdType(adPauseResponseData.pauseAdItem);
            QAdLog.i(TAG, "[RESPONSE]\u6536\u5230\u6682\u505c\u540e\u53f0\u56de\u5305, adType = " + mAdType);
            mCarouselResponseInfo = adPauseResponseData.adCarouselReponseInfo;

            // 每次新的广告到来的时候，都认为是要展示之前的请求所产生的广告。所以之前展示的广告要立即被更新
            if (mCurPauseBusinessHandler != null) {
                // Keeps the on-screen handler alive as previous until attachTo or a close shuts
                // it, so the screen is not blank while the new one is prepared.
                mPrePauseBusinessHandler = mCurPauseBusinessHandler;
            }
            // The factory result may be null; the block below checks for that before touching it.
            mCurPauseBusinessHandler = QAdPauseBusinessFactory.createPauseBusinessHandler(mContext, getRequestId(),
                    mRequestInfo, mAdType);

            mTransparentData = adPauseResponseData.transparentData;
        } else {
            handleNetWorkError(errCode);
            return;
        }

        // 真正收到回包后台返回的数据错误，如果记录监控数据
        if (adPauseResponseData.errCode != 0) {
            // Only the backend error is reported here; the failure listener is not called on this
            // path.
            handleMonitorReportExceptionError(adPauseResponseData.errCode);
            QAdLog.d(TAG,"[RESPONSE] \u6210\u529f\u6536\u5230\u540e\u53f0\u56de\u5305\uff0c\u4f46\u540e\u53f0\u62c9\u53d6\u5e7f\u544a\u8fd4\u56de\u9519\u8bef ErrorCode="
                    + adPauseResponseData.errCode);
            onFailReceivedSSPFunnel(2, adPauseResponseData.errCode);
            return;
        }

        // 走到这里 errcode = 0, response is not null
        if (mCurPauseBusinessHandler != null) {
            // Registering this controller first routes the handler's receive, fail, close and
            // player calls through the forwarding methods of this class.
            mCurPauseBusinessHandler.setPauseAdListener(this);

            // 预加载小程序资源
            new PauseADMiniProgramManager().cacheMiniProgramResource(adPauseResponseData.pauseAdItem);
            WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(adPauseResponseData.pauseAdItem);

            // 先解析数据，再初始化 View
            mCurPauseBusinessHandler.parsePauseAdResponse(adPauseResponseData.pauseAdItem);
            mCurPauseBusinessHandler.initView();
            // The handler is told data is ready only after its view exists, completing the parse,
            // view and ready sequence.
            mCurPauseBusinessHandler.onDataReady();

            // 上报收到 SSP 回包
            onReceivedSSPFunnel(getReportParams(mCurPauseBusinessHandler));

            // 广告已被关闭后才收到回包，此时不能展示广告，需同步上报曝光失败
            if (!mIsNeedDisplayAd) {
                // Example: with mPlayerVideoEvent 4 the handler gets code 2, otherwise 1, and 0 as
                // the real-order expose result.
                onRealOrderExposeFail(
                        mPlayerVideoEvent == 4
                                ? 2
                                : 1,
                        0);
            }
            reportPersonas(adPauseResponseData);
        }
    }

    @Override
    public void onPlayerPause() {
        // Subtracts the time run since the last start or resume from the remaining delay and
        // cancels the pending post, so resume can repost only what is left.
        if (mCarouselResponseInfo != null && mCarouselResponseInfo.keepRequestAd) {
            QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mRequestPauseAdRunnable);
            mLeftRequestTime -= SystemClock.uptimeMillis() - mSysCurrentTime;
            QAdLog.i(TAG, "onPlayerPause, leftTime = " + mLeftRequestTime);
        }
    }

    @Override
    public void onPlayerResume() {
        QAdLog.i(TAG, "onPlayerResume");
        // Does nothing unless the last response asked for repeated requests.
        if (mCarouselResponseInfo != null && mCarouselResponseInfo.keepRequestAd) {
            mSysCurrentTime = SystemClock.uptimeMillis();
            // A remaining time below zero means the interval already passed while running, so the
            // clamp to 0 makes the request fire at once.
            if (mLeftRequestTime < 0) {
                mLeftRequestTime = 0;
            }

            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mRequestPauseAdRunnable, mLeftRequestTime);
        }
    }

    @Override
    public void onRealOrderExposeFail(int errorCode, int realOrderExposeResult) {
        // Only the current handler is told; a previous handler still held gets no notice.
        if (mCurPauseBusinessHandler != null) {
            mCurPauseBusinessHandler.onRealOrderExposeFail(errorCode, realOrderExposeResult);
        }
    }

    @Override
    public void onEmptyOrderExpose(Object adPauseOrderItemObj) {

    }

    @Override
    public void onPlayerStatusReport(int id, int playStatus, int desc) {

    }

    @Override
    public void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> curVideoWrapperItemList, boolean isBrokenPauseAd) {
        if (null != mPauseAdListener) {
            mPauseAdListener.onReceiveAd(curVideoWrapperItemList, isBrokenPauseAd);
        }
    }

    @Override
    public void onReceivedSSPFunnel(String param) {
        mVideoFunnelReporter.reportReceivedSSP(
                4,
                0, param, 0);
    }

    @Override
    public void onSendSSPFunnel() {
        mVideoFunnelReporter.reportSendSSP(1, 0);
    }

    @Override
    public void onStartShow(@Nullable QAdSplitControlParams controlParams) {
        QAdLog.i(TAG, "[QAd]Split, onStartShow");
        if (mPauseAdListener == null) {
            return;
        }
        mPauseAdListener.onCustomCommand("START_SPLIT_SCREEN", controlParams);
        // 每次`分屏`成功`展示`，频控值 + 1
        accumulateFrequency();
    }

    /**
     * The MVVM cell's view, when present, takes the event ahead of the handler's own touch
     * handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (getCell() != null) {
            return getCell().getView().onTouchEvent(event);
        }
        if (mCurPauseBusinessHandler != null) {
            return mCurPauseBusinessHandler.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean pauseAd() {
        if (mIPauseAdPlayerListener != null) {
            return mIPauseAdPlayerListener.pauseAd();
        }
        return false;
    }

    @Override
    public void reOpenAd(ArrayList<AdPauseVideoItemWrapper> curVideoWrapper) {
        if (mIPauseAdPlayerListener != null) {
            mIPauseAdPlayerListener.reOpenAd(curVideoWrapper);
        }
    }

    /**
     * Stops carousel reloading and lifecycle tracking, but leaves the handlers open; call closeAd
     * to shut them.
     */
    public void release() {
        unRegisterActivityLifeCycleCallback();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mRequestPauseAdRunnable);
    }

    @Override
    public boolean setOutputMute(boolean isMute) {
        if (mIPauseAdPlayerListener != null) {
            return mIPauseAdPlayerListener.setOutputMute(isMute);
        }
        return false;
    }

    public void setPauseAdListener(IPauseAdListener listener) {
        mPauseAdListener = listener;
    }

    public void setPauseAdPlayerListener(IPauseAdPlayerListener listener) {
        mIPauseAdPlayerListener = listener;
    }

    /**
     * The capture goes to both the handler and, when present, the cell's view model, since either
     * may render the background.
     */
    public void setPlayerCapture(Bitmap bg) {
        if (mCurPauseBusinessHandler != null) {
            mCurPauseBusinessHandler.setPlayerCapture(bg);
            QAdLog.d(TAG, "[SHOW][BACKGROUND] PMediaPLayer setPlayerCapture");
        }

        if (getCell() != null && getCell().getVM() != null) {
            getCell().getVM().setPlayerCapture(bg);
            QAdLog.d(TAG, "[MVVM][SHOW][BACKGROUND] PMediaPLayer setPlayerCapture");
        }
    }

    public void setPlayerVideoEvent(int playerVideoEvent) {
        mPlayerVideoEvent = playerVideoEvent;
    }

    public void setVideoInfo(QAdVideoInfo info) {
        mVideoInfo = info;
    }

    @Override
    public void showRetainDialog(QAdPauseRetainInfo retainInfo) {
        // Nothing is shown when there is no host or no retain info to pass on.
        if (mPauseAdListener == null || retainInfo == null) {
            return;
        }
        mPauseAdListener.onCustomCommand("CLOSE_PAUSE_AD_DIALOG", retainInfo);
    }

    @Override
    public boolean startAd()  {
        if (mIPauseAdPlayerListener != null) {
            return mIPauseAdPlayerListener.startAd();
        }
        return false;
    }

    /**
     * Uses the current mRequestId, so call it after any id change. A new collector is created each
     * time, so later step reports attach to this request.
     */
    public void updateMonitorReport(AdPauseRequest request, long duration) {
        mRequestInfo = createRequestInfo(request, mRequestId, duration);
        mCollecter = new QAdReportCollecter();
        handleMonitorReportStar(mRequestInfo);
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mVideoFunnelInfo.setQAdVideoInfo(videoInfo);
    }

    /**
     * 执行一些关闭广告的逻辑
     */
    private void closeAdInner() {
        QAdLog.i(TAG, "closeAdInner");

        // Cleared before the handlers close, so a response already in flight is reported as an
        // exposure failure instead of shown.
        mIsNeedDisplayAd = false;

        final IPauseBusinessHandler curHandler = getIPauseBusinessHandler();
        if (curHandler != null) {
            curHandler.closeAd();
        }
        final IPauseBusinessHandler preHandler = getPrePauseBusinessHandler();
        if (preHandler != null) {
            preHandler.closeAd();
        }
        // Pending carousel work is cancelled, but the lifecycle callback stays registered until
        // release or a non-carousel response.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mRequestPauseAdRunnable);

        // Both slots are nulled, so later attachTo, onEvent and touch calls find no handler.
        mCurPauseBusinessHandler = null;
        mPrePauseBusinessHandler = null;
    }

    /**
     * Returns an empty string for null info. Example: adVipState 2, screenMode 1 and bucket 7 give
     * "is_vip=1&screen_mode=1&bucket_id=7"; any other vip state gives is_vip=0.
     */
    private String createLocalReportParam(QAdRequestInfo info) {
        String params = "";
        if (info != null) {
            params = "is_vip=" + (info.adVipState == 2 ? String.valueOf(1)
                    : String.valueOf(0)) + "&"
                    + "screen_mode=" + String.valueOf(info.screenMode) + "&"
                    + "bucket_id=" + String.valueOf(AdCoreSystemUtil.getBucketId());
        }
        return params;
    }

    /**
     * The request is dereferenced without a check, so it must be non-null; the ad type is fixed to
     * 2 for pause ads.
     */
    private QAdRequestInfo createRequestInfo(AdPauseRequest request, String requestId, long duration) {
        final QAdRequestInfo info = new QAdRequestInfo();
        info.mRequestId = requestId;
        info.mAdType = 2;
        info.adVipState = request.adVipState;
        info.adVideoInfo = request.adVideoInfo;
        info.adPageInfo = request.adPageInfo;
        info.adOfflineInfo = request.adOfflineInfo;
        info.adSdkRequestInfo = request.adSdkRequestInfo;
        info.adVideoPlatformInfo = request.adVideoPlatformInfo;
        info.mVideoDuraion = duration;
        info.screenMode = request.screenMode;

        return info;
    }

    /**
     * Nothing is sent when the order item is null or no report info can be built; the "data" entry
     * carries the encrypted current request id.
     */
    private void doEmptyItemReport(AdOrderItem orderItem) {
        if (orderItem != null) {
            final HashMap<String, String> extInfo = new HashMap<>();
            extInfo.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()));
            final QAdEmptyReportInfo reportInfo = QAdEmptyReportInfo.createEmptyInfo(orderItem, extInfo);
            if (reportInfo != null) {
                QAdLog.d(TAG, "\u5e7f\u5e73\u7a7a\u5355\u4e0a\u62a5");
                reportInfo.sendReport(null);
            }
        }
    }

    /**
     * Requires mCollecter from updateMonitorReport; the step type is fixed to 2 and the id and
     * first flag come from the caller.
     */
    private void doStepInfoReport(int faiID, boolean isFirst) {
        QAdReportStepInfo reportStepInfo = new QAdReportStepInfo(2, faiID, isFirst);
        mCollecter.updateReportStepInfo(reportStepInfo);
    }

    private int getAdType(AdTempletItem templetItem) {
        int adType = 0;
        if (templetItem != null) {
            adType = templetItem.viewType;
        }
        return adType;
    }

    /**
     * Returns the cell only when both the current handler and its cell exist.
     */
    @Nullable
    private QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo> getCell() {
        if (mCurPauseBusinessHandler != null && mCurPauseBusinessHandler.getCell() != null) {
            return mCurPauseBusinessHandler.getCell();
        }
        return null;
    }

    private IPauseBusinessHandler getIPauseBusinessHandler() {
        return mCurPauseBusinessHandler;
    }

    private IPauseBusinessHandler getPrePauseBusinessHandler() {
        return mPrePauseBusinessHandler;
    }

    /**
     * Joins the current order's funnel params and the empty item's params with "#". Example: "a"
     * and "b" give "a#b", and "a" alone gives "a#", whose trailing "#" is then stripped to "a".
     */
    @NonNull
    private String getReportParams(@NonNull final IPauseBusinessHandler handler) {
        StringBuilder reportParams = new StringBuilder();
        String curParm = QAdVideoFunnelUtil.getAdOrderFunnelVrParams(
                handler.getAdOrderItem());
        AdInsideEmptyItem emptyItem = handler.getAdEmptyItem();
        String emptyParam = "";
        if (emptyItem != null) {
            emptyParam = QAdVideoFunnelUtil.getAdOrderFunnelVrParams(emptyItem.orderItem);
        }

        if (!TextUtils.isEmpty(curParm)) {
            reportParams.append(curParm).append("#");
        }
        if (!TextUtils.isEmpty(emptyParam)) {
            reportParams.append(emptyParam);
        }

        QAdVideoFunnelUtil.removeExtraEndChar(reportParams, '#');
        return reportParams.toString();
    }

    /**
     * The previous handler is closed even without carousel info, so attachTo always retires the
     * old ad. Ad type 14 returns early without scheduling or cancelling anything.
     */
    private void handleCarouselPauseAd() {
        final IPauseBusinessHandler preHandler = getPrePauseBusinessHandler();
        if (preHandler != null) {
            preHandler.closeAd();
        }

        if (mCarouselResponseInfo == null) {
            return;
        }

        QAdLog.i(TAG, "keepRequestAd = " + mCarouselResponseInfo.keepRequestAd
                + ", requestInterval = " + mCarouselResponseInfo.requestInterval);
        if (mAdType == 14) {
            return;
        }

        // 轮播广告
        if (mCarouselResponseInfo.keepRequestAd) {
            // Registers player pause and resume tracking before posting, so the countdown can be
            // held while the player is paused.
            initLifecycleCallback();
            mSysCurrentTime = SystemClock.uptimeMillis();
            mLeftRequestTime = mCarouselResponseInfo.requestInterval;
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mRequestPauseAdRunnable, mLeftRequestTime);
        } else {
            // 不用重复请求广告
            unRegisterActivityLifeCycleCallback();
            QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mRequestPauseAdRunnable);
        }
    }

    private void handleMonitorReportAdSucc(boolean isSuc) {
        doStepInfoReport(0, isSuc);
    }

    /**
     * Unlike doStepInfoReport, this carries the failing code along with the step.
     */
    private void handleMonitorReportAdTimeout(int code) {
        QAdReportStepInfo reportStepInfo = new QAdReportStepInfo(2,
                1, false, code);
        mCollecter.updateReportStepInfo(reportStepInfo);
    }

    private void handleMonitorReportClickAd() {
        doStepInfoReport(11, false);
    }

    private void handleMonitorReportExceptionError(int errorCode) {
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2,
                14, false, errorCode);
        mCollecter.updateReportStepInfo(stepInfo);
    }

    private void handleMonitorReportFeedStyle2NodtAd() {
        doStepInfoReport(5, false);
    }

    private void handleMonitorReportPlayModeNoAd() {
        doStepInfoReport(3, false);
    }

    private void handleMonitorReportStar(QAdRequestInfo info) {
        mCollecter.updateRequestInfo(info);
    }

    /**
     * Posted rather than called directly, so the host's onFailed runs after this method returns.
     * Codes -822 and -823 are reported with error type 3, and all others with type 1.
     */
    private void handleNetWorkError(int errCode) {
        handleMonitorReportAdTimeout(errCode);
        final ErrorCode errorCode = new ErrorCode(errCode, "PauseAd Response Error.");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mPauseAdListener != null) {
                    mPauseAdListener.onFailed(errorCode);
                }
            }
        });
        QAdLog.d(TAG, "[RESPONSE]\u6682\u505c\u540e\u53f0\u56de\u5305\u5931\u8d25 ErrorCode = " + errorCode);

        if (errCode == -822 || errCode == -823) {
            onFailReceivedSSPFunnel(3, errCode);
        } else {
            onFailReceivedSSPFunnel(1, errCode);
        }
    }

    /**
     * The first request id is created here, before any load, so funnel and monitor info have an id
     * from the start.
     */
    private void initController() {
        mQAdPauseModel = new QAdPauseModel(this);
        isInitView = true;

        mRequestId = AdCoreUtils.getUUID();
        mQAdPausePlayReportController = new QAdPausePlayReportController(mContext);

        QAdLog.d("[DISPALAY_SHOW_LOSS]","[\u635f\u8017\u68c0\u6d4b\u5f00\u59cb] ----------------\u2193");
    }

    /**
     * Synchronized and idempotent: a second call while a callback is registered returns early, so
     * repeated carousel rounds register only once.
     */
    private synchronized void initLifecycleCallback() {
        if (mLifecycleCallback != null) {
            return;
        }
        QAdLog.i(TAG, "initPlayerLifecycleCallback");
        mLifecycleCallback = new QAdPlayerLifecycleCallback(QADActivityServiceAdapter.getTopActivity(), this);
        mLifecycleCallback.registerActivityLifecycleCallback();
    }

    /**
     * Decodes the template bytes into a video item list and returns true when any item has
     * pauseVideoType 1. A null template, failed decode or empty list gives false.
     */
    public static boolean isBrokenPauseVideo(final AdTempletItem templetItem) {
        if (templetItem == null) {
            return false;
        }

        final AdInsideVideoPauseItemList videoPauseItemList = PauseAdUtils.bytesToJce(templetItem.data, new AdInsideVideoPauseItemList());
        if (videoPauseItemList != null && !Utils.isEmpty(videoPauseItemList.itemList)) {
            for (AdInsideVideoPauseItem videoPauseItem : videoPauseItemList.itemList) {
                if (videoPauseItem != null && videoPauseItem.pauseVideoType == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only responses carrying common info are checked for install-list reporting.
     */
    private void reportPersonas(AdPauseResponse resp) {
        AdResponseCommonInfo commonInfo = resp.commonInfo;
        if (commonInfo != null) {
            QAdPersonasReporter.checkReportJce(commonInfo.installInfoList);
        }
    }

    /**
     * Nulling the field lets initLifecycleCallback register a fresh callback on the next carousel
     * round.
     */
    private void unRegisterActivityLifeCycleCallback() {
        if (mLifecycleCallback != null) {
            mLifecycleCallback.unregisterActivityLifecycleCallback();
            mLifecycleCallback = null;
        }
    }
}
