/*
 * Hosts an immersive ad cell. On bind it creates a renderer once, rebinds it with the view model's
 * item, extra and feed data, and adds the renderer's view as a full-size child. Attaching and
 * detaching register and unregister an app foreground/background listener and pass attach events
 * to the immersive data and view model. A click toggles playback through the view model's play
 * controller.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive;

import bindable.CellBindable;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.AdLog;

import resources.Colors;
import resources.ViewIds;

import immersivevm.AdImmersiveVM;

import immersivedata.ImmersiveData;

import interactive.LightInteractiveView;

import adview.ViewFactory;

import utils.AppStateMonitor;
import utils.ColorUtils;

import tracking.ActivityTracker;

public class AdSubmarineImmersiveView extends FrameLayout implements CellBindable<AdImmersiveVM>, View.OnClickListener {
    public AdImmersiveVM viewModel;
    public LightInteractiveView renderer;
    public View contentView;
    public ImmersiveData immersiveData;
    /**
     * Passes app background and foreground switches to the currently bound immersive data. It is
     * registered only between attach and detach, and it does nothing before the first bind.
     */
    public AppStateMonitor.StateListener switchListener = new AppStateMonitor.StateListener() {
        @Override
        public void onSwitchBackground() {
            if (immersiveData != null) {
                immersiveData.onSwitchBackground();
            }
        }

        @Override
        public void onSwitchFront() {
            if (immersiveData != null) {
                immersiveData.onSwitchFront();
            }
        }
    };

    public AdSubmarineImmersiveView(@NonNull Context context) {
        super(context);
        AdLog.i("AdSubmarineImmersiveView", "AdSubmarineImmersiveView create");
    }

    public final void addContentView() {
        // Prevents a second child from being added when a recycled view is bound again, so the
        // first renderer view stays in place.
        if (contentView != null) {
            return;
        }
        contentView = createContentView();
        contentView.setId(ViewIds.ad_immersive_content);
        contentView.setBackgroundColor(ColorUtils.getColor(Colors.ad_immersive_background));
        // A size of -1 by -1 is MATCH_PARENT on both sides, so the renderer view fills this frame.
        addView(contentView, -1, -1);
    }

    @Override
    public void bindViewModel(AdImmersiveVM model) {
        AdLog.i("AdSubmarineImmersiveView", hashCode() + " :  bindViewModel");
        viewModel = model;
        // The renderer is built from the first bound model and only rebound after that, so later
        // models reuse the same renderer and view.
        if (renderer == null) {
            renderer = (LightInteractiveView) ViewFactory.createRenderer(getContext(), viewModel.getFeedInfo(), viewModel.getExtraInfo(), viewModel.getItemData());
        }
        renderer.bindItemData(viewModel.getItemData());
        renderer.bindExtraInfo(viewModel.getExtraInfo());
        renderer.bindFeedInfo(viewModel.getFeedInfo());
        // The item's payload must be ImmersiveData; any other type throws ClassCastException here.
        immersiveData = (ImmersiveData) viewModel.getItemData().getData();
        viewModel.setRenderer(renderer);
        addContentView();
    }

    public final View createContentView() {
        if (renderer != null) {
            return renderer.getView();
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppStateMonitor.addListener(switchListener);
        if (immersiveData != null) {
            immersiveData.onViewAttached();
        }
        if (viewModel != null) {
            viewModel.onViewAttached();
        }
    }

    @Override
    public void onClick(View v) {
        ActivityTracker.getInstance().onClickStart(v);
        if (viewModel != null && viewModel.getPlayController() != null) {
            // Play state 6 resumes playback and state 3 pauses it. Any other state, or a missing
            // view model or controller, leaves playback unchanged.
            if (viewModel.getPlayController().getPlayState() == 6) {
                viewModel.getPlayController().resumePlay();
            } else if (viewModel.getPlayController().getPlayState() == 3) {
                viewModel.getPlayController().pausePlay();
            }
        }
        ActivityTracker.getInstance().onClickEnd(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppStateMonitor.removeListener(switchListener);
        if (immersiveData != null) {
            immersiveData.onViewDetached();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        AdLog.i("AdSubmarineImmersiveView", "onVisibilityChanged:" + visibility);
    }

}
