package com.tencent.vigx.dynamicrender.element.viewpagerelement;

import com.tencent.vigx.dynamicrender.element.BaseElement;

/**
 * Supplies the pages of a {@link ViewPager}.
 */
public abstract class Adapter {
    public abstract int getCount();

    public abstract Object getItem(int position);

    /**
     * @param oldItem the element shown at this position before, or null
     * @param parent  the pager
     * @return the page element for position
     */
    public abstract BaseElement instantiateItem(int position, BaseElement oldItem, BaseElement parent);

    public abstract void destroyItem(int position, BaseElement view);
}
