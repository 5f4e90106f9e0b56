// small working replacement for the TVK player SDK's render views: a TextureView or a SurfaceView
// that reports its surface to the render view's callback and keeps the size, scale and rotation it
// is given (the video is laid out by the player, which the stand-in does not decode)
package com.tencent.qqlive.multimedia.tvkplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

public class RenderViewFactory {
    /**
     * A texture view, or a surface view where textureView is false. opaque sets the texture view's
     * opacity; software and fillParent are the real SDK's decoder and layout hints.
     */
    public static RenderView createRenderView(Context context, boolean textureView, boolean opaque,
            boolean software, boolean fillParent) {
        // software and fillParent are ignored in this stub.
        if (textureView) {
            TextureRenderView view = new TextureRenderView(context);
            view.setOpaque(opaque);
            return view;
        }
        return new SurfaceRenderView(context);
    }

    /** The size, scale and rotation settings both render views keep. */
    private static class Params {
        int displayWidth;
        int displayHeight;
        int fixedWidth;
        int fixedHeight;
        float scale = 1f;
        int xyAxis;
        int degree;

        /** Only quarter turns can be shown. */
        boolean setDegree(int newDegree) {
            // Negative quarter turns also pass, as -90 % 90 is 0.
            if (newDegree % 90 != 0) {
                return false;
            }
            degree = newDegree;
            return true;
        }
    }

    static class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
        private final Params params = new Params();
        private SurfaceCallBack callBack;

        TextureRenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public void setViewCallBack(SurfaceCallBack back) {
            callBack = back;
        }

        @Override
        public void setDisplaySize(int width, int height) {
            params.displayWidth = width;
            params.displayHeight = height;
        }

        @Override
        public void setFixedSize(int width, int height) {
            params.fixedWidth = width;
            params.fixedHeight = height;
        }

        @Override
        public void setScaleParam(float w) {
            params.scale = w;
        }

        @Override
        public void setOpaqueInfo(boolean isOpaque) {
            setOpaque(isOpaque);
        }

        @Override
        public void setXYaxis(int mXYaxis) {
            params.xyAxis = mXYaxis;
        }

        @Override
        public boolean setDegree(int degree) {
            boolean applied = params.setDegree(degree);
            if (applied) {
                // Only the texture view is turned; the surface view's setDegree records the angle
                // but leaves the view as it is.
                setRotation(degree);
            }
            return applied;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (callBack != null) {
                callBack.onSurfaceCreated(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (callBack != null) {
                callBack.onSurfaceChanged(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (callBack != null) {
                callBack.onSurfaceDestroyed(surface);
            }
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // callback has run.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    static class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {
        private final Params params = new Params();
        private SurfaceCallBack callBack;

        SurfaceRenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        public void setViewCallBack(SurfaceCallBack back) {
            callBack = back;
        }

        @Override
        public void setDisplaySize(int width, int height) {
            params.displayWidth = width;
            params.displayHeight = height;
        }

        @Override
        public void setFixedSize(int width, int height) {
            params.fixedWidth = width;
            params.fixedHeight = height;
            getHolder().setFixedSize(width, height);
        }

        @Override
        public void setScaleParam(float w) {
            params.scale = w;
        }

        @Override
        public void setOpaqueInfo(boolean isOpaque) {
        }

        @Override
        public void setXYaxis(int mXYaxis) {
            params.xyAxis = mXYaxis;
        }

        @Override
        public boolean setDegree(int degree) {
            return params.setDegree(degree);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (callBack != null) {
                // SurfaceHolder gives no size on creation, so the view's current width and height
                // are passed, which are 0 before layout.
                callBack.onSurfaceCreated(holder, getWidth(), getHeight());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (callBack != null) {
                callBack.onSurfaceChanged(holder, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (callBack != null) {
                callBack.onSurfaceDestroyed(holder);
            }
        }
    }
}
