package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and load-more container. Its first child (from the layout) is the scrolling
 * content; a header set with {@link #setHeaderView} sits above it and is pulled into view. A pull
 * past the header's height starts a refresh ({@link ReleaseListener}); an upward drag once the
 * content can scroll no further asks for more ({@link ResetListener}). A header that implements
 * {@link FooterStateListener} or {@link RefreshListener} is told the pull and refresh states.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /**
     * Told how far the finger has pulled, in percent of the header's height.
     */
    public interface FingerScrollCallback {
        void onFingerScroll(float percent);
    }

    private View headerView;
    protected View targetView;
    private ReleaseListener refreshListener;
    private ResetListener loadMoreListener;
    private FingerScrollCallback fingerScrollCallback;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean canPullDown = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean loadAsked;
    private int offset;
    private int refreshCompleteDelay;
    private final Runnable completeReset = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.setVisibility(INVISIBLE);
        }
    }

    /**
     * Picks the scrolling child (the first child that is not the header) right away instead of on
     * the first touch.
     */
    public void setup() {
        target();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnRefreshListener(ReleaseListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(ResetListener listener) {
        loadMoreListener = listener;
    }

    public void setFingerScrollCallback(FingerScrollCallback callback) {
        fingerScrollCallback = callback;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * How long (ms) the header stays in its complete state after a refresh ends before it hides.
     */
    public void setRefreshCompleteDelayDuration(int delay) {
        refreshCompleteDelay = delay;
    }

    /**
     * Whether a downward pull may start a refresh: by default while the content is at its top.
     */
    protected boolean canPullDown() {
        return !target().canScrollVertically(-1);
    }

    /**
     * Whether an upward drag may ask for more: by default once the content can scroll no further.
     */
    protected boolean canPullUp() {
        return !target().canScrollVertically(1);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true shows the header at its full height in the loading state; false hides it and resets
     * it.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        removeCallbacks(completeReset);
        if (refreshing) {
            moveTo(headerHeight());
            if (headerView instanceof FooterStateListener) {
                ((FooterStateListener) headerView).showLoading();
            }
            if (headerView instanceof RefreshListener) {
                ((RefreshListener) headerView).onRefresh();
            }
        } else {
            if (headerView instanceof FooterStateListener) {
                ((FooterStateListener) headerView).showLoadComplete();
            }
            if (refreshCompleteDelay > 0) {
                postDelayed(completeReset, refreshCompleteDelay);
            } else {
                reset();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Back to rest: content in place, header hidden and reset, no drag in progress.
     */
    public void reset() {
        dragging = false;
        refreshing = false;
        moveTo(0);
        if (headerView instanceof FooterStateListener) {
            ((FooterStateListener) headerView).reset();
        }
    }

    private int headerHeight() {
        int h = headerView == null ? 0 : headerView.getMeasuredHeight();
        return h > 0 ? h : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private View target() {
        if (targetView == null || targetView.getParent() != this) {
            targetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    targetView = getChildAt(i);
                    break;
                }
            }
        }
        return targetView;
    }

    private void moveTo(int y) {
        offset = Math.max(0, y);
        View target = target();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(offset - headerHeight());
            if (headerView instanceof FooterStateListener) {
                ((FooterStateListener) headerView).onScrollChanged(offset, !dragging, offset >= headerHeight());
            }
        }
        if (dragging && fingerScrollCallback != null) {
            fingerScrollCallback.onFingerScroll(offset * 100f / headerHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                loadAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && canPullDown && canPullDown()) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnabled && !loadAsked && canPullUp()) {
                    loadAsked = true;
                    requestLoadMore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                loadAsked = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (y - downY > touchSlop && refreshEnabled && canPullDown && canPullDown()) {
                        dragging = true;
                        lastY = y;
                    }
                    return true;
                }
                moveTo(offset + (int) ((y - lastY) / 2));
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight()) {
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRelease();
                    }
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onReset();
        }
    }
}
