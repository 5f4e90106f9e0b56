/*
 * Plays media on a TextureView: the constructor creates videoView, attaches surfaceTextureListener
 * and then calls initView, and getPlayerView hands the view to the player base class. When the
 * SurfaceTexture becomes available, the listener wraps it in a Surface, stores that in mSurface
 * and calls openVideo. Other texture events are only logged or ignored.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;

public class TextureViewWidget extends AbsMediaPlayer {

    private static String TAG = "TexturePlayerWidget";

    public TextureView videoView;

    public MediaPlayer mMediaPlayer;

    public TextureViewWidget(Context context) {
        this(context, null);
    }

    public TextureViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new TextureView(context);
        // surfaceTextureListener is already assigned here, because field initializers run right
        // after the super call and before the rest of this constructor body.
        videoView.setSurfaceTextureListener(surfaceTextureListener);
        initView();
    }

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        // Triggered when the TextureView's SurfaceTexture becomes available
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // Create a Surface from the SurfaceTexture and open the video on it
            mSurface = new Surface(texture);
            QAdLog.d(TAG, "onSurfaceTextureAvailable");
            openVideo();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            QAdLog.d(TAG, "onSurfaceTextureDestroyed");
            // Returning true lets TextureView release the SurfaceTexture itself once this callback
            // returns.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            QAdLog.d(TAG, "onSurfaceTextureSizeChanged");
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    @Override
    public View getPlayerView() {
        return videoView;
    }
}
