/*
 * Coordinates the in-video frame ads shown over the player: anchor ads (key 1), pause ads (key 2)
 * and live corner ads (key 15), held in one concurrent map keyed by ad type. Player events enter
 * through onEvent. It updates shared state, may load or close ads, and then passes each event on
 * to the dynamic and scheduled ad singletons, to every ad in the map, and to the mid-ad advance
 * controller. The cached context, video info, user info and definition are pushed to existing ads
 * when they change and handed to each new ad, so loads wait until all of them are present. The
 * login listener is registered in the constructor and unregistered in release, and a stop event
 * closes and releases every ad.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.QAdMidAdAdvanceController;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.MidAdAdvanceInfo;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.PauseFunnelReporter;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QAdFrameAdManager，管理内置广告，显示在容器/底层的广告
 */
public class QAdFrameAdManager {

    private static final String TAG = QAdPlayerUtils.getTag(QAdFrameAdManager.class.getSimpleName());
    //用于直播角标广告去重
    private static List<String> seqIdList = new ArrayList<>();
    /**
     * Outside listener. FrameAdManagerListener and the mid-ad advance listener forward callbacks
     * to it; once release sets it to null, those forwards do nothing and position queries return
     * 0.
     */
    private volatile IQAdFrameAd.IFrameAdListener mQAdMgrListener;
    /**
     * Given to every ad this manager creates and to the dynamic ad singleton, so their callbacks
     * come back here before anything reaches mQAdMgrListener.
     */
    private volatile IQAdFrameAd.IFrameAdListener mFrameAdListener = new FrameAdManagerListener();
    /**
     * Set by the play event and cleared on stop or release. An anchor ad created after playback
     * has started uses it to replay the play event it missed.
     */
    private volatile boolean mPlayerPlayed;
    /**
     * Weak so the manager does not hold the Activity. release clears it, and isAdParamsReady then
     * stays false until updateContext supplies a new one.
     */
    private volatile WeakReference<Context> mWkContext;

    /**
     * Container that anchor and live corner ads attach to. Pause ads use the view carried by the
     * pause event instead.
     */
    private volatile ViewGroup mFrameAdViewGroup;
    private volatile QAdVideoInfo mQAdVideoInfo;
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile String mDefinition;
    /**
     * Set only by onInteractAdPlaying. It is non-null with ad type 3 while an interactive ad
     * plays, and canPlayAd and getAdStatus read it.
     */
    private volatile QAdStatus mQAdStatus;
    /**
     * Created lazily by showMidAdAdvancePanelUI and reset to null by the listener's onClose, so a
     * new panel can be built afterwards.
     */
    private volatile QAdMidAdAdvanceController mMidAdAdvanceController;

    /**
     * Session id from the last event 11. A different session id on the next event 11 closes the
     * anchor ad.
     */
    private volatile String mPreSessionId;

    /**
     * Delivered by the anchor ad through mAnchorAdListener. Both responses must be present and
     * enabled before the mid-ad advance panel shows, and releaseMidAdAdvance clears both.
     */
    private volatile AdInsideAnchorResponse mAnchorResponse;
    private volatile AdInsideVideoResponse mInsideVideoResponse;

    /**
     * 按广告类型管理内置广告的集合
     */
    private ConcurrentHashMap<Integer, IQAdFrameAd> mQAdFrameAdMap = new ConcurrentHashMap<>();
    /**
     * Set by event 17. While true, reportWhenStartPlayError skips its funnel report.
     */
    private volatile boolean mHasPrepared;
    /**
     * Starts true. Event 10006 turns it off and 10007 turns it back on. While it is off, a pause
     * event only sends a funnel report.
     */
    private volatile boolean mCanShowPauseAd = true;

    private QAdLoginStatusListener mLoginStatusListener;
    private QAdDynamicAdController mDynamicAdController;

    /**
     * The dynamic ad controller gets the same map instance, so ads it manages there also receive
     * the event fan-out and the cleanup in close and release.
     */
    public QAdFrameAdManager(Context context) {
        mWkContext = new WeakReference<>(context);
        registerLoginStatusListener();
        mDynamicAdController = new QAdDynamicAdController(mQAdFrameAdMap);
        mDynamicAdController.updateContext(mWkContext.get());
    }

    /**
     * 获取当前插播状态
     */
    public synchronized boolean canPlayAd() {
        // Only a status carrying ad type 3 counts. A null status means no interactive ad is
        // playing.
        return mQAdStatus != null && mQAdStatus.getAdType() == 3;
    }

    /**
     * Each ad reports the close first, then closes its view, then releases. The map itself is not
     * cleared here; release does that.
     */
    public synchronized void close(int errorType, int errorCode) {
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.reportCloseVideoEvent(errorType, errorCode);
            frameAd.close();
            frameAd.release();
        }
    }

    /**
     * 获取插播广告状态
     *
     * @return QAdStatus
     */
    public synchronized QAdStatus getAdStatus() {
        // Never returns null: with no interactive ad playing, callers get a fresh default status.
        return mQAdStatus != null && mQAdStatus.getAdType() == 3 ? mQAdStatus : new QAdStatus();
    }

    public QAdDynamicAdController getQAdDynamicAdController() {
        return mDynamicAdController;
    }

    /**
     * 处理实时策略下发项
     */
    public void handleRealTimeStrategy(Map<String, Object> param) {
        // Both keys are checked independently, so a single map can switch to PiP mode and close
        // the pause ad together.
        if (Utils.isEmpty(param)) {
            return;
        }
        if (param.containsKey("MODE_MINI_PIP_HIDE_AD")) {
            triggerPipMode(param);
        }
        if (param.containsKey("CLOSE_PAUSE_AD")) {
            closePauseAd(param);
        }
    }


    /**
     * 更新内部动态广告管理器的状态
     */
    public void notifyInsideDynamicAdManagerUpdate() {

        // Runs before the config check, so the scheduled ad manager gets the video info even when
        // inside dynamic ads are disabled.
        QAdScheduledAdManager.getInstance().updateVideoInfo(mQAdVideoInfo);

        if (!QAdInsideConfigHelper.enableInsideDynamicAd()) {
            return;
        }
        QAdInsideDynamicAdManager manager = QAdInsideDynamicAdManager.getInstance();
        manager.setFrameAdListener(mFrameAdListener);
        manager.updateContext(mWkContext.get());
        manager.updateFrameAdViewGroup(mFrameAdViewGroup);
        manager.updateVideoInfo(mQAdVideoInfo);
        manager.updateDefinition(mDefinition);
        manager.updateUserInfo(mQAdUserInfo);

        // The singleton is stored under its own ad type so the event, key, touch and update loops
        // reach it like any other ad. Each call replaces the previous entry for that type.
        mQAdFrameAdMap.put(manager.getAdType(), manager);
    }

    /**
     * 播放器事件回调
     *
     * @param event      事件
     * @param errCode    错误码
     * @param errType    错误类型
     * @param errMessage 错误信息
     * @param param      交互数据
     */
    public void onEvent(int event, int errCode, int errType, String errMessage, Object param) {
        switch (event) {

            case 11:

                // Example: the previous session is "s1" and the new info says "s2", so the anchor
                // ad under key 1 is closed and removed. loadAnchorAd can then create a fresh one,
                // because it skips whenever key 1 is still present.
                if (!TextUtils.equals(this.mPreSessionId, mQAdVideoInfo.getSessionId())) {
                    closeAdByType(1);
                }
                mPreSessionId = mQAdVideoInfo.getSessionId();

                OVBInsideDevReport.reportGetVInfoResponse();
                // Loads the anchor ad on a worker thread, so this player callback returns without
                // waiting for the load.
                handleOnPlayerGetvinfoResponse();
                break;

            case 17:
                // 播放器初始化成功，只在播退时有效
                mHasPrepared = true;
                break;

            case 3:
                // 实时更新 VipType
                notifyInsideDynamicAdManagerUpdate();
                break;

            case 6:
                // The funnel report comes first because handleOnPlayerStop ends in release. Events
                // 4, 5 and 6 all tear down every ad.
                reportWhenStartPlayError(errCode);
                handleOnPlayerStop(event, errCode);
                break;

            case 4:
            case 5:
                handleOnPlayerStop(event, errCode);
                break;
            case 1:
                handleOnPlayerPlay();
                break;


            case 9:
                handleOnPlayerUserPause(param);
                break;

            case 10:
                // The param must be a String or null here. The cast fails for any other type.
                String dataStr = param == null ? "" : (String) param;
                handleOnPlayerPrivateHlsM3u8Tag(dataStr);
                break;


            case 10007:
                mCanShowPauseAd = true;
                break;
            case 10006:
                mCanShowPauseAd = false;
                break;
        }

        // 上报广告事件
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(mQAdVideoInfo, event, errCode, errType, errMessage, param);
        QAdScheduledAdManager.getInstance().handlePlayerEvent(mQAdVideoInfo, event, errCode, errType, errMessage, param);

        // 通知内部展示控制修改内容
        synchronized (this) {
            // The lock stops the synchronized load and update methods from changing the map
            // part-way through the fan-out.
            for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
                frameAd.onEvent(event, errCode, errType, errMessage, param);
            }
        }

        // The controller exists only while the mid-ad advance panel is shown.
        if (mMidAdAdvanceController != null) {
            mMidAdAdvanceController.onEvent(event);
        }
    }


    /**
     * 播放器按键事件回调
     *
     * @param event {@link KeyEvent}
     * @return true表示消费该事件
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (mQAdFrameAdMap == null) {
            return false;
        }
        // Returns at the first ad that consumes the event. Later ads in the map's iteration order
        // do not see it.
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            if (frameAd.onKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response) {
        mInsideVideoResponse = response;
    }

    public boolean onTouchEvent(View frameViews, MotionEvent ev) {
        if (mQAdFrameAdMap == null) {
            return false;
        }
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            if (frameAd.onTouchEvent(frameViews, ev)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // Clears listeners, context, the static de-dup list and the map, then drops the mid-ad
        // advance state. Ads are not closed here, which is why handleOnPlayerStop calls close
        // first.
        unRegisterLoginListener();
        mWkContext.clear();
        mPlayerPlayed = false;
        mQAdMgrListener = null;
        // The list is static, so a release on any instance also forgets the live corner keys
        // recorded by other instances.
        seqIdList.clear();
        mQAdFrameAdMap.clear();
        releaseMidAdAdvance();
    }

    /**
     * 释放资源
     */
    public synchronized void releaseDynamicAdController() {
        QAdLog.i(TAG, "releaseDynamicAdController");
        // Only the dynamic controller is released. The frame ads in the map and the login listener
        // remain.
        mDynamicAdController.releaseDynamicAdManager();
    }

    /**
     * FrameAd消息监听器，用于对外传递消息，由用户定义处理各个消息
     *
     * @param adMgrListener 消息监听器
     */
    public void setQAdMgrListener(IQAdFrameAd.IFrameAdListener adMgrListener) {
        mQAdMgrListener = adMgrListener;
        // The same listener goes to the dynamic controller, which delivers its callbacks straight
        // to the caller rather than through FrameAdManagerListener.
        mDynamicAdController.setFrameAdListener(adMgrListener);
    }

    public void showMidAdAdvancePanelUI() {

        Context context = mWkContext != null ? mWkContext.get() : null;
        if (context == null) {
            QAdLog.i(TAG, "showMidAdAdvancePanelUI: context is null");
            return;
        }
        // Reads both volatile fields once, so the check and the later setData see the same pair
        // even if callbacks replace them meanwhile.
        AdInsideAnchorResponse anchorResponse = this.mAnchorResponse;
        AdInsideVideoResponse videoResponse = this.mInsideVideoResponse;
        // When the panel cannot be shown, any existing controller is closed and both responses are
        // discarded, so a later call starts again from new responses.
        if (!checkCanShowMidAdAdvancePanelUI(context, anchorResponse, videoResponse)) {
            releaseMidAdAdvance();
            return;
        }

        // Only the first qualifying call builds the controller. Later calls do nothing until
        // onClose resets the field to null.
        if (mMidAdAdvanceController == null) {
            QAdLog.i(TAG, "showMidAdAdvancePanelUI: new controller");
            mMidAdAdvanceController = new QAdMidAdAdvanceController(context);
            mMidAdAdvanceController.setMidAdAdvanceListener(mMidAdAdvanceListener);

            mMidAdAdvanceController.updateVideoInfo(mQAdVideoInfo);
            mMidAdAdvanceController.updateUserInfo(mQAdUserInfo);
            mMidAdAdvanceController.updateDefinition(mDefinition);
            // Cannot be null here: checkCanShowMidAdAdvancePanelUI has already required
            // videoResponse and its midAdAdvanceInfo.
            MidAdAdvanceInfo info = videoResponse.midAdAdvanceInfo;
            mMidAdAdvanceController.setData(anchorResponse, info);
            mMidAdAdvanceController.attachTo(mFrameAdViewGroup);
        }
    }

    /**
     * 小窗模式
     **/
    public void triggerPipMode(Map<String, Object> param) {
        if (Utils.isEmpty(param) || !param.containsKey("MODE_MINI_PIP_HIDE_AD"))
            return;
        Object enable = param.get("MODE_MINI_PIP_HIDE_AD");
        // A value that is missing or not a Boolean is treated as false, which takes the anchor ad
        // out of PiP mode.
        boolean isInPipMode = enable instanceof Boolean ? (boolean) enable : false;
        QAdLog.i(TAG, "triggerPipMode=" + isInPipMode);
        if (Utils.isEmpty(mQAdFrameAdMap)) {
            return;
        }
        // Only the anchor ad under key 1 reacts to PiP mode. Any other type stored there is
        // ignored.
        IQAdFrameAd frameAd = mQAdFrameAdMap.get(1);
        if (frameAd instanceof QAdAnchorAdImpl) {
            ((QAdAnchorAdImpl) frameAd).triggerPipMode(isInPipMode);
        }
    }

    public void updateContext(Context context) {
        QAdLog.i(TAG, "updateContext, context = " + context);
        // A fresh weak reference replaces the one release cleared, which makes loads possible
        // again.
        mWkContext = new WeakReference<>(context);
        mDynamicAdController.updateContext(mWkContext.get());
    }

    /**
     * 更新并设置清晰度
     */
    public synchronized void updateDefinition(String definition) {
        // Cached first, so ads created later get this definition, and only then pushed to existing
        // ads and to the panel.
        mDefinition = definition;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateDefinition(definition);
        }
        if (mMidAdAdvanceController != null) {
            mMidAdAdvanceController.updateDefinition(definition);
        }
    }


    /**
     * 更新广告容器
     */
    public void updateFrameAdViewGroup(ViewGroup rootView) {
        mFrameAdViewGroup = rootView;
        // Existing anchor and live corner ads keep the container they were created with. Only the
        // dynamic controller and later loads see the new one.
        mDynamicAdController.updateFrameAdViewGroup(mFrameAdViewGroup);
    }

    /**
     * 更新当前的用户信息
     *
     * @param qAdUserInfo  用户信息
     */
    public synchronized void updateUserInfo(QAdUserInfo qAdUserInfo) {
        mQAdUserInfo = qAdUserInfo;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateUserInfo(qAdUserInfo);
        }
        if (mMidAdAdvanceController != null) {
            mMidAdAdvanceController.updateUserInfo(qAdUserInfo);
        }
    }

    /**
     * 播放时，需要更新当前点播的VideoInfo，才能获取到正确的广告
     */
    public synchronized void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        // Event 11 reads the session id from this field, so it has to be set before that event
        // arrives.
        mQAdVideoInfo = qAdVideoInfo;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateVideoInfo(qAdVideoInfo);
        }
        if (mMidAdAdvanceController != null) {
            mMidAdAdvanceController.updateVideoInfo(qAdVideoInfo);
        }
    }

    private synchronized boolean canLoadLiveCorner(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        // The container is needed because the live corner ad attaches to mFrameAdViewGroup, not to
        // a view carried by the event.
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , load live ivb ad , but material not ready");
            return false;
        }
        // Only play type 1 accepts live corner ads.
        if (mQAdVideoInfo.getPlayType() != 1) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , request live ivb ad, not live video");
            return false;
        }
        //检查是否重复展现
        boolean checkSeqId = checkSeqId(mQAdVideoInfo, qAdLiveCornerInfoFromM3u8.seqId);
        // checkSeqId records the key as a side effect, so a tag that passes here is counted even
        // if the later load fails.
        if (!checkSeqId) {
            QAdLog.d(TAG, "seqId is equal, should not load ad");
            return false;
        }
        return true;
    }

    private boolean checkCanShowMidAdAdvancePanelUI(Context context,
                                                    AdInsideAnchorResponse anchorResponse,
                                                    AdInsideVideoResponse videoResponse) {


        if (context == null) {
            QAdLog.i(TAG, "showMidAdAdvancePanelUI: context is null");
            return false;
        }

        // Both a null response and one with enableDynamicRequest false block the panel. The log
        // line tells only the null case apart.
        if (anchorResponse == null || !anchorResponse.enableDynamicRequest) {
            QAdLog.i(TAG, "showMidAdAdvancePanelUI: 后台下发数据 mAnchorResponse is null=" + (anchorResponse == null));
            return false;
        }

        // All three must hold: the video response exists, it carries advance info, and that info
        // asks for the mid ad to come early.
        boolean isNeedToAheadMidAd = videoResponse != null
                && videoResponse.midAdAdvanceInfo != null
                && videoResponse.midAdAdvanceInfo.isNeedToAheadMidAd;

        if (!isNeedToAheadMidAd) {
            QAdLog.i(TAG, "showMidAdAdvancePanelUI: 后台下发数据 mInsideVideoResponse is null"
                    + (videoResponse == null));
            return false;
        }
        return true;
    }

    private synchronized boolean checkSeqId(QAdVideoInfo qAdVideoInfo, String seqId) {
        if (qAdVideoInfo != null) {
            // Example: livepid "L9" and seqId "42" give the key "L9_42". A missing livepid gives
            // "null_42", because Java turns a null string into "null" when concatenating.
            String videoInfoSeqId = qAdVideoInfo.getAdRequestParamMap().get("livepid")
                    + "_" + seqId;
            for (String id : seqIdList) {
                if (id.equals(videoInfoSeqId)) {
                    QAdLog.w(TAG, "checkSeqId failed, repeat key: " + videoInfoSeqId);
                    return false;
                }
            }
            // Recorded only after the scan finds no match, so the second tag with "L9_42" returns
            // false and no ad loads for it.
            seqIdList.add(videoInfoSeqId);
            return true;
        }
        // Without video info no key can be built, so the tag is rejected.
        return false;
    }

    private void closeAdByType(int adType) {
        IQAdFrameAd adFrameAd = null;
        synchronized (this) {
            // Removal happens under the lock, but close and release run outside it. Callbacks
            // those calls make back into the manager therefore do not run while the lock is held.
            adFrameAd = mQAdFrameAdMap.remove(adType);
        }
        if (adFrameAd != null) {
            QAdLog.i(TAG, "[frame] [pause] ad process , destroy");
            adFrameAd.close();
            adFrameAd.release();
        }
    }

    private void closePauseAd(Map<String, Object> param) {
        Object object = param.get("CLOSE_PAUSE_AD");
        // A value that is missing or not a Boolean means the pause ad stays.
        boolean needToClose = object instanceof Boolean ? (boolean) object : false;

        if (needToClose) {
            closeAdByType(2);
        }
    }


    private synchronized void dealLiveCornerAd(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        if (!canLoadLiveCorner(qAdLiveCornerInfoFromM3u8)) {
            return;
        }
        // The load runs later on the UI thread, after this lock is released. loadLiveCornerAd
        // takes the lock again and does not repeat these checks.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLiveCornerAd(qAdLiveCornerInfoFromM3u8);
            }
        });
    }


    private void handleOnPlayerGetvinfoResponse() {
        // Runs on a worker thread. loadAnchorAd is synchronized, so it waits for any event
        // handling that holds the lock.
        QAdThreadManager.INSTANCE.execTask(() -> loadAnchorAd());
    }


    private synchronized void handleOnPlayerPlay() {
        QAdLog.i(TAG, "[frame] ad process , player_play");
        mPlayerPlayed = true;
        // Refreshes the dynamic manager with the current state before it reads its first request
        // interval.
        notifyInsideDynamicAdManagerUpdate();
        QAdInsideDynamicAdManager.getInstance().firstGetReqInterval();
    }

    private void handleOnPlayerPrivateHlsM3u8Tag(String dataStr) {
        // A null result means the tag could not be parsed.
        QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8 = QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(dataStr);
        if (qAdLiveCornerInfoFromM3u8 == null) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , pare error , no live ad event");
            return;
        }
        // Only tags whose eventId equals "10001" go on to the live corner checks.
        if (!"10001".equals(qAdLiveCornerInfoFromM3u8.eventId)) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , pare error , not live ad event id : " + qAdLiveCornerInfoFromM3u8.eventId);
            return;
        }
        dealLiveCornerAd(qAdLiveCornerInfoFromM3u8);
    }

    private synchronized void handleOnPlayerStop(int event, int errType) {
        QAdLog.i(TAG, "[frame] ad process , player_stop");
        mPlayerPlayed = false;
        // The event code is passed as close's errorType and the error code as its errorCode. close
        // must run before release, because release clears the map that close iterates.
        close(event, errType);
        release();
    }

    private void handleOnPlayerUserPause(Object view) {
        // The pause event must carry the container view that the pause ad will attach to.
        if (!(view instanceof ViewGroup)) {
            QAdLog.i(TAG, "[frame] ad process , player_user_pause , view is error");
            return;
        }

        if (!mCanShowPauseAd) {
            // With pause ads turned off, only a funnel report is made, so the suppressed
            // opportunity is still counted.
            PauseFunnelReporter.reportPauseAdFunnel(mQAdVideoInfo, (ViewGroup) view);
            return;
        }

        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "[frame] ad process , player_user_pause , load pause ad");
                loadPauseAd((ViewGroup) view);
            }
        });
    }

    private synchronized boolean isAdParamsReady() {
        // The context check fails after release, which blocks every load until updateContext is
        // called.
        return mQAdVideoInfo != null && mQAdUserInfo != null && mDefinition != null && mWkContext.get() != null;
    }

    private synchronized void loadAnchorAd() {
        //开启动态插播广告时不加载
        if (QAdInsideConfigHelper.enableInsideDynamicAd()) {
            // Dynamic inside ads replace the anchor ad. notifyInsideDynamicAdManagerUpdate then
            // stores the singleton under its own type instead.
            return;
        }
        // Only one anchor ad at a time. It must be removed from key 1, for example by a session
        // change or a login change, before another loads.
        if (mQAdFrameAdMap.containsKey(1)) {
            return;
        }
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
            return;
        }

        QAdLog.i(TAG, "loadAnchorAd");
        QAdAnchorAdImpl qAdVideoAnchorAdImpl = new QAdAnchorAdImpl(mWkContext.get(), mFrameAdViewGroup);
        qAdVideoAnchorAdImpl.setDynamicAdController(mDynamicAdController);
        qAdVideoAnchorAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdVideoAnchorAdImpl.updateUserInfo(mQAdUserInfo);
        qAdVideoAnchorAdImpl.updateDefinition(mDefinition);
        qAdVideoAnchorAdImpl.setFrameAdListener(mFrameAdListener);
        qAdVideoAnchorAdImpl.setAnchorAdListener(mAnchorAdListener);
        // Stored before load, so an error or close callback for type 1 that arrives during or
        // after the load finds it and removes it.
        mQAdFrameAdMap.put(1, qAdVideoAnchorAdImpl);
        qAdVideoAnchorAdImpl.load();

        if (mPlayerPlayed) {
            // Playback has already started, so the play event the new ad missed is replayed with
            // -1 codes and no message or param.
            qAdVideoAnchorAdImpl.onEvent(1, -1, -1, null, null);
        }

    }

    private synchronized void loadLiveCornerAd(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        QAdLog.i(TAG, "[frame] [live ivb] ad process , live ," +
                "load live ivb ad ");
        // Only one live corner ad at a time. A second tag that passes the seq-id check is still
        // skipped while key 15 is held.
        if (mQAdFrameAdMap.containsKey(15)) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , live ," +
                    " live ivb ad already exist");
            return;
        }
        QAdVideoLiveCornerAdImpl qAdVideoLiveCornerAdImpl = new QAdVideoLiveCornerAdImpl(mWkContext.get(), mFrameAdViewGroup);
        qAdVideoLiveCornerAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdVideoLiveCornerAdImpl.updateUserInfo(mQAdUserInfo);
        qAdVideoLiveCornerAdImpl.updateDefinition(mDefinition);
        qAdVideoLiveCornerAdImpl.setFrameAdListener(mFrameAdListener);
        qAdVideoLiveCornerAdImpl.updateLiveCornerInfoFromM3u8(qAdLiveCornerInfoFromM3u8);
        mQAdFrameAdMap.put(15, qAdVideoLiveCornerAdImpl);
        qAdVideoLiveCornerAdImpl.load();
    }

    private synchronized void loadPauseAd(ViewGroup viewGroup) {
        if (!isAdParamsReady()) {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
            return;
        }
        QAdLog.i(TAG, "[frame] [pause] ad process , load ad");
        // A pause ad that is still showing is closed and released first, so each pause gets a
        // freshly loaded ad.
        closeAdByType(2);
        QAdVideoPauseAdImpl qAdVideoPauseAdImpl = new QAdVideoPauseAdImpl(mWkContext.get(), viewGroup);

        qAdVideoPauseAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdVideoPauseAdImpl.updateUserInfo(mQAdUserInfo);
        qAdVideoPauseAdImpl.updateDefinition(mDefinition);
        qAdVideoPauseAdImpl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(2, qAdVideoPauseAdImpl);
        qAdVideoPauseAdImpl.load();

    }

    private void registerLoginStatusListener() {
        // Without a service handler no listener is registered, and login changes then leave the
        // user info and the anchor ad as they are.
        AdCoreServiceHandler adHandler = QADUtilsConfig.getServiceHandler();
        if (adHandler == null) {
            return;
        }
        mLoginStatusListener = new QAdLoginStatusListener();
        mLoginStatusListener.setListener(new QAdLoginStatusListener.ILoginStatusListener() {
            @Override
            public void onLoginStatusChange(String loginCookie, int status) {
                // The cached user info is changed in place, then the anchor ad is rebuilt so its
                // request uses the new login state.
                updateUserInfo(loginCookie, status);
                reloadAnchorAd();
            }
        });
        adHandler.registerLoginStatusListener(mLoginStatusListener);
    }

    /**
     * Handles callbacks from the manager's own ads. Close and error callbacks remove the ad from
     * the map, and the rest are passed on to mQAdMgrListener.
     */
    public class FrameAdManagerListener implements IQAdFrameAd.IFrameAdListener {

        @Override
        public void onAdCompletion(int adType) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
        }

        @Override
        public boolean onCloseFrameAd(int adType) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
            // Always returns true: the close is handled even when no ad of that type is in the
            // map.
            return true;
        }

        @Override
        public Object onCustomCommand(int adType, String command, Object param) {
            QAdLog.i(TAG, "frame [pause] ad event , on custom command , type :" + command);
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            int onAdType = adType;
            // Ad types 2 and 23 are reported outward as 3. For example, a custom command from the
            // pause ad reaches the outside listener with type 3.
            if (onAdType == 2) {
                onAdType = 3;
            }
            if (onAdType == 23) {
                onAdType = 3;
            }
            if (listener != null) {
                return listener.onCustomCommand(onAdType, command, param);
            }
            return null;
        }

        @Override
        public void onExitFullScreenClick(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onExitFullScreenClick(adType);
            }
        }

        @Override
        public void onGetFrameAdError(int adType, int errorCode, String errorMsg) {
            QAdLog.i(TAG, "onGetFrameAdError, adType = " + adType);
            // A failed ad is closed and removed, so for key-checked types a later trigger can load
            // it again.
            closeAdByType(adType);
        }

        @Override
        public long onGetPlayerPosition(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                return listener.onGetPlayerPosition(adType);
            }
            // Returns 0 while no outside listener is set, for example after release.
            return 0;
        }

        @Override
        public void onInteractAdPlaying(int type, boolean isPlaying) {
            synchronized (this) {
                // Only ad type 3 that has started playing sets the status, with player status 4.
                // Any other report clears it, so canPlayAd becomes false.
                if (type == 3 && isPlaying) {
                    QAdStatus status = new QAdStatus();
                    status.setAdType(type);
                    status.setQAdPlayerStatus(4);
                    mQAdStatus = status;
                    QAdLog.i(TAG, "onInteractAdPlaying, isPlaying = true");
                } else {
                    QAdLog.i(TAG, "onInteractAdPlaying, isPlaying = false");
                    mQAdStatus = null;
                }
            }
        }

        @Override
        public void onLandingViewClosed(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewClosed(adType);
            }
        }

        @Override
        public void onLandingViewWillPresent(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewWillPresent(adType);
            }
        }

        @Override
        public void onPauseAdApplied(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onPauseAdApplied(adType);
            }
        }

        @Override
        public void onReceivedFrameAd(int adType, Object param) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            QAdLog.i(TAG, "onReceivedFrameAd, adType = " + adType + ", listener" + listener);
            if (listener != null) {
                listener.onReceivedFrameAd(adType, param);
            }
            // A received pause ad (type 2) is fed back through onEvent as event 10003, so the
            // singletons, every ad in the map and the panel all see it.
            if (adType == 2) {
                QAdFrameAdManager.this.onEvent(10003, 0, 0, "", param);
            }
        }

        @Override
        public void onResumeAdApplied(int adType) {
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onResumeAdApplied(adType);
            }
        }
    }

    //接收锚点广告下发的中插前置信息
    private final QAdAnchorAdImpl.AnchorAdImplListener mAnchorAdListener = new QAdAnchorAdImpl.AnchorAdImplListener() {
        @Override
        public void onReceivedMidAdAdvanceInfo(@NonNull AdInsideAnchorResponse response) {
            // Kept for showMidAdAdvancePanelUI, which also needs mInsideVideoResponse before it
            // shows anything.
            mAnchorResponse = response;
        }
    };


    private final QAdMidAdAdvanceController.MidAdAdvanceListener mMidAdAdvanceListener = new QAdMidAdAdvanceController.MidAdAdvanceListener() {

        @Override
        public void onClose() {
            QAdLog.i(TAG, "midAdAdvanceClose");
            // Dropping the reference lets the next showMidAdAdvancePanelUI call build a new
            // controller.
            mMidAdAdvanceController = null;
        }

        @Override
        public void onReceiveDynamicAd(@NonNull AdAnchorItemWrapper adItem) {
            QAdLog.i(TAG, "midAdAdvanceReceiveDynamicAd");
            final IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                // Dynamic ads from the panel are reported outward as frame ad type 3.
                listener.onReceivedFrameAd(3, adItem);
            }
        }

        @Override
        public long onGetPlayerPosition() {
            // Asks with ad type 7 through mFrameAdListener, which returns the outside listener's
            // answer or 0 when none is set.
            return mFrameAdListener.onGetPlayerPosition(7);
        }

        @Override
        public void onStopRequestDynamicAd() {
            QAdLog.i(TAG, "onStopRequestDynamicAd");
            releaseDynamicAdController();
        }
    };

    private void reloadAnchorAd() {

        // Posted through HandlerUtils, so the close and reload run after the login callback
        // returns.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The anchor ad must leave key 1 first, or loadAnchorAd would return early and
                // keep the old one.
                closeAdByType(1);
                loadAnchorAd();
            }
        });
    }

    private void releaseMidAdAdvance() {
        if (mMidAdAdvanceController != null) {
            // The controller is closed here but the field is not reset. The field becomes null
            // only when its listener's onClose runs.
            mMidAdAdvanceController.close();
        }
        mAnchorResponse = null;
        mInsideVideoResponse = null;
    }

    private void reportWhenStartPlayError(int errCode) {
        // The report is made only when the failure comes before event 17, meaning the player never
        // prepared.
        if (mHasPrepared) {
            return;
        }
        VideoFunnelInfo funnelInfo = new VideoFunnelInfo(3);
        funnelInfo.setQAdVideoInfo(mQAdVideoInfo);
        funnelInfo.setView(mFrameAdViewGroup);
        // The error code travels in the funnel params, and the funnel info carries the current
        // video info and container.
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_requestSDK_midpost", new QAdFunnelParams().newBuilder()
                .addErrorCode(errCode).build(), null, funnelInfo);
    }

    private void unRegisterLoginListener() {
        AdCoreServiceHandler adHandler = QADUtilsConfig.getServiceHandler();
        if (adHandler == null) {
            return;
        }
        if (mLoginStatusListener != null) {
            // The inner listener is cleared too, so a callback the handler already has in flight
            // no longer reaches this manager.
            adHandler.unregisterLoginStatusListener(mLoginStatusListener);
            mLoginStatusListener.setListener(null);
            mLoginStatusListener = null;
        }
    }

    private void updateUserInfo(String cookie, int loginStatus) {
        // The login cookie is always replaced. The status then sets VIP: 2 makes the user VIP and
        // leaves the VIP type as it was, 11 gives non-VIP with type 2, 8 gives VIP with type 3,
        // and any other status gives non-VIP with type 0.
        if (mQAdUserInfo != null) {
            mQAdUserInfo.setLoginCookie(cookie);
            if (loginStatus == 2) {
                mQAdUserInfo.setVip(true);
            } else if (loginStatus == 11) {
                mQAdUserInfo.setVip(false);
                mQAdUserInfo.setVipType(2);
            } else if (loginStatus == 8) {
                mQAdUserInfo.setVip(true);
                mQAdUserInfo.setVipType(3);
            } else {
                mQAdUserInfo.setVip(false);
                mQAdUserInfo.setVipType(0);
            }
        }
    }

}
