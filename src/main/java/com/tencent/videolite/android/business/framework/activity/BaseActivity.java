/*
 * Activity base that shows a shared frame holding a title bar and a container, and inflates the
 * subclass layout into the container. It sets the title bar's text and a back button that finishes
 * the activity, while subclasses decide title visibility, title text and layout id.
 */
package com.tencent.videolite.android.business.framework.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.framework.R;
import com.tencent.videolite.android.business.framework.ui.titlebar.BaseTitleBar;
import com.tencent.videolite.android.business.framework.ui.titlebar.BackImageView;
import com.tencent.videolite.android.business.framework.ui.titlebar.TitleTextView;

public abstract class BaseActivity extends CommonActivity {
    private ViewGroup container;
    protected BaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_activity);
        // initViews must run before setupLayout, because setupLayout uses titleBar and container,
        // which stay null until they are found here.
        initViews();
        setupLayout();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        if (isTitleBarVisible()) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden title bar takes no space; its title and back
            // views are still set afterwards.
            titleBar.setVisibility(View.GONE);
        }
        container = findViewById(R.id.container);
    }

    private void setupLayout() {
        setupTitleBar();
        // With a null root the attach flag has no effect, so the inflated view is added to the
        // container by hand. Its root layout_ attributes are dropped, and the container's default
        // params apply.
        View contentView = LayoutInflater.from(this)
                .inflate(getLayoutId(), null, true);
        container.addView(contentView);
    }

    protected void setupTitleBar() {
        titleBar.setTitleView(new TitleTextView(this)
                .applyText(getTitleText()));
        titleBar.setBackView(
                new BackImageView(this)
                        .setBackgroundRes(R.drawable.icon_black_back)
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseActivity.this.finish();
                            }
                        }));
    }

    protected abstract boolean isTitleBarVisible();

    protected abstract String getTitleText();

    protected abstract int getLayoutId();
}
