/*
 * View layer for the lock panel that switches between locked (1) and unlocked (0) modes and shows
 * or hides its child layers. Clicking the lock button flips the mode and posts a
 * MainControllerVisibilityEvent. While locked, a panel click toggles the children, and showing
 * them schedules an auto-hide on the main looper after hideDelay. Portrait orientation, status
 * flag 2, release and a hierarchy change to anything but CONTROLLER or PLAYER all force unlocked
 * mode.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.basicapi.utils.Debouncer;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainControllerVisibilityEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.OrientationChangedEvent;
import com.tencent.videolite.android.component.player.common.ui.panel_view.LockPanelView;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyObserver;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

public class LockLayer extends ViewLayer {
    protected LockHandler handler;
    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed for the locked-mode auto-hide.
     */
    private int hideDelay;
    // 1 = locked, 0 = unlocked
    private int lockMode;
    private LockPanelView lockPanel;
    private Debouncer lockHelper;

    /**
     * Main-looper handler whose message 1 hides the children; it ignores messages once the owner
     * is detached or released.
     */
    public static class LockHandler extends Handler {

        LockLayer owner;

        LockHandler(LockLayer owner) {
            super(Looper.getMainLooper());
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner == null || owner.isReleased()) {
                return;
            }
            if (msg.what == 1) {
                owner.hideLayers();
            }
        }

        void detach() {
            owner = null;
        }
    }

    private View.OnClickListener panelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (lockHelper.isIntervalElapsed()) {
                // The lock view's visibility decides the direction: if it is visible all children
                // are hidden, otherwise they are shown and the auto-hide timer restarts.
                if (lockPanel.getLockView().getVisibility() == View.VISIBLE) {
                    hideLayers();
                } else {
                    showLayers();
                }
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    private View.OnClickListener lockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // onLockChanged runs before the mode changes, so subclasses see the old isLocked
            // value.
            onLockChanged();
            // Going from locked to unlocked posts event value 1; going from unlocked to locked
            // posts value 2.
            if (isLocked()) {
                setLockMode(0);
                playerContext.getEventBus().post(new MainControllerVisibilityEvent(1));
            } else {
                setLockMode(1);
                playerContext.getEventBus().post(new MainControllerVisibilityEvent(2));
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    private HierarchyObserver.LayerChangeListener layerListener = new HierarchyObserver.LayerChangeListener() {
        @Override
        public void onLayerChanged(LayerType oldType, LayerType newType) {
            if (newType != LayerType.CONTROLLER && newType != LayerType.PLAYER) {
                setLockMode(0);
            }
        }
    };

    public LockLayer(PlayerContext playerContext, int lockPanelId, Layer lockView, int hideDelay) {
        super(playerContext, lockPanelId, lockView);
        getEventBus().register(this);
        this.hideDelay = hideDelay;
        lockPanel = (LockPanelView) view;
        lockPanel.setLockListener(lockClickListener);
        lockHelper = new Debouncer();
        handler = new LockHandler(this);
        this.playerContext.getLayerHierarchy().addLayerChangeListener(layerListener);
        // lockMode starts at 0, so this call returns early and does not call unlock or clear the
        // panel listener.
        setLockMode(0);
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationChangedEvent e) {
        // Any orientation other than PORTRAIT shows the panel; portrait hides it with its children
        // and unlocks.
        if (e.getOrientation() != Orientation.PORTRAIT) {
            show();
            return;
        }
        hide();
        setLockMode(0);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(MainControllerVisibilityEvent visibility) {
        // With status flag 2 set, the panel is hidden and unlocked whatever the event asks.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            hide();
            setLockMode(0);
            return;
        }
        if (visibility.needShow()) {
            showLayers();
        } else if (visibility.needHide()) {
            // A hide request while locked shows the children and restarts the timer instead, so in
            // locked mode they are hidden by the timer or a panel click rather than by this event.
            if (isLocked()) {
                showLayers();
            } else {
                hideLayers();
            }
        }
    }

    @Override
    public void onExit() {
        // On exit the panel ends hidden and unlocked when status flag 2 is set, otherwise visible.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            hide();
            setLockMode(0);
        } else {
            show();
        }
        super.onExit();
    }

    @Override
    public void show() {
        DensityUtils.setVisible(view, true);
        super.show();
    }

    // While unlocked the seek bar stays hidden; all other children are shown.
    protected void showLayers() {
        for (LayerCallbacks child : children) {
            if (child instanceof SeekBarLayer && !isLocked()) {
                child.hide();
            } else {
                child.show();
            }
        }
        scheduleAutoHide();
    }


    protected void onLockChanged() {
    }

    @Override
    public void hide() {
        DensityUtils.setVisible(view, false);
        super.hide();
        // Hiding the panel also hides every child and cancels a pending auto-hide.
        hideLayers();
    }

    protected void hideLayers() {
        handler.removeMessages(1);
        for (LayerCallbacks child : children) {
            child.hide();
        }
    }

    // Hides the children after the delay, only while locked.
    protected void scheduleAutoHide() {
        // A pending auto-hide is cancelled first, so repeated calls restart the delay instead of
        // stacking messages.
        handler.removeMessages(1);
        if (lockMode == 1) {
            handler.sendEmptyMessageDelayed(1, hideDelay);
        }
    }

    private void setLockMode(int newLockMode) {
        // Calls with the current mode are ignored, so the panel's lock state and click listener
        // change only on a real transition.
        if (lockMode == newLockMode) {
            return;
        }
        lockMode = newLockMode;
        if (lockMode == 1) {
            lockPanel.lock();
            lockPanel.setOnClickListener(panelClickListener);
        } else {
            lockPanel.unlock();
            lockPanel.setOnClickListener(null);
        }
    }

    public boolean isLocked() {
        return lockMode == 1;
    }

    @Override
    public void release() {
        // Unlocks and unregisters from the event bus, then cancels and detaches the handler so a
        // queued message cannot reach this layer.
        super.release();
        setLockMode(0);
        getEventBus().unregister(this);
        handler.removeMessages(1);
        handler.detach();
    }

}
