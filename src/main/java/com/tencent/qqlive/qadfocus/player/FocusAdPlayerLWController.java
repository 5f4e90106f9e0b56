/*
 * Binds the player's overlay controls. init takes the root view, container and the close, share
 * and detail buttons from a provider, styles the detail button and registers itself as each view's
 * click handler. Clicks are matched by view id and reported to a listener; any unmatched view,
 * such as the root, goes through a proxy chosen by the open type. show and hide fade the
 * container, and force-fullscreen and back-press handling control whether the root view takes
 * clicks.
 */
package com.tencent.qqlive.qadfocus.player;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFocusOpenType;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class FocusAdPlayerLWController implements View.OnClickListener {

    public interface LWControllerProvider {

        View getContainerView();

        View getRootView();

        View getCloseButton();

        View getDetailButton();

        View getShareButton();

        boolean isSmallScreen();
    }

    public interface LWControllerListener {
        void onRootViewClick();
        void onCloseButtonClick();
        void onDetailButtonClick();
        void onShareButtonClick();
    }

    private static final String TAG = FocusAdPlayerLWController.class.getSimpleName();

    private LWControllerProvider provider;

    public LWControllerListener listener;

    private View rootView;
    private View containerView;
    private View closeBtn;
    /**
     * Public so the portrait proxy can hide these two buttons.
     */
    public View shareBtn;
    public View detailBtn;
    private int aniFadeDuration = 300;
    private AdFocusOpenType openType = AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE;

    private FocusAdLWControllerProxy controllerProxy = new FocusAdLWControllerProxy(FocusAdPlayerLWController.this);
    private FocusAdLWControllerPortraitProxy controllerPortraitProxy = new FocusAdLWControllerPortraitProxy(FocusAdPlayerLWController.this);

    /**
     * Evaluated on every call, so a later setOpenType switches proxies.
     */
    private FocusAdLWControllerProxy getControllerProxy() {
        if (openType == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT) {
            return controllerPortraitProxy;
        } else {
            return controllerProxy;
        }
    }

    /**
     * Gives the view a translucent dark fill, 16dp rounded corners and a 1px white stroke. A null
     * view is ignored.
     */
    private void makeBgCorner(View view) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.parseColor("#77000000"));
        drawable.setCornerRadius(AdCoreUtils.dip2px(16));
        drawable.setStroke(1, 0xffffffff);
        // setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public void hide() {
        QAdLog.d(TAG, "hide");
        // Animated over 300 ms. A container that is already GONE, or a null one, is left as is.
        FocusUtils.fadeOut(containerView, true, aniFadeDuration);
    }

    public void hideProxy() {
        getControllerProxy().hide();
    }

    public void hideWithNoAnim() {
        QAdLog.d(TAG, "hideWithNoAnim");
        FocusUtils.fadeOut(containerView, false, aniFadeDuration);
    }

    public void init(LWControllerProvider provider, LWControllerListener listener) {
        // A null provider returns before anything is stored. On a first call this leaves every
        // view and the listener null, so show and hide do nothing.
        if (provider == null) {
            return;
        }
        this.provider = provider;
        this.listener = listener;
        rootView = provider.getRootView();
        containerView = provider.getContainerView();
        closeBtn = provider.getCloseButton();
        shareBtn = provider.getShareButton();
        detailBtn = provider.getDetailButton();
        // Called before the null checks below; makeBgCorner ignores a null button itself.
        makeBgCorner(detailBtn);

        if (closeBtn != null) {
            closeBtn.setOnClickListener(this);
        }
        if (shareBtn != null) {
            shareBtn.setOnClickListener(this);
        }
        if (detailBtn != null) {
            detailBtn.setOnClickListener(this);
        }
        if (rootView != null) {
            rootView.setOnClickListener(this);
        }

        if (containerView != null) {
            // Made visible directly, without a fade. A later fadeIn then does nothing while the
            // view stays VISIBLE with no running fade.
            containerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The reporting hooks wrap the whole dispatch: the before-hook runs first, and
        // onViewClicked runs after any listener call.
        EventCollector.getInstance().onViewClickedBefore(view);
        // Matching is by id, checked in the order close, share, detail. The first button whose id
        // equals the clicked view's id wins, and everything else counts as a root click.
        if (closeBtn != null && view.getId() == closeBtn.getId()) {
            QAdLog.d(TAG, "onCloseButtonClick");
            if (listener != null) {
                listener.onCloseButtonClick();
            }
        } else if (shareBtn != null && view.getId() == shareBtn.getId()) {
            QAdLog.d(TAG, "onShareButtonClick");
            if (listener != null) {
                listener.onShareButtonClick();
            }
        } else if (detailBtn != null && view.getId() == detailBtn.getId()) {
            onDetailButtonClick();
        } else {
            // Root-view clicks land here. The default proxy just reports them; the portrait proxy
            // also runs the detail action.
            getControllerProxy().onRootViewClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Public so the portrait proxy can run the detail action from a root click.
     */
    public void onDetailButtonClick() {
        QAdLog.d(TAG, "onDetailButtonClick");
        if (listener != null) {
            listener.onDetailButtonClick();
        }
    }

    public void onPlayerForceFullscreen(boolean isFullScreen) {
        if (rootView == null) {
            QAdLog.w(TAG, "onPlayerForceFullscreen rootView is null");
            return;
        }
        // setOnClickListener(this) also makes the root clickable again. Clearing the listener does
        // not reset clickability, so it is switched off explicitly.
        if (isFullScreen) {
            rootView.setOnClickListener(this);
        } else {
            rootView.setOnClickListener(null);
            rootView.setClickable(false);
        }
    }

    public void onPlayerForceFullscreenProxy(boolean isFullScreen) {
        QAdLog.d(TAG, "onPlayerForceFullscreen");
        getControllerProxy().onPlayerForceFullscreen(isFullScreen);
    }

    public void onPlayerPressBackOrNot() {
        QAdLog.d(TAG, "onPlayerPressBackOrNot");
        if (rootView == null) {
            QAdLog.w(TAG, "onPlayerPressBackOrNot rootView is null");
            return;
        }
        // Hides the container without a fade and stops root clicks from being delivered. The
        // listener stays attached until fullscreen is entered again.
        hideWithNoAnim();
        rootView.setClickable(false);
    }

    public void onRootViewClick() {
        QAdLog.d(TAG, "onRootViewClick");
        if (listener != null) {
            listener.onRootViewClick();
        }
    }

    public void setOpenType(AdFocusOpenType openType) {
        this.openType = openType;
    }

    public void show() {
        QAdLog.d(TAG, "show");
        FocusUtils.fadeIn(containerView, true, aniFadeDuration);
    }

    public void showProxy() {
        getControllerProxy().show();
    }

    /**
     * The portrait proxy uses this so the container appears at full alpha at once.
     */
    public void showWithNoAnim() {
        QAdLog.d(TAG, "show");
        FocusUtils.fadeIn(containerView, false, aniFadeDuration);
    }
}
