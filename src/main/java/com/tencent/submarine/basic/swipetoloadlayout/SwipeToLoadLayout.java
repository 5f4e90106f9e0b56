/*
 * Moves the target, the header and the footer together by one offset. Positive offsets show the
 * header and negative ones show the footer. onInterceptTouchEvent starts a swipe once a drag
 * passes the touch slop while the target cannot scroll further that way. onTouchEvent then moves
 * the offset at half the finger distance, and on release either starts a refresh or load-more or
 * animates back. status goes DEFAULT → SWIPING → REFRESHING or LOADING_MORE, and back to DEFAULT
 * in reset after the return animation. A header or footer that implements the listener interfaces
 * is told each stage.
 */
package com.tencent.submarine.basic.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tencent.submarine.basic.component.R;

/**
 * Pull-to-refresh and pull-to-load-more container. Its child {@code swipe_target} (else its first own
 * child) is the scrolling target; other own children (such as the feed player's container, which the
 * attach player puts beside the list in its FrameLayout parent) lie over the target's bounds; the refresh header sits above it and the load-more footer below it, both set
 * in code. Pulling the target down past the header's height starts a refresh, pulling it up past
 * the footer's height starts loading more; {@link #setRefreshing(boolean)} and
 * {@link #setLoadingMore(boolean)} with false end them.
 */
public class SwipeToLoadLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The offset moves half as far as the finger: a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Trigger distance for a header or footer not yet measured. It is converted to pixels in the
     * constructor, giving 192 px at density 3.
     */
    private static final int DEFAULT_TRIGGER_DP = 64;
    private static final long ANIMATION_DURATION = 200;

    /**
     * One status at a time: onInterceptTouchEvent and setRefreshing/setLoadingMore set it, and
     * reset returns it to DEFAULT.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /**
     * A drag must pass this distance from the down point before a swipe starts, so small moves
     * still reach the target.
     */
    private final int touchSlop;
    private final int defaultTrigger;

    private View headerView;
    private View footerView;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private int status = STATUS_DEFAULT;
    /** Distance the target is moved: above 0 shows the header, below 0 the footer. */
    private int offset;
    /**
     * downY is where the gesture began and is used for the slop check. lastY is the previous
     * position used for each offset step.
     */
    private float downY;
    private float lastY;
    /**
     * The running offset animation. A new animateTo cancels it, and its end action is skipped.
     */
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp times density, truncated to an int.
        defaultTrigger = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeaderView(View view) {
        // Passing the current header again is ignored, so it is not removed and re-added. Passing
        // null removes the header.
        if (headerView == view) {
            return;
        }
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLoadMoreFooterView(View view) {
        if (footerView == view) {
            return;
        }
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        // Disabling refresh only blocks new pull gestures; setRefreshing(true) still works.
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * true moves the header into view and starts a refresh (header first, then the listener);
     * false ends a refresh in progress and moves the header back out.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_REFRESHING || headerView == null) {
                return;
            }
            // status is set before the animation starts, so every setOffset frame picks the header
            // even at offset 0.
            status = STATUS_REFRESHING;
            // The header is held open at its own height, or at the default trigger distance when
            // it is unmeasured.
            animateTo(triggerOf(headerView), null);
            if (headerView instanceof RefreshListener) {
                ((RefreshListener) headerView).onRefresh();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING || status == STATUS_SWIPING_TO_REFRESH) {
            if (headerView instanceof SwipeMoveListener) {
                ((SwipeMoveListener) headerView).onComplete();
            }
            // reset runs when the animation finishes, or at once when the offset is already 0. It
            // is skipped if another animateTo cancels this one.
            animateTo(0, this::reset);
        }
    }

    /**
     * true moves the footer into view and starts loading more (footer first, then the listener);
     * false ends it and moves the footer back out.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_LOADING_MORE || footerView == null) {
                return;
            }
            status = STATUS_LOADING_MORE;
            // Negative, because the footer is shown by moving the content up.
            animateTo(-triggerOf(footerView), null);
            if (footerView instanceof LoadMoreListener) {
                ((LoadMoreListener) footerView).onLoadMore();
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE || status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (footerView instanceof SwipeMoveListener) {
                ((SwipeMoveListener) footerView).onComplete();
            }
            animateTo(0, this::reset);
        }
    }

    private void reset() {
        int oldStatus = status;
        status = STATUS_DEFAULT;
        // The view is picked from the old status, since status is already cleared. DEFAULT or a
        // load-more status picks the footer.
        View view = oldStatus == STATUS_REFRESHING || oldStatus == STATUS_SWIPING_TO_REFRESH ? headerView : footerView;
        if (view instanceof SwipeMoveListener) {
            ((SwipeMoveListener) view).onReset();
        }
    }

    private int triggerOf(View view) {
        int height = view.getMeasuredHeight();
        // Measured height 0, before the first measure pass, falls back to defaultTrigger.
        return height > 0 ? height : defaultTrigger;
    }

    private View getTargetView() {
        View target = findViewById(R.id.swipe_target);
        // findViewById also searches deeper descendants, so a swipe_target that is not a direct
        // child is ignored.
        if (target != null && target.getParent() == this) {
            return target;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        // null when only the header or footer are children. Swipes then start without the scroll
        // check.
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures first, and then each child is measured again to fit this layout's
        // own rules.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int wrapHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                // Header and footer take the exact content width and their own natural height.
                child.measure(exactWidth, wrapHeight);
            } else {
                // Every other child fills the content area. A 1080×1920 layout with no padding
                // measures its target at 1080×1920.
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                // All own children except the header and footer move with the offset, so overlays
                // stay over the target.
                child.layout(left, top + offset, left + child.getMeasuredWidth(), top + offset + child.getMeasuredHeight());
            }
        }
        if (headerView != null) {
            // The header's bottom edge sits on the target's top. With offset 150 and header height
            // 200, the header spans −50 to 150, and 150 px of it show.
            int headerTop = top + offset - headerView.getMeasuredHeight();
            headerView.layout(left, headerTop, left + headerView.getMeasuredWidth(), headerTop + headerView.getMeasuredHeight());
        }
        if (footerView != null) {
            // The footer's top sits on the content area's bottom, so a negative offset pulls it up
            // into view.
            int footerTop = top + height + offset;
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
    }

    private void setOffset(int newOffset, boolean automatic) {
        offset = newOffset;
        // The children are laid out directly, so each drag or animation frame moves them without a
        // measure pass.
        layoutChildren();
        invalidate();
        // At offset 0 in DEFAULT status the footer gets onMove. isComplete is always false from
        // here.
        View view = offset > 0 || status == STATUS_REFRESHING || status == STATUS_SWIPING_TO_REFRESH ? headerView : footerView;
        if (view instanceof SwipeMoveListener) {
            ((SwipeMoveListener) view).onMove(offset, false, automatic);
        }
    }

    private void animateTo(int to, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        // Equal offsets run end synchronously and leave no animator.
        if (offset == to) {
            animator = null;
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        // Animated frames pass automatic = true to onMove; drag frames pass false.
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue(), true));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel, so the flag keeps a
                // superseded end action, such as reset, from running.
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_DEFAULT) {
                    float dy = ev.getY() - downY;
                    View target = getTargetView();
                    // canScrollVertically(−1) false means the target is at its top. A refresh pull
                    // needs that, refresh enabled and a header.
                    if (dy > touchSlop && refreshEnabled && headerView != null
                            && (target == null || !target.canScrollVertically(-1))) {
                        startSwipe(STATUS_SWIPING_TO_REFRESH, headerView, ev.getY());
                    } else if (dy < -touchSlop && loadMoreEnabled && footerView != null
                            && (target == null || !target.canScrollVertically(1))) {
                        startSwipe(STATUS_SWIPING_TO_LOAD_MORE, footerView, ev.getY());
                    }
                }
                break;
            default:
                break;
        }
        // Once a swipe status is set, the rest of the gesture is taken from the child and goes to
        // onTouchEvent. While refreshing or loading, touches reach the target.
        return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
    }

    private void startSwipe(int swipeStatus, View view, float y) {
        status = swipeStatus;
        // lastY restarts at the current position, so the slop distance already travelled does not
        // jump the offset.
        lastY = y;
        if (view instanceof SwipeMoveListener) {
            ((SwipeMoveListener) view).onPrepare();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down lets this layout get the gesture when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE) {
                    // Each step adds half the movement since the last event, truncated. At offset
                    // 40, a 30 px pull down gives 55.
                    int newOffset = offset + (int) ((event.getY() - lastY) * DRAG_RATIO);
                    lastY = event.getY();
                    // A refresh pull stops at 0 when pushed back up, and a load-more pull stops at
                    // 0 the other way, so one gesture never shows the other view.
                    newOffset = status == STATUS_SWIPING_TO_REFRESH ? Math.max(newOffset, 0) : Math.min(newOffset, 0);
                    setOffset(newOffset, false);
                    return true;
                }
                // When this layout took the down itself, ViewGroup no longer calls
                // onInterceptTouchEvent, so the same slop check runs here.
                if (onInterceptTouchEvent(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL counts as a release, so a cancelled pull past the trigger still starts a
                // refresh.
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    release(headerView);
                    // With a 200 px header, a release at 210 animates to 200 and refreshes, while
                    // a release at 150 animates back to 0 and resets.
                    if (offset >= triggerOf(headerView)) {
                        setRefreshing(true);
                    } else {
                        animateTo(0, this::reset);
                    }
                    return true;
                }
                if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    release(footerView);
                    // offset is negative while the footer shows, so its size is compared with the
                    // trigger.
                    if (-offset >= triggerOf(footerView)) {
                        setLoadingMore(true);
                    } else {
                        animateTo(0, this::reset);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Any other event, or a release with no swipe in progress, gets FrameLayout's default
        // handling.
        return super.onTouchEvent(event);
    }

    private void release(View view) {
        if (view instanceof SwipeMoveListener) {
            ((SwipeMoveListener) view).onRelease();
        }
    }
}
