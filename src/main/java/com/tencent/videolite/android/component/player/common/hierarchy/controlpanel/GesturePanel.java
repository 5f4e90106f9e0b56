/*
 * Connects touch gestures on a GestureLayout to player actions. Sibling panels may not exist yet
 * at construction, so the panel waits for a hierarchy change, then calls bindViews(). bindViews()
 * finds GestureLayerPanel, the non-fullscreen SeekLayer under OrientationHideLayer and the
 * fullscreen SeekLayer under ResetMenuPanel. It then finds the gesture view in the layer tree and
 * attaches gestureListener. The listener drives brightness, volume, seeking, display-mode events
 * and play/pause, and each callback does nothing while this layer is inactive.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import com.tencent.videolite.android.component.player.meta.Orientation;

import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;

import android.view.ViewGroup;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.controller.BrightnessController;
import com.tencent.videolite.android.basiccomponent.controller.VolumeController;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.player.DlnaPlayManager;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.callback.LayerAnimatorListener;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.common.ui.gesture.GestureLayout;
import com.tencent.videolite.android.component.player.hierarchy.HierarchyObserver;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

public class GesturePanel extends ViewLayer {

    private GestureLayerPanel gestureLayerPanel;
    private ProgressLayer brightnessPanel;
    protected GestureLayout gestureView; //手势视图
    protected SeekLayer normalSeekPanel;
    protected SeekLayer fullscreenSeekPanel;

    /**
     * 构造方法
     */
    public GesturePanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        // The listener removes itself after its first callback, so bindViews() runs once, on the
        // first hierarchy change after construction.
        HierarchyObserver.HierarchyListener hierarchyListener = new HierarchyObserver.HierarchyListener() {
            @Override
            public void onHierarchyChanged() {
                // 绑定控件
                bindViews();
                playerContext.getLayerHierarchy().removeHierarchyListener(this);
            }
        };
        // 监听层级变化
        playerContext.getLayerHierarchy().addHierarchyListener(hierarchyListener);
        // Field initializers, including gestureListener, run before this body. The trackers are
        // read only when a gesture callback fires, which comes after construction.
        touchTracker = new VolumeController();
        swipeTracker = new BrightnessController();
    }

    @Override
    public void release() {
        super.release();
        if (gestureView != null) {
            // Detaches the overlay container after super.release(); skipped if bindViews() never
            // found the gesture view.
            gestureView.setCompetitionView(null);
        }
    }
    /**
     * 绑定控件
     */
    protected void bindViews() {
        // Lookups run only for fields still null, so a later call can fill in what an earlier one
        // missed. If either of the first two is null, both are looked up again.
        if (gestureLayerPanel == null || brightnessPanel == null) {
            gestureLayerPanel = parentLayer.getComponent(GestureLayerPanel.class);
            if (gestureLayerPanel != null) {
                brightnessPanel = gestureLayerPanel.getChild(ProgressLayer.class);
            }
        }

        if (normalSeekPanel == null) {
            OrientationHideLayer hideLayer = parentLayer.getComponent(OrientationHideLayer.class);
            if (hideLayer != null) {
                normalSeekPanel = hideLayer.getChild(SeekLayer.class);
            }
        }

        if (fullscreenSeekPanel == null) {
            ResetMenuPanel resetMenuPanel = parentLayer.getComponent(ResetMenuPanel.class);
            if (resetMenuPanel != null) {
                fullscreenSeekPanel = resetMenuPanel.getChild(SeekLayer.class);
            }
        }
        LayerContainer container = playerContext.getHierarchy().getTree();
        // Without a layer tree the method returns after binding the panels but before the gesture
        // view, so gestureView stays as it was.
        if (container == null) return;
        gestureView = container.getView().findViewById(R.id.pz);
        gestureView.setCompetitionView(playerContext.getOverlayContainer());
        // Uses the same double-tap timeout as clickDelay in BaseMainControllerPanel.
        gestureView.setClickDelayTime(android.view.ViewConfiguration.getDoubleTapTimeout());
        gestureView.setOnGestureEventListener(gestureListener);
    }

    /**
     * 设置手势是否可用
     */
    public void setGestureEnable(boolean enable) {
        // Does nothing until bindViews() has found the gesture view.
        if (gestureView == null) {
            return;
        }
        gestureView.setGestureEnable(enable);
    }

    /**
     * The listener holds per-drag seek state. firstMove is true between drags. setRotation()
     * clears it on the first call of a drag and starts seeking, and setAlpha() ends the seek and
     * sets it again.
     */
    protected LayerAnimatorListener gestureListener = new LayerAnimatorListener() {
        // 第一次拖动
        private boolean firstMove = true;
        // 起始偏移
        private float startOffset = 0;

        @Override
        public void setX(float x) {
            if (!isActive()) {
                return;
            }
            // The same value feeds the visual feedback child and swipeTracker, which holds the
            // brightness actually applied.
            gestureLayerPanel.dispatchBrightness(x);
            swipeTracker.adjustBrightness(x);
        }

        @Override
        public void setY(float y) {
            if (!isActive()) {
                return;
            }
            gestureLayerPanel.hide();
            // The tracker's brightness is read and stored in ConfigKeys.customBrightness before
            // resetBrightness() runs.
            ConfigKeys.customBrightness.setValue(swipeTracker.getBrightness());
            swipeTracker.resetBrightness();
        }

        @Override
        public void setScaleX(float x) {
            if (!isActive()) {
                return;
            }
            gestureLayerPanel.dispatchVolume(x);
            touchTracker.adjustVolume(x);
            // With the feature on, the volume degree is scaled by 100 and truncated to int before
            // going to DlnaPlayManager.seekTo. For example, 0.357 becomes 35.
            if (playerContext.isFeatureOn()) {
                int deg = (int) (touchTracker.getVolumeDegree() * 100);
                DlnaPlayManager.getInstance().seekTo(deg);
            }
        }

        @Override
        public void setScaleY(float y) {
            if (!isActive()) {
                return;
            }
            gestureLayerPanel.hide();
            touchTracker.resetVolume();
        }

        @Override
        public void setRotation(float r) {
            if (!isActive()) {
                return;
            }
            // Flag 2 decides which SeekLayer receives the drag. A missing panel for the current
            // mode is skipped, and the feedback still updates.
            boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);
            // Only the first call of a drag starts a seek. For example, calls with r 0.1 then 0.2
            // give one startSeek(), then seekBy(0.1) and seekBy(0.2).
            if (firstMove) {
                firstMove = false;
                startOffset = r;

                if (fullscreen && fullscreenSeekPanel != null) {
                    fullscreenSeekPanel.startSeek();
                }

                if (!fullscreen && normalSeekPanel != null) {
                    normalSeekPanel.startSeek();
                }

            }
            gestureLayerPanel.dispatchProgress(r);

            if (fullscreen && fullscreenSeekPanel != null) {
                fullscreenSeekPanel.seekBy(r);
            }
            if (!fullscreen && normalSeekPanel != null) {
                normalSeekPanel.seekBy(r);
            }

        }

        @Override
        public void setAlpha(float a) {
            if (!isActive()) {
                return;
            }
            // Re-armed first, so the next setRotation() starts a new seek even if the calls below
            // skip a missing panel.
            firstMove = true;
            gestureLayerPanel.hide();
            boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);

            if (fullscreen && fullscreenSeekPanel != null) {
                fullscreenSeekPanel.stopSeek();
            }
            if (!fullscreen && normalSeekPanel != null) {
                normalSeekPanel.stopSeek();
            }
            startOffset = 0;
        }

        @Override
        public void clearPlayer() {
            if (!isActive()) {
                return;
            }
            // With flag 64 set, a landscape OrientationConfig is posted first when not already
            // fullscreen, then DisplayModeHolder(2). Otherwise a pausing state posts mode 4 and
            // any other state posts mode 1.
            if (playerContext.getPlayerInfo().hasStatusFlag(64)) {
                if (!playerContext.getPlayerInfo().hasStatusFlag(2)) {
                    playerContext.getEventBus().post(new OrientationConfig(Orientation.LANDSCAPE));
                }
                playerContext.getEventBus().post(new DisplayModeHolder(2));
            } else if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                playerContext.getEventBus().post(new DisplayModeHolder(4));
            } else {
                playerContext.getEventBus().post(new DisplayModeHolder(1));
            }
        }

        @Override
        public void clearPosition() {
            if (!isActive()) {
                return;
            }
            // 播放/暂停切换
            if (PlayerState.isPlayingState(playerContext.getPlayerInfo().getState())) {
                // 播放中
                playerContext.postPlayerState(PlayerState.PAUSING_BY_USER);
                // The PAUSING_BY_USER state is posted before pause() is called on the player
                // features.
                playerContext.getPlayerFeatures().pause();

                // In fullscreen, after pausing, the player features are attached to the AD layer's
                // view when that layer exists.
                if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                    Layer adLayer = playerContext.getHierarchy().getLayer(LayerType.AD);
                    if (adLayer != null) {
                        playerContext.getPlayerFeatures().attachView((ViewGroup) adLayer.getView());
                    }
                }
                // The toast text is string resource i5 and is shown only on the pause path.
                ToastUtils.showShortText(playerContext.getContext(), playerContext.getContext().getString(R.string.i5));
            } else if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                // The PLAYING state is posted before resume() is called.
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getPlayerFeatures().resume();
            } else if (playerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                // After completion the current video is loaded again. Any other state leaves
                // playback untouched.
                playerContext.getPlayerFeatures().loadVideo(playerContext.getCurrentVideo());
            }

        }
    };

    /**
     * Both trackers are assigned in the constructor and live as long as the panel.
     */
    private VolumeController touchTracker;
    private BrightnessController swipeTracker;
}
