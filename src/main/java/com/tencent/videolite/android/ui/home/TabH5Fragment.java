/*
 * Tab fragment that shows a web page in the game-center web view. onCreateView reads the page id
 * and a view-pager flag from the arguments before the base class builds the view, then registers
 * the created view with FragmentCollector; getPageId and isVisibilityTracked report those stored
 * values.
 */
package com.tencent.videolite.android.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.videolite.android.business.framework.fragment.H5BaseFragment;
import com.tencent.videolite.android.business.webview.aiwan.H5AiWanGameCenterView;
import com.tencent.videolite.android.webview.H5BaseView;

public class TabH5Fragment extends H5BaseFragment {
    /**
     * Starts as the class name, but onCreateView overwrites it from the arguments;
     * Bundle.getString yields null if "PAGE_ID" is absent.
     */
    private String pageId = TabH5Fragment.class.getSimpleName();

    private boolean isViewPageFragment = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        this.pageId = this.getArguments().getString("PAGE_ID");
        this.isViewPageFragment = this.getArguments().getBoolean("KEY_IS_VIEWPAGE_FRAGMENT", false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    protected H5BaseView createWebView() {
        return new H5AiWanGameCenterView(getActivity());
    }

    @Override
    public boolean isVisibilityTracked() {
        // Visibility is tracked only when the arguments flagged this fragment as a view-pager
        // page.
        return isViewPageFragment;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    protected boolean finishOnEmptyUrl() {
        // Returns false to the base class's empty-URL check.
        return false;
    }
}
