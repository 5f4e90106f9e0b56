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

import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.report.ReportHelper;

import videohubres.AnimRes;
import videohubres.IdRes;
import videohubres.LayoutRes;
import videohubres.StringRes;

import videohubtab.HomeTabPage;

import videohubui.VideoLibraryFragment;

import videohubmodel.VideoLibraryViewModel;

import java.util.Map;

import tracking.ActivityTracker;

import services.PageTracker;
import services.ServiceLocator;

import fragments.PageFragment;

import logging.Logger2;

import network.NetworkStateHelper;

public class VideoLibraryActivity extends BaseBusinessActivity {

    public ErrorView errorView;
    public VideoLibraryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the entry animation. finish() sets the matching exit animation.
        overridePendingTransition(AnimRes.enter_anim, 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_video_library);
        // Order matters. The view model must exist before loadData. errorView must be looked up
        // before reportRetryExposure, which otherwise returns without reporting.
        initViewModel();
        initErrorView();
        initFragments();
        reportRetryExposure();
        loadData();
        // Uses the same page id that getPageId returns.
        ServiceLocator.get(PageTracker.class).handleIntent(getIntent());
        ServiceLocator.get(PageTracker.class).setPageId("page_tv_home");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default close transition.
        overridePendingTransition(0, AnimRes.exit_anim);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        ServiceLocator.get(PageTracker.class).handleIntent(intent);
    }

    /**
     * If the error view is missing, the exception is logged instead of failing onCreate. errorView
     * may then stay null, which the other methods check for.
     */
    public final void initErrorView() {
        errorView = findViewById(IdRes.error_view);
        try {
            errorView.setOnRetryClick(this::retryLoad);
        } catch (Exception e) {
            Logger2.error("VideoLibraryActivity", e.getMessage());
        }
    }

    public final void hideErrorView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    /**
     * Both containers are filled in one transaction. commitAllowingStateLoss lets it commit even
     * after state has been saved.
     */
    public final void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        VideoLibraryFragment fragment1 = VideoLibraryFragment.newInstance();
        PageFragment fragment2 = PageFragment.create(HomeTabPage.class);
        trans.replace(IdRes.video_library_container, fragment1);
        trans.replace(IdRes.tab_container, fragment2);
        trans.commitAllowingStateLoss();
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(VideoLibraryViewModel.class);
    }

    /**
     * Hides any previous error before each request, including retries, until the new result
     * arrives.
     */
    public final void loadData() {
        hideErrorView();
        viewModel.requestData(this::onLoadDataCompleted);
    }

    @SuppressLint("DefaultLocale")
    public final void onLoadDataCompleted(int errorType, int errorCode) {
        Logger2.info("VideoLibraryActivity", String.format("load data completed: errorType=%d, errorCode=%d", errorType, errorCode));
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
        ReportHelper.setElementId(retryView, "retry_btn");
        ReportHelper.reportExposure(retryView);
    }

    /**
     * The tracker calls bracket the reload so it is recorded as a click on the retry view.
     */
    private void retryLoad(View v) {
        ActivityTracker.getInstance().beforeViewClick(v);
        loadData();
        ActivityTracker.getInstance().afterViewClick(v);
    }

    @NonNull
    @Override
    public String getPageId() {
        return "page_tv_home";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams2() {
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
        // errorType 1 always gets the generic title. Other types get the network title only when
        // no network is available. The subtitle is the prefix, a space, then the code, e.g.
        // "<prefix> 1004".
        if (errorType == 1) {
            errorView.setTitle(res.getString(StringRes.error_title));
        } else {
            if (NetworkStateHelper.isNetworkAvailable()) {
                errorView.setTitle(res.getString(StringRes.error_title));
            } else {
                errorView.setTitle(res.getString(StringRes.network_error_title));
            }
        }
        errorView.setSubtitle(String.format("%s %d", res.getString(StringRes.error_code_prefix), errorCode));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker sees each event twice: once before dispatch, then again with the dispatch
        // result.
        ActivityTracker.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean r = super.dispatchTouchEvent(ev);
        ActivityTracker.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    @Override
    public boolean getFullScreenSwitch() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityTracker.getInstance().onConfigurationChanged(this, newConfig);
    }
}
