/*
 * Portrait-immersive proxy for the overlay controls. hide does nothing, and entering forced
 * fullscreen also shows the layer. A root-view click both reports the click and runs the detail
 * action. show hides the share and detail buttons, then shows the container without a fade.
 */
package com.tencent.qqlive.qadfocus.player;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 竖屏沉浸式打开方式下的 UI 控制代理
 */
public class FocusAdLWControllerPortraitProxy extends FocusAdLWControllerProxy {

    private static final String TAG = "FocusAdLWControllerPortraitProxy";

    public FocusAdLWControllerPortraitProxy(@NonNull FocusAdPlayerLWController controller) {
        super(controller);
    }

    private void openPage() {
        controller.onDetailButtonClick();
    }

    @Override
    public void hide() {
        // 竖屏模式下不隐藏控制层
        QAdLog.d(TAG, "hide");
    }

    @Override
    public void onPlayerForceFullscreen(boolean isFullScreen) {
        super.onPlayerForceFullscreen(isFullScreen);

        // Only entering fullscreen shows the layer here. Leaving fullscreen just drops the root
        // click handling in the parent, and the layer is never hidden by this proxy.
        if (isFullScreen) {
            show();
        }
    }

    @Override
    public void onRootViewClick() {
        super.onRootViewClick();
        // Runs after the listener's root-click callback. The listener therefore receives
        // onRootViewClick first, then onDetailButtonClick, for the same tap.
        openPage();
    }

    @Override
    public void show() {
        QAdLog.d(TAG, "show");

        if (null != controller.shareBtn) {
            // GONE frees the buttons' layout space; the check avoids setting a value the view
            // already has.
            if (controller.shareBtn.getVisibility() != View.GONE) {
                controller.shareBtn.setVisibility(View.GONE);
            }
        }

        if (null != controller.detailBtn) {
            if (controller.detailBtn.getVisibility() != View.GONE) {
                controller.detailBtn.setVisibility(View.GONE);
            }
        }

        controller.showWithNoAnim();
    }
}
