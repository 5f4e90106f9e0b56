/*
 * A VideoView whose measured size comes from a width and height set through setVideoSize, as
 * resizeVideoArea does, and which can be closed like a stream to suspend playback.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.VideoView;

import java.io.Closeable;

public class SplashVideoView extends VideoView implements Closeable {

    private int videoWidth = 0;
    private int videoHeight = 0;

    public SplashVideoView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the stored size only when the spec is UNSPECIFIED; under AT_MOST or
        // EXACTLY the spec's size wins. Both stored values are 0 until setVideoSize runs.
        setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Releases the player behind the view (AdUtil.closeQuietly calls this when the ad's video is
     * released).
     */
    @Override
    public void close() {
        suspend();
    }
}
