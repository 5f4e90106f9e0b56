/*
 * Base PagerAdapter whose pages are ViewItems built from a model list. Subclasses turn each model
 * into a ViewItem through convertMapping, which returns null here, so the base class alone shows
 * no pages. instantiateItem looks up an item, stamps it with the position from getPosition, binds
 * any click and event listeners, and adds the view it creates to the container. That view also
 * serves as the page key. notifyChanged converts a new list again and refreshes the pager.
 */
package com.tencent.videolite.android.component.simperadapter.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SimplePagerAdapter extends PagerAdapter {

    /**
     * Protected so subclasses can drive the pager directly.
     */
    protected ViewPager mViewPager;
    private LayoutInflater mLayoutInflater;
    private PageClickListener mOnPageListener;
    private PageEventListener mOnPageEventListener;

    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<?> mModelList = new ArrayList<>();
    /**
     * Holds one entry per model that convertMapping mapped to a non-null item, so its indices can
     * drift from mModelList.
     */
    private List<ViewItem> mItemList = new ArrayList<>();

    public SimplePagerAdapter(ViewPager viewPager, List<?> data) {
        mViewPager = viewPager;
        copyRef(data);
        mLayoutInflater = LayoutInflater.from(mViewPager.getContext());
    }

    public void notifyChanged(List<?> data) {
        // A null list is ignored and the pager keeps its current pages.
        if (data != null) {
            copyRef(data);
            notifyDataSetChanged();
        }
    }

    private void copyRef(List<?> data) {
        if (data != null) {
            mModelList = data;
            // The list is cleared before remapping so old items are dropped; because null results
            // are skipped, two models with one unmapped give one page.
            mItemList.clear();
            for (Object object : data) {
                ViewItem item = convertMapping(object);
                if (item != null) {
                    // The hook runs before the item is added to the list.
                    onConvertMappingFinish(item);
                    mItemList.add(item);
                }
            }
        }
    }

    public List<?> getModelList() {
        return mModelList;
    }

    public List<ViewItem> getData() {
        return mItemList;
    }

    public ViewItem getItem(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < mItemList.size()) {
            return mItemList.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ViewItem viewItem = getItem(position);
        return viewItem.getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page View itself as the key object, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewItem item = getItem(position);
        // The item is fetched by pager position but labelled with the result of getPosition. The
        // base mapping is identity: with three items, position 2 gets pos 2 and last true.
        int pos = getPosition(position);
        View view = null;
        if (item != null) {
            item.position = pos;
            item.first = pos == 0;
            item.last = pos == (getCount() - 1);
            item.count = getCount();
            if (mOnPageListener != null) {
                // The handlers receive the container, not the page view, along with pos.
                item.clickHandler.bind(mOnPageListener, container, pos);
            }
            if (mOnPageEventListener != null) {
                item.pageEventHandler.bind(mOnPageEventListener, container, pos);
            }
            view = item.createView(container, mLayoutInflater, pos);
            container.addView(view);
        }
        // When the position has no item, no view is added and null is returned as the key.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    public SimplePagerAdapter setOnPageListener(PageClickListener listener) {
        mOnPageListener = listener;
        return this;
    }

    public SimplePagerAdapter setOnPageEventListener(PageEventListener listener) {
        mOnPageEventListener = listener;
        return this;
    }

    protected ViewItem convertMapping(Object object) {
        return null;
    }

    protected void onConvertMappingFinish(ViewItem item) {

    }

    protected int getPosition(int position) {
        return position;
    }

    /**
     * Its methods are empty, so callers override only the callbacks they need.
     */
    public static class PageClickListener {

        public void onClick(View view, int position, int id) {

        }

        public void onLongClick(View view, int position, int id) {

        }

    }

    /**
     * Has no methods; it is only passed through to each item's PageEventHandler.
     */
    public interface PageEventListener {

    }

}
