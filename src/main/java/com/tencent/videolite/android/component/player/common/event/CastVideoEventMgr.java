/*
 * Switches playback between the local player and a DLNA cast target in response to event-bus
 * messages. To start a cast, the code first looks for a device in the DlnaPlayManager singleton,
 * then in the DlnaController service, and if neither has one it shows the device picker. It then
 * selects a lazily created DlnaPlayerWrapper as the secondary player and reloads the current video
 * there from its saved position. Quitting selects the primary player again, quits DlnaPlayManager
 * and, if asked, reloads the video locally at the same position. The isCasting field is set when a
 * cast starts through index 1 and is cleared by state-change events.
 */
package com.tencent.videolite.android.component.player.common.event;

import android.text.TextUtils;

import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.player.DlnaPlayManager;
import com.tencent.videolite.android.component.player.common.data.PlaceholderData;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.data.flag.EnabledFlag;
import com.tencent.videolite.android.component.player.common.data.flag.IndexHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.data.flag.PlaceholderHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VideoListHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VisibleFlag;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.DlnaPlayerWrapper;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 投屏事件管理
 */
public class CastVideoEventMgr extends BaseEventMgr {

    /**
     * Secondary player, created on the first switchToDlnaPlayer call and reused for later
     * switches; it stays null until then, so handlers that touch it either check it or switch
     * first.
     */
    private DlnaPlayerWrapper dlnaLayer;

    /**
     * Becomes true when a cast starts through index 1 and stays true until a state-change event at
     * level 5, or at a level DlnaPlayManager treats as terminal, resets it.
     */
    private boolean isCasting = false;

    public CastVideoEventMgr(PlayerContext playerContext) {
        super(playerContext);
        // Starts the DlnaController service with the player's context, so it is already running
        // before any later device-list or getDevice call in this class.
        ServiceRegistry.get(DlnaController.class).start(playerContext.getContext());
    }

    @Subscribe
    public void onCancelInterceptLoadVideo(PlaceholderData data) {
        // Before the first switch to the DLNA player there is no wrapper, so there is nothing to
        // clear.
        if (dlnaLayer != null) {
            dlnaLayer.clearInterceptLoad();
        }
    }

    @Subscribe
    public void onResumeCastVideoModeEvent(VisibleFlag data) {
        // The flag's visibility is passed on unchanged as the isPlaying argument of
        // loadVideoIntercepted.
        resumeCastPlayback(data.isVisible());
    }

    private void resumeCastPlayback(boolean isPlaying) {
        VideoInfo videoInfo = DlnaPlayManager.getInstance().getCurVideoInfo();
        // Resuming only reattaches when DlnaPlayManager still holds a video and reports it
        // playing; in any other case the active player stays as it is.
        if (videoInfo == null || !DlnaPlayManager.getInstance().isPlaying()) {
            return;
        }
        // Switching first guarantees that dlnaLayer is non-null before loadVideoIntercepted is
        // called on it; the device is then copied into the context and the cast video is posted as
        // a VideoInfoRef.
        switchToDlnaPlayer();
        mPlayerContext.setDlnaDevice(DlnaPlayManager.getInstance().getDevice());
        dlnaLayer.loadVideoIntercepted(videoInfo, isPlaying);
        mPlayerContext.getEventBus().post(new VideoInfoRef(videoInfo));
    }

    @Subscribe
    public void onChangeCastDeviceEvent(PlaceholderHolder data) {
        selectCastDevice();
    }

    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder holder) {
        // Level 5 clears the flag only while casting, and any level that DlnaPlayManager treats as
        // terminal clears it as well, so either check can reset it.
        if (isCasting && holder.getLevel() == 5) {
            isCasting = false;
        }
        if (DlnaPlayManager.isTerminalState(holder.getLevel())) {
            isCasting = false;
        }
    }

    /**
     * Shows the device picker. Its callback reads the chosen device back from DlnaController and,
     * if one is set, stores it in DlnaPlayManager and casts the current video. A null device or no
     * current video ends the flow with no further action. Because startCastVideo reopens this
     * picker for an offline device, a bad choice leads back here.
     */
    private void selectCastDevice() {
        ServiceRegistry.get(DlnaController.class).showDeviceList(mPlayerContext.getContext(), new DlnaController.DlnaVoidCallback() {

            @Override
            public void onCallback() {
                AbsDlnaDevice localDevice = ServiceRegistry.get(DlnaController.class).getDevice();
                if (localDevice != null) {
                    DlnaPlayManager.getInstance().setDevice(localDevice);
                    VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
                    if (videoInfo != null) {
                        startCastVideo(videoInfo);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onStartCastVideoEvent(IndexHolder deviceClick) {
        TraceLog.trace("CastVideoEventMgr", "onStartCastVideoEvent", null);
        // Index 1 casts the current video and marks isCasting. Index 2 reloads the cast at its
        // current position, but only when the context's feature check is on. Any other index does
        // nothing beyond the trace.
        switch (deviceClick.getIndex()) {
            case 1:
                VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
                if (videoInfo == null) {
                    return;
                }
                isCasting = true;
                startCastVideo(videoInfo);
                break;
            case 2:
                if (mPlayerContext.isFeatureOn()) {
                    DlnaPlayManager.getInstance().reloadAtCurrentPosition();
                }
                break;
        }
    }

    /**
     * Casting stops early, after a trace, when the vid is empty. If neither DlnaPlayManager nor
     * DlnaController has a device, or the device is offline, the picker is shown and this call
     * returns, leaving the cast to the picker's callback.
     */
    private void startCastVideo(VideoInfo videoInfo) {
        String vid = videoInfo.getVid();
        if (TextUtils.isEmpty(vid)) {
            TraceLog.trace("CastVideoEventMgr", "castVideo", "vid  is null");
            return;
        }
        AbsDlnaDevice device = DlnaPlayManager.getInstance().getDevice();
        if (device == null) {
            device = ServiceRegistry.get(DlnaController.class).getDevice();
            if (device == null) {
                selectCastDevice();
                return;
            }
            // A device found only in DlnaController is copied into DlnaPlayManager, so later calls
            // find it at the first lookup.
            DlnaPlayManager.getInstance().setDevice(device);
        }
        if (device.isOffLine()) {
            selectCastDevice();
            return;
        }
        // The device is recorded on the context before the switch; clearing the video list
        // afterwards discards any list set earlier through onSetCastVideoListEvent.
        mPlayerContext.setDlnaDevice(device);
        switchToDlnaPlayer();
        DlnaPlayManager.getInstance().setVideoList((ArrayList) null);
        // 从当前播放位置继续播放
        long position = videoInfo.getPlayPosition();
        long duration = videoInfo.getDuration();
        // The skip start is moved only when the position is below the duration. For example,
        // position 30000 of duration 120000 resumes at 30000, while 120000 of 120000 keeps
        // whatever skip start the video already had.
        if (position < duration) {
            videoInfo.setVideoSkipStart(position);
        }
        // This load goes to the DLNA wrapper, because switchToDlnaPlayer selected the secondary
        // player above.
        mPlayerContext.getPlayerFeatures().loadVideo(videoInfo);
    }

    @Subscribe
    public void onQuitCastVideoEvent(EnabledFlag flag) {
        switchToVideoMediaPlayer(flag.isEnabled());
    }

    @Subscribe
    public void onSetCastVideoListEvent(VideoListHolder data) {
        // Stores the list in DlnaPlayManager; a later startCastVideo resets it to null.
        DlnaPlayManager.getInstance().setVideoList(data.getVideos());
    }

    /**
     * Creates the wrapper and registers it as the secondary player only once, then selects the
     * secondary player on every call.
     */
    private void switchToDlnaPlayer() {
        TraceLog.trace("CastVideoEventMgr", "switchToDlnaPlayer", null);
        if (dlnaLayer == null) {
            dlnaLayer = new DlnaPlayerWrapper(mPlayerContext);
            mPlayerContext.getPlayerFeatures().setSecondary(dlnaLayer);
        }
        mPlayerContext.getPlayerFeatures().useSecondary();
    }

    /**
     * Selects the primary player before quitting the cast. With isPlaying true, the current video
     * is reloaded locally under the same position-below-duration rule as startCastVideo; with
     * false, or with no current video, nothing is loaded.
     */
    private void switchToVideoMediaPlayer(boolean isPlaying) {
        TraceLog.trace("CastVideoEventMgr", "switchToVideoMediaPlayer", null);
        mPlayerContext.getPlayerFeatures().usePrimary();
        DlnaPlayManager.getInstance().quit();
        if (isPlaying) {
            VideoInfo videoInfo = mPlayerContext.getCurrentVideo();
            if (videoInfo != null) {
                long position = videoInfo.getPlayPosition();
                long duration = videoInfo.getDuration();
                if (position < duration) {
                    videoInfo.setVideoSkipStart(position);
                }
                mPlayerContext.getPlayerFeatures().loadVideo(videoInfo);
            }
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
