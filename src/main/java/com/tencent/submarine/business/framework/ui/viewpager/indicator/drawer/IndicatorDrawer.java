/*
 * Draws the page indicator as a row of pill-shaped sliders from the values held in an
 * IndicatorOptions. Unselected pages are drawn first in the normal colour and width. The selected
 * slider is then drawn on top, moved by the slide progress, and each slider gets an optional
 * outline. Sizes come from IndicatorMeasurer, which applies the same hidden rule, so a hidden
 * indicator is neither sized nor drawn.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.IndicatorOptions;

/**
 * 画圆角滑块指示器：当前页用选中颜色和宽度，其余页用普通颜色和宽度；选中滑块按滑动进度向下一页移动
 */
public class IndicatorDrawer {

    private IndicatorOptions indicatorOptions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    public IndicatorDrawer(@NonNull IndicatorOptions indicatorOptions) {
        this.indicatorOptions = indicatorOptions;
        paint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setIndicatorOptions(@NonNull IndicatorOptions indicatorOptions) {
        this.indicatorOptions = indicatorOptions;
    }

    public IndicatorMeasurer.IndicatorSize onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        return IndicatorMeasurer.measure(indicatorOptions);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void draw(@NonNull Canvas canvas) {
        IndicatorOptions options = indicatorOptions;
        if (IndicatorMeasurer.isHidden(options)) {
            return;
        }
        int pageSize = options.getPageSize();
        // isHidden has ruled out a page size of 0, so the modulo is defined; with 5 pages a looped
        // position such as 2503 selects page 3.
        int current = options.getCurrentPosition() % pageSize;
        float normalWidth = options.getNormalSliderWidth();
        float checkedWidth = options.getCheckedSliderWidth();
        float gap = options.getSliderGap();
        float height = options.getSliderHeight();
        float stroke = options.getStrokeWidth();
        float radius = height / 2;
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setColor(options.getStrokeColor());

        // Starting at the stroke width keeps the first slider's outline inside the view, matching
        // the stroke the measurer adds on each side.
        float left = stroke;
        for (int i = 0; i < pageSize; i++) {
            float width = i == current ? checkedWidth : normalWidth;
            if (i != current) {
                drawSlider(canvas, left, width, height, radius, stroke, options.getNormalSliderColor());
            }
            left += width + gap;
        }
        // 选中滑块：从当前页的位置按进度移向下一页
        float checkedLeft = stroke + current * (normalWidth + gap)
                + options.getSlideProgress() * (normalWidth + gap);
        // With stroke 1, normal width 4, gap 6, current page 1 and progress 0.5, the selected
        // slider starts at 1 + 10 + 5 = 16.
        drawSlider(canvas, checkedLeft, checkedWidth, height, radius, stroke, options.getCheckedSliderColor());
    }

    private void drawSlider(Canvas canvas, float left, float width, float height, float radius, float stroke,
                            int color) {
        // The radius is half the height, so each slider has fully round ends; the outline is drawn
        // over the fill only when the stroke width is positive.
        rectF.set(left, stroke, left + width, stroke + height);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (stroke > 0) {
            canvas.drawRoundRect(rectF, radius, radius, strokePaint);
        }
    }
}
