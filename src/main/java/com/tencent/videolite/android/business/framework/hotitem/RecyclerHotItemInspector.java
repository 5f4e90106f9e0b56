/*
 * Tracks which FocusableHotItem in an ImpressionRecyclerView is the most visible, and sends focus,
 * playback and page-visibility events to the list items. attachRecyclerView must be called first:
 * it stores the list and registers a scroll listener that reruns checkCurrentHotItem each time
 * scrolling stops. The check scans only the visible positions of a LinearLayoutManager and picks
 * the item whose anchor view is most visible above that item's own threshold. Every dispatch,
 * including the focus change, goes to all FocusableHotItem items held by the adapter, not only the
 * visible ones. Without a SimpleRecyclerAdapter, dispatches do nothing.
 */
package com.tencent.videolite.android.business.framework.hotitem;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

/**
 * 列表的焦点检测器 只处理 LinearManager的焦点检测
 */
public class RecyclerHotItemInspector implements HotItemInspector<ImpressionRecyclerView> {

    private final String tag = "RecyclerViewHotItemInspection";
    private ImpressionRecyclerView recyclerView;
    /**
     * The last item reported as focused, or null when none qualifies; it is compared by identity,
     * so the focus event fires only on a change.
     */
    private FocusableHotItem currentHotItem = null; // 当前焦点item

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The check runs only when the list comes to rest, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkCurrentHotItem();
            }
        }
    };

    @Override
    public HotItemInspector attachRecyclerView(ImpressionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        return this;
    }

    @Override
    public void checkCurrentHotItem() {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The value -1 stays for any other layout manager, which makes findHotItem return null and
        // clears an existing focus.
        int firstVisibleItem = -1;
        int lastVisibleItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        } else {
            // 不支持其他类型的layoutmanager，不会找到焦点item
        }

        FocusableHotItem checkCurrentHotView = findHotItem(firstVisibleItem, lastVisibleItem);
        // The focus event goes out only when the winner changes, and a change to null counts as a
        // change.
        if (checkCurrentHotView != currentHotItem) {
            setCurrentHotItem(checkCurrentHotView);
            if (checkCurrentHotView == null) {
                LogUtil.warn(tag, "checkCurrentHotView = null");
            } else {
                LogUtil.warn(tag, "checkCurrentHotView =" + checkCurrentHotView.toString());
            }
        }
    }

    /**
     * 取可视区域最大的view
     */
    private FocusableHotItem findHotItem(int firstVisibleItem, int lastVisibleItem) {
        if (firstVisibleItem < 0 || lastVisibleItem < 0) return null;
        FocusableHotItem checkHotItem = null;
        if (!(recyclerView.getAdapter() instanceof SimpleRecyclerAdapter)) return null;
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
        float maxRatio = 0;
        Rect rect = new Rect();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            SimpleItem item = adapter.getItem(i);
            if (item instanceof FocusableHotItem) {
                FocusableHotItem focusableHotItem = (FocusableHotItem) item;
                View anchorView = focusableHotItem.getAnchorView();
                if (anchorView == null) continue;

                // Skips anchors that are off screen or not yet laid out, which also avoids
                // dividing by zero below.
                if (!anchorView.getLocalVisibleRect(rect) || anchorView.getWidth() == 0
                        || anchorView.getHeight() == 0) continue;
                float heightRatio = (float) rect.height() / anchorView.getHeight();
                float widthRatio = (float) rect.width() / anchorView.getWidth();
                // The smaller of the two ratios is used; for example, an anchor 400 px tall with
                // 300 px showing at full width scores min(0.75, 1) = 0.75.
                float ratio = Math.min(heightRatio, widthRatio);

                // A candidate must beat the best score so far and also reach its own threshold.
                // The strict > keeps the earlier position on a tie and means a score of 0 never
                // wins.
                if (ratio > maxRatio && ratio >= focusableHotItem.getFocusRatio()) {
                    LogUtil.warn(tag, "checkHotItem resetBigitem postion = " + i + "  ratio = " + ratio);
                    maxRatio = ratio;
                    checkHotItem = focusableHotItem;
                }
            }
        }
        return checkHotItem;
    }

    private void setCurrentHotItem(FocusableHotItem hotItem) {
        this.currentHotItem = hotItem;
        // Uses event 5, the only event that carries an extra: the newly focused item, which may be
        // null.
        dispatchEvent(5, hotItem);
    }

    @Override
    public void dispatchPlayStart() {
        // 传递事件
        dispatchEvent(1, null);
    }

    @Override
    public void dispatchPlayStop() {
        // 传递事件
        dispatchEvent(2, null);
    }

    @Override
    public void dispatchPageVisible() {
        // 传递事件
        dispatchEvent(3, null);
    }

    @Override
    public void dispatchPageInvisible() {
        // 传递事件
        dispatchEvent(4, null);
    }

    /**
     * notifyHotItem maps the codes: 1 play start, 2 play stop, 3 page visible, 4 page invisible, 5
     * focus change. Any other code is ignored.
     */
    private void dispatchEvent(int type, Object extra) {
        if (recyclerView == null) return;
        if (!(recyclerView.getAdapter() instanceof SimpleRecyclerAdapter)) return;

        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
        ArrayList<SimpleItem> items = adapter.getStore().getItems();
        if (items == null || items.isEmpty()) return;

        for (SimpleItem item : items) {
            if (item instanceof FocusableHotItem) {
                notifyHotItem((FocusableHotItem) item, type, extra);
            }
        }
    }

    private void notifyHotItem(FocusableHotItem item, int type, Object extra) {
        switch (type) {
            case 1:
                item.onPlayStart();
                break;
            case 2:
                item.onPlayStop();
                break;
            case 3:
                item.onPageVisible();
                break;
            case 4:
                item.onPageInvisible();
                break;
            case 5:
                item.onFocusHotItem((FocusableHotItem) extra);
                break;
        }
    }

}
