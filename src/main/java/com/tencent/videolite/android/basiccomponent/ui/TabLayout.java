/*
 * Each setupWithViewPager call rebuilds the tab views from the adapter. Each tab's click handler
 * reads the stored pager. A page-change listener keeps the selected tab in step with the pager.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one a page of the ViewPager it is set up with, titled by the pager adapter's page
 * titles. Clicking a tab turns to its page; turning the page selects its tab. A disabled layout
 * ignores clicks.
 */
public class TabLayout extends LinearLayout {

    /**
     * Read by the tab click handlers, so it must be set before any tab exists.
     */
    private ViewPager viewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears earlier tabs, so a second call does not append a duplicate row.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives an empty row of tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 12 dp of side padding; at density 3 that is 36 px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the layout's own enabled flag, not the tab's.
                    if (isEnabled()) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the tab of the pager's current page at once, since onPageSelected fires only on
        // later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // At most one tab ends up selected; a position outside the tab count leaves all of
            // them unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
