/*
 * A pull-to-refresh header like the linear one, but with a fixed 48 dp height and a tip shown only
 * while pulling or after loading completes. Besides the released flag, a refreshing flag blocks
 * pull updates when onRefresh arrives without a prior showLoading. reset clears both flags and
 * hides the loader and the tip. showLoadComplete hides the loader, stops its animation and shows
 * either the text from setLoadingTextStr or a fixed default message. Each scroll is still
 * forwarded to an optional OnMoveListener.
 */
package com.tencent.videolite.android.basiccomponent.ui.refresh.header;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.RefreshListener;

public class TipsRefreshHeader extends FrameLayout implements RefreshListener, FooterStateListener {

    private OnMoveListener moveListener;

    private boolean released;
    /**
     * Set only by an onRefresh that was not preceded by showLoading, and cleared by reset; like
     * released, it stops pull updates.
     */
    private boolean refreshing;

    private LoadingFlashView loadingView;

    private TextView tipsView;

    /**
     * The completion text; it is empty by default, which makes showLoadComplete use its fixed
     * message.
     */
    private String loadingText = "";
    // 0: 未达到触发高度, 1: 超过触发高度, 2: 刷新中, -1: 准备下拉
    private int state = 2;
    private int triggerHeight = ScreenUtil.dp2px(48f);
    private Context context;

    public TipsRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    private void initViews() {
        View headerView = inflate(context, R.layout.ih, null);
        loadingView = headerView.findViewById(R.id.pn);
        tipsView = headerView.findViewById(R.id.po);
        tipsView.setText(R.string.ja);
        // Kept off so the animation starts only from onRefresh and not on window attachment.
        loadingView.setAutoStart(false);

        FrameLayout.LayoutParams headerLp =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f));
        addView(headerView, headerLp);
    }

    @Override
    public void showLoadMore() {
        Log.d("RefreshLinearTipsHeader", "onPrepare: ");
        state = -1;
    }

    @Override
    public void onScrollChanged(int headerViewHeight, boolean isComplete, boolean automatic) {
        Log.d("RefreshLinearTipsHeader", "onMove: ");
        // Both flags must be clear. Once a refresh has started, the indicator and tip stay as
        // onRefresh left them until reset.
        if (!released && !refreshing) {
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

            ViewUtils.setVisibility(loadingView, VISIBLE);
            // Progress is the height divided by 80 without clamping, so 120 px gives 1.5.
            loadingView.setPullProgress(headerViewHeight / 80f);
            // The tip is hidden by reset and onRefresh, so it is shown again on each move as well.
            ViewUtils.setVisibility(tipsView, VISIBLE);
        }

        if (moveListener != null) {
            moveListener.onMove(headerViewHeight, isComplete, automatic);
        }
    }

    @Override
    public void showLoading() {
        Log.d("RefreshLinearTipsHeader", "onRelease: ");
        released = true;
    }

    @Override
    public void showLoadComplete() {
        Log.d("RefreshLinearTipsHeader", "onComplete: ");
        ViewUtils.setVisibility(loadingView, GONE);
        loadingView.clearAnimation();
        ViewUtils.setVisibility(tipsView, VISIBLE);

        // When AndroidUtils.isEmpty reports the custom text as empty, the fixed message is shown
        // instead.
        if(AndroidUtils.isEmpty(loadingText)){
            tipsView.setText("为您推荐10条新内容");
        }else {
            tipsView.setText(loadingText);
        }
    }

    @Override
    public void reset() {
        Log.d("RefreshLinearTipsHeader", "onReset: ");
        released = false;
        refreshing = false;
        ViewUtils.setVisibility(loadingView, GONE);
        ViewUtils.setVisibility(tipsView, GONE);
    }

    @Override
    public void onRefresh() {
        Log.d("RefreshLinearTipsHeader", "onRefresh: ");
        // If showLoading came first, released already blocks pull updates, so refreshing is needed
        // only for refreshes reached without a release.
        if (!released) {
            refreshing = true;
        }
        state = 2;
        ViewUtils.setVisibility(loadingView, VISIBLE);
        loadingView.startAnimation(null);
        // The tip is hidden while loading, and its text is reset so that a later reveal during a
        // pull does not show the old completion text.
        ViewUtils.setVisibility(tipsView, GONE);
        tipsView.setText(R.string.ja);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.moveListener = onMoveListener;
    }

    public void setLoadingTextStr(String loadingText) {
        this.loadingText = loadingText;
    }


    /**
     * 移动监听
     */
    public interface OnMoveListener {
        void onMove(int headerViewHeight, boolean isComplete, boolean automatic);
    }
}
