/*
 * Adds setters that pass click listeners, callbacks and helpers from the outside to the title and
 * immersive layouts held by the base control UI. It also adds a way to subscribe to that UI's
 * animation manager. Every setter forwards at once and keeps nothing itself, so a call made while
 * the target layout or manager is null is lost. Such calls must come after those parts exist.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.layer.anim.BasePlayerUIAnimManager;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnBackClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnFavoriteClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnJumpClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnVideoDetailInfoChangedCallback;

public abstract class BaseActionPlayerControlUI extends BasePlayerControlUI {

    /**
     * Takes the root view and hands it to the base class.
     */
    public BaseActionPlayerControlUI(View view) {
        super(view);
    }

    public BaseActionPlayerControlUI() {
    }

    /**
     * If optTitleLayout is null at call time, the listener is dropped, not kept. A later layout
     * does not pick it up.
     */
    public void setTitleBackClick(OnBackClickListener onBackClickListener) {
        if (optTitleLayout != null) {
            optTitleLayout.setOnBackClickListener(onBackClickListener);
        }
    }

    public void setTitleFavoriteClick(OnFavoriteClickListener onFavoriteClickListener) {
        if (optTitleLayout != null) {
            optTitleLayout.setOnFavoriteClickListener(onFavoriteClickListener);
        }
    }

    /**
     * Uses the immersive layout, not the title layout. It is likewise a no-op while
     * optImmersiveLayout is null.
     */
    public void setImmersiveJump(OnJumpClickListener onJumpClickListener) {
        if (optImmersiveLayout != null) {
            optImmersiveLayout.setOnJumpClickListener(onJumpClickListener);
        }
    }

    public void setVideoDetailInfoChangedCallback(@NonNull OnVideoDetailInfoChangedCallback videoDetailInfoChangedCallback) {
        if (optTitleLayout != null) {
            optTitleLayout.setVideoDetailInfoChangedCallback(videoDetailInfoChangedCallback);
        }
    }

    /**
     * @param favoriteTipsProxy: 收藏功能点击后的提示维护类
     */
    public void setFavoriteTipsProxy(@NonNull FavoriteTipsProxy favoriteTipsProxy) {
        if (optTitleLayout != null) {
            optTitleLayout.setFavoriteTipsProxy(favoriteTipsProxy);
        }
    }

    /**
     * With no animation manager, registration silently does nothing and the listener never hears
     * of animations. A manager set later will not know about it.
     */
    public void registerPlayerUIAnimListener(BasePlayerUIAnimManager.OnPlayerUIAnimListener listener) {
        if (getPlayerUIAnimManager() == null) {
            return;
        }
        getPlayerUIAnimManager().registerObserver(listener);
    }

    /**
     * Mirrors registration. It is a no-op when no manager exists, so it never fails for a listener
     * that was never added.
     */
    public void unRegisterPlayerUIAnimListener(BasePlayerUIAnimManager.OnPlayerUIAnimListener listener) {
        if (getPlayerUIAnimManager() == null) {
            return;
        }
        getPlayerUIAnimManager().unregisterObserver(listener);
    }
}
