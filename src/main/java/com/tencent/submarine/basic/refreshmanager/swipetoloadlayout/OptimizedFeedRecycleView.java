package com.tencent.submarine.basic.refreshmanager.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class OptimizedFeedRecycleView extends FeedRecycleView {

    public OptimizedFeedRecycleView(@NonNull Context context) {
        super(context);
    }

    public OptimizedFeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OptimizedFeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Decides downward from the last visible adapter position and upward from the first one,
     * falling back to scroll offsets at item 0; other layout managers keep the default behaviour.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager man = (LinearLayoutManager) getLayoutManager();
            int pos = man.findLastVisibleItemPosition();
            if (direction > 0) {
                Adapter adapter = getAdapter();
                if (adapter == null) {
                    return super.canScrollVertically(direction);
                }
                int count = adapter.getItemCount();
                // With 10 items and item 9 last visible, this gives false; -1, when nothing is
                // laid out, also gives false.
                return pos >= 0 && pos < count - 1;
            }
            // Upward is true whenever the first visible position is above 0; at item 0 the
            // scroll offset decides.
            int first = man.findFirstVisibleItemPosition();
            return first > 0 || super.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }
}
