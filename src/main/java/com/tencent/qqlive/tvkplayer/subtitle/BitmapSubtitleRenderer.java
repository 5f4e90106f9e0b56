/*
 * Turns decoded subtitle frame buffers into bitmaps and shows them in a view stacked over the
 * video. updateSubtitle copies each frame's pixels into a reused ARGB_8888 bitmap and hands a copy
 * to displayBitmap. On the UI thread, displayBitmap either draws that copy into the
 * SubtitleSurfaceView canvas or sets it on the ImageView, whichever initView created. View
 * creation, removal and layout all run as UI-thread tasks through TaskExecutor. A frame therefore
 * appears only once redrawSubtitle or attach has built the container; before that, displayBitmap
 * finds no view. The static hook methods wrap SurfaceHolder and ViewGroup calls with
 * stability-monitor calls.
 */
package com.tencent.qqlive.tvkplayer.subtitle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogger;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;

import java.nio.ByteBuffer;

public class BitmapSubtitleRenderer implements SubtitleRenderer {

    private final TVKLogger logger = new TVKLogImpl(null, "TVKSubtitleForBitmap");

    private Bitmap placeholderBitmap;
    private Bitmap bitmap;
    /**
     * Points at either placeholderBitmap or bitmap, whichever matches the latest frame size, and
     * is the buffer that frame pixels are copied into.
     */
    private Bitmap subtitleBitmap = null;
    private Context context;
    private ImageView imageView = null;
    private SubtitleSurfaceView surfaceView = null;
    private ViewGroup parentView;
    private FrameLayout subtitleContainer;
    private String language = "";
    private TVKNetVideoInfo.SubTitle subtitleInfo;
    /**
     * Read by initView to choose between a SubtitleSurfaceView and an ImageView, so a change
     * through attach affects only views built afterwards.
     */
    private boolean useSurfaceView = true;
    private int videoWidth;
    private int videoHeight;
    private int scaleMode = 0;

    public BitmapSubtitleRenderer(Context context, ViewGroup parentView, boolean useSurfaceView) {
        this.context = context;
        this.parentView = parentView;
        this.useSurfaceView = useSurfaceView;
    }

    /**
     * Calls SurfaceHolderHooker only when a canvas was obtained. Any Throwable from the post is
     * recorded with MainThreadCrashCatcher and rethrown wrapped in a RuntimeException, which
     * drawBitmap catches and logs.
     */
    @HookCaller("unlockCanvasAndPost")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "android.view.SurfaceHolder")
    public static void hookUnlockCanvasAndPost(SurfaceHolder holder, Canvas canvas) {
        try {
            if (canvas != null) {
                SurfaceHolderHooker.beforeUnlockCanvasAndPost(holder);
            }
            holder.unlockCanvasAndPost(canvas);
        } catch (Throwable throwable) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(throwable);
            throw new RuntimeException(throwable);
        }
    }

    /**
     * drawBitmap goes through here both to lock the canvas and to post it.
     */
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder hookGetSurfaceHolder(SubtitleSurfaceView surfaceView) {
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }

    // One hook for both removals below: a static method may not stand in their anonymous classes.
    @HookCaller("removeView")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void hookRemoveView(ViewGroup viewGroup, View view) {
        ViewHooker.onRemoveView(viewGroup, view);
        viewGroup.removeView(view);
    }

    /**
     * Dropping the reference matters as well as detaching, because initView returns early while
     * subtitleContainer is set.
     */
    private void removeContainer() {
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subtitleContainer != null) {
                    if (subtitleContainer.getParent() != null) {
                        hookRemoveView((ViewGroup) subtitleContainer.getParent(), subtitleContainer);
                    }
                    subtitleContainer = null;
                }
            }
        });
    }

    /**
     * Must run on the UI thread, which is why refreshLayout and onVideoSizeChanged post it.
     * Passing the video size to the SurfaceView triggers a remeasure, while the ImageView only has
     * its margins reset to zero.
     */
    private void updateLayout() {
        if (null != surfaceView) {
            surfaceView.setVideoParams(videoWidth, videoHeight, scaleMode);
        }
        if (null != imageView) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public void refreshLayout() {
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    @Override
    public void clear() {
        removeContainer();
    }

    /**
     * The early return keeps repeated redrawSubtitle calls from adding duplicate views. The
     * container fills its parent and holds one child, chosen by useSurfaceView.
     */
    private void initView(Context context) {
        logger.info("initView start");

        if (subtitleContainer != null) {
            return;
        }

        subtitleContainer = new FrameLayout(context);
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        subtitleParams.setMargins(0, 0, 0, 0);
        subtitleParams.gravity = Gravity.CENTER;
        if (useSurfaceView) {
            surfaceView = new SubtitleSurfaceView(context);
            surfaceView.setVideoParams(videoWidth, videoHeight, scaleMode);
            subtitleContainer.addView(surfaceView, subtitleParams);
        } else {
            imageView = new ImageView(context);
            subtitleContainer.addView(imageView, subtitleParams);
        }

        // With no parent, the views are built but left unattached.
        if (parentView == null) {
            return;
        }
        // parentView must implement ITVKVideoViewBase or this cast throws. Its dedicated subtitle
        // view is preferred, with the parent itself as the fallback.
        if ((((ITVKVideoViewBase) parentView).getSubtitleView()) != null) {
            ((ITVKVideoViewBase) parentView).getSubtitleView().addView(subtitleContainer);
        } else {
            parentView.addView(subtitleContainer);
        }
    }

    /**
     * Scales the whole bitmap onto the full surface with filtering, so a 1920x200 frame on a
     * 960x540 surface is stretched to 960x540. When lockCanvas returns null, nothing is drawn or
     * posted. Any exception is logged and that frame is lost.
     */
    private void drawBitmap(Bitmap bitmap) {
        Canvas canvas;
        try {
            canvas = hookGetSurfaceHolder(surfaceView).lockCanvas();
            if (null != canvas) {
                clearCanvas(canvas);
                // 传入null时只清空画布
                if (bitmap != null) {
                    Paint paint = new Paint();
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                            new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight()), paint);
                }
                hookUnlockCanvasAndPost(hookGetSurfaceHolder(surfaceView), canvas);
            }
        } catch (Exception e) {
            logger.error("drawBitmap has exception:" + e.toString());
        }
    }

    @Override
    public void redrawSubtitle() {
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView(context);
            }
        });
    }

    /**
     * The fields change at once, but the old container is removed and a new one is built later on
     * the UI thread.
     */
    @Override
    public void attach(ViewGroup parentView, boolean useSurfaceView) {
        this.parentView = parentView;
        this.useSurfaceView = useSurfaceView;
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (subtitleContainer != null) {
                        if (subtitleContainer.getParent() != null) {
                            hookRemoveView((ViewGroup) subtitleContainer.getParent(),
                                    subtitleContainer);
                        }
                        subtitleContainer = null;
                    }

                    if (parentView == null) {
                        return;
                    }
                    initView(context);
                } catch (Exception e) {
                    logger.warn(e.toString());
                }
            }
        });
    }

    @Override
    public void setSubtitleInfo(TVKNetVideoInfo.SubTitle subtitle) {
        this.language = subtitle.getLang();
        this.subtitleInfo = subtitle;
    }

    @Override
    public void onSubtitleData(TPSubtitleData subtitleData) {
    }

    private Bitmap obtainBitmap(TPSubtitleFrameBuffer frameBuffer, Bitmap bitmap) {
        if (bitmap == null ||
                bitmap.getWidth() != frameBuffer.getSrcWidth() ||
                bitmap.getHeight() != frameBuffer.getSrcHeight()) {
            logger.info("updateSubtitle: Bitmap.createBitmap "
                    + frameBuffer.getSrcWidth() + " * " + frameBuffer.getSrcHeight());
            bitmap = Bitmap.createBitmap(frameBuffer.getSrcWidth(), frameBuffer.getSrcHeight(), Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    private void updateBitmap(TPSubtitleFrameBuffer frameBuffer) {
        // Bitmaps are swapped only when the frame size differs from the current target. A 1x1
        // frame gets its own placeholderBitmap, so the full-size bitmap survives it: 1280x120,
        // then 1x1, then 1280x120 allocates only two bitmaps.
        if (subtitleBitmap == null
                || subtitleBitmap.getWidth() != frameBuffer.getSrcWidth()
                || subtitleBitmap.getHeight() != frameBuffer.getSrcHeight()) {
            //创建新的Bitmap
            if (frameBuffer.getSrcWidth() == 1 && frameBuffer.getSrcHeight() == 1) {
                placeholderBitmap = obtainBitmap(frameBuffer, placeholderBitmap);
                subtitleBitmap = placeholderBitmap;
            } else {
                bitmap = obtainBitmap(frameBuffer, bitmap);
                subtitleBitmap = bitmap;
            }
        }
    }

    @Override
    public void updateSubtitle(TPSubtitleFrameBuffer frameBuffer) {
        if (frameBuffer != null) {
            logger.debug("updateSubtitle: width: "
                    + frameBuffer.getSrcWidth() + ", height: " + frameBuffer.getSrcHeight());
            //创建对应分辨率的bitmap
            //先决定是用谁的bitmap去渲染
            updateBitmap(frameBuffer);
            try {
                // Only the first data plane is used. For ARGB_8888, copyPixelsFromBuffer needs
                // width*height*4 bytes, which is 614400 for 1280x120. A shorter plane throws and
                // is logged, leaving the bitmap's earlier pixels, which are still displayed, as
                // they are with null data.
                if (frameBuffer.getData() != null) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(frameBuffer.getData()[0]);
                    subtitleBitmap.copyPixelsFromBuffer(byteBuffer);
                }
            } catch (Exception e) {
                logger.error("updateSubtitle, createBitmap has exception:" + e.toString());
            }
            // Post a snapshot, since the reused bitmap is rewritten by the next frame.
            displayBitmap(subtitleBitmap.copy(Bitmap.Config.ARGB_8888, false));
        } else {
            logger.info("updateSubtitle: frameBuffer is null");
            // Posting null clears the surface canvas or empties the ImageView.
            displayBitmap(null);
        }
    }

    /**
     * If neither view has been created yet, the frame is dropped.
     */
    private void displayBitmap(final Bitmap bitmap1) {
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != surfaceView) {
                    drawBitmap(bitmap1);
                }
                if (null != imageView) {
                    imageView.setImageBitmap(bitmap1);
                }
            }
        });
    }

    /**
     * Resets every pixel to transparent so an old subtitle does not linger. API 18 uses drawColor
     * with CLEAR, and other levels draw a CLEAR-mode paint over the canvas.
     */
    public static void clearCanvas(Canvas canvas) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } else {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }

    @Override
    public void onTrackChanged(int trackIndex) {
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The size fields are written on the caller's thread and read later by the posted
     * updateLayout.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        logger.info("videoSizeChange, mVideoWidth:" + videoWidth + ", mVideoHeight:" + videoHeight);
        TaskExecutor.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }
}
