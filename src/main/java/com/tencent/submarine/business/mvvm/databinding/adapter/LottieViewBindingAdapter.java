/*
 * Drives a Lottie animation view from a ShowAnimationField whose value is an integer command
 * meaning play, pause or cancel.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.submarine.business.mvvm.field.ShowAnimationField;

public class LottieViewBindingAdapter extends BindingAdapter<LottieAnimationView> {

    @Override
    public void initBindings() {
        registerOperation(ShowAnimationField.class, new StartAnimationOperation());
    }


    public static class StartAnimationOperation extends ViewOperation<LottieAnimationView, ShowAnimationField, Integer> {

        /**
         * state must be non-null, because the switch unboxes the Integer and would throw
         * NullPointerException. Values other than 0, 1 and 2 are ignored, leaving the animation as
         * it is; for example, a state of 2 stops it through cancelAnimation.
         */
        @Override
        public void onBind(@NonNull LottieAnimationView lottieAnimationView, Integer state) {
            // 0: play, 1: pause, 2: cancel
            switch (state) {
                case 0:
                    lottieAnimationView.playAnimation();
                    break;
                case 2:
                    lottieAnimationView.cancelAnimation();
                    break;
                case 1:
                    lottieAnimationView.pauseAnimation();
                    break;
            }
        }
    }
}
