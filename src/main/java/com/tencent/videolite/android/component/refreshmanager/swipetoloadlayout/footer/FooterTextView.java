/*
 * Plain TextView footer that sets a fixed text for each load-more state it is told about. It keeps
 * no state of its own, so its text is whatever the last call set. It serves both as a
 * FooterStateListener and as a LoadMoreListener.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.footer;

import android.content.Context;
import android.widget.TextView;

import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.LoadMoreListener;

public class FooterTextView extends TextView implements LoadMoreListener, FooterStateListener {
    public FooterTextView(Context context) {
        super(context);
    }

    @Override
    public void showLoadMore() {
        setText("加载更多");
    }

    /**
     * Leaves the text unchanged, so after a reset the footer still shows the last state's text
     * until another call sets it.
     */
    @Override
    public void reset() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean isAutoScroll, boolean isFooterReady) {
        // Only a scrollY below -300 (e.g. -350) changes the text, and both flags are ignored;
        // nothing restores the earlier text when the offset shrinks back.
        if (scrollY < -300) {
            setText("松手刷新");
        }
    }

    @Override
    public void showLoading() {
        setText("加载数据");
    }

    @Override
    public void showLoadComplete() {
        setText("加载完成");
    }

    /**
     * Sets the same text as showLoadMore.
     */
    @Override
    public void onLoadMoreReady() {
        setText("加载更多");
    }
}
