/*
 * Shows a panel only while video is being cast, driven by EventBus events. LevelHolder level 1
 * sets castPlaying and level 11 clears it. Those events, orientation events and show() all go
 * through refreshVisibility(), which weighs castPlaying, isFeatureOn() and whether the fullscreen
 * flag matches isFullscreenRequired(). The bus subscription starts in the constructor and ends in
 * release().
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.view.View;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

/**
 * 投屏监听
 */
public abstract class CastAwarePanel extends ViewLayer {

    /**
     * True from a level 1 event until a level 11 event or onExit().
     */
    private boolean castPlaying = false;

    /**
     * 构造方法
     */
    public CastAwarePanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        // Registered here and unregistered in release(), so events keep arriving until release()
        // runs.
        getEventBus().register(this);
    }

    @Override
    public void show() {
        super.show();
        // show() is re-checked at once, so it makes the panel visible only when the casting
        // conditions hold; otherwise the view goes GONE and hide() runs.
        refreshVisibility();
    }

    private void refreshVisibility() {
        boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);
        // Visible only while casting, with the feature on, in the mode given by
        // isFullscreenRequired(). Otherwise the view is gone and hide() runs.
        if (castPlaying && playerContext.isFeatureOn() && fullscreen == isFullscreenRequired()) {
            ViewUtils.setVisibility(getRootView(), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(getRootView(), View.GONE);
            hide();
        }
    }

    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder l) {
        // Levels other than 1 and 11 are ignored and leave castPlaying unchanged.
        switch (l.getLevel()) {
            case 1:
                markCastPlaying();
                break;
            case 11:
                markCastStopped();
                break;
        }
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        // A rotation can change status flag 2, so the mode match is checked again.
        refreshVisibility();
    }

    private void markCastPlaying() {
        castPlaying = true;
        refreshVisibility();
    }

    private void markCastStopped() {
        castPlaying = false;
        refreshVisibility();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Exiting clears the casting state after super.onExit(), which sends the view to GONE.
        markCastStopped();
    }

    @Override
    public void release() {
        // Unsubscribes before super.release(), so no further events reach this layer.
        getEventBus().unregister(this);
        super.release();
    }

    /**
     * Package-private. Subclasses here return the fullscreen state in which the panel may appear.
     */
    abstract boolean isFullscreenRequired();
}
