/*
 * Makes the feed list's vertical scroll check use visible item positions when a
 * LinearLayoutManager is attached, instead of pixel offsets alone. A downward check compares the
 * last visible position with the adapter's item count. Other directions report scrollable past the
 * first item and use the offset check only at item 0.
 */
package com.tencent.submarine.basic.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class FastScrollFeedRecycleView extends FeedRecycleView {

    /**
     * Both constants are zero. The first is the direction threshold and also the lower bound for a
     * valid last visible position.
     */
    private static final int SCROLLING_DIRECTION  = 0;
    private static final int LAST_VISIBLE_ITEM_POSITION = 0;
    public FastScrollFeedRecycleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if(getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            //向下滑动，最后一个可见item不是最后一个item
            //向上滑动，第一个可见item不是第一个item，是第一个item时看滚动偏移
            if (direction > SCROLLING_DIRECTION) {
                Adapter adapter = getAdapter();
                if(adapter == null) {
                    return super.canScrollVertically(direction);
                }
                int count = adapter.getItemCount();
                // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when nothing is
                // visible, which reports false. With 10 items and position 9 visible, 9 < 9 fails,
                // so the list reports it cannot scroll further down.
                return lastVisible >= SCROLLING_DIRECTION && lastVisible < count - 1;
            } else {
                // A direction of zero or less lands here and reports scrollable whenever the first
                // visible position is above 0; at item 0 the scroll offset decides.
                int firstVisible = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                return firstVisible > LAST_VISIBLE_ITEM_POSITION || super.canScrollVertically(direction);
            }
        }
        // Other layout managers keep the default offset-based answer.
        return super.canScrollVertically(direction);
    }

    public FastScrollFeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollFeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
