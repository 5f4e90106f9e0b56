/*
 * Hosts one ad video player view and routes player setup, size changes and the enlarged "max view"
 * events through it. Each constructor creates the player from a factory and adds its view to fill
 * the layout, centered. Max-view show requests that arrive before an IQAdVideoView is attached are
 * stored and replayed once when onAdVideoViewAttached supplies one. Surface store, resume and
 * release act only when the player is a QAdTextureView, and background changes are posted to the
 * UI thread.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.player.IQAdPlayerViewCallback;
import com.tencent.qqlive.player.QAdPlayerViewFactory;
import com.tencent.qqlive.player.QAdTextureView;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.AdLog;
import com.tencent.qqlive.uidetect.annotation.UIDetectClassParam;


/**
 * 视频播放视图。
 *
 */
@UIDetectClassParam(name = "QAdPlayerLayout", isIllegalWhenPlay = true)
public class QAdPlayerLayout extends QAdBasePlayerLayout {
    public static final String TAG = QAdPlayerLayout.class.getSimpleName();
    public IQAdPlayerView player;

    /**
     * Read inside the UI-thread runnable of updateBackground to choose between the transparent
     * path and the opaque path.
     */
    public boolean alphaBroken;
    /**
     * Set by the first forwarded scale animation and not cleared in this class, so later calls to
     * handlerMaxViewScaleAnim are ignored.
     */
    public boolean maxViewScaling;
    public IQAdVideoView callback;
    /**
     * Set when a show request arrives with no callback; onAdVideoViewAttached replays
     * pendingShowData and clears it.
     */
    public boolean pendingShow;
    public IQAdVideoView.QAdVideoViewForMaxViewListener pendingShowData;


    public QAdPlayerLayout(@NonNull Context context) {
        super(context);
        // Runs in every constructor, so player is assigned before the delegating methods, which
        // use it without a null check.
        initPlayer(context);
    }

    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    public QAdPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer(context);
    }

    /**
     * 设置alpha通道破损配置开关
     *
     * @param alphaBrokenMask alpha通道破损配置开关，true：alpha通道破损，将走兼容方式
     */
    @Override
    public void setAlphaBrokenMask(boolean alphaBrokenMask) {
        alphaBroken = alphaBrokenMask;
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback playerCallback) {
        player.setPlayerCallback(playerCallback);
    }

    @Override
    public void notifySizeChanged(int w, int h) {
        player.setVideoWidthAndHeight(w, h);
    }

    @Override
    public void onAdVideoViewAttached(IQAdVideoView view) {
        // A null view is ignored and the previous callback is kept.
        if (view != null) {
            callback = view;
            // Clearing the flag after the replay keeps a later attach from showing the max view a
            // second time.
            if (pendingShow) {
                callback.handlerMaxViewShow(pendingShowData);
                pendingShow = false;
                AdLog.i(TAG, "onViewAttachedToWindow" + " handlerMaxViewShow");
            }
        }
    }

    @Override
    public void updateBackground(final boolean isToShow) {
        // Posted to the UI thread because it changes view state; isToShow is final so the runnable
        // can capture it.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The transparent path applies only when the player object is itself a
                // TextureView; otherwise the else branch runs even when alphaBroken is true.
                if (alphaBroken && player instanceof TextureView) {
                    //素材alpha通道破损时，将textureView设为非不透明，同时将alpha值设置为1
                    setBackgroundColor(Color.TRANSPARENT);
                    ((TextureView)player).setOpaque(false);
                    ((TextureView)player).setAlpha(1);
                } else {
                    // When isToShow is false the background color is left unchanged, but the
                    // player is still marked opaque.
                    if (isToShow)  {
                        setBackgroundColor(Color.BLACK);
                    }
                    player.setOpaqueInfo(true);
                }
                player.getPlayerView().requestFocus();
            }
        });
    }

    public void handlerMaxViewCountDownUpdate(int setCountDownTime) {
        if (callback != null) {
            callback.handlerMaxViewCountDownUpdate(setCountDownTime);
            AdLog.i(TAG, "handlerMaxViewCountDownUpdate:" + setCountDownTime);
        }
    }

    public void handlerMaxViewScaleAnim(long duration) {
        AdLog.d(TAG, "handlerMaxViewScaleAnim");
        // Guards against starting the scale animation twice and against having no target.
        if (!maxViewScaling && callback != null) {
            maxViewScaling = true;
            callback.handlerMaxViewScaleAnim(duration);
            AdLog.i(TAG, "handlerMaxViewScaleAnim success");
        }
    }

    @Override
    public IQAdPlayerView getQAdPlayerView() {
        return player;
    }

    public void handlerMaxViewShowWhenViewAttach(IQAdVideoView.QAdVideoViewForMaxViewListener mOnViewSizeChangeListener) {
        AdLog.d(TAG, "handlerMaxViewShow");
        // Stored before the callback check, so the same data is used whether the show runs now or
        // on a later attach.
        pendingShowData = mOnViewSizeChangeListener;
        player.setXYaxis(2);
        if (callback != null) {
            callback.handlerMaxViewShow(pendingShowData);
            AdLog.i(TAG, "handlerMaxViewShow success");
        } else {
            // Deferred: onAdVideoViewAttached performs the show once a view is attached.
            pendingShow = true;
            AdLog.w(TAG, "handlerMaxViewShow fail: wait attach");
        }
    }

    public final void initPlayer(Context context) {
        setId(R.id.qad_player_layout);
        int playerType = 1;
        player = QAdPlayerViewFactory.createPlayerView(context, playerType);
        // MATCH_PARENT with CENTER gravity makes the player view fill this layout.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(player.getPlayerView(), layoutParams);
    }

    /**
     * Synchronized on this layout, like the surface methods below, so release cannot interleave
     * with store, resume or hasTextureSurface.
     */
    public synchronized void release(){
        if (player != null && player instanceof QAdTextureView) {
            ((QAdTextureView) player).release();
        }
    }

    /**
     * Keeps the render surface while the layout moves to another parent (the max view), so the
     * video goes on in the same surface; a no-op for a player that is not a QAdTextureView.
     */
    public synchronized void storeSurfaceTexture() {
        if (player instanceof QAdTextureView) {
            ((QAdTextureView) player).storeSurfaceTexture();
        }
    }

    public synchronized void resumeSurfaceTexture() {
        if (player instanceof QAdTextureView) {
            ((QAdTextureView) player).resumeSurfaceTexture();
        }
    }

    /**
     * Returns false for a null player or any other player type, so callers can't tell those two
     * cases apart.
     */
    public synchronized boolean hasTextureSurface(){
        if (player == null) {
            return false;
        } else if (!(player instanceof QAdTextureView)) {
            return false;
        }
        return ((QAdTextureView) player).hasSurface();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout from 0x0 is forwarded: 0x0 to 1080x608 calls notifySizeChanged, a
        // later 1080x608 to 720x405 does not.
        if (oldw == 0 && oldh == 0 && player != null){
            notifySizeChanged(w, h);
        }
    }

    @Override
    public void removeView(View view) {
        // Drops the callback when its own view is removed so later handler calls don't reach it;
        // pendingShowData is cleared on any removal.
        if (view == callback) {
            callback = null;
        }
        pendingShowData = null;
        super.removeView(view);
    }
}
