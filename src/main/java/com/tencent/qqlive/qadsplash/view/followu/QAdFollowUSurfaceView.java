/*
 * Draws a splash image onto a translucent, always-on-top surface, plays an exit animation of that
 * image, and then an icon animation that settles into a target rectangle; later calls can show,
 * hide or remove the icon. setAnimParams has to run before start, because it builds the image and
 * icon animation objects; without them the start paths draw nothing. start picks the
 * image-then-icon path when an image exists, otherwise the icon-only path. If the surface does not
 * exist yet, the request is saved in a flag and replayed by surfaceCreated. Animations run as
 * QAdThreadManager tasks and report progress through AnimListener.
 */
package com.tencent.qqlive.qadsplash.view.followu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.followu.anim.FollowUIconAnim;
import com.tencent.qqlive.qadsplash.view.followu.anim.FollowUSplashIconAnim;
import com.tencent.qqlive.qadsplash.view.followu.anim.FollowUSplashImageAnim;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;

@SuppressLint("ViewConstructor")
public class QAdFollowUSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Used as the target alpha for show, hide and remove icon animations unless setExtraParams
     * replaces it.
     */
    private final static int ICON_ANIM_DEST_ALPHA = 120;    // 图标动画默认目标透明度
    private final static int ICON_ANIM_DURATION = 200;      // 图标动画默认时长
    private static final String TAG = "AdFollowUSurfaceView";
    private Bitmap imgBitmap;
    private Bitmap iconBitmap;
    /**
     * Written in the constructor and changeCloseBitmap, and read when icon animations are built
     * inside worker-thread tasks.
     */
    private volatile Bitmap closeBitmap;

    private int animType;
    private AnimListener animListener;
    private FollowUSplashImageAnim followUSplashImageAnim;
    private FollowUSplashIconAnim followUSplashIconAnim;
    private FollowUIconAnim followUIconAnim;
    /**
     * isAnimRunning blocks a second image animation; isIconAnimPlaying lets only one
     * show/hide/remove run at a time; isIconHided is kept so a later remove knows whether the icon
     * was hidden.
     */
    private boolean isAnimRunning, isIconAnimPlaying, isIconHided;
    private Matrix mMatrix = null;
    /**
     * The start flags remember a start request made before the surface exists, so surfaceCreated
     * can replay it.
     */
    private boolean isStartCalled = false, isStartIconCalled = false, isSurfaceCreated = false;
    private Rect targetRect;    // 目标区域的rect
    /**
     * Example: targetRect (0,0,200,300) with iconHeight 40 gives iconRect (0,40,180,300).
     */
    private Rect iconRect;      // 图片的rect，和targetRect不一样，targetRect上方和右侧会多出一块
    private int iconAnimDuration = ICON_ANIM_DURATION;
    private int iconAnimDestAlpha = ICON_ANIM_DEST_ALPHA;

    private SurfaceHolder mHolder;

    public QAdFollowUSurfaceView(Context context, Bitmap imgBitmap, Bitmap iconBitmap, int closeResId) {
        super(context);
        this.imgBitmap = imgBitmap;
        this.iconBitmap = iconBitmap;
        mHolder = INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_followu_QAdFollowUSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this);
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        setBackgroundColor(Color.TRANSPARENT);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        closeBitmap = BitmapFactory.decodeResource(context.getResources(), closeResId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A later surfaceCreated means the surface was built again, so only the last icon frame is
        // redrawn; the newest show/hide/remove animation wins over the splash icon animation.
        if (isSurfaceCreated) {
            if (followUIconAnim != null) {
                followUIconAnim.drawLastFrame();
            } else if (followUSplashIconAnim != null) {
                followUSplashIconAnim.drawLastFrame();
            }
        } else {
            isSurfaceCreated = true;
            QAdLog.d(TAG, "surfaceCreated, imgBitmap: " + imgBitmap + ", targetRect: " + targetRect);
            if (imgBitmap != null) {
                // The matrix is built once, on the first creation when the view has a size, and is
                // reused later by startAnim.
                if (mMatrix == null) {
                    mMatrix = computeMatrix();
                }
                // lockCanvas can return null, and then the first frame is simply not drawn.
                Canvas canvas = SplashUtils.lockCanvas(holder);
                if (canvas != null) {
                    canvas.drawBitmap(imgBitmap, mMatrix, null);
                    INVOKEINTERFACE_com_tencent_qqlive_qadsplash_view_followu_QAdFollowUSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_SurfaceHolderWeaver_unlockCanvasAndPost(holder, canvas);
                }
            }

            // Replays a pending start; the image path wins if both flags are set.
            if (isStartCalled) {
                startAnim();
            } else if (isStartIconCalled) {
                startIconAnim();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        QAdLog.d(TAG, "surfaceChanged, width: " + width + ", height: " + height);
        // 如果首次drawBitmap后surface变化了，要重新计算一下步数
        if (followUSplashImageAnim != null) {
            // Passes the new size to the image animation so it can recompute its steps.
            followUSplashImageAnim.setViewInfo(width, height);
            followUSplashImageAnim.calcuteSteps();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.d(TAG, "surfaceDestroyed");
        // Asks each animation that was created to stop, because the surface they draw on is going
        // away.
        if (followUSplashImageAnim != null) {
            followUSplashImageAnim.stop();
        }
        if (followUSplashIconAnim != null) {
            followUSplashIconAnim.stop();
        }
        if (followUIconAnim != null) {
            followUIconAnim.stop();
        }
    }

    /**
     * Must be called before start; it builds both animation objects from the same iconRect and the
     * full targetRect.
     */
    public void setAnimParams(Rect targetRect, float outAnimMaxWidthRatio, int translateY, int iconHeight, int outAnimDuration) {
        this.targetRect = targetRect;
        iconRect = new Rect(targetRect.left, targetRect.top + iconHeight, targetRect.right - iconHeight / 2, targetRect.bottom);
        followUSplashImageAnim = new FollowUSplashImageAnim(mHolder, iconRect, outAnimMaxWidthRatio, translateY, imgBitmap, outAnimDuration, 1);
        followUSplashIconAnim = new FollowUSplashIconAnim(mHolder, iconRect, targetRect, iconBitmap, closeBitmap, iconHeight);
    }

    /**
     * moveDuration only takes effect if setAnimParams has already run; the other two values are
     * stored for icon animations built later.
     */
    public void setExtraParams(int moveDuration, int iconAnimDuration, int iconAnimDestAlpha) {
        this.iconAnimDuration = iconAnimDuration;
        this.iconAnimDestAlpha = iconAnimDestAlpha;
        if (followUSplashIconAnim != null) {
            followUSplashIconAnim.setDuration(moveDuration);
        }
    }

    public void setAnimListener(AnimListener listener) {
        this.animListener = listener;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    /**
     * A null image skips the exit animation and goes straight to the icon animation.
     */
    public void start() {
        QAdLog.d(TAG, "start, imgBitmap: " + imgBitmap);
        if (imgBitmap == null) {
            startIcon();
        } else {
            startSplash();
        }
    }

    /**
     * Ignored while another icon animation is playing. From the main thread the work goes to a
     * worker task; from any other thread it runs inline and blocks the caller until it finishes.
     */
    public void hideIcon() {
        QAdLog.d(TAG, "hideIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            isIconHided = true;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        doHideIcon();
                    }
                });
            } else {
                doHideIcon();
            }
        }
    }

    public void showIcon() {
        QAdLog.d(TAG, "showIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            isIconHided = false;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        doShowIcon();
                    }
                });
            } else {
                doShowIcon();
            }
        }
    }

    /**
     * If another icon animation is busy, the listener is still told the icon was removed, but no
     * remove animation runs.
     */
    public void removeIcon() {
        QAdLog.d(TAG, "removeIcon, isIconAnimPlaying: " + isIconAnimPlaying);
        if (!isIconAnimPlaying) {
            isIconAnimPlaying = true;
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        doRemoveIcon();
                    }
                });
            } else {
                doRemoveIcon();
            }
        } else if (animListener != null) {
            animListener.onIconRemoved();
        }
    }

    /**
     * A resId of 0 is ignored, and a failed decode is logged while the old bitmap is kept; a new
     * bitmap is also handed to the splash icon animation so it can be redrawn.
     */
    public void changeCloseBitmap(int resId) {
        if (resId == 0) {
            return;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        if (bitmap != null) {
            closeBitmap = bitmap;
            if (followUSplashIconAnim != null) {
                followUSplashIconAnim.setAndDrawCloseBitmap(bitmap);
            }
        }
    }

    private void startSplash() {
        isStartCalled = true;
        if (isSurfaceCreated) {
            startAnim();
        }
    }

    private void startIcon() {
        isStartIconCalled = true;
        if (isSurfaceCreated) {
            startIconAnim();
        }
    }

    /**
     * onAnimStart fires on the calling thread before the task is queued. The task runs the image
     * animation and then the icon animation only if the image one succeeded. isAnimRunning is
     * cleared at the end even when no image animation exists.
     */
    private void startAnim() {
        if (!isAnimRunning) {
            isAnimRunning = true;
            if (animListener != null) {
                animListener.onAnimStart();
            }
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    if (followUSplashImageAnim != null) {
                        followUSplashImageAnim.setMatrix(mMatrix);
                        followUSplashImageAnim.setViewInfo(getWidth(), getHeight());
                        followUSplashImageAnim.run();
                        // 背景图出场动画成功才出现icon动画
                        boolean isSplashImageAnimSuccess = followUSplashImageAnim.isSuccess();
                        QAdLog.d(TAG, "startAnim, isSplashImageAnimSuccess: " + isSplashImageAnimSuccess);
                        if (isSplashImageAnimSuccess) {
                            doStartIconAnim();
                        }
                    }
                    isAnimRunning = false;
                }
            });
        }
    }

    /**
     * Icon-only path: the splash icon animation runs on a worker thread with no exit animation
     * first.
     */
    private void startIconAnim() {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                doStartIconAnim();
            }
        });
    }

    /**
     * Runs on a worker thread. For animType 2, hideIcon sees a non-main thread and runs doHideIcon
     * inline, so onAnimComplete fires only after the hide animation ends. Nothing is reported if
     * the splash icon animation is null.
     */
    private void doStartIconAnim() {
        if (followUSplashIconAnim != null) {
            followUSplashIconAnim.run();
            // 动画类型2：icon动画结束后隐藏icon
            if (animType == 2) {
                hideIcon();
            }
            if (animListener != null) {
                animListener.onAnimComplete();
            }
        }
    }

    /**
     * Uses the content size without padding; e.g. a width of 1080 with 20 padding on each side
     * gives 1040.
     */
    private Matrix computeMatrix() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = 0;
        int drawableHeight = 0;
        if (imgBitmap != null) {
            drawableWidth = imgBitmap.getWidth();
            drawableHeight = imgBitmap.getHeight();
        }
        Matrix matrix = SplashUtils.computeMatrix(width, height, drawableWidth, drawableHeight);
        QAdLog.d(TAG, "computeMatrix, matrix: " + matrix);
        // If no matrix can be computed, the identity matrix draws the bitmap at its natural size
        // from the top-left.
        if (matrix == null) {
            matrix = new Matrix();
        }
        return matrix;
    }

    /**
     * Each call builds a new animation object and replaces followUIconAnim, so surfaceCreated
     * redraws the newest one. The busy flag clears only after the listener is called.
     */
    private void doShowIcon() {
        // 动画类型 0：显示
        followUIconAnim = new FollowUIconAnim(mHolder, iconRect, targetRect, iconBitmap, closeBitmap, iconAnimDuration, iconAnimDestAlpha, 0, getWidth());
        followUIconAnim.run();
        if (animListener != null) {
            animListener.onIconShown();
        }
        isIconAnimPlaying = false;
    }

    private void doRemoveIcon() {
        // 动画类型 2：移除
        followUIconAnim = new FollowUIconAnim(mHolder, iconRect, targetRect, iconBitmap, closeBitmap, iconAnimDuration, iconAnimDestAlpha, 2, getWidth());
        // Tells the remove animation whether the icon is currently hidden, since its starting
        // state depends on the last hide or show.
        followUIconAnim.setIsIconHide(isIconHided);
        followUIconAnim.run();
        if (animListener != null) {
            animListener.onIconRemoved();
        }
        isIconAnimPlaying = false;
    }

    /**
     * Same pattern as doShowIcon with mode 1, and onIconHide is reported once run returns.
     */
    private void doHideIcon() {
        // 动画类型 1：隐藏
        followUIconAnim = new FollowUIconAnim(mHolder, iconRect, targetRect, iconBitmap, closeBitmap, iconAnimDuration, iconAnimDestAlpha, 1, getWidth());
        followUIconAnim.run();
        if (animListener != null) {
            animListener.onIconHide();
        }
        isIconAnimPlaying = false;
    }

    /**
     * Stands in for holder.unlockCanvasAndPost: with a non-null canvas it calls
     * SurfaceHolderHooker first. Any failure is recorded with MainThreadCrashCatcher and rethrown
     * wrapped in a RuntimeException.
     */
    @HookCaller("unlockCanvasAndPost")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "android.view.SurfaceHolder")
    public static void INVOKEINTERFACE_com_tencent_qqlive_qadsplash_view_followu_QAdFollowUSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_SurfaceHolderWeaver_unlockCanvasAndPost(SurfaceHolder surfaceHolder, Canvas canvas) {
        try {
            if (canvas != null) {
                SurfaceHolderHooker.beforeUnlockCanvasAndPost(surfaceHolder);
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        } catch (Throwable throwable) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(throwable);
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Starts SurfaceViewMonitor on the view before returning its holder, so the constructor's
     * holder lookup also registers the view for monitoring.
     */
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_followu_QAdFollowUSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(QAdFollowUSurfaceView view) {
        SurfaceViewMonitor.startMonitorSurfaceView(view);
        return view.getHolder();
    }

    /**
     * onAnimStart is called on the thread that called start, or on the one that ran
     * surfaceCreated. The other callbacks are called on whichever thread ran the animation: a
     * worker task, or the non-main caller.
     */
    public interface AnimListener {
        void onAnimStart();

        void onAnimComplete();

        void onIconShown();

        void onIconRemoved();

        void onIconHide();
    }

}
