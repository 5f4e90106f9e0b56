/*
 * Registers one operation for each VM field class with the DataBinding framework. When a bound
 * QAdPlayerSpeedField or QAdShowAccelerateField changes, the matching operation calls the view
 * setter for speed or tip mode.
 */
package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class QAdPlayerAccelerateBindingAdapter extends BindingAdapter<PlayerAccelerateView> {

    @Override
    public void initBindings() {
        registerOperation(QAdPlayerSpeedField.class, new PlayerSpeedOperation());
        registerOperation(QAdShowAccelerateField.class, new ShowAccelerateOperation());
    }


    public static class ShowAccelerateOperation extends ViewOperation<PlayerAccelerateView, QAdShowAccelerateField, Integer> {
        @Override
        public void onBind(PlayerAccelerateView view, Integer showAccelerate) {
            view.setShowAccelerateTip(showAccelerate);
        }
    }

    public static class PlayerSpeedOperation extends ViewOperation<PlayerAccelerateView, QAdPlayerSpeedField, Float> {
        @Override
        public void onBind(PlayerAccelerateView view, Float aFloat) {
            // A null speed falls back to 1.0 so the primitive setter never unboxes null.
            view.setPlaySpeedRatio(aFloat == null ? 1.0f : aFloat);
        }
    }
}
