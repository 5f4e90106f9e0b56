/*
 * Drives the player's bottom bar, whose views come from a provider set through init. The plain
 * show fades the provider's container in with animation, while hide removes it at once. The *Proxy
 * methods go through one of two proxies chosen by the current open type, so the immersive-portrait
 * type gets its own fullscreen and visibility rules.
 */
package com.tencent.qqlive.qadfocus.player;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdFocusOpenType;
import com.tencent.qqlive.qadutils.QAdLog;

public class FocusAdPlayerBottomUIController {

    /**
     * Supplies the bottom bar's views. Any getter may return null, and callers check before use.
     */
    public interface LWBottomUIProvider {

        View getContainerView();

        View getRootView();
        View getCurText();
        View getTotalText();
        View getSeekBar();
        View getPlayLayout();
        boolean isSmallScreen();
    }

    private static final String TAG = "FocusAdPlayerBottomUIController";

    public LWBottomUIProvider provider;
    private AdFocusOpenType openType = AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE;
    private int aniFadeDuration = 300;

    private FocusAdBottomControllerProxy controllerProxy = new FocusAdBottomControllerProxy(FocusAdPlayerBottomUIController.this);
    private FocusAdBottomControllerPortraitProxy controllerPortraitProxy = new FocusAdBottomControllerPortraitProxy(FocusAdPlayerBottomUIController.this);
    public void init(LWBottomUIProvider provider) {
        this.provider = provider;
    }

    /**
     * Checked on every call, so a setOpenType call takes effect on the next proxy call.
     */
    private FocusAdBottomControllerProxy getControllerProxy() {
        if (openType == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT) {
            return controllerPortraitProxy;
        } else {
            return controllerProxy;
        }
    }

    public void hide() {
        // Hiding is immediate, without a fade; show() below animates over 300 ms.
        hideWithAni(false);
    }

    public void hideProxy() {
        getControllerProxy().hide();
    }

    public void hideWithAni(boolean showAni) {
        QAdLog.d(TAG, "hideWithAni() " + showAni);
        // Until init supplies a provider, showing and hiding do nothing.
        if (provider != null) {
            FocusUtils.fadeOut(provider.getContainerView(), showAni, aniFadeDuration);
        }
    }

    /**
     * Empty on purpose for the default path: the default proxy forwards here and nothing happens.
     * Only the portrait proxy reacts to fullscreen changes.
     */
    public void onPlayerForceFullscreen(boolean isFullscreen) {
    }

    public void onPlayerForceFullscreenProxy(boolean isFullscreen) {
        getControllerProxy().onPlayerForceFullscreen(isFullscreen);
    }

    public void setOpenType(AdFocusOpenType openType) {
        this.openType = openType;
    }

    public void show() {
        showWithAni(true);
    }

    public void showProxy() {
        getControllerProxy().show();
    }

    public void showWithAni(boolean showAni) {
        QAdLog.d(TAG, "showWithAni() " + showAni);
        if (provider != null) {
            FocusUtils.fadeIn(provider.getContainerView(), showAni, aniFadeDuration);
        }
    }
}
