/*
 * Extends the pager snap helper to track which page is showing and to lock touch while the list
 * settles. attachToRecyclerView moves one scroll listener onto the new list and keeps the list as
 * a Touchable when it implements that interface. The listener turns touch off when a settle
 * starts. On reaching idle after movement it calls updateTouchable, which turns touch back on only
 * when the snap view is already aligned. Separately, every scroll event checks the first fully
 * visible item and reports a page change when that item sits aligned and differs from the last
 * one.
 */
package com.tencent.videolite.android.business.fullscreenplayer.snapscroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.tencent.videolite.android.business.fullscreenplayer.FullScreenPlayerConfig;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class RVPagerSnapHelper extends PagerSnapHelper {

    private static final boolean DEBUG = AppGlobals.isTestMode();

    private RecyclerView recyclerView;
    private Touchable touchable;
    /**
     * Position of the last reported page. It starts at -1, and positions passed to the check are
     * never -1, so the first aligned item always counts as a change.
     */
    private int currentPosition = -1;
    /**
     * Holds the previous currentPosition after each change. It starts at 0.
     */
    private int prePosition;
    /**
     * Adapter item id of the last reported page, compared along with the position.
     */
    private long currentItemId = -1;
    private int firstVisiblePosition = -1;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public interface PageChangeListener {
        void onPageChanged(int currentPosition, int prePosition);
    }

    private PageChangeListener listener;

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Set when the list moves or starts settling, and cleared at idle. An idle state with no
        // motion before it therefore leaves touch alone.
        boolean needSnap = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            if (DEBUG) {
                TraceLog.trace("RVPagerSnapHelper", "", "onScrollStateChanged newState = " + newState);
            }

            scrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                needSnap = true;
                // touchable为null说明不需要设置不可滑动
                if (touchable != null) {
                    // Touch stays off from here until updateTouchable finds no remaining snap
                    // distance.
                    touchable.setTouchable(false);
                }

                if (DEBUG) {
                    TraceLog.trace("RVPagerSnapHelper", "", "onScrollStateChanged settling setTouchable false");
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE && needSnap) {
                needSnap = false;
                updateTouchable();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                needSnap = true;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The position lookups below need a LinearLayoutManager. Any other manager fails at
            // once with a RuntimeException.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                throw new RuntimeException("You should use LinearLayoutManager");
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition != RVPagerSnapHelper.this.firstVisiblePosition) {
                RVPagerSnapHelper.this.firstVisiblePosition = firstVisiblePosition;
            }

            int positionByVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (positionByVisible != RecyclerView.NO_POSITION) {
                View view = linearLayoutManager.findViewByPosition(positionByVisible);
                // A page counts as landed only when its top is exactly itemSpacing, the gap
                // FSLayoutManager leaves above each item. Frames where the item is still offset
                // are ignored.
                if (view.getTop() == FullScreenPlayerConfig.itemSpacing) {

                    if (DEBUG) {
                        TraceLog.trace("RVPagerSnapHelper", "", "onScrolled::::: index=" + positionByVisible + " ," +
                                "itemid=" + recyclerView.getAdapter().getItemId(positionByVisible) + "  ，hashcode=" +
                                view.hashCode());
                    }
                    // Comparing the item id as well catches new data at the same position. For
                    // example, after the list is replaced, position 3 is still 3 but its id
                    // differs, and the listener still fires.
                    if (positionByVisible != currentPosition || recyclerView.getAdapter().getItemId(
                            positionByVisible) != currentItemId) {
                        prePosition = currentPosition;
                        currentPosition = positionByVisible;
                        currentItemId = recyclerView.getAdapter().getItemId(currentPosition);

                        if (DEBUG) {
                            TraceLog.trace("RVPagerSnapHelper", "",
                                    "onScrolled index = " + positionByVisible + "  view.getTop = " + view
                                            .getTop()
                                            + "   mPrePosition = " + prePosition + "  mCurrentPosition = "
                                            + currentPosition);
                        }
                        if (RVPagerSnapHelper.this.listener != null) {
                            RVPagerSnapHelper.this.listener.onPageChanged(currentPosition, prePosition);
                        }
                    }
                }
            }

        }
    };

    /**
     * Asks the base helper for the view it would snap to and the distance left to reach it. Touch
     * stays off while any x or y distance remains and comes back on only when both are 0. It
     * returns early, changing nothing, when there is no list, layout manager or snap view.
     */
    private void updateTouchable() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View targetView = findSnapView(layoutManager);
        if (targetView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, targetView);
        int dx = snapDistance[0];
        int dy = snapDistance[1];
        if (dx != 0 || dy != 0) {
            if (touchable != null) {
                touchable.setTouchable(false);
            }

            if (DEBUG) {
                TraceLog.trace("RVPagerSnapHelper", "", "snapToTargetExistingViewInternal setTouchable false");
            }
        } else {
            if (touchable != null) {
                touchable.setTouchable(true);
            }

            if (DEBUG) {
                TraceLog.trace("RVPagerSnapHelper", "", "snapToTargetExistingViewInternal setTouchable true");
            }
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {

        super.attachToRecyclerView(recyclerView);

        // Removes the listener from any earlier list first, so only one list drives this helper
        // and the listener is never added twice.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        // Reset so that a list that is not Touchable never gets calls meant for the previous one.
        // Passing null detaches and leaves touchable null.
        touchable = null;
        if (this.recyclerView instanceof Touchable) {
            touchable = (Touchable) this.recyclerView;
        }
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }


}
