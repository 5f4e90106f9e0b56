/*
 * A RecyclerView that settles on one page at a time through a PagerSnapHelper and tracks which
 * page is current. When looping is on, setAdapter wraps the given adapter in
 * LoopRecyclerViewPagerAdapter and jumps to its middle round, so setLoopEnabled must be called
 * before setAdapter to take effect. The current page changes either through scrollToPosition or
 * when a scroll comes to rest. Each change is reported to the registered listeners with the old
 * and new positions.
 */
package com.tencent.submarine.business.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页滑动的RecyclerView：每次停在一页上，记录当前页并通知页面切换；开启循环时用
 * {@link LoopRecyclerViewPagerAdapter} 包装设置的adapter。
 */
public class RecyclerViewPager extends RecyclerView {

    /**
     * 页面切换监听
     */
    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private boolean loopEnabled;
    /**
     * Adapter position of the current page; under looping this is the outer position, so callers
     * map it with getActualPosition to reach the item.
     */
    private int currentPosition;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (loopEnabled && adapter != null && !(adapter instanceof LoopRecyclerViewPagerAdapter)) {
            adapter = new LoopRecyclerViewPagerAdapter(adapter);
        }
        super.setAdapter(adapter);
        // The reset and the jump to the middle bypass updateCurrentPosition and call
        // super.scrollToPosition, so no listener is told when an adapter is set.
        currentPosition = 0;
        if (adapter instanceof LoopRecyclerViewPagerAdapter) {
            // 从中间开始，两个方向都能滑动
            currentPosition = ((LoopRecyclerViewPagerAdapter) adapter).getMiddlePosition();
            super.scrollToPosition(currentPosition);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        // Ignores null and listeners already added, so each listener is told once per change.
        if (listener != null && !onPageChangedListeners.contains(listener)) {
            onPageChangedListeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.remove(listener);
    }

    public void clearOnPageChangedListeners() {
        onPageChangedListeners.clear();
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        updateCurrentPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest decides the page; the snapped view's adapter
        // position becomes current.
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView != null) {
            int position = getChildAdapterPosition(snapView);
            if (position != NO_POSITION) {
                updateCurrentPosition(position);
            }
        }
    }

    private void updateCurrentPosition(int position) {
        if (position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        // Iterates over a copy so a listener may add or remove listeners during its callback;
        // nothing is sent when the position is unchanged.
        for (OnPageChangedListener listener : new ArrayList<>(onPageChangedListeners)) {
            listener.onPageChanged(oldPosition, position);
        }
    }
}
