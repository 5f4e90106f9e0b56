/*
 * Decides whether a load request starts a new video or continues the current one, both for normal
 * play and for preloading. setVideoInfo clears the preload flag. For the same video, it ignores
 * the request while playing, resumes if paused or prepared, and reloads in any other state; a
 * different video is set as current and loaded through the media player. It then binds the
 * hierarchy selection and a video reference. preloadVideo marks the session as preloading. It
 * loads a different video through the controller, or rewinds the same one if it was not already
 * preloaded.
 */
package com.tencent.videolite.android.component.player.reuse;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.common.data.PlaybackSelection;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class PlayerImpl extends AbsReusablePlayer {

    @Override
    protected PlaybackController createMediaPlayer(PlayerContext session) {
        return createReusablePlayer(session);
    }

    public PlayerImpl(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    protected ReusablePlayer createReusablePlayer(PlayerContext session) {
        return super.createReusablePlayer(session);
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        PlayerInfo playSessionInfo = playbackContext.getPlayerInfo();
        boolean boPreloaded = playSessionInfo.isPreload();
        // A request counts as the same video only if the new info has a vid and equals the current
        // video; info without a vid is always treated as a new video.
        boolean sameVideo = videoInfo.hasVid() && playbackContext.getCurrentVideo() != null && playbackContext.getCurrentVideo().equals(videoInfo);
        // The preload flag is cleared before branching, so this request is handled as normal play
        // even if the video was preloaded.
        playSessionInfo.setPreload(false);
        PlaybackSelection selection = buildHierarchyInfo(videoInfo);
        if (sameVideo) {
            PlayerState playerState = playbackContext.getPlayerInfo().getState();
            if (PlayerState.isPlayingState(playerState)) {
                TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), videoInfo.getVid() + " is playing, ignore this load request");
            } else if (PlayerState.isPausingState(playerState) || playerState == PlayerState.VIDEO_PREPARED) {
                playbackContext.postPlayerState(PlayerState.PLAYING);
                playbackContext.getPlayerFeatures().resume();
            } else {
                // Any other state reloads the session's current video object, not the one that was
                // passed in.
                playbackContext.getPlayerFeatures().loadVideo(playbackContext.getCurrentVideo());
            }
        } else if (!sameVideo) {
            playbackContext.setCurrentVideo(videoInfo);
            ((ReusablePlayer) mediaPlayer).loadVideo(videoInfo);
        }
        // Both bindings run on every branch, including a request that was ignored because the
        // video was already playing.
        bindSurface(selection);
        bindSurface(new VideoInfoRef(videoInfo));

        TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), videoInfo.getVid() + " PlayerState= " + playSessionInfo.getState() + " , isCurrentPreload=" + boPreloaded + " , isSameVid= " + sameVideo);
    }

    public void preloadVideo(VideoInfo videoInfo) {
        PlayerInfo playSessionInfo = playbackContext.getPlayerInfo();

        boolean boPreloaded = playSessionInfo.isPreload();
        boolean sameVideo = videoInfo.hasVid() && playbackContext.getCurrentVideo() != null && playbackContext.getCurrentVideo().equals(videoInfo);
        playSessionInfo.setPreload(true);
        if (sameVideo) {
            if (!boPreloaded) {
                // Same video, not preloaded yet: playback is sent back to the start through
                // getVideoInfo()'s player features.
                getVideoInfo().getPlayerFeatures().seekTo(0);
                playSessionInfo.setPreload(true);
            }
        } else {
            playbackContext.setCurrentVideo(videoInfo);
            // A new preload goes through playerController, while setVideoInfo loads through the
            // media player.
            playerController.loadVideo(videoInfo);
        }
        // On every path, the method ends with the preload flag set to true.
        playSessionInfo.setPreload(true);
        TraceLog.trace("PlayerTrace_Main_PlayerImpl", videoInfo.getVid(), videoInfo.getVid() + " PlayerState= " + playSessionInfo.getState() + " , isCurrentPreload=" + boPreloaded + " , isSameVid= " + sameVideo);
    }

    /**
     * Builds the selection from the video and the screen: the label comes from a non-empty share
     * URL, and the definition is set only when one is present. Any orientation other than portrait
     * maps to LANDSCAPE.
     */
    private PlaybackSelection buildHierarchyInfo(VideoInfo videoInfo) {
        PlaybackSelection hierarchyInfo = new PlaybackSelection();

        if (!TextUtils.isEmpty(videoInfo.getShareUrl())) {
            hierarchyInfo.setLabel(videoInfo.getShareUrl());
        }
        if (videoInfo.getCurDefinition() != null) {
            hierarchyInfo.setDefinition(videoInfo.getCurDefinition());
        }
        if (playbackContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            hierarchyInfo.setOrientation(Orientation.PORTRAIT);
        } else {
            hierarchyInfo.setOrientation(Orientation.LANDSCAPE);
        }
        return hierarchyInfo;
    }
}
