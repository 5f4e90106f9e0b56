/*
 * Base screen that places a title bar above subclass content: onCreate sets a shared layout, shows
 * or hides the bar per isTitleBarVisible, inflates getLayoutId into the content container, then
 * calls setupTitleBar. The three abstract methods are called during onCreate, so any state they
 * read must be set before super.onCreate. Every touch is first passed to a TitleBarHelper, then
 * dispatched normally.
 */
package com.tencent.videolite.android.business.framework.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.framework.ui.titlebar.BackImageView;
import com.tencent.videolite.android.business.framework.ui.titlebar.BaseTitleBar;
import com.tencent.videolite.android.business.framework.ui.titlebar.TitleTextView;

public abstract class TitleBarActivity extends CommonActivity {
    protected BaseTitleBar titleBar;
    protected TitleBarHelper titleBarHelper;
    private ViewGroup contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarHelper = new TitleBarHelper(this);
        setContentView(R.layout.dt);
        // initTitleBar must run before inflateContent and setupTitleBar, since both use the views
        // it looks up.
        initTitleBar();
        inflateContent();
        setupTitleBar();
        // The base returns false, so the divider appears only when a subclass overrides this; true
        // only turns on the divider.
        if (shouldShowBackButton()) {
            titleBar.setDividerVisible(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper is null until onCreate creates it, so earlier touches skip it.
        if (titleBarHelper != null) {
            titleBarHelper.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean shouldShowBackButton() {
        return false;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.vc);
        if (isTitleBarVisible()) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        contentContainer = findViewById(R.id.dx);
    }

    private void inflateContent() {
        // With a null parent the attach flag has no effect and the layout's root attributes are
        // not applied; addView then gives it default parameters.
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(),
                null, true);
        contentContainer.addView(rootView);
    }

    protected void setupTitleBar() {
        // Only empty slots are filled, so a subclass that sets its own views before calling super
        // keeps them; the default back view finishes the activity.
        if (titleBar.getTitleView() == null) {
            titleBar.setTitleView(new TitleTextView(this).applyText(getTitleText()));
        }
        if (titleBar.getBackView() == null) {
            titleBar.setBackView(new BackImageView(TitleBarActivity.this)
                    .setBackgroundRes(R.drawable.g1)
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    }));
        }
    }

    protected abstract boolean isTitleBarVisible();

    protected abstract String getTitleText();

    protected abstract int getLayoutId();
}
