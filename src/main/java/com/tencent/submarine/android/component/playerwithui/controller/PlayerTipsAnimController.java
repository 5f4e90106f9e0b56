/*
 * Slides a tips container horizontally to follow the left menu's state. SHOWING makes the
 * container visible and moves translationX to 0; any other state moves it to the 36dp offset.
 * currentAnimator tracks at most one running animator: each transition cancels it and starts from
 * the current translationX. When the container is not shown, the position is set directly without
 * animating. Callers feed state in through the observer returned by getLeftMenuStateObserver.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

public class PlayerTipsAnimController {

    private static final String TAG = "PlayerTipsAnimController";

    /**
     * Milliseconds for each slide.
     */
    private static final long DURATION_ANIM = 250;

    //竖屏沉浸式位移吐司原始坐标
    private static final int TRANSLATION_X_WHEN_IMMERSIVE = (int) UIUtils.dip2px(BasicConfig.getContext(), 36);
    private static final int TRANSLATION_X_NOT_IMMERSIVE = 0;

    private final View containerView;

    /**
     * Null when idle. startAnimation sets it, and the listener clears it on end or cancel.
     */
    private ObjectAnimator currentAnimator;


    public PlayerTipsAnimController(@NonNull final View containerView) {
        this.containerView = containerView;
    }

    private Observer<LeftMenuState> onLeftMenuStateChanged = state -> {
        // Only SHOWING leads to the non-immersive position; every other state goes immersive.
        if (state.equals(LeftMenuState.SHOWING)) {
            nonImmersive();
        } else {
            toImmersive();
        }
    };

    private ObjectAnimator buildTranslationXAnimator(final View mView, final float translationX, final float translationTarget) {
        // The start value is the view's current translation, so an interrupted slide continues
        // from where it stopped instead of jumping.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mView, "translationX", translationX, translationTarget);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(DURATION_ANIM);
        return objectAnimator;
    }

    /**
     * 结束当前的动画
     */
    private void cancelCurrentAnimation() {
        if (currentAnimator == null) {
            return;
        }
        // Cancel fires the listener, which nulls currentAnimator synchronously, before
        // startAnimation assigns the new animator; the new one is therefore not cleared.
        currentAnimator.cancel();
    }

    /**
     * 根据当前状态生成动画
     *
     * @param toImmersive 是否变成沉浸式
     * @return animator
     */
    @Nullable
    private ObjectAnimator getMoveAnimator(final boolean toImmersive) {
        // A view that is not shown (hidden itself, under a hidden ancestor, or detached) yields
        // null, and the caller then snaps.
        if (containerView == null || !containerView.isShown()) {
            return null;
        }

        return toImmersive ?
                buildTranslationXAnimator(containerView, containerView.getTranslationX(), TRANSLATION_X_WHEN_IMMERSIVE) :
                buildTranslationXAnimator(containerView, containerView.getTranslationX(), TRANSLATION_X_NOT_IMMERSIVE);
    }

    /**
     * 退出沉浸式方法
     */
    private void nonImmersive() {
        QQLiveLog.i(TAG, "nonImmersive");
        if (containerView == null) {
            QQLiveLog.e(TAG, "containerView is null");
            return;
        }

        // Made visible before sliding back; the immersive path never changes visibility.
        containerView.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * 启动动画
     *
     * @param toImmersive 是否切换为沉浸式
     */
    private void startAnimation(final boolean toImmersive) {
        cancelCurrentAnimation();
        currentAnimator = getMoveAnimator(toImmersive);
        if (currentAnimator == null) {
            // With no animator, the final position is applied at once so the state still matches
            // the menu.
            setContainerTranslationX(toImmersive);
            return;
        }

        // Clearing the field on end or cancel lets the next cancelCurrentAnimation skip finished
        // animators.
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }

    /**
     * 切沉浸方法
     */
    private void toImmersive() {
        QQLiveLog.i(TAG, "toImmersive");
        if (containerView == null) {
            QQLiveLog.e(TAG, "containerView is null");
            return;
        }
        startAnimation(true);
    }

    @NonNull
    public Observer getLeftMenuStateObserver() {
        return onLeftMenuStateChanged;
    }

    /**
     * 重设containerView x坐标，用于配合{@link PlayerTipsAnimController#getMoveAnimator(boolean)},
     * 在无法生成动画时，不再播放动画，直接重设x坐标
     *
     * @param toImmersive 是否设置为沉浸式
     */
    public void setContainerTranslationX(final boolean toImmersive) {
        QQLiveLog.i(TAG, "setContainerTranslationX : " + toImmersive);
        if (containerView == null) {
            return;
        }

        // The int constants widen to float for setTranslationX.
        if (toImmersive) {
            containerView.setTranslationX(TRANSLATION_X_WHEN_IMMERSIVE);
        } else {
            containerView.setTranslationX(TRANSLATION_X_NOT_IMMERSIVE);
        }
    }

}
