/*
 * Panel that inflates layout_un_episode into itself and wires up its vertical list, error view,
 * title and close button, passing close clicks to an OnUNEpisodeActionListener. It consumes every
 * touch that reaches it, so touches on empty parts of the panel do not fall through to views
 * beneath. The show, hide, error and title methods only change the visibility or text of the
 * inflated views.
 */
package com.tencent.submarine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.business.framework.ui.CenterLayoutManager;

public class UNEpisodeLayout extends ConstraintLayout {

    private RecyclerView recyclerView;
    private ErrorView errorView;
    private TextView titleView;
    private CenterLayoutManager centerLayoutManager;
    private UNEpisodeLayout.OnUNEpisodeActionListener onUNEpisodeActionListener;

    public UNEpisodeLayout(Context context) {
        this(context, null);
    }

    public UNEpisodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UNEpisodeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain swipe_target, un_episode_error, un_episode_title and
        // un_episode_close, because the lookups below rely on them.
        inflate(context, R.layout.layout_un_episode, this);
        // 禁止父布局拦截触摸事件
        requestDisallowInterceptTouchEvent(true);

        recyclerView = findViewById(R.id.swipe_target);
        errorView = findViewById(R.id.un_episode_error);
        titleView = findViewById(R.id.un_episode_title);

        // Items may draw into the list's padding, item views cannot take focus, nested scrolling
        // is off, and a cache size of 0 sends off-screen item views straight to the recycled pool
        // instead of keeping them bound.
        recyclerView.setClipToPadding(false);
        centerLayoutManager = new CenterLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(centerLayoutManager);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(0);

        findViewById(R.id.un_episode_close).setOnClickListener(v -> {
            // The EventCollector calls before and after wrap the click, so reporting sees it even
            // when no listener is set.
            EventCollector.getInstance().onViewClickedBefore(v);
            if (onUNEpisodeActionListener != null) {
                onUNEpisodeActionListener.onCloseClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Returning true claims any down event that no child takes, so the rest of that gesture also
     * comes here and is dropped.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void hideEpisode() {
        // INVISIBLE keeps the panel's space in the layout, unlike the GONE used for the error
        // view.
        setVisibility(INVISIBLE);
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void setOnUNEpisodeActionListener(final OnUNEpisodeActionListener onUNEpisodeActionListener) {
        this.onUNEpisodeActionListener = onUNEpisodeActionListener;
    }

    public void setTitle(final String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showEpisode() {
        setVisibility(VISIBLE);
    }

    /**
     * Does nothing if the error view was not found; otherwise it shows the view and replaces its
     * title, subtitle, retry text and retry listener.
     */
    public void showErrorView(final String title, final String desc, final String buttonText, final OnClickListener listener) {
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.setTitle(title);
            errorView.setSubtitle(desc);
            errorView.setRetryText(buttonText);
            errorView.setOnRetryClick(listener);
        }
    }

    /**
     * Within this class only onCloseClick is fired; the other three callbacks are left for the
     * layout's users to call.
     */
    public interface OnUNEpisodeActionListener {
        void onCloseClick();

        void onItemClick();

        void onRefresh();

        void onLoadMore();

    }

}
