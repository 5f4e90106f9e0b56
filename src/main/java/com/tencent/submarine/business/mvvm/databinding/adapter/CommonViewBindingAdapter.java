/*
 * Adds a fade-based visibility operation to the common view adapter. It is driven by an
 * AlphaVisibilityField whose Config holds a target visibility and a duration.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.submarine.business.mvvm.field.AlphaVisibilityField;

public class CommonViewBindingAdapter extends ViewBindingAdapter {

    @Override
    public void initBindings() {
        // Calling super first keeps the base view operations before the alpha-visibility one is
        // added.
        super.initBindings();
        registerOperation(AlphaVisibilityField.class, new SetViewAlphaVisibilityOperation());
    }

    public static class SetViewAlphaVisibilityOperation
            extends ViewOperation<View, AlphaVisibilityField, AlphaVisibilityField.Config> {

        @Override
        public void onBind(View view, AlphaVisibilityField.Config config) {
            // A null config leaves the view untouched.
            if (config == null) {
                return;
            }
            if (config.visibility == View.VISIBLE) {
                // The view is made visible before the fade starts so the alpha change can be seen;
                // it ends at alpha 1 after config.duration milliseconds.
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(0).alpha(1)
                        .setDuration(config.duration)
                        .start();
            } else {
                // Any other visibility fades the view to alpha 0 first. The visibility is applied
                // only in the end callback, and only if alpha actually reached 0, so a fade
                // interrupted by another animation does not hide the view.
                view.animate().alphaBy(1).alpha(0)
                        .setDuration(config.duration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (view.getAlpha() == 0) {
                                    view.setVisibility(config.visibility);
                                }
                            }
                        }).start();
            }
        }
    }
}
