/*
 * Extends the poster group view with an error state, a next-page refresh button and attach/detach
 * forwarding to the view model's callback. On each bind it registers a UI state listener that
 * switches between the inherited recycler and error views on load results and shows or hides the
 * refresh button. Both the refresh button and the error view's retry call the view model's
 * refresh, and attach and detach are forwarded to the callback once a bind has stored it.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.BaseFeedsPosterGroupVM;
import com.tencent.submarine.business.mvvm.submarinevm.FeedsFixPageVM;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.Map;

public class FeedsFixPageView extends BaseFeedsPosterGroupView<FeedsFixPageVM> {
    /**
     * Taken from the view model at the end of bindViewModel; before the first bind it is null and
     * attach/detach are not forwarded.
     */
    private FeedsFixPageVM.NewDramaPageCallback mCallback;
    public View mRefreshButton;

    public FeedsFixPageView(Context context) {
        super(context);
    }

    private void showContent() {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        // INVISIBLE rather than GONE keeps the list's space while the error view is shown.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void init(final Context context) {
        super.init(context);
        // Found after super.init; bindViewModel uses it without a null check, so init must have
        // run before binding.
        mRefreshButton = findViewById(R.id.next_page_container);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCallback != null) {
            mCallback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCallback != null) {
            mCallback.onDetachedFromWindow();
        }
    }

    @Override
    public void bindViewModel(FeedsFixPageVM vm) {
        super.bindViewModel(vm);

        // Each bind replaces the listener, so only the latest view model drives the visibility
        // switches.
        vm.setUiStateChangeListener(new BaseFeedsPosterGroupVM.UiStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadFinished(Boolean isSuccess) {
                if (isSuccess) {
                    showContent();
                    // On success the content is shown and exposure reporting for the posters runs
                    // on a background task.
                    SubmarineThreadManager.getInstance().execTask(() -> doReportPosterLister(true));
                } else {
                    showErrorView();
                }
            }

            @Override
            public void onRefreshButtonUpdate(Boolean isShow) {
                if (mRefreshButton != null) {
                    mRefreshButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        // Initial visibility comes from the view model; later changes arrive through
        // onRefreshButtonUpdate.
        mRefreshButton.setVisibility(vm.hasNextPageInit() ? View.VISIBLE : View.INVISIBLE);

        // Reports a click event with the page id and element id, then asks the view model to
        // refresh, wrapped in the collector's before and after click hooks.
        mRefreshButton.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            final Map<String, String> params = EntryMapUtils.buildTwoEntryMap(
                    "dt_pgid", "page_new_drama_home", "eid", "refresh");
            VideoReportUtils.reportEvent("clck", null, params);
            vm.onClickRefreshButton();
            EventCollector.getInstance().onViewClicked(view);
        });

        //设置重试按钮可见
        mErrorView.getRetryView().setVisibility(VISIBLE);
        // Retry uses the same refresh as the button but sends no extra click report.
        mErrorView.setOnRetryClick(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            vm.onClickRefreshButton();
            EventCollector.getInstance().onViewClicked(view);
        });
        mCallback = vm.getCallback();
    }

}
