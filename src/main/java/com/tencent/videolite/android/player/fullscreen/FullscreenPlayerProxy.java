/*
 * Holds one reusable full-screen player for the attachable framework and relays traffic both ways
 * between it and the host. The player is made through obtainPlayer via FullscreenPlayerFactory and
 * used as a PlayerImpl. canAttach hands it the target VideoInfo, and onItemBind preloads the next
 * one. Host commands arrive as integer codes in onEvent and become PlayerImpl calls, while
 * @Subscribe handlers pass the player's bus events back out through sendEvent. The
 * pauseByPagePause flag links markReleased, which pauses a playing player and sets the flag, to
 * markStopped, which may restart playback and always clears it.
 */
package com.tencent.videolite.android.player.fullscreen;

import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlive.attachable.AttachableHolder;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.StateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.reuse.PlayerImpl;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.Subscribe;

public class FullscreenPlayerProxy extends AttachableHolder {
    /**
     * Set only by markReleased after it paused a playing player. markStopped reads it to decide on
     * a restart, and both markStopped and canAttach reset it.
     */
    private boolean           pauseByPagePause = false;
    /**
     * VideoInfo most recently accepted by canAttach and passed to the player.
     */
    private VideoInfo         pendingVideo;

    @Override
    protected Object createPlayer(AttachableConfig config) {
        return obtainPlayer(config);
    }

    @Override
    public View getRootView() {
        // With no player there is no layer container to expose, so the framework receives null.
        if (player == null) {
            return null;
        }

        return ((PlayerImpl) player).getVideoInfo().getLayerContainer();
    }

    /**
     * Uses the host activity as context. The factory throws unless the config's data is
     * PlayerStyle.FULL_SCREEN_VIDEO, and the cast expects the built player to be a PlayerImpl.
     */
    protected PlayerImpl obtainPlayer(AttachableConfig config) {
        TraceLog.begin("FullscreenPlayerProxy-obtainPlayer");
        PlayerImpl obj = (PlayerImpl) FullscreenPlayerFactory.createPlayer(getActivity(), config);
        TraceLog.end("FullscreenPlayerProxy-obtainPlayer");
        return obj;
    }

    @Override
    public boolean canAttach(AttachableConfig config) {
        TraceLog.begin("FullscreenPlayerProxy-startPlay");
        // Clearing the flag here means a page pause recorded before this attach cannot cause an
        // automatic restart later in markStopped.
        pauseByPagePause = false;
        // Attach is refused when no player exists yet or the target is not a VideoInfo; for
        // example, a null target fails instanceof and returns false.
        if (player == null) {
            return false;
        }
        Object obj = config.getTarget();
        if (!(obj instanceof VideoInfo)) {
            return false;
        }
        pendingVideo = (VideoInfo) obj;
        ((PlayerImpl) player).setVideoInfo(pendingVideo);
        TraceLog.end("FullscreenPlayerProxy-startPlay");
        return true;
    }

    @Override
    protected void onPlayerCreated() {
        TraceLog.begin("FullscreenPlayerProxy-onPlayerCreated");
        // super runs before bindView, so any setup in the base class happens before the player is
        // bound to this holder.
        super.onPlayerCreated();
        if (player != null) {
            ((PlayerImpl) player).bindView(this);
        }
        TraceLog.end("FullscreenPlayerProxy-onPlayerCreated");
    }

    @Override
    protected void onPlayerRelease() {
        TraceLog.begin("FullscreenPlayerProxy-onReleasePlayer");
        // The player is first bound to this holder as host and then stopped. The null check covers
        // a release that happens without a created player.
        if (player != null) {
            ((PlayerImpl) player).bindHost(this);
            ((PlayerImpl) player).stop();
        }
        TraceLog.end("FullscreenPlayerProxy-onReleasePlayer");
    }

    @Override
    public void setItemInfo(AttachableConfig config) {
        super.setItemInfo(config);
    }

    @Override
    public void onItemBind(AttachableConfig config) {
        TraceLog.begin("FullscreenPlayerProxy-preloadVideo");
        // Current playback is stopped through the player config before the new item is preloaded.
        // The target is cast straight to VideoInfo here, so any other target type throws
        // ClassCastException.
        if (player != null) {
            VideoInfo info = (VideoInfo) config.getTarget();
            ((PlayerImpl) player).getVideoInfo().getPlayerConfig().stop();
            ((PlayerImpl) player).preloadVideo(info);
        }
        TraceLog.end("FullscreenPlayerProxy-preloadVideo");
    }

    @Override
    public void onEvent(int event, Object object) {
        // Host command codes: 0 and 2 both pause and 1 resumes. Code 5 expects an Integer
        // position, 8 a PlayFlag and 9 a Boolean. Codes without a case are ignored.
        switch (event) {
            case 0:
            case 2:
                pausePlayer();
                break;
            case 1:
                resumePlayer();
                break;
            case 3:
                setLandscape();
                break;
            case 4:
                showController();
                break;
            case 5:
                // The Integer is unboxed into an int, so a null object throws
                // NullPointerException.
                seekTo((Integer) object);
                break;
            case 6:
                setSoundEnabled(true);
                break;
            case 7:
                setSoundEnabled(false);
                break;
            case 8:
                // Code 8 goes through the @Subscribe handler, so the flag is sent back out to the
                // host as event 102.
                onPlayNextVideoEvent((PlayFlag) object);
                break;
            case 9:
                setCaptionEnabled((Boolean) object);
                break;
            case 10:
                setPortrait();
                break;
            default:
                break;
        }
    }

    /**
     * Pausing is done with prepare, the same call markReleased uses to pause on page pause.
     */
    private void pausePlayer() {
        if (player != null) {
            ((PlayerImpl) player).prepare();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            ((PlayerImpl) player).start();
        }
    }

    /**
     * Orientation is not changed directly here. An OrientationConfig is posted on the player's own
     * event bus for the handlers subscribed to it.
     */
    private void setLandscape() {
        if (player != null) {
            ((PlayerImpl) player).getVideoInfo().getEventBus().post(new OrientationConfig(Orientation.LANDSCAPE));
        }
    }

    private void setPortrait() {
        if (player != null) {
            ((PlayerImpl) player).getVideoInfo().getEventBus().post(new OrientationConfig(Orientation.PORTRAIT));
        }
    }

    private void showController() {
        if (player == null) {
            return;
        }
        ((PlayerImpl) player).getVideoInfo().getPlayerConfig().startTimer();
        ((PlayerImpl) player).getVideoInfo().getEventBus().post(new DisplayModeHolder(4));
    }

    /**
     * Status flag 1 is set before the seek, and the timer restarts after it. The current video's
     * stored position then gets the same timestamp before DisplayModeHolder(3) is posted.
     */
    private void seekTo(int timestamp) {
        if (player == null) {
            return;
        }
        ((PlayerImpl) player).getVideoInfo().getPlayerInfo().addStatusFlag(1);
        ((PlayerImpl) player).getVideoInfo().getPlayerConfig().seekTo(timestamp);
        ((PlayerImpl) player).getVideoInfo().getPlayerConfig().startTimer();
        // With no current video, the stored position is skipped but the seek has already been
        // issued.
        if (((PlayerImpl) player).getVideoInfo().getCurrentVideo() != null) {
            ((PlayerImpl) player).getVideoInfo().getCurrentVideo().setPlayPosition(timestamp);
        }
        ((PlayerImpl) player).getVideoInfo().getEventBus().post(new DisplayModeHolder(3));
    }

    private void setSoundEnabled(boolean enable) {
        if (player == null) {
            return;
        }
        // Sound state lives as status flag 64 in PlayerInfo: code 6 adds it and code 7 removes it.
        if (enable) {
            ((PlayerImpl) player).getVideoInfo().getPlayerInfo().addStatusFlag(64);
        } else {
            ((PlayerImpl) player).getVideoInfo().getPlayerInfo().removeStatusFlag(64);
        }
    }

    /**
     * The caption setting is written to the current video. The surface is then rebound with a new
     * VideoInfoRef wrapping that same video.
     */
    private void setCaptionEnabled(boolean enable) {
        if (player == null) {
            return;
        }
        ((PlayerImpl) player).getVideoInfo().getCurrentVideo().setCaptionEnabled(enable);
        ((PlayerImpl) player).bindSurface(new VideoInfoRef(((PlayerImpl) player).getVideoInfo().getCurrentVideo()));
    }

    /**
     * Only reads the player's PlayerState. It falls back to IDLE when there is no player, no
     * VideoInfo or no PlayerInfo.
     */
    public PlayerState removeViewFromParent() {
        if (player == null) {
            return PlayerState.IDLE;
        } else if (((PlayerImpl) player).getVideoInfo() != null && ((PlayerImpl) player).getVideoInfo().getPlayerInfo() != null) {
            return ((PlayerImpl) player).getVideoInfo().getPlayerInfo().getState();
        } else {
            return PlayerState.IDLE;
        }
    }

    public PlayerInfo getPlayerInfo() {
        if (player == null) {
            return new PlayerInfo();
        }
        // With no player or no VideoInfo, a new PlayerInfo that is not attached to any player is
        // returned instead of null.
        return ((PlayerImpl) player).getVideoInfo() != null ?
                ((PlayerImpl) player).getVideoInfo().getPlayerInfo() : new PlayerInfo();
    }

    public long getCurrentPosition() {
        if (player == null) {
            return 0L;
        }
        return ((PlayerImpl) player).getVideoInfo().getPlayerConfig().getCurrentPosition();
    }

    /**
     * Only updates the current video's stored play position and does not seek the player. It does
     * nothing when there is no player or no current video.
     */
    public void setProgress(long timestamp) {
        if (player == null || ((PlayerImpl) player).getVideoInfo().getCurrentVideo() == null) {
            return;
        }

        ((PlayerImpl) player).getVideoInfo().getCurrentVideo().setPlayPosition(timestamp);
    }

    public int getDuration() {
        if (player == null || ((PlayerImpl) player).getVideoInfo().getCurrentVideo() == null) {
            return 0;
        }

        // The long duration is cast to int, so a value above Integer.MAX_VALUE does not survive
        // unchanged. Without a player or current video the result is 0.
        return (int) ((PlayerImpl) player).getVideoInfo().getCurrentVideo().getDuration();
    }

    @Override
    protected void markPaused() {
        TraceLog.begin("FullscreenPlayerProxy-performOnPageStart");
        super.markPaused();
        TraceLog.end("FullscreenPlayerProxy-performOnPageStart");
    }

    @Override
    protected void markStopped() {
        TraceLog.begin("FullscreenPlayerProxy-performOnPageResume");
        super.markStopped();
        boolean replay = false;
        // A restart is considered only when markReleased paused a playing player and there is a
        // root view to measure.
        if (player != null && getRootView() != null && pauseByPagePause) {
            Rect mRect = new Rect();
            getRootView().getGlobalVisibleRect(mRect);
            float visibleAreaHeight = mRect.bottom - mRect.top;
            float screenHeight = AppUtils.getScreenHeight();
            // Example: a visible rect from top 200 to bottom 1600 is 1400 px, and 1400 / 1920 on a
            // 1920 px screen is about 0.73, so playback restarts. A 1200 px rect gives 0.625 and
            // the player stays paused.
            float res = visibleAreaHeight / screenHeight;
            // Resume only when at least two thirds of the screen height shows the player
            if (res >= 0.6666667f) {
                ((PlayerImpl) player).start();
                replay = true;
            }
        }
        // Reset whether or not playback restarted, so one page pause leads to at most one restart
        // attempt.
        pauseByPagePause = false;
        TraceLog.end("FullscreenPlayerProxy-performOnPageResume   replay=" + replay);
    }

    @Override
    protected void markReleased() {
        TraceLog.begin("FullscreenPlayerProxy-performOnPagePause");
        super.markReleased();
        // Only a playing player is paused and flagged, so a player that was already paused is not
        // restarted later by markStopped.
        if (player != null && ((PlayerImpl) player).isPlaying()) {
            ((PlayerImpl) player).prepare();
            pauseByPagePause = true;
        }
        TraceLog.end("FullscreenPlayerProxy-performOnPagePause  setPauseByPagepause=" + pauseByPagePause);
    }

    /**
     * Adds trace markers around the base implementation and nothing else.
     */
    @Override
    protected void markDestroyed() {
        TraceLog.begin("FullscreenPlayerProxy-performOnPagePause");
        super.markDestroyed();
        TraceLog.end("FullscreenPlayerProxy-performOnPagePause");
    }

    @Override
    protected void markFinished() {
        TraceLog.begin("FullscreenPlayerProxy-performOnPageDestroy");
        super.markFinished();
        TraceLog.end("FullscreenPlayerProxy-performOnPageDestroy");
    }

    /**
     * Bus handlers send player events to the host with fixed codes: state 0, tick 2, rotation 3,
     * controller visibility 4, duration 5, video change 6, spot layer 101 and next video 102.
     */
    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder stateHolder) {
        sendEvent(0, stateHolder);
    }

    @Subscribe
    public void onVideoTickEvent(DelayHolder delayHolder) {
        sendEvent(2, delayHolder);
    }

    @Subscribe
    public void onSpotLayerVisibilityEvent(StateHolder stateHolder) {
        sendEvent(101, stateHolder);
    }

    /**
     * Also called from onEvent for code 8, so a next-video command from the host comes back out as
     * event 102.
     */
    @Subscribe
    public void onPlayNextVideoEvent(PlayFlag flag) {
        sendEvent(102, flag);
    }

    @Subscribe
    public void onRequestRotationEvent(OrientationConfig config) {
        sendEvent(3, config);
    }

    @Subscribe
    public void onGetVideoDurationEvent(TimestampHolder timestampHolder) {
        sendEvent(5, timestampHolder);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        sendEvent(4, holder);
    }

    @Subscribe
    public void onOnVideoChangeEvent(VideoInfoRef infoRef) {
        sendEvent(6, infoRef);
    }
}
