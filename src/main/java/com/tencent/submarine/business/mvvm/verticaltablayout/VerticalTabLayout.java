/*
 * A vertically scrolling list of selectable tabs. Tabs are stacked in a single vertical strip that
 * becomes the scroll view's only child when inflation finishes, and an adapter can fill it with
 * titled tab views. A click looks up the tab's current index, notifies click listeners at once,
 * and posts the selection for later. When the posted selection runs, it swaps checked state and
 * backgrounds, scrolls the chosen tab toward the middle, and tells selection listeners whether the
 * tab changed or was picked again.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.verticaltablayout.adapter.TabAdapter;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.CustomTabView;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.ITabView;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabLayout extends ScrollView {
    private Context mContext;
    /**
     * Created only in onFinishInflate; the methods that read the strip's children depend on it
     * being set.
     */
    private TabStrip mTabStrip;
    /**
     * Null until a selection runs, and reset to null when all tabs are removed.
     */
    private TabView mSelectedTab;
    private List<OnTabSelectedListener> mTabSelectedListeners;
    private List<OnTabClickListener> mTabClickListeners;
    private TabAdapter mTabAdapter;
    private int mTabHeight;
    private int mTabBackground;
    private int mTabBackgroundSelected;
    private int mTabTitleColor;
    private int mTabSubTitleColor;
    private int mTabPaddingStart;
    private int mTabPaddingEnd;
    private int mTabTitleSize;
    private int mTabSubTitleSize;
    private int mTabTitleGravity;
    private int mTabDivider;
    private int mTabDividerHeight;
    /**
     * Pager offset from the previous scrollByTab call, used to turn each new offset into a scroll
     * step.
     */
    private float mLastPositionOffset;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mTabSelectedListeners = new ArrayList<>();
        mTabClickListeners = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout);
        // getDimension returns the default unchanged when the attribute is absent, so an unset
        // height stays the negative WRAP_CONTENT constant.
        mTabHeight = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_height, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTabBackground = a.getResourceId(R.styleable.VerticalTabLayout_tab_background_normal, -1);
        mTabBackgroundSelected = a.getResourceId(R.styleable.VerticalTabLayout_tab_background_selected, -1);

        mTabTitleColor = a.getColor(R.styleable.VerticalTabLayout_tab_title_color, -1);
        mTabSubTitleColor = a.getColor(R.styleable.VerticalTabLayout_tab_subtitle_color, -1);
        mTabPaddingStart = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_padding_start, 0);
        mTabPaddingEnd = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_padding_end, 0);
        // These defaults are raw pixel values; setTabAdapter converts them to dip when it builds
        // titles.
        mTabTitleSize = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_title_size, 14);
        mTabSubTitleSize = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_subtitle_size, 12);

        mTabTitleGravity = a.getInteger(R.styleable.VerticalTabLayout_title_gravity, Gravity.LEFT);

        mTabDivider = a.getResourceId(R.styleable.VerticalTabLayout_tab_divider, -1);
        // An unset divider height is -1, and that value is also added to the tab height when each
        // row is sized.
        mTabDividerHeight = (int) a.getDimension(R.styleable.VerticalTabLayout_tab_divider_height, -1);

        // translate gravity values
        if (mTabTitleGravity == 1) {
            mTabTitleGravity = Gravity.LEFT;
        } else if (mTabTitleGravity == 2) {
            mTabTitleGravity = Gravity.CENTER;
        }

        a.recycle();
    }

    private void addTabWithMode(TabView tab) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row's height covers the tab plus its divider, so every row has the same pitch. A
        // negative tab height is a layout constant such as wrap-content and stays as it is.
        lp.height = mTabHeight < 0 ? mTabHeight : mTabHeight + mTabDividerHeight;
        tab.setPadding(mTabPaddingStart, 0, mTabPaddingEnd, 0);
        // Fill-viewport stretches the strip to at least the scroll view's height when the tabs are
        // shorter than the view.
        setFillViewport(true);
        mTabStrip.addView(tab, lp);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // ScrollView accepts only one direct child, so any inflated children are removed before
        // the strip is added.
        if (getChildCount() > 0) {
            removeAllViewsWithHook(this);
        }
        initTabStrip();
    }

    private void initTabStrip() {
        mTabStrip = new TabStrip(mContext);
        addView(mTabStrip, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 添加一个tab
     */
    public void addTab(TabView tab) {
        // A null tab throws here, before any layout parameters or click listener are attached.
        if (tab == null) {
            throw new IllegalStateException("tabview can't be null");
        }
        addTabWithMode(tab);
        tab.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            // The index is looked up at click time, so it still matches after tabs before this one
            // are removed.
            int tabPosition = mTabStrip.indexOfChild(view);
            // The selection is posted, so the click listeners below run first and still see the
            // previous selection.
            setTabSelected(tabPosition);
            if (!mTabClickListeners.isEmpty()) {
                for (int i = 0; i < mTabClickListeners.size(); i++) {
                    OnTabClickListener clickListener = mTabClickListeners.get(i);
                    clickListener.onTabClick(tab, tabPosition);
                }
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mTabSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mTabSelectedListeners.remove(listener);
        }
    }

    public void addOnTabClickListener(OnTabClickListener listener) {
        if (listener != null) {
            mTabClickListeners.add(listener);
        }
    }

    public void removeOnTabClickListener(OnTabClickListener listener) {
        if (listener != null) {
            mTabClickListeners.remove(listener);
        }
    }

    /**
     * 返回当前选中tab的position
     */
    public int getSelectedTabPosition() {
        int position = mTabStrip.indexOfChild(mSelectedTab);
        // Reports 0 when nothing is selected, which looks the same as having the first tab
        // selected.
        return position == -1 ? 0 : position;
    }

    /**
     * 返回tab数量
     */
    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public TabAdapter getTabAdapter() {
        return mTabAdapter;
    }

    /**
     * 设置tab高度
     */
    public void setTabHeight(int tabHeight) {
        // Skips the relayout when the height is unchanged.
        if (tabHeight == mTabHeight) {
            return;
        }
        mTabHeight = tabHeight;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View child = mTabStrip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Uses the same height rule as addTabWithMode, so existing rows and newly added rows
            // match, for example 48 + 2 = 50 px.
            lp.height = mTabHeight < 0 ? mTabHeight : mTabHeight + mTabDividerHeight;
            child.setLayoutParams(lp);
        }
        mTabStrip.invalidate();
    }

    /**
     * 移除全部的tabs
     */
    public void removeAllTabs() {
        if (mTabStrip == null) {
            return;
        }
        removeAllViewsWithHook(mTabStrip);
        mSelectedTab = null;
    }

    public void setTabAdapter(TabAdapter adapter) {
        // The old tabs are always cleared, so a null adapter leaves the layout empty.
        removeAllTabs();
        if (adapter == null) {
            return;
        }
        mTabAdapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            CustomTabView tab = new CustomTabView(mContext);
            tab.setTitle(new ITabView.TabTitle.Builder().setContent(adapter.getTitle(i))
                    .setTextColor(mTabTitleColor, mTabTitleColor)
                    .setGravity(mTabTitleGravity)
                    .setTextSize(UIUtils.px2dip(getContext(), mTabTitleSize))
                    .build())
                    .setSubTitle(new ITabView.TabTitle.Builder().setContent(adapter.getSubTitle(i))
                            .setTextColor(mTabSubTitleColor, mTabSubTitleColor)
                            .setTextSize(UIUtils.px2dip(getContext(), mTabSubTitleSize))
                            .build()).setReportMap(adapter.getReportMap(i));
            // With three items, tabs 0 and 1 get the configured divider and tab 2 gets a
            // transparent one of the same height, so every row keeps the same pitch.
            if (i < adapter.getCount() - 1) {
                tab.setDivider(mTabDivider, mTabDividerHeight);
            } else {
                tab.setDivider(R.color.transparent, mTabDividerHeight);
            }
            // Each generated tab goes through addTab, so it gets the shared click handling.
            addTab(tab);
        }
    }

    public void setTabSelected(final int position) {
        setTabSelected(position, true, true);
    }

    private void setTabSelected(final int position, final boolean updateIndicatorPosition, final boolean callListener) {
        // Both flags are passed through to the implementation, which runs later on the view's
        // message queue rather than inside the caller.
        post(() -> setTabSelectedImpl(position, updateIndicatorPosition, callListener));
    }

    public TabView getTabAt(int position) {
        return (TabView) mTabStrip.getChildAt(position);
    }

    private void setTabSelectedImpl(int position, final boolean updateIndicatorPosition, final boolean notify) {
        TabView tab = getTabAt(position);
        // Comparing with the current tab decides whether listeners get onTabSelected or
        // onTabReselected.
        boolean selectChanged = tab != mSelectedTab;

        // Only the previously selected tab goes back to the normal background; the new tab is
        // re-marked even when it is reselected.
        if (selectChanged && mSelectedTab != null) {
            mSelectedTab.setChecked(false);
            mSelectedTab.setBackground(mTabBackground);
        }
        tab.setChecked(true);
        tab.setBackground(mTabBackgroundSelected);
        mSelectedTab = tab;
        scrollToTab(position);
        if (notify) {
            for (int index = 0; index < mTabSelectedListeners.size(); index++) {
                OnTabSelectedListener listener = mTabSelectedListeners.get(index);
                // Null entries are skipped here, although the add method already rejects nulls.
                if (listener != null) {
                    if (selectChanged) {
                        listener.onTabSelected(tab, position);
                    } else {
                        listener.onTabReselected(tab, position);
                    }
                }
            }
        }
    }

    private void scrollToTab(int tabPosition) {
        LinearLayout tabStrip = getTabAt(tabPosition);
        int y = getScrollY();
        // The tab's centre in view coordinates: a tab at top 400 with height 100 and scrollY 0
        // gives 450.
        int centerY = tabStrip.getTop() + tabStrip.getHeight() / 2 - y;
        int height = getHeight() / 2;
        if (centerY > height) {
            // With a 600 px view, the half height is 300, so the example above scrolls down by 150
            // px; a tab above the middle gives a negative step that scrolls up.
            smoothScrollBy(0, centerY - height);
        } else if (centerY < height) {
            smoothScrollBy(0, centerY - height);
        }
    }

    private void scrollByTab(int position, float positionOffset) {
        LinearLayout tabStrip = getTabAt(position);
        int y = getScrollY();
        int centerY = tabStrip.getTop() + tabStrip.getHeight() / 2 - y;
        int height = getHeight() / 2;
        int tabHeight = tabStrip.getHeight();
        // Scrolling only follows forward offsets and only while the tab centre is below the middle
        // of the view.
        if (positionOffset > 0) {
            float delta = positionOffset - mLastPositionOffset;
            if (centerY > height) {
                // The step is the change in offset times the tab height: moving from 0.2 to 0.5
                // with a 100 px tab scrolls 30 px.
                smoothScrollBy(0, (int) (delta * tabHeight));
            }
        }
        // Recorded on every call, even when no scroll happened, so the next delta is measured from
        // this offset.
        mLastPositionOffset = positionOffset;
    }

    public void updateTitle(int position, String title) {
        TabView tabView = getTabAt(position);
        // getChildAt returns null for an index out of range, so an invalid position is ignored
        // instead of failing.
        if (tabView != null && tabView.getTitleView() != null) {
            tabView.getTitleView().setText(title);
        }
    }

    public void updateSubTitle(int position, String title) {
        TabView tabView = getTabAt(position);
        if (tabView != null && tabView.getSubTitleView() != null) {
            tabView.getSubTitleView().setText(title);
        }
    }

    /**
     * Notifies the stability guard before clearing the children of the strip.
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(TabStrip strip) {
        // The stability guard is told about the removal before the children are actually removed.
        ViewHooker.onRemoveAllViews(strip);
        strip.removeAllViews();
    }

    /**
     * Notifies the stability guard before clearing the children of the layout.
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(VerticalTabLayout layout) {
        ViewHooker.onRemoveAllViews(layout);
        layout.removeAllViews();
    }

    /**
     * onTabSelected fires when the selection moves to a different tab; onTabReselected fires when
     * the current tab is selected again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public interface OnTabClickListener {
        /**
         * Called synchronously from the click handler, with the index the tab had at the moment of
         * the click.
         */
        void onTabClick(TabView tab, int position);
    }

    /**
     * An inner class, so every strip is bound to its enclosing layout instance.
     */
    public class TabStrip extends LinearLayout {

        public TabStrip(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
        }
    }
}
