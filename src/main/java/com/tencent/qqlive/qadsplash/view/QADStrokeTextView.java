/*
 * Draws its text twice to get an outlined look. A hidden inner TextView paints the same text with
 * a stroke paint first, and this view then paints its normal fill text over it. The inner view is
 * kept in step with the outer one: text in onMeasure, size in setTextSize, layout parameters in
 * setLayoutParams and bounds in onLayout.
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
public class QADStrokeTextView extends TextView {

    private TextView mStrokeText;

    public QADStrokeTextView(Context context) {
        super(context);
        mStrokeText = new TextView(context);
        init();
    }

    private void init() {
        TextPaint textPaint = mStrokeText.getPaint();
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.STROKE);
        // The stroke color and shadow can be changed later through the two reset methods.
        mStrokeText.setTextColor(0xffffff);
        mStrokeText.setShadowLayer(0.5f, 1.0f, 1.0f, 0x7f000000);
        // Gravity is copied once at construction, so a later setGravity call on this view is not
        // passed to the stroke copy.
        mStrokeText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke copy is drawn first so the fill text covers its inner part and only the
        // outline shows around the glyphs.
        mStrokeText.draw(canvas);
        super.onDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mStrokeText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strokeText = mStrokeText.getText();
        // Text is copied only when it differs. postInvalidate then asks for a redraw so the
        // outline matches the new text.
        if (strokeText == null || !strokeText.equals(getText())) {
            mStrokeText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mStrokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetStrokeTextColor(int textColor) {
        mStrokeText.setTextColor(textColor);
    }

    public void resetStrokeTextShadowColor(int shadowColor) {
        mStrokeText.setShadowLayer(0.5f, 1.0f, 1.0f, shadowColor);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        try {
            // A failure on the inner copy is caught, so this view's own parameters still apply.
            mStrokeText.setLayoutParams(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTextSize(float dspSize) {
        super.setTextSize(dspSize);
        mStrokeText.setTextSize(dspSize);
    }
}
