// plain stand-in for the corner ad's GL texture renderer base (the OpenGL renderer is not rebuilt):
// it holds the output texture and its size and tells the listener its GL parts are ready.
package com.tencent.qqlive.mediaad.view.anchor.opengl;

import android.graphics.SurfaceTexture;

public abstract class TextureSurfaceRenderer {
    protected final SurfaceTexture mOutputTexture;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;
    private RendererStatusChangeListener mListener;

    public TextureSurfaceRenderer(SurfaceTexture outputTexture, int width, int height) {
        mOutputTexture = outputTexture;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    public void setRendererStatusChangeListener(RendererStatusChangeListener listener) {
        mListener = listener;
        if (listener != null) {
            if (mOutputTexture != null) {
                listener.onGLComponentsInited();
            } else {
                listener.onGLInitFailed();
            }
        }
    }

    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    public void onPause() {
    }

    public interface RendererStatusChangeListener {
        void onGLComponentsInited();

        void onGLInitFailed();
    }

    public static class SimpleRendererStatusChangeListener implements RendererStatusChangeListener {
        @Override
        public void onGLComponentsInited() {
        }

        @Override
        public void onGLInitFailed() {
        }
    }
}
