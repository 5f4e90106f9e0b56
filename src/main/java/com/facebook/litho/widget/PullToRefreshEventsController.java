/*
 * Connects a PullToRefreshDelegate to two simple listeners, one for the header and one for the
 * footer, and passes refresh on or off requests down to the delegate. setPullToRefreshDelegate
 * registers three adapter listeners on the delegate. Each adapter forwards height, refreshing and
 * state callbacks to whichever header or footer listener is set at that moment, so those listeners
 * can be set before or after the delegate. Every call that reaches the delegate is skipped while
 * no delegate is set.
 */
package com.facebook.litho.widget;

public class PullToRefreshEventsController {

    private PullToRefreshDelegate mDelegate;
    private OnFooterChangeListener mOnFooterChangeListener;
    private OnHeaderChangeListener mOnHeaderChangeListener;

    public interface OnFooterChangeListener {
        void onFooterMove(int height);

        void onFooterRefreshing();

        void onFooterStateChange(int state);
    }

    public interface OnHeaderChangeListener {
        void onHeaderMove(int height);

        void onHeaderRefreshing();

        void onHeaderStateChange(int state);
    }

    public PullToRefreshDelegate getDelegate() {
        return mDelegate;
    }

    public void setFooterLoadingEnabled(boolean enable) {
        if (mDelegate != null) {
            mDelegate.setFooterLoadingEnabled(enable);
        }
    }

    /**
     * true starts a footer load through doLoadMore, and false collapses it through finishLoadMore.
     * The delegate ignores both unless it was told it has a footer.
     */
    public void setFooterRefreshing(boolean refreshing) {
        if (mDelegate != null) {
            if (refreshing) {
                mDelegate.doLoadMore();
            } else {
                mDelegate.finishLoadMore();
            }
        }
    }

    public void setHeaderPullingEnabled(boolean enable) {
        if (mDelegate != null) {
            mDelegate.setHeaderPullingEnabled(enable);
        }
    }

    /**
     * Same as setFooterRefreshing for the header. doRefresh also scrolls the list to the top.
     */
    public void setHeaderRefreshing(boolean refreshing) {
        if (mDelegate != null) {
            if (refreshing) {
                mDelegate.doRefresh();
            } else {
                mDelegate.finishRefresh();
            }
        }
    }

    public void setOnFooterChangeListener(OnFooterChangeListener
            listener) {
        mOnFooterChangeListener = listener;
    }

    public void setOnHeaderChangeListener(OnHeaderChangeListener
            listener) {
        mOnHeaderChangeListener = listener;
    }

    /**
     * Registers the adapters on the new delegate. The old delegate keeps its references to them,
     * so its callbacks still reach these listeners.
     */
    public void setPullToRefreshDelegate(PullToRefreshDelegate delegate) {
        mDelegate = delegate;
        if (mDelegate != null) {
            mDelegate.setOnChangeViewHeight(mHeightChangeListener);
            mDelegate.setOnLoadListener(mLoadListener);
            mDelegate.setOnStateChangeListener(mDragListener);
        }
    }

    /**
     * Passes the delegate's current pulled distance on as the move height.
     */
    private final OnRecyclerLoadCallback.OnChangeViewHeightListener
            mHeightChangeListener = new OnRecyclerLoadCallback.OnChangeViewHeightListener() {
        @Override public void changeFootViewHeight(int height) {
            if (mOnFooterChangeListener != null) {
                mOnFooterChangeListener.onFooterMove(height);
            }
        }

        @Override public void changeHeadViewHeight(int height) {
            if (mOnHeaderChangeListener != null) {
                mOnHeaderChangeListener.onHeaderMove(height);
            }
        }
    };

    /**
     * Runs once the header or footer has finished settling at its full height.
     */
    private final OnRecyclerLoadCallback.OnLoadListener mLoadListener = new OnRecyclerLoadCallback.OnLoadListener() {
        @Override public void onFooterRefreshing() {
            if (mOnFooterChangeListener != null) {
                mOnFooterChangeListener.onFooterRefreshing();
            }
        }

        @Override public void onHeaderRefreshing() {
            if (mOnHeaderChangeListener != null) {
                mOnHeaderChangeListener.onHeaderRefreshing();
            }
        }
    };

    /**
     * The state values are forwarded unchanged. Footer changes go to onFooterStateChange and
     * header changes go to onHeaderStateChange.
     */
    private final OnRecyclerLoadCallback.OnDragStateChangeListener
            mDragListener = new OnRecyclerLoadCallback.OnDragStateChangeListener() {
        @Override public void onLoadStateChange(int state) {
            if (mOnFooterChangeListener != null) {
                mOnFooterChangeListener.onFooterStateChange(state);
            }
        }

        @Override public void onPullStateChange(int state) {
            if (mOnHeaderChangeListener != null) {
                mOnHeaderChangeListener.onHeaderStateChange(state);
            }
        }
    };

}
