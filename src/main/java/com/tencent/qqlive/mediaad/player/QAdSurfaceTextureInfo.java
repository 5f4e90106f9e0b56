/*
 * Keeps the rendering target and its dimensions together as one value; the three fields are final,
 * set once by the constructor and only read back through the getters.
 */
package com.tencent.qqlive.mediaad.player;

import android.graphics.SurfaceTexture;

/**
 * The surface texture an alpha video ad renders into, with its size in pixels.
 */
public class QAdSurfaceTextureInfo {
    private final SurfaceTexture mSurfaceTexture;
    private final int mWidth;
    private final int mHeight;

    public QAdSurfaceTextureInfo(SurfaceTexture surfaceTexture, int width, int height) {
        mSurfaceTexture = surfaceTexture;
        mWidth = width;
        mHeight = height;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        // The texture itself is left out, so a 720 by 1280 target prints as
        // QAdSurfaceTextureInfo{width=720, height=1280}.
        return "QAdSurfaceTextureInfo{width=" + mWidth + ", height=" + mHeight + "}";
    }
}
