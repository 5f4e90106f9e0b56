/*
 * Base activity for pages that place their own layout under a shared title bar. onCreate sets
 * layout_base_activity, then findView looks up the bar and container, then initView inflates
 * getLayoutId() into the container, and last initTitleBar fills in a missing title or back view.
 * This order matters because each step uses views found by the step before it. Subclasses decide
 * whether the bar is shown, which layout is used, the page name, and whether a divider appears.
 */
package com.tencent.submarine.business.framework.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.framework.ui.titlebar.BaseTitleBar;
import com.tencent.submarine.business.framework.ui.titlebar.IconBackView;
import com.tencent.submarine.business.framework.ui.titlebar.TitleView;

/**
 * 包含 title 栏的 Activity
 */
public abstract class TitleBarActivity extends BaseBusinessActivity {

    private static final String TAG = "TitleBarActivity";

    public BaseTitleBar titleBar;

    private ViewGroup container;

    public abstract boolean isNeedTitleBar();

    public abstract int getLayoutId();

    public abstract String getPageName();

    private void findView() {
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            // GONE rather than INVISIBLE, so a page without a title bar gives that space to the
            // content.
            titleBar.setVisibility(isNeedTitleBar() ? View.VISIBLE : View.GONE);
        }
        container = findViewById(R.id.container);
    }

    private void initView() {
        if (container == null) {
            // A new Throwable is logged to record the call stack, and the page stays without
            // content.
            QQLiveLog.e(TAG, new Throwable(), "initView container empty");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null root the attachToRoot flag has no effect and the layout params of the
        // inflated root are not applied. The view is attached by the explicit addView.
        container.addView(inflater.inflate(getLayoutId(), null, true));
    }

    public void initTitleBar() {
        // Requires findView to have found R.id.title_bar. An existing title or back view is kept,
        // and defaults are created only when one is missing.
        if (titleBar.getTitleView() == null) {
            titleBar.setTitleView(new TitleView(this).setTitleText(getPageName()));
        }
        if (titleBar.getBackView() == null) {
            titleBar.setBackView(new IconBackView(this).setIcon(R.drawable.icon_black_back)
                    .setOnBackClickListener(v -> {
                        // The back click is wrapped in collector notifications before and after
                        // finish, so the click is still reported.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        finish();
                        EventCollector.getInstance().onViewClicked(v);
                    }));
        }
    }

    /**
     * 是否显示标题栏和内容区域之间的分割线
     */
    public boolean isShowDivide() {
        // Defaults to no divider, and subclasses override it to turn one on.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_activity);
        findView();
        initView();
        initTitleBar();

        if (isShowDivide()) {
            titleBar.showDivide(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
