/*
 * Base for loading indicators built on LottieBaseView, tying the animation to visibility and
 * window attachment. Becoming visible starts the animation, while any other visibility or
 * detaching clears it, and attaching starts it only while autoStart is true. As a Refreshable,
 * setRefreshing notifies the listener and then toggles visibility, which in turn drives the
 * animation.
 */
package com.tencent.videolite.android.basiccomponent.ui.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.basiccomponent.ui.LottieBaseView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;

/**
 * 下拉刷新view基类
 */

public abstract class LoadingBaseView extends LottieBaseView implements Refreshable {

    private OnRefreshListener refreshListener;
    /**
     * Defaults to true; headers that start the animation themselves on refresh turn it off.
     */
    private boolean autoStart = true;

    public LoadingBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLottieView() {
        setImageAssetsFolder("loading/images/");
        super.initLottieView();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Expects setOnRefreshListener to have been called. The listener gets the fixed code
            // 1003 before the view is shown.
            refreshListener.onRefresh(1003);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation(null);
        } else {
            clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startAnimation(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

}
