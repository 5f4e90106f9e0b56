/*
 * Plays a list of ad video items through one ITVKTPPlayer and turns the player's listener
 * callbacks into integer event codes on an IQAdMediaPlayerCallBack. openPlayer checks the items
 * and wraps them in AdVideoInfo. It then pushes optional params, download params, report info and
 * a render surface into the player, sets a one-track media composition and calls prepareAsync.
 * Timeouts given through setPlayerOptionalParams are read only inside openPlayer, so they must be
 * set before it. The callback field is shared by the listener and the helpers and is never null,
 * because null is replaced by a no-op callback.
 */
package com.tencent.qqlive.tvkplayer.ad.hls;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKAppUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tpplayer.api.ITVKTPPlayer;
import com.tencent.qqlive.tvkplayer.tpplayer.api.TVKTPPlayerFactory;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaComposition;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.api.report.TPDefaultReportInfo;
import com.tencent.thumbplayer.api.report.TPVodReportInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdMediaPlayer implements IQAdMediaPlayer {

    private static final String TAG = "TVKPlayer[TVKAdMediaPlayer]";
    /**
     * No-op callback used in place of null so event dispatch never needs a null check; release
     * installs it too, so events that arrive afterwards are dropped.
     */
    private static final IQAdMediaPlayerCallBack EMPTY_CALLBACK = new IQAdMediaPlayerCallBack() {
        @Override
        public void onEvent(int event, int arg1, int arg2, Object obj) {
        }
    };

    private final  Context                                  context;
    private        AdVideoInfo                              adVideoInfo;
    private        IQAdPlayerView                           playerView;
    private        IQAdMediaPlayerCallBack                  callback        = EMPTY_CALLBACK;
    @NonNull
    private final  ITVKTPPlayer                             player;
    /**
     * Timeouts in ms stored by setPlayerOptionalParams; -1, or any value <= 0, makes
     * applyPlayerParams fall back to the PlayerConfig value.
     */
    private        long                                     preparedTimeoutMs = -1;
    private        long                                     bufferTimeoutMs   = -1;
    /**
     * Surface this class built around a SurfaceTexture render and must release itself; null when
     * the current surface came from a SurfaceHolder or was handed in directly.
     */
    private        Surface                                  wrappedSurface;

    /**
     * Maps player listener callbacks to callback event codes; callbacks it does not override keep
     * the empty DefaultPlayerListener behavior.
     */
    public class AdPlayerListener extends DefaultPlayerListener {
        private AdPlayerListener() {
        }

        @Override
        public void onVideoSizeChanged(long width, long height) {
            // Zero or negative sizes are dropped, and the long sizes are narrowed to int for the
            // event.
            if (width > 0 && height > 0) {
                callback.onEvent(5, (int) width, (int) height, null);
            }
        }

        @Override
        public void onError(int what, int extra, long arg1, long arg2) {
            notifyErrorEvent(what, extra);
        }

        @Override
        public void onCompletion() {
            callback.onEvent(0, 0, 0, null);

        }

        @Override
        public void onPrepared() {
            callback.onEvent(1, 0, 0, null);
        }

        @Override
        public void onDetailInfo(TPPlayerDetailInfo info) {
            // Every detail info is forwarded as event 11; type 0 also emits event 10 with its
            // timeSince1970Ms as the object.
            callback.onEvent(11, 0, 0, info);
            if (info.type == 0) {
                callback.onEvent(10, 0, 0, info.timeSince1970Ms);
            }

        }

        @Override
        public void onInfo(int what, long arg1, long arg2, Object obj) {
            // Only the five info codes below produce events and any other what is ignored; 1001
            // goes through onPlayStart, which emits event 4.
            switch (what) {
                case 201: {
                    onBufferEnd();
                    break;
                }

                case 1001: {
                    onPlayStart();
                    break;
                }

                case 200: {
                    onLoading();
                    break;
                }

                case 106: {
                    onStreamSwitch();
                    break;
                }

                case 151: {
                    onNetworkChange();
                    break;
                }
                default : break;
            }
        }

        @Override
        public void onSeekComplete() {
        }
    }

    public AdMediaPlayer(Context context, IQAdPlayerView view) {
        // Keeps the application context rather than the caller's context; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
        this.playerView = view;
        // The player and its listener are created once here, and release does not recreate them.
        this.player = TVKTPPlayerFactory.createPlayer(this.context, null);
        this.player.setPlayerListener(new AdPlayerListener());
    }

    @Override
    public long getCurrentPositionMs() {
        return player.getCurrentPositionMs();
    }

    @Override
    public long getPlayDuration() {
        return player.getDurationMs();
    }

    @Override
    public void openPlayer(List<QAdVideoItem> adVideoItemList, long startPositionMs) throws IllegalArgumentException,
            IllegalStateException, IOException {
        // Rejects a null or empty list, and any item missing a play URL, cache path or vid or with
        // duration <= 0; nothing on the player is touched when this throws.
        if (!validateItems(this.context, adVideoItemList)) {
            TVKLog.e(TAG, "api call: openPlayer, input params is invalid");
            throw new IllegalArgumentException("adVideoItemList invalid!");
        }
        // adVideoInfo must be assigned before applyVideoInfo, which builds the download params
        // from it.
        this.adVideoInfo = new AdVideoInfo(adVideoItemList);
        // Second check on the converted info; like the first, it throws before any player state
        // changes.
        if (!adVideoInfo.isValid()) {
            TVKLog.e(TAG, "api call: openPlayer, ad video info is invalid");
            throw new IllegalArgumentException("mAdVideoInfo invalid!");
        }
        // Options must be in place before prepareAsync, so they go first; readiness comes back
        // later through AdPlayerListener.onPrepared as event 1.
        applyPlayerParams(startPositionMs);
        applyVideoInfo();
        applyReportInfo();
        // No surface is set if the view is null, has no render, is not ready or has an unknown
        // render type; updateRenderSurface can supply one later.
        Surface surface = getRenderSurface(playerView);
        if (surface != null) {
            setPlayerSurface(surface);
        }
        player.setMediaAsset(createMediaAsset(adVideoInfo));
        player.prepareAsync();
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    @Override
    public void release() {
        // Clearing the view and swapping in the no-op callback before releasing the player means
        // events raised during shutdown reach nobody.
        this.playerView = null;
        this.callback = EMPTY_CALLBACK;
        this.player.release();
        // Only a Surface built here from a SurfaceTexture is released; holder-owned or
        // caller-owned surfaces are left alone.
        if (wrappedSurface != null) {
            wrappedSurface.release();
            wrappedSurface = null;
        }
    }

    @Override
    public void seekTo(long positionMs) throws IllegalStateException {
        // The second argument selects the seek mode: 1 here, 3 in seekToAccuratePos and 4 with
        // position 0 in seekToNextVideo. positionMs is narrowed to int, so values above
        // Integer.MAX_VALUE wrap.
        player.seekTo((int) positionMs, 1);
    }

    @Override
    public void seekToAccuratePos(long positionMs) throws IllegalStateException {
        player.seekTo((int) positionMs, 3);
    }

    @Override
    public void seekToNextVideo() throws IllegalStateException {
        player.seekTo(0, 4);
    }

    @Override
    public void setAudioGainRatio(float ratio) {
        player.setAudioGainRatio(ratio);
    }

    @Override
    public boolean setLoopPlay(boolean isLoop) {
        // Returns true without any result from the player, and setOutputMute does the same.
        player.setLoopback(isLoop);
        return true;
    }

    @Override
    public boolean setOutputMute(boolean isMute) {
        player.setOutputMute(isMute);
        return true;
    }

    /*应用广告播放前的可选参数*/
    @Override
    public void setPlayerOptionalParams(Map<Integer, Object> map) {
        // Key 1 holds the prepared timeout and key 2 the buffer timeout. Values must be Long or
        // the cast throws ClassCastException, and a null map throws NullPointerException. The
        // values are only stored here and take effect at the next openPlayer.
        Long adPreparedTimeOut = (Long) map.get(1);
        Long adBufferTimeOut = (Long) map.get(2);
        TVKLog.i(TAG, "api call: setPlayerOptionalParams: adPreparedTimeOut=" + adPreparedTimeOut
                + ", adBufferTimeOut=" + adBufferTimeOut);
        // A missing key resets the stored timeout to -1, so a later call without it drops an
        // earlier value.
        bufferTimeoutMs = adBufferTimeOut == null ? -1 : adBufferTimeOut;
        preparedTimeoutMs = adPreparedTimeOut == null ? -1 : adPreparedTimeOut;
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callback) {
        TVKLog.i(TAG, "api call: setQAdMediaPlayerCallback=" + callback);
        // Null becomes the no-op callback so the listener can call onEvent unconditionally.
        this.callback = (callback == null) ? EMPTY_CALLBACK : callback;
    }

    @Override
    public void setSpeedRatio(float ratio) {
        player.setPlaySpeedRatio(ratio);
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        player.stop();
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView view) {
        // A null view passes isViewReady and ends in setPlayerSurface(null), which detaches the
        // current surface; a non-null view without a render, or not ready, is ignored and the old
        // surface stays.
        if (!isViewReady(view)) {
            TVKLog.e(TAG, "api call: updateRenderSurface, view is invalid");
            return;
        }
        // Stored before setPlayerSurface, which reads this field's render type to decide whether
        // it owns the new surface.
        this.playerView = view;
        Surface surface = getRenderSurface(view);
        // An existing but invalid surface is not set, so the player keeps its old surface while
        // playerView already holds the new view.
        if ((surface != null) && !surface.isValid()) {
            TVKLog.e(TAG, "api call: updateRenderSurface, surface is valid");
            return;
        }
        setPlayerSurface(surface);
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {

    }

    /**
     * Checks items in order and stops at the first failure; for three items where the second has
     * duration 0, the result is false.
     */
    private boolean validateItems(Context appContext, List<QAdVideoItem> itemList) {
        //noinspection ConstantConditions
        if (appContext == null) {
            return false;
        }
        if (itemList == null) {
            return false;
        }
        if (itemList.isEmpty()) {
            return false;
        }
        for (QAdVideoItem item : itemList) {
            if (item == null) {
                return false;
            }
            if (TextUtils.isEmpty(item.getPlayUrl())) {
                return false;
            }
            if (TextUtils.isEmpty(item.getCachePath())) {
                return false;
            }
            if (TextUtils.isEmpty(item.getVid())) {
                return false;
            }
            if (item.getDuration() <= 0) {
                return false;
            }
        }
        return true;
    }

    // Helpers
    private Surface getRenderSurface(IQAdPlayerView playerView) {
        if (playerView == null) {
            TVKLog.w(TAG, "getRenderSurface, got a null view, return null.");
            return null;
        }
        if (playerView.getRender() == null) {
            TVKLog.w(TAG, "getRenderSurface, got a null render, return null.");
            return null;
        }
        if (!playerView.isPlayerViewReady()) {
            TVKLog.w(TAG, "getRenderSurface, player view unready, Return null.");
            return null;
        }
        // A SurfaceHolder gives its own surface, a SurfaceTexture is wrapped in a new Surface that
        // this class must release, and a Surface is used as is; any other type yields null.
        Object render = playerView.getRender();
        Surface surface = null;
        if (render instanceof SurfaceHolder) {
            surface = ((SurfaceHolder) render).getSurface();
        } else if (render instanceof SurfaceTexture) {
            // Each call makes a fresh Surface, so two calls for the same SurfaceTexture give two
            // surfaces.
            surface = new Surface((SurfaceTexture) render);
        } else if (render instanceof Surface) {
            surface = (Surface) render;
        } else {
            TVKLog.w(TAG, "getRenderSurface, unrecognized render object type, return null.");
        }
        return surface;
    }

    private void setPlayerSurface(Surface surface) {
        player.setSurface(surface);
        // The old wrapped surface is released only after the player has switched, and not when the
        // same object is set again.
        if (wrappedSurface != null && wrappedSurface != surface) {
            wrappedSurface.release();
        }
        // Ownership follows the current playerView: only a SurfaceTexture render means this class
        // built the Surface. A null surface leaves wrappedSurface null.
        wrappedSurface = (playerView != null && playerView.getRender() instanceof SurfaceTexture) ? surface : null;
    }

    /**
     * Unlike getRenderSurface, a null view counts as ready here.
     */
    private boolean isViewReady(IQAdPlayerView playerView) {
        if (playerView == null) {
            return true;
        }
        if (playerView.getRender() == null) {
            return false;
        } else {
            return playerView.isPlayerViewReady();
        }
    }

    private void onLoading() {
        callback.onEvent(8, 0, 0, null);
    }

    private void onBufferEnd() {
        callback.onEvent(9, 0, 0, null);
    }

    private void onStreamSwitch() {
        callback.onEvent(6, 0, 0, null);
    }

    private void onNetworkChange() {
        callback.onEvent(7, 0, 0, null);
    }

    private void onPlayStart() {
        onBufferStart();
    }

    private void onBufferStart() {
        callback.onEvent(4, 0, 0, null);
    }

    /**
     * Each option id gets the matching thread priority from PlayerConfig, passed on unchanged.
     */
    private void applyThreadPriorityParams() {
        player.setOptionalParam(new TPOptionalParam().buildLong(
                80,
                PlayerConfig.tp_core_work_thread_priority
        ));

        player.setOptionalParam(new TPOptionalParam().buildLong(
                138,
                PlayerConfig.tp_core_demux_thread_priority
        ));

        player.setOptionalParam(new TPOptionalParam().buildLong(
                217,
                PlayerConfig.tp_core_video_decode_thread_priority
        ));

        player.setOptionalParam(new TPOptionalParam().buildLong(
                218,
                PlayerConfig.tp_core_audio_decode_thread_priority
        ));

        player.setOptionalParam(new TPOptionalParam().buildLong(
                413,
                PlayerConfig.tp_core_audio_render_thread_priority
        ));
    }

    private void applyMediaCodecReleaseParam() {
        // Option 219 is set only when the config flag is on; otherwise the player keeps its own
        // default.
        if (PlayerConfig.enable_release_media_codec_with_setsurface) {
            player.setOptionalParam(new TPOptionalParam().buildBoolean(
                    219,
                    true
            ));
        }
    }

    private void applyAvSyncParam() {
        player.setOptionalParam(new TPOptionalParam().buildLong(
                419,
                PlayerConfig.audio_avsync_strategy
        ));
    }

    /**
     * Option 421 takes a long period from PlayerConfig, while 422 and 423 take float thresholds.
     */
    private void applyRenderMonitorParams() {
        player.setOptionalParam(new TPOptionalParam().buildLong(
                421,
                PlayerConfig.render_monitor_period_ms
        ));

        player.setOptionalParam(new TPOptionalParam().buildFloat(
                422,
                PlayerConfig.high_frame_drop_rate_threshold
        ));

        player.setOptionalParam(new TPOptionalParam().buildFloat(
                423,
                PlayerConfig.low_frame_rate_threshold
        ));
    }

    /**
     * Uses scene id 1 and is attached only when the player exposes a report manager.
     */
    private void applyReportInfo() {
        TPDefaultReportInfo tpReportInfo = new TPVodReportInfo();
        tpReportInfo.scenesId = 1;
        tpReportInfo.platform = com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKPlatformInfo.getPlatform();
        tpReportInfo.guid = TVKCommParams.getStaGuid();
        tpReportInfo.appVersion = TVKAppUtils.getAppVersion(TVKCommParams.getApplicationContext());
        if (player.getReportManager() != null) {
            player.getReportManager().setReportInfoGetter(tpReportInfo);
            player.getReportManager().setReportSamplingRate(0.2);//20%
        }
    }

    /**
     * Builds one download param per item, in list order. Each is keyed by vid and format joined
     * with a dot (vid "a1" and format "mp4" give "a1.mp4") with type 6, and all are attached
     * together with the info's file id.
     */
    private void applyVideoInfo() {
        ArrayList<TPDownloadParamData> paramDataList = new ArrayList<>();
        for (int i = 0; i < adVideoInfo.getItems().size(); i++) {
            TPDownloadParamData downloadParamData = new TPDownloadParamData(adVideoInfo.getItems().get(i).getVid()
                    + "." + adVideoInfo.getItems().get(i).getFormat(), 6);
            downloadParamData.setSavePath(adVideoInfo.getItems().get(i).getCachePath());
            downloadParamData.setFileDuration(adVideoInfo.getItems().get(i).getDuration());
            downloadParamData.setFileSize(adVideoInfo.getItems().get(i).getFileSize());
            downloadParamData.setFileMD5(adVideoInfo.getItems().get(i).getMd5());
            downloadParamData.setNeedFlowControl(adVideoInfo.getItems().get(i).isNeedFlowControl());
            downloadParamData.setSceneId(adVideoInfo.getItems().get(i).getSceneId());
            downloadParamData.setPcdnChargeId(adVideoInfo.getItems().get(i).getPcdnChargeId());
            downloadParamData.setCacheCopyFirst(adVideoInfo.getItems().get(i).isCacheCopyFirst());
            paramDataList.add(downloadParamData);
        }
        TPVideoInfo videoInfo = new TPVideoInfo.Builder()
                .downloadParamList(paramDataList)
                .fileId(adVideoInfo.getFileId())
                .build();
        player.setVideoInfo(videoInfo);
    }

    /**
     * All clips go on one AV track in item order, each with type 1 and its duration as original
     * length. Items with an empty play URL are skipped.
     */
    private ITPMediaAsset createMediaAsset(AdVideoInfo adVideoInfo) {
        ITPMediaComposition composition = TPMediaCompositionFactory.createMediaComposition();
        ITPMediaTrack audioTrack = composition.addAVTrack();
        for (int i = 0; i < adVideoInfo.getItems().size(); i++) {
            AdVideoInfo.AdVideoItem item = adVideoInfo.getItems().get(i);
            TVKLog.i(TAG, "createMediaAsset: playUrl=" + item.getPlayUrl());
            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                ITPMediaTrackClip audioTrackClip = TPMediaCompositionFactory.createMediaTrackClip(
                        item.getPlayUrl(),
                        1);
                audioTrackClip.setOriginalDurationMs(item.getDuration());
                audioTrack.addTrackClip(audioTrackClip);
            }
        }

        return composition;
    }

    private void applyPlayerParams(long startPositionMs) {
        // Negative start positions are clamped to 0 before being set as option 100.
        if (startPositionMs < 0) {
            startPositionMs = 0;
        }
        TPOptionalParam startTimePropertyId = new TPOptionalParam();
        startTimePropertyId.buildLong(100, startPositionMs);
        player.setOptionalParam(startTimePropertyId);
        if (PlayerConfig.buffer_pool_ad > 0) {
            TPOptionalParam bufferPoolFlowControlOptionalParam = new TPOptionalParam().
                    buildLong(102,
                            PlayerConfig.buffer_pool_ad);
            player.setOptionalParam(bufferPoolFlowControlOptionalParam);
        }
        // A caller-supplied timeout wins over the PlayerConfig one, and if both are <= 0 option
        // 107 is not set at all; bufferTimeoutMs -1 with a config of 8000 sets 8000.
        if (bufferTimeoutMs > 0) {
            TPOptionalParam bufferTimeoutOptionalParam = new TPOptionalParam().buildLong(107, bufferTimeoutMs);
            player.setOptionalParam(bufferTimeoutOptionalParam);
            TVKLog.i(TAG, "setPlayerOptionalParam: ad bufferTimeoutOptionalParam=" + bufferTimeoutMs);
        }
        else if (PlayerConfig.buffer_timeout_for_ad_ms > 0) {
            TPOptionalParam bufferTimeoutOptionalParam = new TPOptionalParam().buildLong(107, PlayerConfig.buffer_timeout_for_ad_ms);
            player.setOptionalParam(bufferTimeoutOptionalParam);
            TVKLog.i(TAG, "setPlayerOptionalParam :config bufferTimeoutOptionalParam=" +
                    PlayerConfig.buffer_timeout_for_ad_ms);
        }
        // Same choice for option 128: preparedTimeoutMs first, then the config value, or nothing
        // if both are <= 0.
        if (preparedTimeoutMs > 0) {
            TPOptionalParam preparedTimeoutOptionalParam = new TPOptionalParam().buildLong(128, preparedTimeoutMs);
            player.setOptionalParam(preparedTimeoutOptionalParam);
            TVKLog.i(TAG, "setPlayerOptionalParam: ad preparedTimeoutOptionalParam=" + preparedTimeoutMs);
        }
        else if (PlayerConfig.prepared_timeout_for_ad_ms > 0) {
            TPOptionalParam preparedTimeoutOptionalParam = new TPOptionalParam().buildLong(128, PlayerConfig.prepared_timeout_for_ad_ms);
            player.setOptionalParam(preparedTimeoutOptionalParam);
            TVKLog.i(TAG, "setPlayerOptionalParam : config preparedTimeoutOptionalParam=" +
                    PlayerConfig.prepared_timeout_for_ad_ms);
        }
        applyThreadPriorityParams();
        applyMediaCodecReleaseParam();
        applyAvSyncParam();
        applyRenderMonitorParams();
    }

    private void notifyErrorEvent(int what, int extra) {

        // these error codes are reported as network errors, all others as play errors
        boolean dealWithTimeout = (what == 1101 || what == 1103 || what == 2001);

        if (dealWithTimeout) {
            // Only extra is forwarded, as arg1; the what code itself is not passed on.
            callback.onEvent(2, extra, 0, null);
        } else {
            callback.onEvent(3, extra, 0, null);
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPausing() {
        return false;
    }
}
