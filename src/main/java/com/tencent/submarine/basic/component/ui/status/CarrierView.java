package com.tencent.submarine.basic.component.ui.status;

import a30.CarrierConfig;
import a30.CarrierManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import xo.ThreadUtils;

/**
 * 运营商状态图标
 */
public class CarrierView extends AppCompatImageView {
    public final CarrierManager.OnCarrierChangeListener stateListener;

    public CarrierView(Context context) {
        this(context, null);
    }

    public CarrierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarrierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept in a final field so one stable listener instance is registered.
        stateListener = this::postUpdate;

        init();
    }

    private void postUpdate(z20.CarrierState carrierState, boolean changed) {
        // Visibility is changed only on the UI thread.
        ThreadUtils.runOnUiThread(() -> updateState(carrierState));
    }

    private void updateState(z20.CarrierState carrierState) {
        updateVisibility(carrierState);
    }

    public void init() {
        CarrierManager.getInstance().addListener(stateListener);
        // Applies the cached state at once instead of waiting for the first callback.
        updateVisibility(CarrierManager.cache.getCurrentState());
    }

    /**
     * 根据运营商状态更新显示状态
     */
    public final void updateVisibility(z20.CarrierState carrierState) {
        // When disabled, the icon is hidden with INVISIBLE, keeping its space. A null state leaves
        // visibility unchanged.
        if (CarrierConfig.isEnabled()) {
            if (carrierState == null) {
                return;
            }
            if (carrierState.isAvailable()) {
                // isShown() also checks ancestors, so a view under a hidden parent still gets
                // VISIBLE set.
                if (!isShown()) {
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(INVISIBLE);
            }
        } else {
            if (isShown()) {
                setVisibility(INVISIBLE);
            }
        }
    }

}
