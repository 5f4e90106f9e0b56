/*
 * Works out the indicator's size in pixels from its options and decides when it is hidden;
 * IndicatorDrawer uses both, so sizing and drawing agree.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.drawer;

import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.IndicatorOptions;

/**
 * 计算指示器的尺寸：所有未选中的滑块 + 一个选中滑块 + 间隔
 */
public class IndicatorMeasurer {

    /**
     * 测量结果
     */
    public static class IndicatorSize {
        private final int measureWidth;
        private final int measureHeight;

        public IndicatorSize(int measureWidth, int measureHeight) {
            this.measureWidth = measureWidth;
            this.measureHeight = measureHeight;
        }

        public int getMeasureWidth() {
            return measureWidth;
        }

        public int getMeasureHeight() {
            return measureHeight;
        }
    }

    /**
     * 只有一页且不要求显示时，尺寸为0
     */
    public static boolean isHidden(IndicatorOptions options) {
        // Hidden with no pages, or with one page unless showIndicatorOneItem is set.
        return options.getPageSize() <= 0 || (options.getPageSize() == 1 && !options.isShowIndicatorOneItem());
    }

    public static IndicatorSize measure(IndicatorOptions options) {
        if (isHidden(options)) {
            return new IndicatorSize(0, 0);
        }
        int pageSize = options.getPageSize();
        // With 3 pages, normal width 4, selected width 12, gap 6 and stroke 1, the width is 4*2 +
        // 12 + 6*2 + 1*2 = 34. Both sides are rounded up so no fraction of a pixel is cut off.
        float width = options.getNormalSliderWidth() * (pageSize - 1) + options.getCheckedSliderWidth()
                + options.getSliderGap() * (pageSize - 1) + options.getStrokeWidth() * 2;
        float height = options.getSliderHeight() + options.getStrokeWidth() * 2;
        return new IndicatorSize((int) Math.ceil(width), (int) Math.ceil(height));
    }
}
