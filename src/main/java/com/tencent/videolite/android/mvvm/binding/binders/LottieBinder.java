/*
 * Drives a LottieAnimationView from the integer held by a SimpleVM, turning each new value into a
 * play, pause or cancel call on the animation.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.mvvm.vm.model.SimpleVM;

public class LottieBinder extends BinderRegistry<LottieAnimationView> {

    @Override
    protected void registerBinders() {
        addBinder(SimpleVM.class, new LottieStateBinder());
    }

    /**
     * Only 0 (play), 1 (pause) and 2 (cancel) are handled. Other values do nothing.
     */
    static class LottieStateBinder extends LiveDataBinder<LottieAnimationView, SimpleVM, Integer> {

        @Override
        public void onValueChanged(LottieAnimationView view, Integer value) {
            // The switch unboxes the Integer, so the value must not be null; a null value throws
            // NullPointerException before any case is checked.
            switch (value) {
                case 0:
                    view.playAnimation();
                    break;
                case 1:
                    view.pauseAnimation();
                    break;
                case 2:
                    view.cancelAnimation();
                    break;
            }
        }
    }
}
