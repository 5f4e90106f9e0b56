/*
 * Copies IndicatorView XML attributes into an IndicatorOptions, falling back to resource colors
 * and fixed sizes when an attribute is absent. When attrs is null, the options are left unchanged.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.option;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.business.framework.R;

public class AttrsController {

    public static void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs,
                                 IndicatorOptions indicatorOptions) {
        if (attrs != null) {
            // The TypedArray is recycled after every attribute has been read, so no reads may
            // follow that call.
            TypedArray mTypedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            @ColorInt int checkedColor = mTypedArray.getColor(R.styleable.IndicatorView_indicator_slider_checked_color,
                    context.getResources().getColor(R.color.color_EA3323));
            @ColorInt int normalColor = mTypedArray.getColor(R.styleable.IndicatorView_indicator_slider_normal_color,
                    context.getResources().getColor(R.color.black_30));
            @ColorInt int strokeColor = mTypedArray.getColor(R.styleable.IndicatorView_indicator_stroke_color,
                    context.getResources().getColor(R.color.color_white_30));
            // The default radius is 3dp converted to pixels. Both slider widths become the
            // diameter, so the default is 6dp for both normal and checked sliders.
            float allrRadius = mTypedArray.getDimension(R.styleable.IndicatorView_indicator_slider_radius,
                    DimenHelper.dp2px(3.0f));
            // The fallback 1.0 is used as a raw pixel value; unlike the radius, it is not
            // converted from dp.
            float strokeWidth = mTypedArray.getDimension(R.styleable.IndicatorView_indicator_stroke_width, 1.0f);
            indicatorOptions.setCheckedColor(checkedColor);
            indicatorOptions.setNormalSliderColor(normalColor);

            indicatorOptions.setSliderWidth(allrRadius * 2, allrRadius * 2);
            indicatorOptions.setStrokeColor(strokeColor);
            indicatorOptions.setStrokeWidth(strokeWidth);

            mTypedArray.recycle();
        }
    }
}
