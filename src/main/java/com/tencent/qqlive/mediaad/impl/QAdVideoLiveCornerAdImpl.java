/*
 * Adapts a live-stream corner ad to the frame-ad interface. The host first pushes definition,
 * video, user and stream-derived corner info through the update methods, then calls load. Load
 * builds a single controller if none exists and hands it a request assembled from that stored
 * state. The controller reports back through the anchor-listener callbacks, and several of them
 * are relayed to the frame-ad listener tagged with this ad's type. Player events arriving in
 * onEvent drive the controller's start, pause and resume, and release detaches the controller and
 * clears the context.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdCornerBaseController;
import com.tencent.qqlive.mediaad.controller.QAdLiveCornerController;
import com.tencent.qqlive.mediaad.controller.QAdSuperCornerController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdVideoLiveCornerAdImpl implements IQAdFrameAd, QAdAnchorBaseController.IAnchorAdListener  {

    private static final String TAG = "QADVideoLiveCornerAdImpl";


    private IFrameAdListener mFrameAdListener;
    private ViewGroup mDispView;
    private Context mContext;
    /**
     * Null until the first load that has a context and view, and null again after release; every
     * method reads it through getController and skips work when it is null.
     */
    public QAdLiveCornerController mController;
    /**
     * Source of the eventMsg text and the encrypt string that createLiveEventMsg copies into the
     * request.
     */
    private QAdLiveCornerInfoFromM3u8 mQAdLiveCornerInfoFromM3u8;
    private QAdVideoInfo mQAdVideoInfo;
    private QAdUserInfo mQAdUserInfo;
    /**
     * Fixed at construction and used to tag every listener callback except
     * onStartOrExitSplitScreen, which forwards the caller's own type.
     */
    private int mAdType;
    /**
     * May still be null at load time; it is passed unchanged to setVideoInfoToRequest.
     */
    private String mDefinition;


    public QAdVideoLiveCornerAdImpl(Context context, ViewGroup view){
        this.mContext = context;
        this.mDispView = view;
        this.mAdType = 15; //直播角标广告
    }


    @Override
    public void updateDefinition(String def) {
        this.mDefinition = def;
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo adVideoInfo) {
        this.mQAdVideoInfo = adVideoInfo;
    }

    public void updateLiveCornerInfoFromM3u8(QAdLiveCornerInfoFromM3u8 info){
        this.mQAdLiveCornerInfoFromM3u8 = info;
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        this.mQAdUserInfo = userInfo;
    }

    private IFrameAdListener getFrameAdListener(){
        return this.mFrameAdListener;
    }

    private QAdLiveCornerController getController(){
        return this.mController;
    }


    /**
     * Returns null when the input is null or when encrypt is not a decimal integer, because
     * Integer.parseInt throws in that case. For example, "1" gives encryptType 1, while "x" or a
     * null string is caught and logged. A null result makes initAdRequestInfo return null, so load
     * sends nothing.
     */
    private LiveEventMsgInfo createLiveEventMsg(QAdLiveCornerInfoFromM3u8 adLiveCornerFromM3u8) {
        LiveEventMsgInfo msg = null;
        if (adLiveCornerFromM3u8 != null) {
            try {
                LiveEventMsgInfo newMsg = new LiveEventMsgInfo();
                newMsg.eventMsg = adLiveCornerFromM3u8.eventMsg;
                newMsg.encryptType = Integer.parseInt(adLiveCornerFromM3u8.encrypt);
                // Assigned only after the parse succeeds, so a half-filled message is never
                // returned.
                msg = newMsg;
            } catch (Exception e) {
                QAdLog.d(TAG,
                        "create LiveEventMsg error");
            }
        }
        return msg;
    }

    /**
     * Depends on initController having run, since the controller supplies the request id.
     * adVideoInfo is dereferenced directly, which load guards by checking it first.
     */
    private QAdRequestInfo initAdRequestInfo(QAdLiveCornerInfoFromM3u8 adLiveCornerFromM3u8, QAdVideoInfo adVideoInfo, String def, QAdUserInfo adUserInfo) {
        QAdAnchorBaseController controller = getController();
        if (controller == null) {
            return null;
        }
        QAdRequestInfo adRequestInfo = new QAdRequestInfo();
        // One request id feeds this field and the platform and SDK info below, so all parts of the
        // request refer to the same load.
        adRequestInfo.mRequestId = controller.getRequestId();
        adRequestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(adVideoInfo, def);
        adRequestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(adUserInfo);
        adRequestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(adVideoInfo);
        adRequestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(controller.getRequestId());
        adRequestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(controller.getRequestId());
        adRequestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        adRequestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(adVideoInfo, null);
        adRequestInfo.mVideoDuraion = adVideoInfo.getVideoDuration();
        adRequestInfo.sessionId = QAdVideoHelper.getSessionId(adVideoInfo);
        // Matches the type set in the constructor.
        adRequestInfo.mAdType = 15;

        LiveEventMsgInfo msgInfo = createLiveEventMsg(adLiveCornerFromM3u8);
        if (msgInfo == null) {
            return null;
        }
        adRequestInfo.liveEventMsgInfo = msgInfo;
        return adRequestInfo;
    }

    /**
     * Only the first successful call creates a controller, so the video info is handed over only
     * at creation; later calls log and keep the existing one.
     */
    private void initController(){
        if (this.mContext == null || this.mDispView == null) {
            QAdLog.i(TAG, "initAdController fail: context is null " );
            return;
        }
        if (getController() != null) {
            QAdLog.i(TAG, "initAdController fail: mController is not null " );
            return;
        }
        this.mController = new QAdLiveCornerController(this.mContext, null);
        this.mController.updateVideoInfo(this.mQAdVideoInfo);
        // Registers this object so the controller's callbacks below reach the frame-ad listener.
        this.mController.setCornerAdListener(this);
    }

    @Override
    public void load() {
        // All three of corner info, video info and user info are required. If any is missing, the
        // listener is told the ad completed rather than being left without an answer.
        if (this.mQAdLiveCornerInfoFromM3u8 != null && this.mQAdVideoInfo != null && this.mQAdUserInfo != null) {
            QAdLog.d(TAG, "load frame Ad, vid: " + mQAdVideoInfo.getVid() + " cid: " + mQAdVideoInfo.getCid() + ", uin: "
                    + mQAdUserInfo.getUin() + ", isVip: " + mQAdUserInfo.isVip());
            initController();
            QAdRequestInfo adRequestInfo = initAdRequestInfo(mQAdLiveCornerInfoFromM3u8, this.mQAdVideoInfo, this.mDefinition, this.mQAdUserInfo);
            QAdLiveCornerController adController = getController();
            // Either value can be null: the controller when the context or view is missing, the
            // request when the live event message cannot be built. In both cases nothing loads and
            // no completion is reported.
            if (adController != null && adRequestInfo != null) {
                QAdLog.i(TAG, "controller call doLoad to load ad" );
                adController.doLoad(mDispView, adRequestInfo);
            }
        }else {
            QAdLog.d(TAG, "load frame Ad, param invalid ");
            IQAdFrameAd.IFrameAdListener frameAdListener = this.mFrameAdListener;
            if (frameAdListener != null) {
                frameAdListener.onAdCompletion(mAdType);
            }
        }

    }

    @Override
    public void close() {
        // Only hides the ad. The controller and its listener stay in place, unlike release.
        QAdSuperCornerController adController = getController();
        if (adController != null) {
            adController.closeAd();
        }
    }

    @Override
    public void reportCloseVideoEvent(int adType, int closeType) {

    }

    /**
     * Clears the controller's listener before dropping it, so callbacks from it no longer reach
     * this object. With the context gone, a later load cannot create a controller, and
     * onExitFullScreenClick does nothing.
     */
    @Override
    public void release() {
        QAdLiveCornerController adController = getController();
        if (adController != null) {
            adController.closeAd();
            adController.setCornerAdListener(null);
        }
        this.mController = null;
        this.mContext = null;
    }

    @Override
    public void setFrameAdListener(IFrameAdListener frameAdListener){
        this.mFrameAdListener = frameAdListener;
    }

    /**
     * Codes are mapped as the logs name them: 1 starts, 2 pauses, and 3, 14 and 15 resume. Codes 4
     * to 7 and 10003 count as a stop and go through onAdCompleted with onlyHideAdView false, which
     * reports onAdCompletion. Any other code is ignored, and so is every code when no controller
     * exists.
     */
    @Override
    public void onEvent(int msg, int arg1, int arg2, String id, Object object) {
        QAdCornerBaseController adController = getController();
        if (adController == null) {
            QAdLog.e(TAG, "onPlayerStateChange, adview is null" );
            return;
        } else {
            switch (msg) {
                case 1:
                    QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Play" );
                    adController.startAd();
                    break;
                case 2:
                    QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                    adController.pauseAd();
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 10003:
                    QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + msg );
                    onAdCompleted(null, false);
                    break;
                case 3:
                case 14:
                case 15:
                    QAdLog.i(TAG, "onPlayerStateChange, resume, state: " + msg );
                    adController.resumeAd();
                    break;
            }
            return;
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // Returns false when there is no controller, so the touch is not consumed.
        synchronized (this) {
            QAdAnchorBaseController adController = getController();
            return adController != null && adController.onTouchEvent(view, motionEvent);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onExitFullScreenClick(String id) {
        IQAdFrameAd.IFrameAdListener frameAdListener = this.mFrameAdListener;
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so a click in portrait is
        // ignored.
        if (this.mContext != null && this.mContext.getResources().getConfiguration().orientation == 2 && frameAdListener != null) {
            QAdLog.i(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            frameAdListener.onExitFullScreenClick(mAdType);
        }
    }

    @Override
    public void onLandingViewClosed(String id) {
        IQAdFrameAd.IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null) {
            return;
        }
        frameAdListener.onLandingViewClosed(mAdType);
    }

    @Override
    public void onInteractAdPlaying(String id, boolean isPlaying) {

    }

    /**
     * Ignored once the controller is gone, for example after release; the listener receives null
     * in place of ad data.
     */
    @Override
    public void onReceiveAd(String id) {
        if (mController == null) {
            return;
        }
        QAdLog.i(TAG, "onReceiveAd, pausetype ad" +
                "");
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener != null) {
            frameAdListener.onReceivedFrameAd(mAdType, null);
        }
    }

    @Override
    public void onFailed(String id, ErrorCode error) {

    }

    /**
     * A true onlyHideAdView maps to onCloseFrameAd, and false maps to onAdCompletion, the same
     * path onEvent uses for stop codes.
     */
    @Override
    public void onAdCompleted(String id, boolean onlyHideAdView) {
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null) {
            return;
        }
        if (!onlyHideAdView) {
            frameAdListener.onAdCompletion(mAdType);
        } else {
            frameAdListener.onCloseFrameAd(mAdType);
        }
    }

    @Override
    public void onLandingViewWillPresent(String id) {
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null) {
            return;
        }
        frameAdListener.onLandingViewWillPresent(mAdType);
    }

    @Override
    public void onLandingViewPresented(String id) {

    }

    /**
     * Forwards the adType argument instead of mAdType, so the caller decides which ad the command
     * belongs to.
     */
    @Override
    public void onStartOrExitSplitScreen(String commandName, Object param, int adType) {
        IFrameAdListener frameAdListener = this.mFrameAdListener;
        if (frameAdListener == null) {
            return;
        }
        frameAdListener.onCustomCommand(adType, commandName, param);
    }

    @Override
    public Object onCustomCommand(String commandName, String rawAdCommandString, Object param){
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null) {
            return null;
        }
        // IAnchorAdListener passes the anchor id first and the command second, so the second
        // one is forwarded as the command.
        return frameAdListener.onCustomCommand(mAdType, rawAdCommandString, param);
    }

    @Override
    public void recordAnchorReported(int type) {

    }

    /**
     * Reports no played-ad history; callers receive null here and 0 from getPlayedPosition.
     */
    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        return null;
    }

    @Override
    public long getPlayedPosition(String poid) {
        return 0;
    }

    /**
     * Resume and pause acknowledgements from the controller need no action here.
     */
    @Override
    public void onResumeAdApplied(String id) {

    }

    @Override
    public void onPauseAdApplied(String id) {

    }
}
