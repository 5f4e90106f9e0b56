// plain stand-in for the corner ad's alpha video renderer (the OpenGL renderer is not rebuilt):
// the video is decoded straight into the output texture, shown without its alpha blend.
package com.tencent.qqlive.mediaad.view.anchor.opengl;

import android.graphics.SurfaceTexture;

public class SuperCornerAdTextureRenderer extends TextureSurfaceRenderer {
    private int mVideoWidth;
    private int mVideoHeight;

    public SuperCornerAdTextureRenderer(SurfaceTexture outputTexture, int width, int height) {
        super(outputTexture, width, height);
    }

    public SurfaceTexture getVideoTexture() {
        return mOutputTexture;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }
}
