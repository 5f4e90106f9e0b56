/*
 * Paints a rounded-rectangle fill, plus an optional stroked border, onto a transparent surface
 * that sits above the window, and can fade that fill between two colors. Setters only store
 * values. Drawing happens when the surface is created, when refresh() is called, or on each
 * animation frame. The animation runs a ValueAnimator on its own HandlerThread; each frame stores
 * the new color and sends MSG_DRAW, and AnimationHandler redraws on that same thread. The thread
 * is torn down when the animation ends, when the surface is destroyed, or before a new animation
 * starts.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashBannerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

  private final String TAG = "SplashBannerSurfaceView";

  private RectF backgroundRectF;
  private RectF borderRectF;
  private SurfaceHolder surfaceHolder;
  private Paint backgroundPaint, borderPaint;
  private HandlerThread mHandlerThread;
  private Handler mHandler;

  private int viewWidth, viewHeight, backgroundCornerRadius;
  private Integer backgroundColor, borderColor;
  private long backgroundAniDuration;
  private Integer backgroundAniStartColor, backgroundAniEndColor;
  private int borderWidth;
  /**
   * Set on the animation thread and read on the caller's thread. It is never cleared, so once an
   * animation has begun, every later start jumps straight to the end color.
   */
  private volatile boolean backgroundAniStarted;

  public SplashBannerSurfaceView(Context context) {
    super(context);
    init();
  }

  private static final int MSG_DRAW = 1;

  /**
   * quitSafely lets already queued messages finish. Nulling both fields makes checkInitAniThread
   * build a fresh thread and handler next time.
   */
  private void checkDestroyAniThread() {
    if (mHandlerThread != null) {
      mHandlerThread.quitSafely();
      mHandlerThread = null;
    }
    if (mHandler != null) {
      mHandler.removeMessages(MSG_DRAW);
      mHandler = null;
    }
  }

  /**
   * Draws once a height is known and either a fill color or a width is set. The paints are
   * prepared first because drawBackground uses them without null checks.
   */
  private void checkDrawBackground() {
    if (((backgroundColor != null) || (viewWidth > 0))
        && (viewHeight > 0)) {
      checkInitParams();
      drawBackground();
    }
  }

  private void checkInitAniThread() {
    // After checkDestroyAniThread both fields are null, so this always builds a new pair. The
    // timestamp in the name tells successive threads apart.
    if (mHandler == null) {
      mHandlerThread = new HandlerThread(TAG+SystemClock.elapsedRealtime());
      mHandlerThread.start();
      mHandler = new AnimationHandler(mHandlerThread.getLooper());
    }
  }

  /**
   * Each paint and its rect are built only on the first call where their inputs are present, so
   * they keep the size and border settings seen at that moment.
   */
  private void checkInitParams() {
    if ((backgroundPaint == null) && (backgroundColor != null)) {
      backgroundPaint = new Paint();
      backgroundPaint.setStyle(Paint.Style.FILL);
      backgroundRectF = new RectF(0, 0, viewWidth, viewHeight);
    }
    if ((borderPaint == null) && (borderWidth > 0) && (borderColor != null)) {
      borderPaint = new Paint();
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setAntiAlias(true);
      borderPaint.setStrokeWidth(borderWidth);
      borderPaint.setColor(borderColor);
      // inset by half the stroke so the border stays inside the view
      float half = borderWidth / 2f;
      // A 4 px border on a 100 x 40 view gives the rect (2, 2, 98, 38).
      borderRectF = new RectF(half, half, viewWidth - half, viewHeight - half);
    }
  }

  private void drawBackground() {
    QAdSurfaceViewUtil.safeDraw(TAG, getHolder(), new QAdSurfaceViewUtil.CanvasRunnable() {
      @Override
      public void run() {
        // Clears the whole surface so the previous frame does not show through the rounded
        // corners.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (backgroundColor != null) {
          QAdLog.i(TAG, "drawBackground: "+backgroundColor);
          backgroundPaint.setColor(backgroundColor);
          canvas.drawRoundRect(backgroundRectF, backgroundCornerRadius, backgroundCornerRadius,
              backgroundPaint);
        }
        if ((borderWidth > 0) && (borderColor != null)){
          QAdLog.i(TAG, "drawBorder");
          canvas.drawRoundRect(borderRectF, backgroundCornerRadius, backgroundCornerRadius,
              borderPaint);
        }
      }
    });
  }

  private void init() {
    surfaceHolder = getHolder();
    surfaceHolder.addCallback(this);
    surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    setZOrderOnTop(true);
  }

  public void clearDraw() {
    QAdSurfaceViewUtil.safeClear(TAG, getHolder());
  }

  public void pauseVisibility() {
  }


  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The spec sizes are used whatever the mode, as both the drawing size and the measured size.
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(viewWidth, viewHeight);
    QAdLog.i(TAG, "onMeasure: "+viewWidth+", "+viewHeight);
  }


  public void refresh() {
    checkDrawBackground();
  }

  @Override
  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    QAdLog.d(TAG, "setBackgroundColor: "+this.backgroundColor);
  }

  public void setBackgroundColorAnimation(int startColor, int endColor,
      long durationMillis) {
    backgroundAniStartColor = startColor;
    backgroundAniEndColor = endColor;
    backgroundAniDuration = durationMillis;
  }

  public void setBackgroundCornerRadius(int backgroundCornerRadius) {
    this.backgroundCornerRadius = backgroundCornerRadius;
  }

  public void setBorderColor(Integer borderColor) {
    this.borderColor = borderColor;
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
  }

  public void startBackgroundColorAnimation() {
    // Does nothing unless all five inputs are set. Any running animation thread is stopped first.
    if ((viewWidth > 0) && (viewHeight > 0) && (backgroundAniDuration > 0)
        && (backgroundAniStartColor != null) && (backgroundAniEndColor != null)) {
      checkDestroyAniThread();
      // On a repeat start, the end color is drawn directly on the calling thread.
      if (backgroundAniStarted) {
        setBackgroundColor(backgroundAniEndColor);
        checkDrawBackground();
      } else {
        checkInitAniThread();
        // The animator is started on the HandlerThread because ValueAnimator needs a Looper
        // thread, and its frame callbacks then run there too.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            backgroundAniStarted = true;
            QAdLog.d(TAG, "startBackgroundColorAnimation: "+Log.getStackTraceString(new Throwable()));
            ValueAnimator backgroundAni = ValueAnimator
                .ofInt(backgroundAniStartColor, backgroundAniEndColor);
            backgroundAni.setDuration(backgroundAniDuration);
            // The ints are packed ARGB colors, so each channel is blended separately rather than
            // the raw int being interpolated.
            backgroundAni.setEvaluator(new ArgbEvaluator());
            backgroundAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                try {
                  setBackgroundColor((Integer) animation.getAnimatedValue());
                  // Skips the draw request once the thread has been torn down.
                  if ((mHandlerThread != null) && (mHandlerThread.getLooper() != null)) {
                    mHandler.sendEmptyMessage(MSG_DRAW);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
            backgroundAni.addListener(new Animator.AnimatorListener() {
              @Override
              public void onAnimationStart(Animator animation) {

              }

              @Override
              public void onAnimationEnd(Animator animation) {
                checkDestroyAniThread();
              }

              @Override
              public void onAnimationCancel(Animator animation) {

              }

              @Override
              public void onAnimationRepeat(Animator animation) {

              }
            });
            backgroundAni.start();
          }
        });
      }
    }
  }

  public class AnimationHandler extends Handler {
    public AnimationHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_DRAW) {
        // Runs on the animation thread, drawing with the most recently stored color.
        checkDrawBackground();
      }
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    QAdLog.i(TAG, "surfaceCreated");
    checkDrawBackground();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    QAdLog.i(TAG, "surfaceDestroyed");
    // Stops the animation thread so that no more frames target the destroyed surface.
    checkDestroyAniThread();
  }
}
