/*
 * Turns drags at the top or bottom of a RecyclerView into a growing header or footer row, then
 * either settles that row at its full height to start a refresh or load, or shrinks it back to
 * zero. Two input paths feed the same pull methods: nested-scroll callbacks when nested scrolling
 * is enabled, and onInterceptTouchEvent followed by onTouchEvent when it is not. Each pull changes
 * pullDownDistance or pullUpDistance and resizes the row at adapter position 0 or at the last
 * position. ObjectAnimator drives the same distances through the public setters after release or a
 * programmatic refresh. Listeners are told of height changes, refresh starts and a state value
 * shared by header and footer.
 */
package com.facebook.litho.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新插件
 */
public class PullToRefreshDelegate {
    /** 当前都没有在操作 **/
    private static final int ACTION_IDLE = 0;
    /** 当前的动作是下拉 **/
    private static final int ACTION_PULL_DOWN = 1;
    /** 当前的操作是上拉 **/
    private static final int ACTION_PULL_UP = 2;
    /** 在释放之后，头部和底部会自动弹动，动画时间是 300 ms */
    private static final int ANIMATOR_TIME = 300;
    /** 默认的 Drag 操作，没有拖动 **/
    private static final int DRAG_ACTION_IDLE = 0;
    /** 下拉 **/
    private static final int DRAG_ACTION_PULL_DOWN = 1;
    /** 下拉回弹 **/
    private static final int DRAG_ACTION_PULL_DOWN_BACK = 2;
    /** 上拉 **/
    private static final int DRAG_ACTION_PULL_UP = 3;
    /** 上拉回弹 **/
    private static final int DRAG_ACTION_PULL_UP_BACK = 4;
    /** 表示底部加载更多动画在运行 **/
    private static final int LOAD_MORE = 34;

    /** 表示中间头部正在刷新动画运行 **/
    private static final int PULL_REFRESH = 33;
    /** 当前的拖动状态 */
    private int dragAction = DRAG_ACTION_IDLE;
    /** 初始状态 */
    private int state = DRAG_ACTION_IDLE;
    /** 整个控件刚开始的行为是什么动作 */
    private int action = ACTION_IDLE;
    // 头高度
    private int headerHeight = -1;
    // 底部高度
    private int footerHeight = -1;
    // 下拉时未被子视图消费的滚动距离
    private int mPullUnconsumed;
    /** 上拉时未被子视图消费的滚动距离 */
    private int mLoadUnconsumed;
    /** 头部拉下来的移动距离 */
    private int pullDownDistance;
    /** 底部向上的移动距离 */
    private int pullUpDistance;
    /** 初始化时候记录的Y值 */
    private float initialDownY;
    /** 是否正在刷新 **/
    private boolean isRefreshing;
    /** 是否正在加载 **/
    private boolean isLoading;
    private OnRecyclerLoadCallback.OnChangeViewHeightListener onHeightChangeListener;
    private OnRecyclerLoadCallback.OnLoadListener onLoadListener;
    private OnRecyclerLoadCallback.OnDragStateChangeListener onDragStateListener;
    /**是否可以使用底部的加载功能*/
    private boolean isFooterEnable = true;
    /**是否可以使用头部的加载功能*/
    private boolean isHeaderEnable = true;
    /**用于获取头部和底部组件高度的 Binder*/
    private Binder<RecyclerView> mRecyclerBinder;
    /**是否有头部*/
    private boolean mHasHeader;
    private boolean mHasFooter;

    /** 回弹动画 */
    private void adjustRefreshPosition(int type) {
        if (type == PULL_REFRESH) {
            // ObjectAnimator finds setPullDownDistance from the property name "pullDownDistance",
            // so each animation frame resizes the header row. Renaming that setter would stop the
            // animation from moving the view.
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullDownDistance", pullDownDistance,
                    headerHeight);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {

                // Only after the header has settled at its full height is the load listener told
                // to start refreshing, and the shared state moves to 3.
                public void onAnimationEnd(Animator animation) {
                    if (onLoadListener != null) {
                        onLoadListener.onHeaderRefreshing();
                    }
                    notifyStateChange(3, PULL_REFRESH);
                }

            });
            animator.start();
        } else if (type == LOAD_MORE) {
            // Same snap as the header branch, run on the footer through setPullUpDistance.
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullUpDistance", pullUpDistance,
                    footerHeight);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {

                public void onAnimationEnd(Animator animation) {
                    if (onLoadListener != null) {
                        onLoadListener.onFooterRefreshing();
                    }
                    notifyStateChange(3, LOAD_MORE);
                }

            });
            animator.start();
        }
    }

    /**
     * Shrinks a pulled row that did not reach its full height back to zero over 300 ms, then sets
     * the shared state to 0. The isRefreshing and isLoading flags are left untouched.
     */
    private void cancelRefresh(int type) {
        if (type == PULL_REFRESH) {
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullDownDistance", pullDownDistance, 0);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {

                public void onAnimationEnd(Animator animation) {
                    notifyStateChange(0, PULL_REFRESH);
                }

            });
            animator.start();
        } else if (type == LOAD_MORE) {
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullUpDistance", pullUpDistance, 0);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {

                public void onAnimationEnd(Animator animation) {
                    notifyStateChange(0, LOAD_MORE);
                }

            });
            animator.start();
        }
    }

    /**
     * A recycled or newly bound header or footer row would keep whatever height its layout params
     * last held. Each attach therefore sets the row to the current pull distance, with negative
     * distances clamped to 0.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {

                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // 處理 RecyclerView Detach View 的 hight 問題
                    if (mRecyclerView == null) {
                        return;
                    }
                    int adapterPosition = mRecyclerView.getChildAdapterPosition(view);
                    if (mHasHeader && adapterPosition == 0) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = Math.max(pullDownDistance, 0);
                        view.setLayoutParams(params);
                    } else {
                        // With no adapter the count is 0, so no position can match the last index.
                        int itemCount = mRecyclerView.getAdapter() == null ? 0
                                : mRecyclerView.getAdapter().getItemCount();
                        boolean lastPosition = adapterPosition == itemCount - 1;
                        // adapterPosition > 0 keeps a one-row list from treating row 0 as both
                        // header and footer.
                        if (mHasFooter && lastPosition && adapterPosition > 0) {
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = Math.max(pullUpDistance, 0);
                            view.setLayoutParams(params);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    /**
     * Only a footer row that is currently laid out is resized, and only for a non-negative height.
     * The listener is always told, and it receives the field pullUpDistance rather than the
     * parameter.
     */
    private void changeFooterHeight(int height) {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            int adapterPosition = mRecyclerView.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);
            if (holder != null && height >= 0) {
                View view = holder.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        if (onHeightChangeListener != null) {
            onHeightChangeListener.changeFootViewHeight(pullUpDistance);
        }
    }

    /**
     * Same as changeFooterHeight, but for the row at adapter position 0 and pullDownDistance.
     */
    private void changeHeaderHeight(int height) {
        if (mRecyclerView != null) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null && height >= 0) {
                View view = holder.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        if (onHeightChangeListener != null) {
            onHeightChangeListener.changeHeadViewHeight(pullDownDistance);
        }
    }

    /**
     * Caches the measured height of the last component from the binder. A value of 0 or -1 is read
     * again on the next call. setRecyclerBinder must have been called with a RecyclerBinder, or
     * the cast fails.
     */
    private void ensureFooterHeight() {
        if (footerHeight > 0) {
            return;
        }
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        int adapterPosition = mRecyclerView.getAdapter().getItemCount() - 1;
        footerHeight = ((RecyclerBinder) mRecyclerBinder).getComponentTreeHolderAt(adapterPosition).getMeasuredHeight();
    }

    private void ensureHeaderHeight() {
        if (headerHeight > 0) {
            return;
        }
        // Reads the component at position 0. A result of 0 is not cached, so it is re-measured on
        // later pulls.
        headerHeight = ((RecyclerBinder) mRecyclerBinder).getComponentTreeHolderAt(0).getMeasuredHeight();
    }

    /**
     * This zeroes both distances directly without resizing views.
     */
    private void finishParentDrag(int type) {
        notifyStateChange(0, type);
        dragAction = DRAG_ACTION_IDLE;
        pullDownDistance = 0;
        pullUpDistance = 0;
    }

    /**
     * ObjectAnimator is given both a start and an end value, so these getters are not needed for
     * the animations.
     */
    private int getPullDownDistance() {
        return pullDownDistance;
    }

    private int getPullUpDistance() {
        return pullUpDistance;
    }

    @Nullable
    private Boolean isIntercept(MotionEvent event, boolean needACTION_PULL_UP) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = event.getY() - initialDownY;
                if (needACTION_PULL_UP) {
                    // 向上滑动的时候到这里,即向上滑动加载更多
                    if (yDiff < 0) {
                        initialDownY = event.getY();
                        this.action = ACTION_PULL_UP;
                        return true;
                    }
                } else {
                    if (yDiff > 0) {
                        initialDownY = event.getY();
                        this.action = ACTION_PULL_DOWN;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * One state field serves both header and footer, so a change is dropped whenever the new value
     * equals the last value set by either side. A type other than LOAD_MORE or PULL_REFRESH
     * updates the state without telling anyone.
     */
    private void notifyStateChange(int newState, int type) {
        // 如果状态一样就不进行通知
        if (state == newState) {
            return;
        }
        state = newState;
        if (onDragStateListener != null) {
            if (type == LOAD_MORE) {
                onDragStateListener.onLoadStateChange(state);
            } else if (type == PULL_REFRESH) {
                onDragStateListener.onPullStateChange(state);
            }
        }
    }

    /**
     * Adds half the finger or scroll distance, so the header moves at half speed. For example, a
     * 40 px move adds 20. Integer division means a 1 px move adds nothing. The sign of deltaY is
     * ignored, so the direction comes only from which method is called.
     */
    private void onPullDown(int deltaY) {
        if (!isHeaderEnable) {
            return;
        }
        ensureHeaderHeight();
        notifyStateChange(1, PULL_REFRESH);
        dragAction = DRAG_ACTION_PULL_DOWN;
        deltaY = Math.abs(deltaY);
        pullDownDistance += deltaY / 2;
        changeHeaderHeight(pullDownDistance);
    }

    /**
     * Mirror of onPullDown that subtracts half the distance. The result can go below 0. The row is
     * then left at its last non-negative height, because changeHeaderHeight skips negative values.
     */
    private void onPullDownBack(int deltaY) {
        if (!isHeaderEnable) {
            return;
        }
        ensureHeaderHeight();
        notifyStateChange(1, PULL_REFRESH);
        dragAction = DRAG_ACTION_PULL_DOWN_BACK;
        deltaY = Math.abs(deltaY);
        pullDownDistance -= deltaY / 2;
        changeHeaderHeight(pullDownDistance);
    }

    /**
     * Footer counterpart of onPullDown. For example, a -30 move adds 15 to pullUpDistance.
     */
    private void onPullUp(int deltaY) {
        if (!isFooterEnable) {
            return;
        }
        /*确保已获取底部高度*/
        ensureFooterHeight();
        notifyStateChange(1, LOAD_MORE);
        dragAction = DRAG_ACTION_PULL_UP;
        deltaY = Math.abs(deltaY);
        pullUpDistance += deltaY / 2;
        changeFooterHeight(pullUpDistance);
    }

    /**
     * Subtracts half the distance from pullUpDistance. Negative results resize nothing.
     */
    private void onPullUpBack(int deltaY) {
        if (!isFooterEnable) {
            return;
        }
        ensureFooterHeight();
        notifyStateChange(1, LOAD_MORE);
        dragAction = DRAG_ACTION_PULL_UP_BACK;
        deltaY = Math.abs(deltaY);
        pullUpDistance -= deltaY / 2;
        changeFooterHeight(pullUpDistance);
    }

    /**
     * Runs when a drag ends. A pull that reaches the measured height starts a refresh or load. For
     * example, with headerHeight 120 and pullDownDistance 150, the row animates from 150 to 120
     * and then refreshing begins. At 80 it animates from 80 to 0, unless a refresh is already
     * running, in which case it stays where it is.
     */
    private void release() {
        // 表示是屏幕所处的位置是下拉位置
        if (dragAction == DRAG_ACTION_PULL_DOWN || dragAction == DRAG_ACTION_PULL_DOWN_BACK) {
            notifyStateChange(2, PULL_REFRESH);
            if (pullDownDistance >= headerHeight) {
                isRefreshing = true;
                adjustRefreshPosition(PULL_REFRESH);
            } else if (!isRefreshing) {
                cancelRefresh(PULL_REFRESH);
            }
        }
        if (dragAction == DRAG_ACTION_PULL_UP || dragAction == DRAG_ACTION_PULL_UP_BACK) {
            notifyStateChange(2, LOAD_MORE);
            if (pullUpDistance >= footerHeight) {
                isLoading = true;
                adjustRefreshPosition(LOAD_MORE);
            } else if (!isLoading) {
                cancelRefresh(LOAD_MORE);
            }
        }
    }

    /**
     * Public so that ObjectAnimator can call it by name. It stores the value and then resizes the
     * header row.
     */
    public void setPullDownDistance(int pullDownDistance) {
        this.pullDownDistance = pullDownDistance;
        changeHeaderHeight(pullDownDistance);
    }

    /**
     * 设置需要上拉刷新的时候的 pullUpHeight
     */
    public void setPullUpDistance(int pullUpDistance) {
        this.pullUpDistance = pullUpDistance;
        changeFooterHeight(pullUpDistance);
    }

    /**
     * Animates from the full header or footer height down to 0, not from the current distance. It
     * sends state 4 at the start and 0 at the end.
     */
    private void stopRefresh(int type) {
        if (type == PULL_REFRESH) {
            notifyStateChange(4, PULL_REFRESH);
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullDownDistance", headerHeight, 0);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {

                public void onAnimationEnd(Animator animation) {
                    notifyStateChange(0, PULL_REFRESH);
                }

            });
            animator.start();
        } else if (type == LOAD_MORE) {
            notifyStateChange(4, LOAD_MORE);
            final ObjectAnimator animator = ObjectAnimator.ofInt(this,
                    "pullUpDistance", footerHeight, 0);
            animator.setDuration(ANIMATOR_TIME);
            animator.addListener(new DefaultAnimationListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    notifyStateChange(0, LOAD_MORE);
                }
            });
            animator.start();
        }
    }

    private RecyclerView mRecyclerView;

    /**
     * Moves the attach listener from the old RecyclerView to the new one. Binding the same view
     * again does nothing, and binding null only removes the listener.
     */
    public void bindRecyclerView(RecyclerView recyclerView){
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
            if (mRecyclerView != null) {
                mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
            }
        } else {
            if (mRecyclerView != recyclerView) {
                mRecyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
                mRecyclerView = recyclerView;
                if (mRecyclerView != null) {
                    mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
                }
            }
        }
    }

    /**
     * Starts a footer load without a drag by snapping the footer to footerHeight. A second call
     * while loading is ignored.
     */
    public void doLoadMore() {

        if (!mHasFooter){
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        adjustRefreshPosition(LOAD_MORE);
    }

    public void doRefresh() {
        if (!mHasHeader){
            return;
        }
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // Scrolls to the top first so that the header row at position 0 is laid out and can be
        // resized. A RecyclerView must already be bound.
        mRecyclerView.scrollToPosition(0);
        adjustRefreshPosition(PULL_REFRESH);
    }

    /**
     * 结束加载更多,收回底部
     */
    public void finishLoadMore() {
        // isLoading is cleared before the collapse animation starts, so a new pull can begin while
        // the footer is still shrinking.
        if (mHasFooter) {
            isLoading = false;
            stopRefresh(LOAD_MORE);
        }
    }

    public void finishRefresh() {
        if (mHasHeader) {
            isRefreshing = false;
            stopRefresh(PULL_REFRESH);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    //用于对recyclerView事件的拦截,这里做了嵌套滑动的判断,
    //即下拉组件和RecyclerView组件是键套关系还是临近关系
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns true only when a matching move is found. Checks run in order, and the first one
        // to return a non-null result wins.
        if (mRecyclerView == null) {
            return false;
        }
        //用户想要上拉
        if (mHasHeader && isRefreshing && !mRecyclerView.canScrollVertically(1)) {
            final Boolean yes = isIntercept(e, true);
            if (yes != null) {
                return yes;
            }
        }
        // With nested scrolling off, the touch path handles the footer once the list can no longer
        // scroll down.
        if (mHasFooter && !mRecyclerView.isNestedScrollingEnabled() && !mRecyclerView.canScrollVertically(1)) {
            final Boolean yes = isIntercept(e, true);
            if (yes != null) {
                return yes;
            }
        }
        //下拉刷新
        if (mHasHeader && !mRecyclerView.isNestedScrollingEnabled() && !mRecyclerView.canScrollVertically(-1)) {
            final Boolean yes = isIntercept(e, false);
            if (yes != null) {
                return yes;
            }
        }
        return false;
    }

    /**
     * 子视图滚动之前,先消费已经拉出的头部或底部距离
     */
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // mPullUnconsumed is positive while the header is pulled out. An upward scroll shrinks the
        // header before the list scrolls. For example, with 30 left and dy 50, consumed[1] is 30
        // and the header drag finishes.
        if (dy > 0 && mPullUnconsumed > 0 && mHasHeader) {
            if (dy > mPullUnconsumed) {
                consumed[1] = mPullUnconsumed;
                mPullUnconsumed = 0;
                setPullDownDistance(0);
                finishParentDrag(PULL_REFRESH);
            } else {
                mPullUnconsumed -= dy;
                consumed[1] = dy;
                onPullDownBack(dy);
            }
        }
        // Footer counterpart, with negative values. For example, if mLoadUnconsumed is -30 and dy
        // is -10, it becomes -20, consumed[1] is -10 and pullUpDistance drops by 5. If dy is -50,
        // consumed[1] is -30 and the footer drag finishes.
        if (dy < 0 && mLoadUnconsumed < 0 && mHasFooter) {
            if (dy < mLoadUnconsumed) {
                consumed[1] = mLoadUnconsumed;
                mLoadUnconsumed = 0;
                setPullUpDistance(0);
                finishParentDrag(LOAD_MORE);
            } else {
                mLoadUnconsumed -= dy;
                consumed[1] = dy;
                onPullUpBack(dy);
            }
        }
    }

    /**
     * 子视图未消费的滚动距离用于拉出头部或底部
     */
    public void onNestedScroll(View target, int dxConsumed,int dyConsumed, int dxUnconsumed, int dyUnconsumed){
        // Scroll the list could not use becomes a pull. Overscroll at the top (dyUnconsumed < 0)
        // makes mPullUnconsumed positive, and overscroll at the bottom makes mLoadUnconsumed
        // negative. These signs are what onNestedPreScroll and onStopNestedScroll test.
        if(dyUnconsumed < 0 && !isRefreshing && mHasHeader){
            mPullUnconsumed -= dyUnconsumed;
            onPullDown(dyUnconsumed);
        }
        if(dyUnconsumed > 0 && !isLoading && mHasFooter){
            mLoadUnconsumed -= dyUnconsumed;
            onPullUp(dyUnconsumed);
        }
    }

    /**
     * Each new nested scroll starts with no pulled distance of its own.
     */
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mPullUnconsumed = 0;
        mLoadUnconsumed = 0;
    }

    /**
     * release is called only when this scroll actually pulled out a header or footer, and only if
     * no refresh or load is already running.
     */
    public void onStopNestedScroll(View target) {
        if(mPullUnconsumed > 0 && !isRefreshing && mHasHeader){
            release();
            mPullUnconsumed = 0;
        }
        if(mLoadUnconsumed < 0 && !isLoading && mHasFooter){
            release();
            mLoadUnconsumed = 0;
        }
    }

    /**
     * Always returns false. Events are acted on only after isIntercept has set action. Because
     * initialDownY is moved to each new y, every move applies only the distance since the previous
     * event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (action == ACTION_IDLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                int deltaY = (int) (moveY - initialDownY);
                //意味着header是整个recyclerView的一部分
                if (deltaY >= 0) {
                    if (action == ACTION_PULL_DOWN && !isRefreshing && mHasHeader) {
                        onPullDown(deltaY);
                    } else if (action == ACTION_PULL_UP && !isLoading && mHasFooter) {
                        // A downward finger move during a footer pull shrinks the footer. Both
                        // scrollBy calls pass a non-negative amount, keeping the list scrolled
                        // toward its end.
                        onPullUpBack(deltaY);
                        mRecyclerView.scrollBy(0, deltaY);
                    }
                } else if (deltaY < 0) {
                    if (action == ACTION_PULL_DOWN && !isRefreshing && mHasHeader) {
                        onPullDownBack(deltaY);
                    } else if (action == ACTION_PULL_UP && !isLoading && mHasFooter) {
                        onPullUp(deltaY);
                        mRecyclerView.scrollBy(0, -deltaY);
                    }
                }
                initialDownY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // action is reset before release, so later events are ignored until a new
                // interception.
                action = ACTION_IDLE;
                release();
                break;
            default:
        }
        return false;
    }

    public void setFooterLoadingEnabled(boolean enable) {
        isFooterEnable = enable;
    }

    /**
     * Both flags start false, and every public entry point checks them. Nothing happens until this
     * is called.
     */
    public void setHeaderAndFooter(boolean hasHeader, boolean hasFooter){
        mHasHeader = hasHeader;
        mHasFooter = hasFooter;
    }

    public void setHeaderPullingEnabled(boolean enable) {
        isHeaderEnable = enable;
    }

    public void setOnChangeViewHeight(OnRecyclerLoadCallback.OnChangeViewHeightListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    public void setOnLoadListener(OnRecyclerLoadCallback.OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnStateChangeListener(OnRecyclerLoadCallback.OnDragStateChangeListener dragStateChangeListener) {
        this.onDragStateListener = dragStateChangeListener;
    }

    /**
     * Must be a RecyclerBinder, because ensureHeaderHeight and ensureFooterHeight cast it to one.
     */
    public void setRecyclerBinder(Binder<RecyclerView> binder) {
        this.mRecyclerBinder = binder;
    }
}
