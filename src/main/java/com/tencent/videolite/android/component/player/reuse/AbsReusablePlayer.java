/*
 * Player base whose parts are kept and reused across rebuilds instead of being created again.
 * rebuildPlayer sets the reused flag and calls createPlayer; while the flag is set,
 * createMediaPlayer, createVideoView and createHostLifecycle hand back the existing instances when
 * they exist. For custom players, stop runs release at most once per build. That release tears
 * down the event manager, layers, media player and context in turn, then returns the player to
 * PlayerPool. Other players use the base stop.
 */
package com.tencent.videolite.android.component.player.reuse;

import com.tencent.videolite.android.component.player.AbsPlayerImpl;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerPool;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class AbsReusablePlayer extends AbsPlayerImpl {


    @Override
    protected PlaybackController createMediaPlayer(PlayerContext session) {
        return createReusablePlayer(session);
    }

    public AbsReusablePlayer(PlayerBuilder builder) {
        super(builder);

        // Chosen once from the builder; it decides which path stop takes.
        customPlayer = builder.isCustomPlayer();
        released = false;
    }

    private boolean reused;

    protected ReusablePlayer createReusablePlayer(PlayerContext session) {
        // Re-attaches the existing media player to the new session instead of building a new one.
        if (isReused() && mediaPlayer != null) {
            ((ReusablePlayer) mediaPlayer).attach(session);
            return (ReusablePlayer) mediaPlayer;
        }
        return new ReusablePlayer(session);
    }

    @Override
    protected VideoViewHolder createVideoView(PlayerBuilder builder) {
        // Returns the existing video view only when rebuilding and one already exists; otherwise
        // the base class builds it.
        if (reused && videoView != null) {
            return videoView;
        }
        return super.createVideoView(builder);
    }

    @Override
    protected LayerViewFactory createHostLifecycle(boolean ignoreRotate) {
        if (reused && hostLifecycle != null) {
            return hostLifecycle;
        }
        return super.createHostLifecycle(ignoreRotate);
    }

    public void rebuildPlayer(PlayerBuilder builder) {
        // Reset so that the rebuilt player's stop can release it again.
        released = false;
        // Nothing in this class sets this back to false, so after the first rebuild every later
        // creation reuses existing parts.
        reused = true;
        PlayerTracer.verbose("PlayerTrace_Main_ReusePlayer", "", "reBuildPlayer");
        createPlayer(builder);
        PlayerTracer.warn("PlayerTrace_Main_ReusePlayer", "", "reBuildPlayer");
    }

    protected boolean isReused() {
        return reused;
    }

    private boolean          customPlayer;
    /**
     * The volatile flag is checked and set inside the synchronized block, so only the first stop
     * after a build goes on to release; any later call returns early.
     */
    private volatile boolean released;

    @Override
    public void stop() {
        if (customPlayer) {
            synchronized (this) {
                if(released) {
                    return;
                }
                released = true;
            }
            // Release runs outside the lock, once the flag has been claimed.
            release();
        } else {
            super.stop();
        }
    }

    @Override
    public void release() {
        // Each teardown step is wrapped in a matching begin and end trace pair under its own
        // category.
        TraceLog.beginWithCategory("PlayerTrace_Main_Release", playbackContext.getVideoId(), "AbsReusablePlayer recycleToPool");

        TraceLog.beginWithCategory("PlayerTrace_Release_EventMgr", playbackContext.getVideoId(), "recycleToPool");
        if (eventMgr != null) {
            eventMgr.release();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_EventMgr", playbackContext.getVideoId(), "recycleToPool");

        TraceLog.beginWithCategory("PlayerTrace_Release_Hierarchy", playbackContext.getVideoId(), "recycleToPool");
        if (layerHierarchy != null) {
            layerHierarchy.release();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_Hierarchy", playbackContext.getVideoId(), "recycleToPool");

        TraceLog.beginWithCategory("PlayerTrace_Release_MediaPlayer", playbackContext.getVideoId(), "recycleToPool");
        // The media player is recycled only if its underlying player was created. The cast relies
        // on createMediaPlayer returning a ReusablePlayer.
        if (mediaPlayer.isMediaPlayerCreated()) {
            ((ReusablePlayer) mediaPlayer).recycle();
        }
        TraceLog.endWithCategory("PlayerTrace_Release_MediaPlayer", playbackContext.getVideoId(), "recycleToPool");

        TraceLog.beginWithCategory("PlayerTrace_Release_PlayerContext", playbackContext.getVideoId(), "recycleToPool");
        // The shared context is released after the parts that use it.
        playbackContext.release();
        TraceLog.endWithCategory("PlayerTrace_Release_PlayerContext", playbackContext.getVideoId(), "recycleToPool");

        TraceLog.endWithCategory("PlayerTrace_Main_Release", playbackContext.getVideoId(), "AbsReusablePlayer recycleToPool");
        // Pooling is the last step, so a player taken from the pool has already gone through this
        // teardown.
        PlayerPool.recycle(this);
    }
}
