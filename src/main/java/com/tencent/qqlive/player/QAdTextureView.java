/*
 * Registers itself as its own surface-texture listener, stores the texture when Android makes it
 * available, and forwards created, resized and destroyed events to the volatile callback, which
 * may be set at any time. The texture field is guarded by this object's lock. Calling
 * storeSurfaceTexture, then detaching, then calling resumeSurfaceTexture keeps one texture across
 * a move, and release frees it. setVideoWidthAndHeight triggers a new layout, whose onMeasure
 * sizes the view to the video's aspect.
 */
package com.tencent.qqlive.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

/**
 * The ad player's render view on a TextureView (it can be made see-through for videos with an
 * alpha channel): tells its callback when the surface texture is there, resized or gone, and
 * keeps the video's aspect (fit centre; type 2 fills by cropping, type 1 keeps the view's size).
 */
public class QAdTextureView extends TextureView implements IQAdPlayerView, TextureView.SurfaceTextureListener {
    private volatile IQAdPlayerViewCallback mCallback;
    private SurfaceTexture mSurfaceTexture;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mType;
    private volatile boolean mKeepSurface;

    public QAdTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public Object getRender() {
        return mSurfaceTexture;
    }

    @Override
    public boolean isPlayerViewReady() {
        return mSurfaceTexture != null;
    }

    public synchronized boolean hasSurface() {
        return mSurfaceTexture != null;
    }

    /**
     * Frees and forgets the held texture, so hasSurface turns false; a texture kept through a
     * destroy stays alive until this is called.
     */
    public synchronized void release() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /** Keeps the surface texture when the view is detached, until {@link #resumeSurfaceTexture}. */
    public void storeSurfaceTexture() {
        mKeepSurface = true;
    }

    /** Puts the kept surface texture back into the view after it was moved. */
    public synchronized void resumeSurfaceTexture() {
        mKeepSurface = false;
        // Reattaches only when the view does not already show the kept texture.
        if (mSurfaceTexture != null && getSurfaceTexture() != mSurfaceTexture) {
            setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void setOpaqueInfo(boolean opaque) {
        setOpaque(opaque);
    }

    @Override
    public void noNeedResetMarginTop(boolean noNeed) {
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setVideoWidthAndHeight(int width, int height) {
        // Runs through QAdThreadManager's UI-thread runner, so the fields onMeasure reads and the
        // requestLayout call change on the UI thread even when a player thread calls this.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        });
    }

    @Override
    public void setXYaxis(int type) {
        mType = type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a video size, or with type 1, the view keeps the size its parent gives.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || mType == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Compares the two aspects by cross-multiplying in long to avoid int overflow; for a
        // 1920x1080 video in a 1080x1080 view, wider is true.
        boolean wider = (long) mVideoWidth * height > (long) width * mVideoHeight;
        // Type 2 scales the side that makes the view cover the box (here width becomes
        // 1080*1920/1080 = 1920, cropped); any other type fits inside (height becomes
        // 1080*1080/1920 = 607).
        if (mType == 2 ? wider : !wider) {
            width = height * mVideoWidth / mVideoHeight;
        } else {
            height = width * mVideoHeight / mVideoWidth;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        synchronized (this) {
            mSurfaceTexture = surface;
        }
        IQAdPlayerViewCallback callback = mCallback;
        if (callback != null) {
            callback.onViewCreated(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        IQAdPlayerViewCallback callback = mCallback;
        if (callback != null) {
            callback.onViewChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the texture alive and still stored for resumeSurfaceTexture, and
        // the callback is not told.
        if (mKeepSurface) {
            return false;
        }
        synchronized (this) {
            mSurfaceTexture = null;
        }
        IQAdPlayerViewCallback callback = mCallback;
        if (callback != null) {
            callback.onViewDestroyed(surface);
        }
        // True lets TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
