/*
 * Requests, shows and tears down a pause-time ad over the main video. load() posts work to the
 * main-thread handler, which creates a QAdPauseController and sends it a request; the controller
 * answers through onReceiveAd or onFailed. A received ad attaches the controller's view to the
 * parent once and, when the first item is a playable video, creates a QAdPausePlayerManager that
 * plays the item list in a loop. The volatile fields mAdState, mIsHaveAttachView and
 * mIsNeedPlayPauseAd are shared by the posted runnables, controller callbacks and main-player
 * events (onEvent), which can make the ad unwanted before the response arrives. updateVideoInfo
 * and updateUserInfo must be called before load, or load reports completion at once.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPauseController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.pause.IPauseAdPlayerListener;
import com.tencent.qqlive.mediaad.player.QAdBasePlayerManager;
import com.tencent.qqlive.mediaad.player.QAdPausePlayerManager;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.adfresh.AdOutSideRequestFilterManager;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.report.pausead.QAdPauseMTAReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A single object both drives the ad (frame-ad interface) and receives callbacks from the
 * controller, the pause-ad player and the ad media player, so no extra listener objects are
 * needed.
 */
public class QAdVideoPauseAdImpl implements IQAdFrameAd,
        QAdPauseController.IPauseAdListener,
        IPauseAdPlayerListener,
        IQAdMediaPlayer.IQAdMediaPlayerCallBack {
    private static final String TAG = QAdPlayerUtils.getTag(QAdVideoPauseAdImpl.class.getSimpleName());
    /**
     * The state moves NONE to CGIING on load or requestPauseAdAgain, then to CGIED when an ad is
     * accepted, then to DONE on close, failure or discard; onReceiveAd acts only in CGIING.
     */
    public enum AdState {
        AD_STATE_NONE, //默认状态
        AD_STATE_CGIING,  //cgi请求中
        AD_STATE_CGIED,  //cgi成功
        AD_STATE_DONE,  //广告结束
    }
    private ViewGroup mParentView;
    private volatile Context mContext;

    private QAdVideoInfo mQAdVideoInfo;
    private QAdUserInfo mQAdUserInfo;
    private String mDefinition;
    private volatile IQAdFrameAd.IFrameAdListener mAdListener;

    /**
     * Volatile because it is written both inside handler runnables and from callbacks that may
     * arrive on other threads.
     */
    private volatile AdState mAdState = AdState.AD_STATE_NONE;
    /**
     * Created lazily by initAdController and set to null by the release runnable, so methods copy
     * it into a local before using it.
     */
    private volatile QAdPauseController mAdPauseController;
    private volatile QAdBasePlayerManager mQAdPlayerManager;
    private boolean mIsLoopPlay;
    private boolean mIsMute;
    /**
     * Keeps the controller view to one attach per request; close, onFailed, requestPauseAdAgain
     * and the discard path in onReceiveAd reset it.
     */
    private volatile boolean mIsHaveAttachView = false;
    /**
     * load and main-player event 2 set it to true; the stop-type events in onEvent clear it, and a
     * response that arrives after that is discarded.
     */
    private volatile boolean mIsNeedPlayPauseAd;  //是否需要展示广告
    private int mAdType;

    public QAdVideoPauseAdImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mIsNeedPlayPauseAd = false;
        // Passed as the first argument of every listener callback so the listener can tell which
        // frame ad is speaking.
        mAdType = 2;
    }

    private QAdBasePlayerManager getQAdPlayerManager() {
        return mQAdPlayerManager;
    }

    /**
     * Returns null only after release has cleared mContext. Listeners and video info are set only
     * when the controller is first created, so later video changes reach it through
     * updateVideoInfo.
     */
    private QAdPauseController initAdController() {
        if (mContext == null) {
            return null;
        }
        if (mAdPauseController == null) {
            mAdPauseController = new QAdPauseController(mContext);
            mAdPauseController.setPauseAdListener(this);
            mAdPauseController.setPauseAdPlayerListener(this);
            mAdPauseController.setVideoInfo(mQAdVideoInfo);
        }
        return mAdPauseController;
    }

    /**
     * Releases any previous manager before replacing it, so only one ad player is alive, and binds
     * the new one to the controller's media view when a controller exists.
     */
    private void initMediaPlayer() {
        QAdLog.i(TAG, "initMediaPlayer");
        if (mQAdPlayerManager != null) {
            mQAdPlayerManager.release();
        }
        mQAdPlayerManager = new QAdPausePlayerManager(mContext);
        mQAdPlayerManager.setQAdMediaPlayerCallBack(this);
        if (mAdPauseController != null) {
            mQAdPlayerManager.doUpdatePlayerView(mAdPauseController.getMediaPlayView());
        }
    }

    /**
     * Precondition: mAdPauseController must be non-null, since the request id for the platform and
     * SDK fields is read from it.
     */
    private AdPauseRequest initPauseAdRequest(QAdVideoInfo videoInfo, String defn,  QAdUserInfo userInfo) {
        AdPauseRequest adPauseRequest = new AdPauseRequest();
        adPauseRequest.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, defn);
        adPauseRequest.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        adPauseRequest.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        adPauseRequest.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, null);
        // The same request id goes into both the platform info and the SDK request info, which
        // ties the two parts of one request together.
        adPauseRequest.adVideoPlatformInfo = AdRequestParamUtils.getAdVideoPlatformInfo(mAdPauseController.getRequestId(), QAdVidHelper.QAdType.PAUSE_AD);
        adPauseRequest.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(mAdPauseController.getRequestId());
        adPauseRequest.screenMode = QAdVideoHelper.setScreenMode(videoInfo, mContext);
        adPauseRequest.requestAdHistory = AdOutSideRequestFilterManager.getInstance().getHistory();
        adPauseRequest.freeFlowItem = QAdVideoHelper.makeFreeFlowInfo();
        adPauseRequest.adBusinessInfo = QAdVideoHelper.makeAdBusinessInfo();
        return adPauseRequest;
    }

    private void notifyFrameAdCompletion() {
        if (mAdListener != null) {
            mAdListener.onAdCompletion(mAdType);
        }
    }

    /**
     * Does nothing when there is no controller, so no response or failure callback will follow.
     */
    private void requestPauseAd(AdPauseRequest pauseRequest) {
        if (mAdPauseController != null) {
            mAdPauseController.doLoad(pauseRequest);
        }
    }

    /**
     *  请求暂停广告
     */
    @Override
    public void load() {
        // Without video or user info no request is made and the state stays unchanged; the
        // listener only hears completion.
        if (mQAdVideoInfo == null || mQAdUserInfo == null) {
            notifyFrameAdCompletion();
            return;
        }
        // The rest runs later on the handler, so load returns before any state change or request
        // happens.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Set before the request goes out so the response passes the CGIING check in
                // onReceiveAd.
                mAdState = AdState.AD_STATE_CGIING;
                mIsNeedPlayPauseAd = true;
                QAdLog.i(TAG, "load pause Ad, vid: " + mQAdVideoInfo.getVid() + " cid: " + mQAdVideoInfo.getCid()
                        + ", uin: " + mQAdUserInfo.getUin() + ", isVip: " + mQAdUserInfo.isVip() );

                QAdVideoHelper.setQAdConfig(mQAdUserInfo);
                // May be null if release has already cleared the context, in which case the flow
                // ends with completion.
                mAdPauseController = initAdController();
                if (mAdPauseController == null) {
                    notifyFrameAdCompletion();
                    return;
                }

                // 初始化漏斗以及上报配置
                mAdPauseController.initVideoFunnelInfo();
                mAdPauseController.onCallSdkFunnel();

                // 请求广告
                AdPauseRequest adPauseRequest = initPauseAdRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo);
                long duration = mQAdVideoInfo.getVideoDuration();
                mAdPauseController.updateMonitorReport(adPauseRequest, duration);
                // 根据 checkShouldLoadAd 的结果判断是否请求广告
                ErrorCode shouldShowAdErrorCode = mAdPauseController.checkShouldLoadAd();
                if(shouldShowAdErrorCode == null) { // 正常情况下
                    requestPauseAd(adPauseRequest);
                } else { // 不能请求广告的情况，通知错误并上报漏斗失败原因
                    // The volatile listener is copied once so a concurrent setFrameAdListener
                    // cannot swap it between the null check and the call.
                    final IQAdFrameAd.IFrameAdListener adListener = mAdListener;
                    if(adListener != null) {
                        adListener.onGetFrameAdError(mAdType, shouldShowAdErrorCode.getCode(), shouldShowAdErrorCode.getMsg());
                    }
                    mAdPauseController.onFailSendSSPFunnel(shouldShowAdErrorCode.getFailReason());
                }
            }
        });
    }

    /**
     *  暂停广告关闭回调
     */
    @Override
    public void onClose() {
        // The listener hears close first, then completion.
        QAdLog.i(TAG, "onClose");
        final IQAdFrameAd.IFrameAdListener adListener = mAdListener;
        if (adListener != null) {
            adListener.onCloseFrameAd(mAdType);
            adListener.onAdCompletion(mAdType);
        }
    }

    /**
     *  从用户层获得数据
     */
    @Override
    public Object onCustomCommand(String cmd, Object params) {
        final IQAdFrameAd.IFrameAdListener adListener = mAdListener;
        if (adListener != null) {
            return adListener.onCustomCommand(mAdType, cmd, params);
        }
        return null;
    }

    /**
     *  暂停广告 cgi 返回，如果拿到合法数据就展示，非法就不展示
     */
    @Override
    public void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> pauseItems, boolean isPlayable) {

        // 拿到广告数据的时候，播放器可能已经为空了，需要将 onreceive 广告之前的流程
        // 统统结束。
        final QAdPauseController controller = mAdPauseController;
        // An empty result only closes a pause ad that is still showing as invalid; the listener
        // gets no callback here.
        if(Utils.isEmpty(pauseItems)) {
            // 空广告时关闭当前无效的暂停广告
            if(controller != null) {
                controller.closeCurrentInvalidPauseAd();
            }
            return;
        }

        // Only the first wrapper's order item feeds the loss reports, and its video item decides
        // whether to play; the whole list still goes to the player.
        AdPauseVideoItemWrapper wrapper = pauseItems.get(0);
        AdOrderItem airtemFree = wrapper.mAdOrderItem;
        QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 通知播放器收到广告");

        if(controller == null) {
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 Controller为空");
            QAdPauseMTAReport.doDisplayLossReport(airtemFree, "[END]PAUSECONTROOLER CLOSE");
            return;
        }

        QAdLog.i(TAG, "onReceiveAd, pausetype ad");

        // Drops responses that arrive after close or failure moved the state to DONE, or after an
        // earlier response moved it to CGIED.
        if (mAdState != AdState.AD_STATE_CGIING) { // 请求返回时状态应该是 cgiing
            QAdLog.w(TAG, "onReceiveAd, mAdState = " + mAdState+", ignore it");
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 播放器状态非请求广告状态");
            QAdPauseMTAReport.doDisplayLossReport(airtemFree, "[END]PLAYER IS NOT CGIING STATE");
            return;
        }

        final IQAdFrameAd.IFrameAdListener adListener = mAdListener;
        // Showing needs both a listener and a main player that still wants the pause ad.
        if(adListener != null && mIsNeedPlayPauseAd) {
            mAdState = AdState.AD_STATE_CGIED;
            // A repeated response for the same request reaches the else branch and is reported as
            // lost instead of attaching a second view.
            if (!mIsHaveAttachView) { //保证只吐一个view
                controller.attachTo(mParentView);
                mIsHaveAttachView = true;
                // Without a video item or when not playable, only the controller view is attached
                // and no player is created.
                if (wrapper.mAdVideoItem != null && isPlayable) {
                    initMediaPlayer();
                    // The cid falls back to an empty string when video info is missing; loop is
                    // true, so the list repeats.
                    open(QAdPauseDataHelper.convertQAdVideoList(pauseItems, mQAdVideoInfo != null ? mQAdVideoInfo.getCid() : ""), true);
                }
            } else {
                QAdPauseMTAReport.doDisplayLossReport(airtemFree, "[END]HAS ATTACH PAUSEAD");
                QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 不需要展示暂停广告");
            }
            // Reported even when the attach was skipped, always with null as the payload.
            adListener.onReceivedFrameAd(mAdType, null);
        }  else {
            //中止暂停广告展示，关闭广告
            QAdLog.e(TAG, "onReceiveAd, pausetype ad need not play");
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 不需要展示暂停广告");
            QAdPauseMTAReport.doDisplayLossReport(airtemFree, "[END]NO NEED PLAY PAUSEAD");
            // Discard path: the attach flag is reset and the state becomes DONE, so later
            // responses for this request are ignored.
            if(controller != null) {
                mIsHaveAttachView = false;
                controller.closeCurrentInvalidPauseAd();
                mAdState = AdState.AD_STATE_DONE;
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Key events are never consumed.
        return false;
    }

    /**
     * Touches go to the controller when one exists; false without a controller lets them pass on.
     */
    @Override
    public boolean onTouchEvent(View v, MotionEvent ev) {
        if(mAdPauseController == null) {
            return false;
        }
        if (mAdPauseController != null) {
            return mAdPauseController.onTouchEvent(ev);
        }
        return false;
    }

    // 收到落地页相关事件
    @Override
    public void onLandingViewClosed() {
        QAdLog.i(TAG, "onLandingViewClosed,");
    }

    @Override
    public void onLandingViewPresented() {
        QAdLog.i(TAG, "onLandingViewPresented,");
    }

    @Override
    public void onLandingViewWillPresent() {
        QAdLog.i(TAG, "onLandingViewWillPresent,");
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, String infos, Object obj) {
        // Runs for every event before the switch, so the controller records the event type even
        // for codes the switch ignores.
        reportCloseVideoEvent(what, arg1);

        // Codes 1, 3 to 6, 10006 and 10007 are handled as stops: the need flag is cleared and
        // onClose tells the listener close and completion. Code 2 turns the need flag back on,
        // code 12 carries the played time as a Long, and other codes are ignored.
        switch (what) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10006:
            case 10007:
                QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + what);
                mIsNeedPlayPauseAd = false;
                onClose();
                break;
            case 2:
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                mIsNeedPlayPauseAd = true;
                break;
            case 12:
                // 记录正片已播放时长
                if (mQAdVideoInfo != null && obj instanceof Long) {
                    mQAdVideoInfo.setVideoPlayedTime((Long)obj);
                }
                break;
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Object object) {
        // Only event types 0 to 3 are forwarded to the controller, and only while one exists.
        final QAdPauseController controller = mAdPauseController;
        if(controller != null && isPlayerEventAndNeedHandle(eventType)) {
            controller.onEvent(eventType, arg1);
        }
    }
    // 处理播放开始时间和播放结束时间。
    private boolean isPlayerEventAndNeedHandle(int eventType) {
        return eventType == 1
                || eventType == 0
                || eventType == 3
                || eventType == 2;
    }
    /**
     * 处理播放器状态改变，出现错误，播放结束页的上报。
     */
    @Override
    public void reportCloseVideoEvent(int eventType, int arg1){
        // With no controller the event is not recorded at all. Types 3 and 4 also report a failed
        // exposure, with first argument 1 or 2 respectively.
        if (mAdPauseController == null){
            return;
        }
        mAdPauseController.setPlayerVideoEvent(eventType);
        switch (eventType) {
            case 3:
                mAdPauseController.onRealOrderExposeFail(1, 0);
                break;
            case 4:
                mAdPauseController.onRealOrderExposeFail(2, 0);
                break;
        }
    }

    @Override
    public void release() {
        // Teardown is posted to the handler. Controller listeners are detached before release so
        // the controller no longer calls back into this object.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdPauseController != null) {
                    mAdPauseController.setPauseAdListener(null);
                    mAdPauseController.setPauseAdPlayerListener(null);
                    mAdPauseController.release();
                    mAdPauseController = null;
                }
                if (mQAdPlayerManager != null) {
                    mQAdPlayerManager.release();
                }
            }
        });

        // Cleared right away, before the posted teardown runs, so a later initAdController returns
        // null and load ends with completion.
        mContext = null;
    }
    @Override
    public void close() {
        QAdLog.i(TAG, "CloseVideo");
        // DONE makes onReceiveAd drop a response still in flight; resetting the attach flag lets
        // the next request attach again.
        mAdState = AdState.AD_STATE_DONE;
        if (mAdPauseController != null) {
            mIsHaveAttachView = false;
            mAdPauseController.closeAd();
        }
    }
    @Override
    public View getParentView() {
        return mParentView;
    }
    @Override
    public void setFrameAdListener(IFrameAdListener listener){
        mAdListener = listener;
    }
    @Override
    public int getDevice() {
        return QAdCommonInfo.getPlayerLevel();
    }
    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        // Also pushed into an existing controller, because initAdController copies video info only
        // when it creates one.
        mQAdVideoInfo = videoInfo;
        if (mAdPauseController != null) {
            mAdPauseController.updateVideoInfo(videoInfo);
        }
    }
    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }
    @Override
    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public void open(List<QAdVideoItem> list, boolean loop) {
        QAdLog.i(TAG, "open player");
        // Kept so startAd and reOpenAd can apply the same loop setting later.
        mIsLoopPlay = loop;
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        if (qAdPlayerManager != null) {
            qAdPlayerManager.open(list);
        }
    }
    @Override
    public boolean setOutputMute(boolean isMute) {
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        if (qAdPlayerManager != null) {
            // Recorded only when a player exists; reOpenAd reapplies it after reopening.
            mIsMute = isMute;
            return qAdPlayerManager.setOutputMute(isMute);
        }
        return false;
    }
    @Override
    public boolean startAd() {
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        // Starts only when not already playing; the loop flag is applied just before start.
        if (qAdPlayerManager != null && !qAdPlayerManager.isMediaPlaying()) {
            QAdLog.i(TAG, "startAd");
            qAdPlayerManager.setLoopPlay(mIsLoopPlay);
            return qAdPlayerManager.start();
        }
        return false;
    }
    @Override
    public boolean pauseAd() {
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        // Pauses only when playing, so a second call returns false.
        if (qAdPlayerManager != null && qAdPlayerManager.isMediaPlaying()) {
            QAdLog.i(TAG, "pauseAd");
            return qAdPlayerManager.pause();
        }
        return false;
    }

    @Override
    public void reOpenAd(ArrayList<AdPauseVideoItemWrapper> pauseItems) {
        QAdLog.i(TAG, "reOpenAd");
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        // Closes and reopens the player with the new list, then restores the saved mute and loop
        // settings; it does not start playback.
        if (qAdPlayerManager != null) {
            qAdPlayerManager.close();
            qAdPlayerManager.open(QAdPauseDataHelper.convertQAdVideoList(pauseItems, mQAdVideoInfo != null ? mQAdVideoInfo.getCid() : ""));
            qAdPlayerManager.setOutputMute(mIsMute);
            qAdPlayerManager.setLoopPlay(mIsLoopPlay);
        }
    }

    @Override
    public long getCurrentPositionMs() {
        QAdBasePlayerManager qAdPlayerManager = getQAdPlayerManager();
        if (qAdPlayerManager != null) {
            return qAdPlayerManager.getCurrentPositionMs();
        }
        // Returns 0 when no player has been created.
        return 0;
    }

    /**
     * 暂停广告请求失败
     */
    @Override
    public void onFailed(ErrorCode complain) {
        QAdLog.e(TAG, "onFailed, errcode: " + complain.getCode() + " msg: " + complain.getMsg());
        //暂停广告请求失败，关闭广告
        mIsHaveAttachView = false;
        mAdState = AdState.AD_STATE_DONE;

        //有可能是有效广告之后的无效广告,这里会影响有效广告的上报，所以只关闭无效广告
        if (mAdPauseController != null && mAdPauseController.isShowingPrePauseAd()) {
            mAdPauseController.closeCurrentInvalidPauseAd(); //关掉之前的暂停广告
        } else {
            //否则为没有暂停广告时候的错误流程，通知用户层错误
            final IQAdFrameAd.IFrameAdListener adListener = mAdListener;
            if (adListener != null) {
                adListener.onGetFrameAdError(mAdType, complain.getCode(), complain.getMsg());
            }
        }
    }

    @Override
    public void requestPauseAdAgain() {
        // Runs on the caller's thread and resets state and attach flag so the new response can
        // attach. mIsNeedPlayPauseAd is not touched, so the ad shows only if the main player still
        // wants it.
        mAdState = AdState.AD_STATE_CGIING;
        mIsHaveAttachView = false;
        AdPauseRequest request = initPauseAdRequest(mQAdVideoInfo, mDefinition,  mQAdUserInfo);
        requestPauseAd(request);
    }
}
