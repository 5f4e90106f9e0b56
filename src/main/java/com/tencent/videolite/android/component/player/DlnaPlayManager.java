/*
 * Drives casting a video to a chosen DLNA device through one shared DlnaController. loadVideo
 * stores the application context and calls castVideo, which asks a lazily built PlayUrlGetter for
 * a play URL. The matching URL answer builds a DlnaVideoInfo and hands it, with castCallback, to
 * the controller. Status updates come back through castCallback, are mapped by DlnaHelper and may
 * start an automatic re-cast. Otherwise they go through notifyState, which posts each state to the
 * main thread for the controller and the single StateListener. All state lives in one singleton,
 * and notifyState drops every state while playing is false.
 */
package com.tencent.videolite.android.component.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayerVideoInfoHelper;
import com.tencent.qqlive.multimedia.tvkplayer.urlgetter.PlayUrlGetter;
import com.tencent.qqlive.multimedia.tvkplayer.urlgetter.PlayUrlGetterImpl;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.PlayerInfoFactory;
import com.tencent.videolite.android.component.player.util.DefinitionListParser;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DlnaPlayManager {

    public interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * States 7 to 11 count as terminal; the manager itself sends 9 when a URL request or a cast
     * fails, and 11 on quit.
     */
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return true;
            default:
                return false;
        }
    }

    /**
     * Receives the result of one play URL request; only the callback passed to the latest
     * startCastRequest is kept.
     */
    public interface PlayUrlCallback {
        void onFailed();

        void onSuccess(String url, List<DefinitionBean> definitionList, DefinitionBean def);
    }

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DlnaPlayManager instance;

    private AbsDlnaDevice device;
    private Context appContext;
    /**
     * The video being cast; castVideo replaces it, and the URL listener, the retry path, reporting
     * and next-video lookup all read it.
     */
    private VideoInfo curVideoInfo;
    /**
     * Set by castVideo and cleared by stopInternal; notifyState only records and posts states
     * while it is true.
     */
    private boolean playing;
    /**
     * Last state accepted by notifyState; resendStateToListener replays it, and the posted
     * runnable reads it when it runs.
     */
    private int lastState;
    /**
     * Passed to buildVideoInfo as its last argument; setDevice and switchDefinition reset it to
     * false.
     */
    private boolean useHls;
    /**
     * Set when the controller reports cast state 5 and cleared at each new cast; it makes
     * resendStateToListener replay states 3 and 5.
     */
    private boolean pendingRetry;
    /**
     * Definition requested for casting; it is kept across casts when the next VideoInfo carries
     * none, and stopInternal clears it.
     */
    private DefinitionBean curDefinition;
    private DlnaController dlnaService;
    private StateListener stateListener;
    private ArrayList<VideoInfo> videoList;
    private PlayUrlCallback playUrlCallback;
    /**
     * Id of the latest URL request; answers carrying any other id are dropped.
     */
    private int requestId;
    private PlayUrlGetter tvkPlayer = null;

    private DlnaPlayManager() {
        playing = false;
        useHls = false;
        pendingRetry = false;
        dlnaService = ServiceRegistry.get(DlnaController.class);
    }

    public static DlnaPlayManager getInstance() {
        if (instance == null) {
            synchronized (DlnaPlayManager.class) {
                if (instance == null) {
                    instance = new DlnaPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Playback stops only when both the old and the new device are non-null and differ; a null
     * device is stored and forwarded as is. Always returns false.
     */
    public boolean setDevice(AbsDlnaDevice device) {
        if (device != null && this.device != null && !this.device.equal(device)) {
            stopInternal();
            useHls = false;
        }
        this.device = device;
        dlnaService.setDevice(this.device);
        return false;
    }

    public AbsDlnaDevice getDevice() {
        return this.device;
    }

    /**
     * Stops the controller's playback and clears playing, so notifyState ignores states until the
     * next castVideo.
     */
    private void stopInternal() {
        TraceLog.trace("DlnaPlayMgr", "doStop", "");
        dlnaService.stop();
        playing = false;
        curDefinition = null;
    }

    private DlnaController.DlnaPlayListener castCallback = new DlnaController.DlnaPlayListener() {
        @Override
        public void onPlayState(DlnaVideoInfo videoInfo, int status, DlnaController.DlnaRecord dlnaRecord) {
            int castState = DlnaHelper.toCastState(status);
            // Status 0 and any unmapped status give 0 and are ignored.
            if (castState == 0)
                return;
            if (castState == 5) {
                pendingRetry = true;
            }
            // When a retry has started, the failure state is not passed on, so listeners do not
            // see the failed attempt.
            if (!shouldRetry(videoInfo, castState, dlnaRecord)) {
                notifyState(castState);
            }
            // State 9 is reported as a failed cast even when shouldRetry has already started a new
            // attempt.
            if (castState == 9) {
                String throwMsg = dlnaRecord != null ? dlnaRecord.code + ":" + dlnaRecord.message : "";
                reportThrowScreen(false, throwMsg);
            }
        }
    };

    public void seekTo(int progress) {
        dlnaService.seek(progress, null);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * State 11 is sent before stopInternal because stopInternal clears playing, after which
     * notifyState would drop it.
     */
    public void quit() {
        TraceLog.trace("DlnaPlayMgr", "quit", "");
        notifyState(11);
        stopInternal();
        dlnaService.reset();
    }

    public void play() {
        TraceLog.trace("DlnaPlayMgr", "play", "");
        dlnaService.play();
    }

    public void pause() {
        TraceLog.trace("DlnaPlayMgr", "pause", "");
        dlnaService.pause();
    }

    /**
     * Replays states to the listener on the calling thread: 1, then 3 and 5 if a state 5 arrived
     * during this cast, then the last recorded state. Nothing is sent without a listener.
     */
    public void resendStateToListener() {
        if (stateListener != null) {
            stateListener.onStateChanged(1);
            if (pendingRetry) {
                stateListener.onStateChanged(3);
                stateListener.onStateChanged(5);
            }
            stateListener.onStateChanged(lastState);
        }
    }

    public VideoInfo getCurVideoInfo() {
        return curVideoInfo;
    }

    /**
     * Throws RuntimeException unless a device with a non-null underlying device was set. The
     * context is reduced to the application context, which later URL requests and auto-next loads
     * reuse. Always returns true.
     */
    public boolean loadVideo(Context context, VideoInfo info) {
        TraceLog.trace("DlnaPlayMgr", "loadVideo", "curVideoInfo:" + info.toString());
        if (device == null || device.getDevice() == null) {
            throw new RuntimeException("not set device");
        }
        appContext = context.getApplicationContext();
        castVideo(info, null);
        return true;
    }

    /**
     * Re-casts on cast state 9 with record code 3, counting attempts in the "auto_retry_time" tag
     * that onSuccess copies onto the next DlnaVideoInfo. Trace: with no tag, 1 is stored and a
     * re-cast starts; tag 1 becomes 2 and another re-cast starts; tag 2 is not below 2, so false
     * is returned. At most two automatic re-casts follow one failure chain.
     */
    private boolean shouldRetry(DlnaVideoInfo videoInfo, int status, DlnaController.DlnaRecord dlnaRecord) {
        if (status == 9 && dlnaRecord != null && dlnaRecord.code == 3) {
            Object retryTag = videoInfo.getTag("auto_retry_time");
            if (retryTag == null || ((int) retryTag) < 2) {
                HashMap<String, Object> tags = new HashMap<>();
                tags.put("auto_retry_time", retryTag == null ? 1 : ((int) retryTag) + 1);
                castVideo(this.curVideoInfo, tags);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts one cast attempt for info; tags, which may be null, are attached to the DlnaVideoInfo
     * sent once the URL arrives.
     */
    private void castVideo(VideoInfo info, HashMap<String, Object> tags) {
        curVideoInfo = info;
        // Must come before notifyState(1), which drops states while playing is false.
        playing = true;
        pendingRetry = false;
        notifyState(1);
        // HLS is requested unless the controller reports priority 2 for this device; the same flag
        // picks the URL format in startCastRequest.
        boolean isHls = dlnaService.getPriority(device) != 2;
        // A VideoInfo without a definition reuses the definition from the previous cast.
        if (curVideoInfo.getDefinition() != null) {
            curDefinition = curVideoInfo.getDefinition();
        }
        startCastRequest(appContext, curVideoInfo, curDefinition, isHls, new PlayUrlCallback() {
            @Override
            public void onSuccess(String playUrl, List<DefinitionBean> list, DefinitionBean defaultDef) {
                TraceLog.trace("DlnaPlayMgr", "onGetSuc", "playUrl :" + playUrl);
                // The default definition and the definition list from the URL answer are written
                // back onto the VideoInfo before the cast item is built.
                curVideoInfo.setDefinition(defaultDef);
                curVideoInfo.setDefinitionList(list);
                notifyState(2);
                DlnaVideoInfo videoInfo = DlnaHelper.buildVideoInfo(playUrl, curVideoInfo, isHls, useHls);
                videoInfo.setTags(tags);
                boolean ret = dlnaService.castVideo(videoInfo, appContext, castCallback);
                TraceLog.trace("DlnaPlayMgr", "castVideo", "ret :" + ret);
                // A rejected cast sends state 9; an accepted one reports success, and later states
                // arrive through castCallback.
                if (!ret) {
                    notifyState(9);
                } else {
                    reportThrowScreen(true, "");
                }
            }

            @Override
            public void onFailed() {
                reportThrowScreen(false, "onGetUrlFailed");
                notifyState(9);
            }
        });

    }

    public void setVideoList(ArrayList<VideoInfo> videoList) {
        this.videoList = videoList;
    }

    /**
     * The controller position is multiplied by 1000 into the skip start, so position 42 restarts
     * at 42000; then the same VideoInfo is loaded again.
     */
    public void reloadAtCurrentPosition() {
        long progress = dlnaService.getPosition() * 1000;
        curVideoInfo.setVideoSkipStart(progress);
        loadVideo(appContext, curVideoInfo);
    }

    /**
     * Does nothing without a current video. Otherwise it resets useHls, restarts from the current
     * position like reloadAtCurrentPosition, and requests the new definition through loadVideo.
     */
    public void switchDefinition(DefinitionBean definition) {
        if (curVideoInfo != null) {
            useHls = false;
            curVideoInfo.setVideoSkipStart((long) (dlnaService.getPosition() * 1000));
            curVideoInfo.setDefinition(definition);
            loadVideo(appContext, curVideoInfo);
        }
    }

    public int getPosition() {
        return dlnaService.getPosition();
    }

    /**
     * Same seek as seekTo, but passes the caller's DlnaProgressListener to the controller where
     * seekTo passes null.
     */
    public void setProgress(int progress, DlnaController.DlnaProgressListener listener) {
        dlnaService.seek(progress, listener);
    }

    public int getDuration() {
        return dlnaService.getDuration();
    }

    /**
     * Built once; its listener compares each answer's request id with requestId, so late answers
     * to earlier requests are ignored.
     */
    private void initTvkPlayer() {
        if (tvkPlayer == null) {
            tvkPlayer = new PlayUrlGetterImpl();
            tvkPlayer.setOnGetUrlListener(new PlayUrlGetter.OnGetUrlListener() {
                @Override
                public void onGetUrl(PlayUrlGetter player, int reqId, String playUrl, TVKNetVideoInfo netVideoInfo) {
                    if (requestId != reqId) {
                        return;
                    }
                    TraceLog.debugTrace("DlnaPlayMgr", "onGetUrl", "playUrl:" + playUrl);
                    if (playUrlCallback != null) {
                        // An empty URL counts as failure.
                        if (TextUtils.isEmpty(playUrl)) {
                            playUrlCallback.onFailed();
                        } else {
                            // Parses the definitions from the answer into curVideoInfo; the
                            // callback then reads the list and the current definition back from
                            // it.
                            DefinitionListParser.fillDefinitions(netVideoInfo, curVideoInfo);
                            playUrlCallback.onSuccess(playUrl, curVideoInfo.getDefinitionList(), curVideoInfo.getDefinition());
                        }
                    }
                }

                @Override
                public void onGetUrlFailed(PlayUrlGetter player, int reqId, int model, int what, Object info) {
                    if (requestId != reqId) {
                        return;
                    }
                    TraceLog.debugTrace("DlnaPlayMgr", "onGetUrlFailed", "model:" + model + " what:" + what + " info:" + info);
                    if (playUrlCallback != null) {
                        playUrlCallback.onFailed();
                    }
                }
            });
        }
    }

    /**
     * Replaces the stored callback, then records the new request id; format 3 is requested for HLS
     * and 1 otherwise.
     */
    private void startCastRequest(Context context, VideoInfo videoInfo, DefinitionBean definition, boolean isHls, PlayUrlCallback cb) {
        playUrlCallback = cb;
        TVKUserInfo userInfo = PlayerInfoFactory.buildUserInfo();
        TVKPlayerVideoInfo videoInfo1 = PlayerInfoFactory.buildVideoInfo(videoInfo, false);
        PlayerVideoInfoHelper.prepare(videoInfo1, null, 0L);
        int format = isHls ? 3 : 1;

        initTvkPlayer();
        try {
            // Any exception while starting the request goes straight to onFailed, and requestId
            // keeps its old value.
            requestId = tvkPlayer.getPlayUrl(context, userInfo, videoInfo1, definition.getMatchedName(), format);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (playUrlCallback != null) {
                playUrlCallback.onFailed();
            }
        }
    }

    /**
     * lastState is written at once, but the posted runnable reads it only when it runs. The
     * controller therefore gets the newest state, while the listener gets the state captured for
     * this call.
     */
    private void notifyState(final int state) {
        if (playing) {
            TraceLog.trace("DlnaPlayMgr", "notifyState", "state:" + state);
            this.lastState = state;
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    dlnaService.notifyPlayState(DlnaHelper.toPlayerState(lastState));
                    if (stateListener != null) {
                        stateListener.onStateChanged(state);
                    } else if (state == 8) {
                        VideoInfo next = findNextVideo();
                        if (next != null) {
                            loadVideo(appContext, next);
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds the current video by vid and returns the entry after it. With three entries and the
     * current one second, the third is returned; with the current one last, the index reaches the
     * list size and null is returned.
     */
    private VideoInfo findNextVideo() {
        if (videoList != null) {
            int index = 0;
            for (int i = 0; i < videoList.size(); i++) {
                VideoInfo videoInfo = videoList.get(i);
                if (videoInfo.getVid() != null && videoInfo.getVid().equals(curVideoInfo.getVid())) {
                    index = i;
                    break;
                }
            }
            index++;
            if (index < videoList.size()) {
                return videoList.get(index);
            }
        }
        return null;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Sends one "throwscreen" status report with the current definition's LName as clarity, or
     * empty if there is none; a reason is added only for failures. Requires curVideoInfo to be
     * set.
     */
    private void reportThrowScreen(boolean succ, String reason) {
        ReportAssistant reportAssistant = new ReportAssistant().setStatusType()
                .setReportKey("throwscreen").setThirdModId("throwscreen")
                .addParam("function_status", succ ? "successs" : "fail")
                .addParam("clarity", curVideoInfo.getDefinition() != null ? curVideoInfo.getDefinition().getLName() : "");
        if (!succ) {
            reportAssistant.addParam("reason", reason);
        }
        reportAssistant.report();
    }
}
