/*
 * A page indicator view that hands its measuring, layout and drawing to an IndicatorDrawer built
 * from the view's IndicatorOptions. The constructor fills those options from the XML attributes
 * before it creates the drawer, so the drawer starts with them. notifyDataChanged and
 * setIndicatorOptions keep the drawer in step when the options change. Each view callback runs the
 * base class first and then the drawer.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.business.framework.ui.viewpager.indicator.base.BaseIndicatorView;

import com.tencent.submarine.business.framework.ui.viewpager.indicator.drawer.IndicatorDrawer;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.drawer.IndicatorMeasurer;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.AttrsController;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.IndicatorOptions;

public class IndicatorView extends BaseIndicatorView {
    public IndicatorDrawer indicatorDrawer;

    public IndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AttrsController.initAttrs(context, attrs, getIndicatorOptions());
        indicatorDrawer = new IndicatorDrawer(getIndicatorOptions());
    }

    @Override
    public void notifyDataChanged() {
        // A fresh drawer is built from the current options before the base class handles the
        // change, so whatever the base class does next already uses the new drawer.
        indicatorDrawer = new IndicatorDrawer(getIndicatorOptions());
        super.notifyDataChanged();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        indicatorDrawer.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        indicatorDrawer.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        IndicatorMeasurer.IndicatorSize measureSize = indicatorDrawer.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawer's size replaces whatever size the base class measured, so the indicator's own
        // measurement decides the view's final dimensions.
        setMeasuredDimension(measureSize.getMeasureWidth(), measureSize.getMeasureHeight());
    }

    @Override
    public void setIndicatorOptions(@NonNull IndicatorOptions indicatorOptions) {
        super.setIndicatorOptions(indicatorOptions);
        // The drawer is told of the new options only after the base class has stored them, keeping
        // both holding the same options object.
        indicatorDrawer.setIndicatorOptions(indicatorOptions);
    }
}
