/*
 * A pull-to-refresh header whose inflated layout, holding a LoadingFlashView and a tip TextView,
 * is added to fill this layout. The refresh layout drives it through a fixed sequence of calls.
 * showLoadMore arms threshold tracking, and onScrollChanged swaps the tip text as the pull crosses
 * triggerHeight and feeds pull progress. showLoading freezes those updates, and onRefresh shows
 * the refreshing text and starts the animation. reset unfreezes updates and clears the animation.
 * Every scroll is forwarded to an optional OnMoveListener.
 */
package com.tencent.videolite.android.basiccomponent.ui.refresh.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.RefreshListener;

public class LinearRefreshHeader extends LinearLayout implements RefreshListener,
        FooterStateListener {

    private OnMoveListener moveListener;

    /**
     * Set by showLoading and cleared by reset; while it is set, pulling no longer changes the tip
     * or the progress.
     */
    private boolean released;

    private LoadingFlashView loadingView;

    private TextView tipsView;

    // 0: 未达到触发高度, 1: 超过触发高度, 2: 刷新中, -1: 准备下拉
    private int state = 2;
    /**
     * The pull distance in pixels that separates state 0 from state 1. Because the initial state
     * is 2, tracking stays off until showLoadMore sets -1.
     */
    private int triggerHeight = ScreenUtil.dp2px(48f);
    private Context context;

    public LinearRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @SuppressLint("InflateParams") private void initViews() {
        View headerView = inflate(context, R.layout.ii, null);
        loadingView = headerView.findViewById(R.id.pn);
        tipsView = headerView.findViewById(R.id.po);
        tipsView.setText(R.string.ja);
        // Turned off so that attaching to the window does not start the animation; onRefresh
        // starts it instead.
        loadingView.setAutoStart(false);

        LayoutParams headerLp =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(headerView, headerLp);
    }

    @Override
    public void showLoadMore() {
        Log.d("RefreshLinearHeader", "onPrepare: ");
        state = -1;
    }

    @Override
    public void onScrollChanged(int headerViewHeight, boolean isComplete, boolean automatic) {
        if (!released) {
            // With a triggerHeight of 144 px, for example, a height of 100 gives state 0 and 150
            // gives state 1. The text is set only when the state actually changes.
            if (state != 2) {
                int newState =
                        headerViewHeight < triggerHeight ? 0 : 1;
                if (state != newState) {
                    state = newState;
                    if (state == 0) {
                        tipsView.setText(R.string.j_);
                    } else if (state == 1) {
                        tipsView.setText(R.string.j9);
                    }
                }
            }

            // Progress is the header height divided by 80, so 40 px gives 0.5. It is not clamped,
            // so pulls past 80 px give values above 1.
            loadingView.setPullProgress(headerViewHeight / 80f);
        }

        if (moveListener != null) {
            moveListener.onMove(headerViewHeight, isComplete, automatic);
        }
    }

    @Override
    public void showLoading() {
        Log.d("RefreshLinearHeader", "onRelease: ");
        released = true;
    }

    @Override
    public void showLoadComplete() {
        Log.d("RefreshLinearHeader", "onComplete: ");
    }

    @Override
    public void reset() {
        Log.d("RefreshLinearHeader", "onReset: ");
        released = false;
        loadingView.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Log.d("RefreshLinearHeader", "onRefresh: ");
        state = 2;
        tipsView.setText(R.string.ja);
        loadingView.startAnimation(null);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.moveListener = onMoveListener;
    }

    /**
     * 移动监听
     */
    public interface OnMoveListener {
        void onMove(int headerViewHeight, boolean isComplete, boolean automatic);
    }
}
