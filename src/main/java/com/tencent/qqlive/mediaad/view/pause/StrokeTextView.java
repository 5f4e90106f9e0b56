/*
 * Draws text with an outline by keeping a second TextView built from the same attributes and
 * switched to a stroke paint in the stroke color. Each draw paints that outline copy first and
 * then the normal fill on top of it. Measure, layout and layout params are mirrored onto the copy
 * so that both render with the same text and bounds.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.mediaad.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Never added to a parent; this view measures, lays out and draws it by hand.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attrs and style, so its text size and typeface follow the fill; only
        // its paint style, stroke width, color and gravity are changed afterwards.
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        // When the XML leaves them unset, stroke_color defaults to white and stroke_width to 2
        // pixels.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        int strokeColor = typedArray.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        float strokeWith = typedArray.getDimension(R.styleable.StrokeTextView_stroke_width, 2.0f);
        typedArray.recycle();
        TextPaint textPaint = outlineTextView.getPaint();
        textPaint.setStrokeWidth(strokeWith);  //描边宽度
        textPaint.setStyle(Paint.Style.STROKE);  //描边种类
        outlineTextView.setTextColor(strokeColor);  //描边颜色
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {  // 重写onDraw方法
        outlineTextView.draw(canvas);  // 先绘制描边
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Text is synced here rather than in setText, so the outline picks up new text on the next
        // measure pass, and postInvalidate requests a redraw with it.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Sharing the params gives the outline copy the same size rules as this view.
        outlineTextView.setLayoutParams(params);
    }

}
