/*
 * The refresh component drives this footer through FooterStateListener callbacks. showLoading and
 * showLoadMore show the loading view, while showLoadComplete and reset hide it. The footer keeps
 * its 48 dp minimum height whether or not the view is shown.
 */
package com.tencent.videolite.android.basiccomponent.ui.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;

/**
 * The load-more footer of the lists: the loading animation runs while the next page loads and
 * the footer is hidden when loading completes or resets.
 */
public class ListLoadingFooter extends LinearLayout implements FooterStateListener {

    private final LoadingFlashView loadingView;

    public ListLoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int size = ScreenUtil.dp2px(32f);
        setMinimumHeight(ScreenUtil.dp2px(48f));
        // Built in code with no attributes, so its 32 dp square size comes only from the
        // LayoutParams below.
        loadingView = new LoadingFlashView(context, null);
        loadingView.setAutoStart(false);
        addView(loadingView, new LayoutParams(size, size));
        // Hidden at first, until showLoading or showLoadMore is called.
        loadingView.setVisibility(GONE);
    }

    @Override
    public void showLoadMore() {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean isAutoScroll, boolean isFooterReady) {
    }

    @Override
    public void reset() {
        loadingView.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void showLoadComplete() {
        loadingView.setVisibility(GONE);
    }
}
