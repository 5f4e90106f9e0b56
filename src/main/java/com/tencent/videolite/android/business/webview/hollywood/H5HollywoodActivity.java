package com.tencent.videolite.android.business.webview.hollywood;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

/**
 * The pay H5 screen: an H5BaseActivity whose web view is an H5HollywoodView. Subclasses find their
 * own view in findH5HollywoodView and may hide the title bar through showStaticLayout.
 */
public class H5HollywoodActivity extends H5BaseActivity {

    protected H5HollywoodView mH5HollywoodView;

    @Override
    protected int getLayoutId() {
        return R.layout.h5_hollywood_activity;
    }

    @Override
    protected void initWebView() {
        findH5HollywoodView();
        webView = mH5HollywoodView;
    }

    protected void findH5HollywoodView() {
        mH5HollywoodView = (H5HollywoodView) findViewById(R.id.ip);
    }

    protected boolean showStaticLayout() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return showStaticLayout() && super.isTitleBarVisible();
    }

    /**
     * Asked by HollywoodInteractJSApi when the user becomes vip: the pay page has done its job.
     */
    public boolean shouldFinishOnVip() {
        return true;
    }
}
