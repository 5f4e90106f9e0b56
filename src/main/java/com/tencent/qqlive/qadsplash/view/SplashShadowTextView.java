/*
 * A TextView that paints a drop shadow beneath its text using a second TextView that is never
 * added to the view hierarchy. The inner view is kept in step by hand: it takes the same layout
 * params and text size when those are set, and it copies the text during measurement. It is
 * measured, laid out and drawn from this view's own callbacks, with its shadow drawn before the
 * real text.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SplashShadowTextView extends TextView {

    private TextView shadowView;

    public SplashShadowTextView(Context context) {
        super(context);
        shadowView = new TextView(context);
        initShadow();
    }

    public void setShadowTextColor(int color) {
        shadowView.setTextColor(color);
    }

    public void setShadowColor(int shadowColor) {
        shadowView.setShadowLayer(0.5f, 1, 1, shadowColor);
    }

    /**
     * The inner text is transparent and stroked, so only its shadow layer shows: a 0.5 blur at a
     * 1px offset, in half-opaque black by default. Gravity is copied once, here.
     */
    private void initShadow() {
        TextPaint p = shadowView.getPaint();
        p.setStrokeWidth(1f);
        p.setStyle(Paint.Style.STROKE);
        shadowView.setTextColor(0x00FFFFFF);
        shadowView.setShadowLayer(0.5f, 1, 1, 0x7F000000);
        shadowView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Any Throwable from the inner view is printed and ignored, so this view still keeps its
        // params.
        try {
            shadowView.setLayoutParams(params);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence s = shadowView.getText();

        // The text is synced here rather than in setText. A change triggers a redraw so the shadow
        // matches the new text.
        if (s == null || !s.equals(getText())) {
            shadowView.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shadowView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        shadowView.setTextSize(size);
    }
}
