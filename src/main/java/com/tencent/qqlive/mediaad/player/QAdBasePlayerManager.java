/*
 * Keeps one player layout and one media player per manager: doUpdatePlayerView swaps the layout,
 * open makes a fresh player, close drops the player and release drops both. An open is put off
 * through mIsPendingOpen until onViewCreated reports the render surface. mIsPrepared follows the
 * player's events, so isReadyToPlay holds only between prepare and end, error or close. View
 * changes are posted to the UI thread while the fields change at once on the caller's thread. Mute
 * and loop settings are remembered and applied to each player the manager opens.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.player.QAdVideoAdImagePlayerLayout;
import com.tencent.qqlive.player.IQAdPlayerViewCallback;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerLayout;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.util.List;

/**
 * Plays an ad's items: puts a player layout (a video render view, or the image player's for
 * image ads) into the container it is given, makes the media player (subclasses choose which),
 * opens the items once the render view is ready (or at once where the subclass allows it), and
 * passes the player's events on to its callback. Event 1 (prepared) makes it ready to play,
 * event 0 (all played) and 3 (error) end that.
 */
public abstract class QAdBasePlayerManager implements IQAdMediaPlayer.IQAdMediaPlayerCallBack, IQAdPlayerViewCallback {
    private static final String TAG = "[QAd]QAdBasePlayerManager";

    public final Context mContext;
    public final boolean mIsInteractiveAd;
    /**
     * The container last given to doUpdatePlayerView; open uses it to rebuild the layout when the
     * items switch between image and video.
     */
    public volatile ViewGroup mParentView;
    public volatile IQAdPlayerLayout mQAdPlayerLayout;
    public volatile IQAdMediaPlayer mQAdMediaPlayer;
    public volatile List<QAdVideoItem> mAdVideoItemList;
    /**
     * Set by onViewCreated only for a SurfaceTexture surface, cleared by onViewDestroyed.
     */
    public volatile QAdSurfaceTextureInfo mQAdSurfaceTextureInfo;
    /**
     * Picks the image or the video layout; open sets it from the first item.
     */
    public volatile boolean isImageAd;

    private volatile IQAdMediaPlayer.IQAdMediaPlayerCallBack mCallBack;
    private volatile boolean mIsPrepared;
    /**
     * Set when open had to wait for the render view; onViewCreated then opens the player, and
     * close clears it.
     */
    private volatile boolean mIsPendingOpen;
    /**
     * Remembered so that a player made later starts with the last mute and loop settings.
     */
    private volatile boolean mIsOutputMute;
    private volatile boolean mIsLoop;

    public QAdBasePlayerManager(Context context) {
        this(context, false);
    }

    public QAdBasePlayerManager(Context context, boolean isInteractiveAd) {
        mContext = context;
        mIsInteractiveAd = isInteractiveAd;
    }

    /** The media player for the current items. */
    public abstract IQAdMediaPlayer createAdPlayer();

    /** Whether the items may be opened before the render view is ready. */
    public boolean isEnableOpenPlayerWithoutView() {
        return false;
    }

    public void setQAdMediaPlayerCallBack(IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Puts a new player layout into the container, replacing the one this manager put in before.
     */
    public synchronized void doUpdatePlayerView(ViewGroup parentView) {
        // Kept even when null, so a later rebuild from open finds no container and keeps the old
        // layout.
        mParentView = parentView;
        if (parentView == null || mContext == null) {
            return;
        }
        final IQAdPlayerLayout oldLayout = mQAdPlayerLayout;
        final IQAdPlayerLayout layout = isImageAd
                ? new QAdVideoAdImagePlayerLayout(mContext) : new QAdPlayerLayout(mContext);
        layout.setPlayerCallback(this);
        mQAdPlayerLayout = layout;
        // The old layout is removed in the same posted task that adds the new one.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (oldLayout instanceof View) {
                QADUtil.safeRemoveChildView((View) oldLayout);
            }
            parentView.addView((View) layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
        IQAdMediaPlayer player = mQAdMediaPlayer;
        // A player that is already open moves to the new layout's view.
        if (player != null) {
            player.updateRenderSurface(layout.getQAdPlayerView());
        }
    }

    /**
     * Opens the items: image ads get the image player's layout first.
     */
    public synchronized void open(List<QAdVideoItem> itemList) {
        mAdVideoItemList = itemList;
        // Each open starts unprepared until event 1 comes.
        mIsPrepared = false;
        // Only the first item decides: an image followed by a video still counts as an image ad.
        boolean image = itemList != null && !itemList.isEmpty() && itemList.get(0).isImage();
        if (image != isImageAd) {
            isImageAd = image;
            doUpdatePlayerView(mParentView);
        }
        IQAdMediaPlayer player = createAdPlayer();
        mQAdMediaPlayer = player;
        if (player == null) {
            QAdLog.w(TAG, "open, no media player");
            // A missing player is reported as an error event, so the callback handles it like any
            // other player error.
            onEvent(3, 0, 0, null);
            return;
        }
        player.setQAdMediaPlayerCallback(this);
        // Image ads open at once, since they need no video surface.
        if (isPlayerViewReady() || isEnableOpenPlayerWithoutView() || isImageAd) {
            openPlayer();
        } else {
            QAdLog.i(TAG, "open, wait for the player view");
            mIsPendingOpen = true;
        }
    }

    private boolean isPlayerViewReady() {
        IQAdPlayerLayout layout = mQAdPlayerLayout;
        IQAdPlayerView view = layout == null ? null : layout.getQAdPlayerView();
        return view != null && view.isPlayerViewReady();
    }

    private synchronized void openPlayer() {
        // Cleared first, so a second onViewCreated does not open the items again.
        mIsPendingOpen = false;
        IQAdMediaPlayer player = mQAdMediaPlayer;
        if (player == null) {
            return;
        }
        try {
            // Settings made before the player existed are applied before it opens.
            player.setOutputMute(mIsOutputMute);
            player.setLoopPlay(mIsLoop);
            player.openPlayer(mAdVideoItemList, 0);
        } catch (IOException e) {
            QAdLog.e(TAG, "openPlayer failed: " + e.getMessage());
            // A failed open is reported as error event 3, which also clears mIsPrepared.
            onEvent(3, 0, 0, null);
        }
    }

    public boolean isReadyToPlay() {
        // True only from event 1 until close or event 0 or 3.
        return mIsPrepared && mQAdMediaPlayer != null;
    }

    public boolean isMediaPlaying() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        return player != null && player.isPlaying();
    }

    public boolean start() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        if (player == null) {
            return false;
        }
        IQAdPlayerLayout layout = mQAdPlayerLayout;
        if (layout != null) {
            layout.updateBackground(true);
        }
        player.start();
        return true;
    }

    public boolean pause() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        if (player == null) {
            return false;
        }
        player.pause();
        return true;
    }

    /** Stops the current items; the layout stays for the next open. */
    public synchronized void close() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        // The field is cleared before the player stops, so calls that read it from now on find no
        // player.
        mQAdMediaPlayer = null;
        mIsPrepared = false;
        mIsPendingOpen = false;
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /** Stops playing and takes the layout out of its container. */
    public synchronized void release() {
        // close runs first, so the player stops before its view is removed.
        close();
        final IQAdPlayerLayout layout = mQAdPlayerLayout;
        mQAdPlayerLayout = null;
        if (layout instanceof View) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> QADUtil.safeRemoveChildView((View) layout));
        }
        // Events that arrive after release are not passed on.
        mCallBack = null;
    }

    public boolean setLoopPlay(boolean isLoop) {
        mIsLoop = isLoop;
        IQAdMediaPlayer player = mQAdMediaPlayer;
        // Returns false when there is no player, but the value still applies at the next open.
        return player != null && player.setLoopPlay(isLoop);
    }

    public boolean setOutputMute(boolean isMute) {
        mIsOutputMute = isMute;
        IQAdMediaPlayer player = mQAdMediaPlayer;
        // Like setLoopPlay: the mute state is kept for the next open even when no player exists.
        return player != null && player.setOutputMute(isMute);
    }

    public void setAudioGainRatio(float ratio) {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        if (player != null) {
            player.setAudioGainRatio(ratio);
        }
    }

    public long getCurrentPositionMs() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        // Returns 0 when there is no player.
        return player == null ? 0 : player.getCurrentPositionMs();
    }

    public void seekToNextVideo() {
        IQAdMediaPlayer player = mQAdMediaPlayer;
        if (player != null) {
            player.seekToNextVideo();
        }
    }

    public void setVideoWidthAndHeight(int width, int height) {
        IQAdPlayerLayout layout = mQAdPlayerLayout;
        if (layout != null) {
            layout.setVideoWidthAndHeight(width, height);
        }
    }

    public void setPlayerViewVisible(boolean visible) {
        final IQAdPlayerLayout layout = mQAdPlayerLayout;
        // Only layouts that are views can be shown or hidden; the change is posted to the UI
        // thread.
        if (layout instanceof View) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> ((View) layout).setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
        }
    }

    public void setBackGroundColor(int color) {
        final IQAdPlayerLayout layout = mQAdPlayerLayout;
        if (layout instanceof View) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> ((View) layout).setBackgroundColor(color));
        }
    }

    public void setResizePlayerEnable(boolean enable) {
        IQAdPlayerLayout layout = mQAdPlayerLayout;
        if (layout != null) {
            layout.setResizePlayerEnable(enable);
        }
    }

    public IQAdPlayerLayout getPlayerLayout() {
        return mQAdPlayerLayout;
    }

    @Override
    public void onEvent(int event, int subEvent, int extraEvent, Object extra) {
        // Event 1 (prepared) sets the flag; events 0 (all played) and 3 (error) clear it; all
        // other events leave it as it is.
        if (event == 1) {
            mIsPrepared = true;
        } else if (event == 0 || event == 3) {
            mIsPrepared = false;
        }
        // Every event, including the errors this class raises itself, reaches the callback set
        // last.
        IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onEvent(event, subEvent, extraEvent, extra);
        }
    }

    @Override
    public void onViewCreated(Object surface, int width, int height) {
        if (surface instanceof SurfaceTexture) {
            mQAdSurfaceTextureInfo = new QAdSurfaceTextureInfo((SurfaceTexture) surface, width, height);
        }
        // A pending open waits only for this callback; surfaces that are not SurfaceTextures still
        // trigger it.
        if (mIsPendingOpen) {
            openPlayer();
        }
    }

    @Override
    public void onViewChanged(Object surface, int width, int height) {
    }

    @Override
    public void onViewDestroyed(Object surface) {
        // The surface info is dropped; the open player and mIsPendingOpen are left as they are.
        mQAdSurfaceTextureInfo = null;
    }
}
