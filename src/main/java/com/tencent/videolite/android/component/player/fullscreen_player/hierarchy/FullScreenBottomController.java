/*
 * Shows and hides the full-screen bottom control panel in response to event-bus events. A rotation
 * event hides the panel at once. A display-mode event first syncs the helper's state and gesture
 * state. Then, if the player has status flag 2 and the panel is focused, a compact mode moves the
 * panel to the bottom edge of the letterboxed video and fades it in, and a wide mode fades it out.
 * release clears the helper and unregisters from the bus before the base class releases.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerHelper;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.BaseMainControllerPanel;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import org.greenrobot.eventbus.Subscribe;

public class FullScreenBottomController extends BaseMainControllerPanel {

    private ControllerHelper hierarchyHelper;

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        // The panel is hidden without animation here; a later display-mode event decides whether
        // it comes back.
        DensityUtils.setVisible(view, false);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        updateGestureState();

        // This runs before the early returns, so the helper tracks every mode change even when the
        // panel is not moved.
        hierarchyHelper.setState(event.getMode());
        if (!playerContext.getPlayerInfo().hasStatusFlag(2)
                || !focused) {
            return;
        }
        if (event.isCompact()) {
            // A panel that is already visible is left as is, so the fade and layout change are not
            // restarted.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }

            VideoInfo currentVideo = playerContext.getCurrentVideo();
            // This guard keeps the division below away from a zero or negative aspect ratio.
            if (currentVideo == null || currentVideo.getAspectRatio() <= 0.0F) {
                return;
            }

            // 计算视频高度
            int vw = DensityUtils.getScreenWidth();
            int vh = (int) (vw / playerContext.getCurrentVideo().getAspectRatio());

            // 更新底部 margin，位置移动到视频底部
            int layerHeigt = playerContext.getLayerContainer().getHeight();
            // The formula assumes the video is centred vertically. For example, a layer of 1920, a
            // width of 1080 and a ratio of 16/9 give vh = 607, so the margin is 960 - 303 - 1dp,
            // which puts the panel just over the video's lower edge.
            int bottomMargin = layerHeigt / 2 - vh / 2 - DensityUtils.dp2px(playerContext.getContext(), 1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            view.setLayoutParams(lp);

            // clickDelay is used as the fade duration.
            ViewSlideAnimator.fadeIn(view, hierarchyHelper, clickDelay);
        }

        if (event.isWide()) {
            if (!(view.getVisibility() == View.VISIBLE)) {

                return;
            }
            ViewSlideAnimator.fadeOut(view, hierarchyHelper, clickDelay);
        }
    }

    @Override
    public void release(
    ) {
        // The helper is cleared and the bus unregistered before super.release, so no event reaches
        // a half-released panel.
        hierarchyHelper.clearPlayer();
        getEventBus()
                .unregister(this);

        super.release();
    }

    @Override
    protected boolean isShowInFullscreen() {
        return true;
    }

    protected FullScreenBottomController() {
        super(null, 0, null);
    }
}
