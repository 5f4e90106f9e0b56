/*
 * Plays a looping frame-by-frame image animation on a transparent SurfaceView drawn above other
 * views. Frames come from drawable resource ids or file paths and are decoded on first use on a
 * background HandlerThread. Playback begins when the surface is created or startAnimation is
 * called, but only if the view has been measured with a nonzero size and a non-empty frame list is
 * set. Each MSG_DRAW_BITMAP message draws one frame and reposts itself after that frame's
 * duration. Stopping, or destroying the surface, removes pending messages and quits the thread,
 * and the next start creates a new thread.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileManager;

import java.util.ArrayList;
import java.util.List;

public class ImageAnimationView extends SurfaceView implements SurfaceHolder.Callback {

    private final String tag = "ImageAnimationView";
    private SurfaceHolder surfaceHolder;
    private int width;
    private int height;

    private static final int MSG_DRAW_CLEAR = 0;
    private static final int MSG_DRAW_BITMAP = 1;
    private Rect destRect = new Rect();
    private HandlerThread mHandlerThread;
    private AnimationHandler mHandler;

    private List<ImageAniBitmap> animationBitmapList;

    public ImageAnimationView(Context context) {
        super(context);
        init();
    }

    private void init() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // A transparent format together with top z-order lets the surface sit over the window
        // while its unpainted areas stay see-through.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        setZOrderOnTop(true);
    }


    public static class ImageAniResource {

        private int drawableId;
        private long duration;

        public ImageAniResource(int drawableId, long duration) {
            this.drawableId = drawableId;
            this.duration = duration;
        }
    }

    /**
     * A single frame sourced from either a resource id or a file path, with the decoded bitmap
     * cached on the instance so later loops reuse it.
     */
    public static class ImageAniBitmap {
        private int bitmapId;
        private long duration;
        private String bitmapPath;
        private Bitmap bitmap;

        public ImageAniBitmap(int bitmapId, long duration) {
            this.bitmapId = bitmapId;
            this.duration = duration;
        }

        public ImageAniBitmap(String bitmapPath, long duration) {
            this.bitmapPath = bitmapPath;
            this.duration = duration;
        }

        /**
         * 同步解码获取bitmap
         */
        private Bitmap getBitmap() {
            // Runs on the handler thread. A non-empty path wins over the id. The result is null
            // when neither source is set or the app context is null. A null decode result is not
            // cached, so it is attempted again the next time this frame comes up.
            if (bitmap != null) {
                return bitmap;
            }
            if (!TextUtils.isEmpty(bitmapPath)) {
                bitmap = QAdFileManager.fromFileToBitmap(bitmapPath, QAdSplashConfig.sEnableSplashSharpPicDecode.get());
            } else if (bitmapId != 0) {
                Context context = QADUtilsConfig.getAppContext();

                if (context != null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapId);
                }
            }
            return bitmap;
        }
    }

    /**
     * A null or empty input leaves the current list unchanged. This only sets the frames; playback
     * still needs startAnimation or surface creation.
     */
    public void setAnimationResource(List<ImageAniResource> list) {
        if (list != null && list.size() > 0) {
            animationBitmapList = new ArrayList<>();
            for (ImageAniResource resource : list) {
                ImageAniBitmap bitmap = new ImageAniBitmap(resource.drawableId, resource.duration);
                animationBitmapList.add(bitmap);
            }
            QAdLog.i(tag, "setAnimationResource() ");
        }
    }

    public void setAnimationBitmap(List<ImageAniBitmap> imageAniBitmapList) {
        if (!AdCoreUtils.isEmpty(imageAniBitmapList)) {
            // The caller's list is stored by reference. getNextImageAniBitmap copies it for every
            // frame, so later changes by the caller show up on the next frame.
            this.animationBitmapList = imageAniBitmapList;
            QAdLog.i(tag, "setAnimationBitmap() ");
        }
    }

    private void checkStartAnimation() {
        QAdLog.i(tag, "checkStartAnimation()");
        // The thread is created even when the checks below fail. It then stays idle until
        // checkStopAnimation quits it.
        ensureCanvasThread();
        if (surfaceHolder != null
                && width > 0
                && height > 0
                && animationBitmapList != null
                && animationBitmapList.size() != 0) {

            QAdLog.i(tag, "checkStartAnimation() start");

            // Pending frames are dropped before sending a new one, so repeated starts keep a
            // single loop instead of running parallel loops at a multiplied rate.
            mHandler.removeMessages(MSG_DRAW_CLEAR);
            mHandler.removeMessages(MSG_DRAW_BITMAP);
            mHandler.sendEmptyMessage(MSG_DRAW_BITMAP);
        }
    }

    public void checkStopAnimation() {
        QAdLog.i(tag, "checkStopAnimation()");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_DRAW_BITMAP);
            mHandler.removeMessages(MSG_DRAW_CLEAR);
        }

        // quitSafely discards delayed messages. Nulling both references makes the next start build
        // a fresh thread and handler.
        quitCanvasThread();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        QAdLog.i(tag, "surfaceCreated() " + holder);
        checkStartAnimation();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void pauseVisibility() {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.i(tag, "surfaceDestroyed() " + holder);
        checkStopAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used whatever the measure mode. destRect spans from (0,0) to
        // (width,height), so each frame is scaled to fill the view; for example, a 200x100 bitmap
        // in a 400x300 view is stretched to 400x300.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        destRect.right = width;
        destRect.bottom = height;
        QAdLog.i(tag, "onMeasure() " + width + ", " + height);
    }

    private void drawBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        QAdSurfaceViewUtil.safeDraw(tag, getHolder(), new QAdSurfaceViewUtil.CanvasRunnable() {
            @Override
            public void run() {
                // Clearing first erases the previous frame, which would otherwise show through the
                // transparent parts of the new one.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(bitmap, null, destRect, null);
                QAdLog.i(tag, "drawBitmap");
            }
        });
    }

    public void clearDraw() {
        QAdSurfaceViewUtil.safeClear(tag, getHolder());
    }

    /**
     * 创建画布线程
     */
    private void ensureCanvasThread() {
        if (mHandler == null) {
            // The elapsed-time suffix gives each newly created thread a different name.
            mHandlerThread = new HandlerThread(tag + SystemClock.elapsedRealtime());
            mHandlerThread.start();
            mHandler = new AnimationHandler(mHandlerThread.getLooper());
        }
    }

    /**
     * 停止播放，释放线程
     */
    private void quitCanvasThread() {
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mHandler = null;
        }
    }

    /**
     * Touched only on the handler thread. It is not reset on stop, so a restart resumes from the
     * next frame rather than from frame zero.
     */
    private int curImageAniBitmapIndex = 0;

    private ImageAniBitmap getNextImageAniBitmap() {

        List<ImageAniBitmap> copyList = animationBitmapList == null ? null : new ArrayList<>(animationBitmapList);
        if (copyList == null || copyList.size() == 0) {
            return null;
        }

        // Wraps the index around. With 3 frames it yields 0, 1, 2, then 3 resets to 0 and the loop
        // repeats. This also recovers when the list is replaced by a shorter one.
        if (curImageAniBitmapIndex >= copyList.size()) {
            curImageAniBitmapIndex = 0;
        }

        return copyList.get(curImageAniBitmapIndex++);
    }

    public class AnimationHandler extends Handler {

        public AnimationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DRAW_CLEAR:
                    clearDraw();
                    break;
                case MSG_DRAW_BITMAP:
                    ImageAniBitmap bitmap = getNextImageAniBitmap();
                    if (bitmap != null) {
                        drawBitmap(bitmap.getBitmap());
                        // Each frame stays up for its own duration in milliseconds before the next
                        // one draws. A frame whose bitmap is null skips drawing but still waits
                        // its duration. If no frame is returned, nothing is reposted and the loop
                        // ends.
                        sendEmptyMessageDelayed(MSG_DRAW_BITMAP, bitmap.duration);
                    }

                    break;
            }
        }
    }

    public void startAnimation() {
        QAdLog.i(tag, "startAnimation()");
        checkStartAnimation();
    }

    /**
     * Same as surface destruction: pending frames are dropped and the thread quits. The last drawn
     * frame is not cleared here.
     */
    public void stopAnimation() {
        QAdLog.i(tag, "stopAnimation()");
        checkStopAnimation();
    }
}
