/*
 * Draws a translucent white highlight that sweeps diagonally across a rounded rectangle the size
 * of the view. onSizeChanged builds the gradient shader, blend mode and matrix once, from the
 * first nonzero size. The animator then shifts that matrix every frame and invalidates. onDraw
 * paints only while running and once the matrix exists. Playback starts by itself after the first
 * layout, or through startAnimation and stopAnimation, and the running flag stops a second start
 * or cancel.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadview.qadanimator.BezierInterpolator;

public class FlashView extends View {
    public RectF rect;
    public Paint paint;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public float translateX = 0;
    public float translateY = 0;
    public ValueAnimator animator;
    public Shader gradientShader;
    public Matrix shaderMatrix;
    public boolean running = false;
    public boolean autoRun = true;

    public FlashView(Context context) {
        super(context);
        initPaint();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        rect = new RectF();
        paint = new Paint();
        initAnimator();
    }

    public final void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new BezierInterpolator(0.17f, 0.17f, 0.41f, 1));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                // For width 200, ratio 0 gives -400, 0.5 gives 0 and 1 gives 400, so the band
                // enters from far left and leaves far right while translateY goes from 0 to the
                // height.
                translateX = viewWidth * 4 * ratio - viewWidth * 2;
                translateY = viewHeight * ratio;
                if (shaderMatrix != null) {
                    shaderMatrix.setTranslate(translateX, translateY);
                }
                if (gradientShader != null) {
                    gradientShader.setLocalMatrix(shaderMatrix);
                }
                invalidate();
            }
        });
        if (autoRun) {
            // -1 is ValueAnimator.INFINITE, so the sweep repeats until cancelled.
            animator.setRepeatCount(-1);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the start happens on the first layout only.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Checked again because setAutoRun(false) may be called between construction
                    // and layout.
                    if (!autoRun) {
                        return;
                    }
                    running = true;
                    if (animator != null) {
                        animator.start();
                    }
                }
            });
        }
    }

    public void startAnimation() {
        if (!running && animator != null) {
            running = true;
            animator.start();
        }
    }

    public void stopAnimation() {
        if (running && animator != null) {
            running = false;
            animator.cancel();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a size is known or after stopAnimation, whose invalidate clears
        // the highlight.
        if (running && shaderMatrix != null) {
            canvas.drawRoundRect(rect, 100, 100, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only until a nonzero width is seen; later resizes keep the old shader and rect.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth > 0) {
                // The gradient axis runs from the origin to half the width at full height:
                // transparent up to 20%, brightest at 50%, and CLAMP keeps the edges transparent.
                gradientShader = new LinearGradient(0, 0, viewWidth / 2, viewHeight,
                        new int[]{0x00ffffff, 0x73ffffff, 0x00ffffff},
                        new float[]{0.2f, 0.5f, 1.0f},
                        Shader.TileMode.CLAMP
                );
                paint.setShader(gradientShader);

                // LIGHTEN keeps the brighter of the highlight and the pixels beneath, so it only
                // brightens.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
                paint.setXfermode(xfermode);
                shaderMatrix = new Matrix();
                shaderMatrix.setTranslate(-2 * viewWidth, viewHeight);
                gradientShader.setLocalMatrix(shaderMatrix);
                rect.set(0, 0, w, h);
            }
        }
    }

    /**
     * autoRun is still true when the constructor runs initAnimator, so the infinite repeat and the
     * layout listener are always set up. This only blocks the automatic start, and only if called
     * before the first layout.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }
}
