/*
 * A base View for a page indicator that keeps every setting and its current state in one
 * IndicatorOptions object, which subclasses read to draw. setupWithViewPager stores the pager and
 * calls notifyDataChanged, which registers this view as a page listener and derives the page count
 * from the adapter. Page changes are reduced modulo the page count to an indicator position, the
 * slide progress is reset, and the view is redrawn. The setters only write options; they do not
 * trigger a redraw themselves.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.business.framework.ui.LoopRecyclerViewPagerAdapter;
import com.tencent.submarine.business.framework.ui.RecyclerViewPager;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.IndicatorOptions;

public class BaseIndicatorView extends View implements IIndicator {

    /**
     * Holds all indicator state; replacing it via setIndicatorOptions discards values set earlier
     * on the old object.
     */
    @NonNull
    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();

    private RecyclerViewPager mViewPager;

    public BaseIndicatorView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPageScrolled(int position, float positionOffset) {
    }

    /**
     * With page size 4, position 3 and offset 0.3 give position 3 with progress 0, while offset
     * 0.7 gives position 0 with progress 0. Position 1 with offset 0.4 gives position 1 with
     * progress 0.4.
     */
    private void scrollSlider(int position, float positionOffset) {
        if (position % getPageSize() == getPageSize() - 1) {
            if (positionOffset < 0.5) {
                setCurrentPosition(position);
            } else {
                setCurrentPosition(0);
            }
            setSlideProgress(0);
        } else {
            setCurrentPosition(position);
            setSlideProgress(positionOffset);
        }
    }

    /**
     * Does nothing until both the pager and its adapter exist, so the page size keeps its old
     * value.
     */
    private void setupViewPager() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            // 防止多次重复监听
            mViewPager.removeOnPageChangedListener(this);
            mViewPager.addOnPageChangedListener(this);
            // For a LoopRecyclerViewPagerAdapter the page size is getActualItemCount rather than
            // getItemCount, and onPageChanged reduces pager positions modulo this size.
            if (mViewPager.getAdapter() instanceof LoopRecyclerViewPagerAdapter) {
                setPageSize(((LoopRecyclerViewPagerAdapter) mViewPager.getAdapter()).getActualItemCount());
            } else {
                setPageSize(mViewPager.getAdapter().getItemCount());
            }
        }
    }

    public int getCheckedColor() {
        return mIndicatorOptions.getCheckedSliderColor();
    }

    public float getCheckedSlideWidth() {
        return mIndicatorOptions.getCheckedSliderWidth();
    }

    public float getCheckedSliderWidth() {
        return mIndicatorOptions.getCheckedSliderWidth();
    }

    public int getCurrentPosition() {
        return mIndicatorOptions.getCurrentPosition();
    }

    /**
     * Despite the getter name, this writes the slider gap, exactly like setIndicatorGap.
     */
    public void getIndicatorGap(float sliderGap) {
        mIndicatorOptions.setSliderGap(sliderGap);
    }

    @NonNull
    public IndicatorOptions getIndicatorOptions() {
        return mIndicatorOptions;
    }

    public float getNormalSlideWidth() {
        return mIndicatorOptions.getNormalSliderWidth();
    }

    public int getPageSize() {
        return mIndicatorOptions.getPageSize();
    }

    public float getSlideProgress() {
        return mIndicatorOptions.getSlideProgress();
    }

    /**
     * The page size may change, so a layout pass is requested as well as a redraw.
     */
    @Override
    public void notifyDataChanged() {
        setupViewPager();
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageChanged(int oldPosition, int newPosition) {
        // With page size 3, newPosition 7 maps to 7 % 3 = 1. A page size of 0 would throw
        // ArithmeticException, so setup must have found a non-empty adapter.
        onPageSelected(newPosition % mIndicatorOptions.getPageSize());
    }

    /**
     * Unlike the plain setters, this redraws the view immediately.
     */
    public void onPageSelected(int position) {
        setCurrentPosition(position);
        setSlideProgress(0);
        invalidate();
    }

    public void setCheckedColor(@ColorInt int checkedColor) {
        mIndicatorOptions.setCheckedSliderColor(checkedColor);
    }

    public void setCheckedSlideWidth(float checkedSlideWidth) {
        mIndicatorOptions.setCheckedSliderWidth(checkedSlideWidth);
    }

    public void setCurrentPosition(int currentPosition) {
        mIndicatorOptions.setCurrentPosition(currentPosition);

    }

    public void setIndicatorGap(float sliderGap) {
        mIndicatorOptions.setSliderGap(sliderGap);
    }

    @Override
    public void setIndicatorOptions(@NonNull IndicatorOptions indicatorOptions) {
        mIndicatorOptions = indicatorOptions;
    }

    /**
     * Same effect as setIndicatorOptions; nothing from the previous options object is copied over.
     */
    public void setMIndicatorOptions(@NonNull IndicatorOptions mode) {
        mIndicatorOptions = mode;
    }

    public void setNormalColor(@ColorInt int normalColor) {
        mIndicatorOptions.setNormalSliderColor(normalColor);
    }

    public void setNormalSlideWidth(float normalSlideWidth) {
        mIndicatorOptions.setNormalSliderWidth(normalSlideWidth);
    }

    @NonNull
    public BaseIndicatorView setPageSize(int size) {
        mIndicatorOptions.setPageSize(size);
        return this;
    }

    public void setSlideProgress(float slideProgress) {
        mIndicatorOptions.setSlideProgress(slideProgress);
    }

    @NonNull
    public BaseIndicatorView setSliderColor(@ColorInt int normalColor, @ColorInt int selectedColor) {
        mIndicatorOptions.setSliderColor(normalColor, selectedColor);
        return this;
    }

    @NonNull
    public BaseIndicatorView setSliderGap(float sliderGap) {
        mIndicatorOptions.setSliderGap(sliderGap);
        return this;
    }

    @NonNull
    public BaseIndicatorView setSliderHeight(float sliderHeight) {
        mIndicatorOptions.setSliderHeight(sliderHeight);
        return this;
    }

    @NonNull
    public BaseIndicatorView setSliderWidth(float sliderWidth) {
        mIndicatorOptions.setSliderWidth(sliderWidth);
        return this;
    }

    /**
     * Must be called before page changes reach the indicator, since only setupViewPager registers
     * the listener.
     */
    public void setupWithViewPager(@NonNull RecyclerViewPager viewPager) {
        mViewPager = viewPager;
        notifyDataChanged();
    }

    public void showIndicatorWhenOneItem(boolean showIndicatorOneItem) {
        mIndicatorOptions.setShowIndicatorOneItem(showIndicatorOneItem);
    }

    @NonNull
    public BaseIndicatorView setSliderWidth(float normalWidth, float selectedWidth) {
        mIndicatorOptions.setSliderWidth(normalWidth, selectedWidth);
        return this;
    }

}
