/*
 * Contract for a page indicator: it receives pager page changes and can be told to reload its data
 * or replace its options.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.base;

import com.tencent.submarine.business.framework.ui.RecyclerViewPager;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.option.IndicatorOptions;

public interface IIndicator extends RecyclerViewPager.OnPageChangedListener {

    void notifyDataChanged();

    void setIndicatorOptions(IndicatorOptions indicatorOptions);
}
