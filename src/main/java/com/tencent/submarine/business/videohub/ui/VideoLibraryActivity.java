/*
 * Shows the video library screen and reports its state to the event collector. onCreate slides the
 * screen in, gets the view model, wires the error view's retry button, puts a library fragment and
 * a tab page into two containers, reports the retry button's exposure and starts the first load.
 * Each load hides the error view and hands onLoadDataCompleted to the view model as its callback,
 * which shows or hides the error view. A retry click reruns the same load. initViewModel must run
 * before loadData, which dereferences viewModel without a null check.
 */
package com.tencent.submarine.business.videohub.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.videohub.R;
import com.tencent.submarine.business.videohub.viewmodel.VideoLibraryViewModel;

import java.util.Map;

public class VideoLibraryActivity extends BaseBusinessActivity {

    public ErrorView errorView;
    public VideoLibraryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate: the screen enters from the right, and 0 gives the screen
        // underneath no exit animation.
        overridePendingTransition(R.anim.translate_in_from_right, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_library);
        // Order matters: the view model must exist before loadData, and the error view must be
        // found before reportRetryExposure, which returns early while errorView is null.
        initViewModel();
        initErrorView();
        initFragments();
        reportRetryExposure();
        loadData();
        // Uses the same page id that getReportPageId returns.
        VideoReportUtils.setPageId(this, "page_tv_home");
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing screen slides out to the right while the one
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    public void onHandleNewIntent(@NonNull Intent intent) {
        super.onHandleNewIntent(intent);
        // A reused instance receiving a new intent re-registers its report page id.
        VideoReportUtils.setPageId(this, getReportPageId());
    }

    public final void initErrorView() {
        errorView = findViewById(R.id.error_view);
        try {
            // If the retry listener cannot be attached, the error is only logged and the screen
            // keeps loading without a working retry.
            errorView.setOnRetryClick(this::retryLoad);
        } catch (Exception e) {
            QQLiveLog.e("VideoLibraryActivity", e.getMessage());
        }
    }

    public final void hideErrorView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    public final void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        VideoLibraryFragment libraryFragment = VideoLibraryFragment.newInstance();
        HomeTabPage tabPage = new HomeTabPage();
        trans.replace(R.id.video_library_container, libraryFragment);
        trans.replace(R.id.tab_container, tabPage);
        // Allowing state loss lets this commit run even after state was saved, but the change may
        // be lost if the activity is restored.
        trans.commitAllowingStateLoss();
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(VideoLibraryViewModel.class);
    }

    public final void loadData() {
        hideErrorView();
        // The same path serves the first load and every retry, so a stale error view is hidden
        // before each request.
        viewModel.loadData(this::onLoadDataCompleted);
    }

    @SuppressLint("DefaultLocale")
    public final void onLoadDataCompleted(int errorType, int errorCode) {
        QQLiveLog.i("VideoLibraryActivity", String.format("load data completed: errorType=%d, errorCode=%d", errorType, errorCode));
        // Zero counts as success; any other error type goes to showErrorView, which repeats the
        // zero check.
        if (errorType != 0) {
            showErrorView(errorType, errorCode);
        } else {
            hideErrorView();
        }
    }

    public final void reportRetryExposure() {
        if (errorView == null) {
            return;
        }

        View retryView = errorView.getRetryView();
        VideoReportUtils.setElementId(retryView, "retry_btn");
        VideoReportUtils.reportExposureEvent(retryView, null);
    }

    private void retryLoad(View v) {
        // Click events are reported around the reload, one before and one after it.
        EventCollector.getInstance().onViewClickedBefore(v);
        loadData();
        EventCollector.getInstance().onViewClicked(v);
    }

    @NonNull
    @Override
    public String getReportPageId() {
        return "page_tv_home";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    @SuppressLint("DefaultLocale")
    public final void showErrorView(int errorType, int errorCode) {
        if (errorType == 0) {
            return;
        }

        if (errorView == null) {
            return;
        }

        Resources res = errorView.getResources();
        // Type 1 always gets the generic load-error title. Any other nonzero type picks a title by
        // network state: the load-error text if the network is active, the no-network text if not.
        if (errorType == 1) {
            errorView.setTitle(res.getString(R.string.load_error_content));
        } else {
            if (AppNetworkUtils.isNetworkActive()) {
                errorView.setTitle(res.getString(R.string.load_error_content));
            } else {
                errorView.setTitle(res.getString(R.string.error_info_network_no));
            }
        }
        // For errorCode 1001 the subtitle is the error_code string, a space, then 1001.
        errorView.setSubtitle(String.format("%s %d", res.getString(R.string.error_code), errorCode));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // The collector is told about each touch twice, before and after dispatch, and the second
        // call carries the dispatch result.
        boolean r = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    @Override
    public boolean getFullScreenSwitch() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
