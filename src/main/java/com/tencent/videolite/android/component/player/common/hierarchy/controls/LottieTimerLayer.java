/*
 * Delays a Lottie view's appearance by posting message 1, after hideDelayMs, to a handler on the
 * main looper. When the message arrives, the handler sets the layer's visible field directly,
 * because show() never runs the base show(). It then shows the view and starts playback. release()
 * removes the pending message and detaches the handler from the layer. Any message still delivered
 * after that finds no owner and returns.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * Reveals the Lottie view after hideDelayMs. show() schedules the reveal; hide() and onExit()
 * cancel it and hide the view.
 */
public class LottieTimerLayer extends ComponentLayer {
    private LottieAnimationView lottieView;
    private int hideDelayMs;
    private HideHandler hideHandler = new HideHandler(this);

    public LottieTimerLayer(PlayerContext playerContext,
                            int hideDelayMs,
                            int... layerId) {
        super(playerContext, layerId);
        this.hideDelayMs = hideDelayMs;
    }

    @Override
    public void initViews(LayerHost parentLayer, int... ids) {
        lottieView = (LottieAnimationView) parentLayer.findView(ids[0]);
    }

    /**
     * Any pending reveal is dropped first, so repeated show() calls restart the delay instead of
     * stacking messages.
     */
    @Override
    public void show() {
        // 延迟后显示动画
        hideHandler.removeMessages(1);
        hideHandler.sendEmptyMessageDelayed(1, hideDelayMs);
    }


    @Override
    public void hide() {
        // hide() runs the base hide, which show() does not do. The view is then paused rather than
        // cancelled; only release() cancels it.
        super.hide();
        hideHandler.removeMessages(1);
        DensityUtils.setVisible(lottieView, false);
        lottieView.pauseAnimation();
    }

    @Override
    public void release() {
        hideHandler.removeMessages(1);
        // Detaching after removing messages leaves the handler ownerless, so handleMessage returns
        // early from then on.
        hideHandler.detach();
        lottieView.cancelAnimation();
        super.release();
    }

    static class HideHandler extends Handler {
        LottieTimerLayer owner;

        HideHandler(LottieTimerLayer layer) {
            super(Looper.getMainLooper());
            owner = layer;
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops messages delivered after detach() or after the layer is released from touching
            // the view.
            if (owner == null || owner.isReleased()) {
                return;
            }
            int what = msg.what;
            if (what == 1) {
                owner.visible = true;
                DensityUtils.setVisible(owner.lottieView, true);
                // Playback is started only if the view is not already animating, so repeated
                // reveals do not call playAnimation again on a running view.
                if (!owner.lottieView.isAnimating()) {
                    owner.lottieView.playAnimation();
                }
            }
        }

        void detach() {
            owner = null;
        }
    }

    @Override
    public void onExit() {
        // Leaving reuses hide(), so a pending reveal is also dropped here.
        hide();
    }
}
