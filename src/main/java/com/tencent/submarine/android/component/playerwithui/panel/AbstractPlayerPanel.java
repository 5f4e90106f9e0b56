/*
 * Base for player overlay panels that fades a layer view in and out and records whether it is
 * showing. The constructor builds both 350 ms fades; initLayer stores the RichPlayer, has the
 * subclass build its views through initView, then wires the optional blank-area layout so a tap
 * can hide the panel. setPlayerStatusLiveDataGetter observes the player's UI-state LiveData and
 * forwards each state to a LayerUiState wrapping the layer view, and release removes that
 * observer. show and hide each cancel the other's animation, toggle the blank-area click and
 * notify the RichPlayer, while mIsShow holds the latest call so a late fade-out end hides the view
 * only if it is still false.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerHelper;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiPanel;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.impl.LayerUiState;
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout;

import java.util.Map;

public abstract class AbstractPlayerPanel implements PlayerUiPanel {
    /**
     * Length in milliseconds of both the fade-in and the fade-out.
     */
    public static final int DURATION_MILLIS = 350;

    public PlayerStatusLiveDataGetter playerStatusLiveDataGetter;
    public LayerUiState layerUiState;
    private AlphaAnimation showAni = null;
    public AlphaAnimation hideAni = null;
    /**
     * Kept as one stored instance so release removes exactly the observer registered in
     * setPlayerStatusLiveDataGetter; a fresh this::uiStateChanged would be a different object.
     */
    private Observer<PlayerUiState> uiStateChanged = this::uiStateChanged;
    private boolean isInit = false;
    /**
     * Ensures onLayerFirstShown runs only once, at the end of the first fade-in.
     */
    private boolean firstShown;
    private RichPlayer richPlayer;
    /**
     * Written by show and hide: hide clears it before its fade starts, show sets it only after all
     * its other steps.
     */
    public boolean mIsShow = false;
    private DisallowInterceptFrameLayout disallowInterceptLayout;

    public AbstractPlayerPanel() {
        initAnimation();
    }

    private void initAnimation() {
        showAni = new AlphaAnimation(0, 1);
        showAni.setDuration(DURATION_MILLIS);
        // Keeps the view at full opacity after the fade-in ends instead of reverting.
        showAni.setFillAfter(true);
        showAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!firstShown) {
                    firstShown = true;
                    onLayerFirstShown();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideAni = new AlphaAnimation(1, 0);
        hideAni.setDuration(DURATION_MILLIS);
        // No fill after the fade-out; onLayerAnimationEnd sets the view GONE instead, so it does
        // not pop back at full alpha.
        hideAni.setFillAfter(false);
        hideAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onLayerAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return PlayerLayerHelper.getLayerPriority(this);
    }

    @Override
    public void show(Map params) {
        // The parameterised show goes through PlayerLayerHelper rather than straight to show().
        PlayerLayerHelper.showLayer(this, params);
    }

    /**
     * States arriving before setPlayerStatusLiveDataGetter has created layerUiState are dropped.
     */
    private void uiStateChanged(PlayerUiState state) {
        if (layerUiState != null) {
            layerUiState.onPlayerUiStateChanged(state);
        }
    }

    public RichPlayer getRichPlayer() {
        return richPlayer;
    }

    @Override
    public void hide() {
        // 动画播放前将mIsShow置为false
        mIsShow = false;
        // Stops any running fade-in before the fade-out starts on the same view.
        showAni.cancel();
        if (getLayerView() != null) {
            getLayerView().startAnimation(hideAni);
        }
        // Notifies the player of the close; show() instead sets PlayerUiState.SHOW_PANEL on it.
        if (richPlayer != null) {
            richPlayer.onPanelHide();
        }
        if (disallowInterceptLayout != null) {
            // show() turns this back on by passing true.
            disallowInterceptLayout.enableClick(false);
        }
    }

    @Override
    public void initLayer(@NonNull ViewGroup contentRootView, @NonNull RichPlayer richPlayer) {
        // Stored before initView so subclasses can already use getRichPlayer while building their
        // views.
        this.richPlayer = richPlayer;
        initView(contentRootView);
        // Fetched only after initView, once the subclass layout exists; null leaves no blank-area
        // click handling and no enableClick toggling.
        disallowInterceptLayout = getDisallowInterceptLayout();
        if (disallowInterceptLayout != null) {
            // EventCollector is told before and after each click, around the optional hide.
            disallowInterceptLayout.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (allowClickBlankToHide()) {
                    hide();
                }
                EventCollector.getInstance().onViewClicked(view);
            });
        }
        // Set last; release does nothing until this is true.
        isInit = true;
    }

    public void onLayerAnimationEnd() {
        // A show() that cancels the fade-out still gets its end here, posted after show() ran;
        // the view stays visible then.
        if (getLayerView() != null && !mIsShow) {
            getLayerView().setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook for subclasses, called from the fade-in listener at most once.
     */
    public void onLayerFirstShown() {
    }

    public boolean allowClickBlankToHide() {
        // Default lets a tap on the blank layout hide the panel; subclasses return false to keep
        // it open.
        return true;
    }

    @Override
    public boolean isInit() {
        return isInit;
    }

    @Override
    public void release() {
        if (!isInit) {
            return;
        }
        // Relies on setPlayerStatusLiveDataGetter having run, since the getter is used here
        // without a null check.
        playerStatusLiveDataGetter.getLiveUiState().removeObserver(uiStateChanged);
        richPlayer = null;
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        this.playerStatusLiveDataGetter = playerStatusLiveDataGetter;
        // observeForever is not tied to any lifecycle, so the observer stays registered until
        // release removes it.
        playerStatusLiveDataGetter.getLiveUiState().observeForever(uiStateChanged);
        // If this runs before the layer view exists, layerUiState stays null and uiStateChanged
        // ignores every state.
        if (getLayerView() != null) {
            layerUiState = new LayerUiState(getLayerView());
        }
    }


    @Override
    public void show() {
        // Made visible before the fade-in, because a fade-out that ended earlier left the view
        // GONE.
        if (getLayerView() != null) {
            getLayerView().setVisibility(View.VISIBLE);
        }
        // Stops any running fade-out so it does not continue over the fade-in.
        hideAni.cancel();
        if (getLayerView() != null) {
            getLayerView().startAnimation(showAni);
        }
        if (richPlayer != null) {
            richPlayer.setPlayerUiState(PlayerUiState.SHOW_PANEL);
        }
        if (disallowInterceptLayout != null) {
            disallowInterceptLayout.enableClick(true);
        }
        // Set after the notifications; a fade-out end delivered after this point sees true and
        // leaves the view visible.
        mIsShow = true;
    }

    @Override
    public boolean isShow() {
        return mIsShow;
    }

    /**
     * Optional full-panel layout whose taps can hide the panel; return null to skip that handling.
     */
    @Nullable
    public abstract DisallowInterceptFrameLayout getDisallowInterceptLayout();

    /**
     * 子类初始化布局
     */
    public abstract void initView(ViewGroup contentRootView);
}
