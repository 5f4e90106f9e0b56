/*
 * Icon shown only while the carrier switch is on and the current carrier info says free flow
 * applies. It registers a listener with the FreeFlowController singleton at construction and
 * applies the stored carrier info right away. Later changes arrive through the listener, which
 * posts the update through HandlerUtils before visibility is touched.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;

/**
 * 运营商状态图标
 */
public class CarrierView extends AppCompatImageView {
    /**
     * Kept in a field so the instance that was registered stays referenced for the view's
     * lifetime.
     */
    public final FreeFlowController.IFreeFlowChangeListener stateListener;

    public CarrierView(Context context) {
        this(context, null);
    }

    public CarrierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarrierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateListener = this::postUpdate;

        init();
    }

    private void postUpdate(UserPhoneInfo carrierState, boolean changed) {
        // The changed flag is ignored; every notification reapplies visibility.
        HandlerUtils.post(() -> updateState(carrierState));
    }

    private void updateState(UserPhoneInfo carrierState) {
        updateVisibility(carrierState);
    }

    public void init() {
        FreeFlowController.getInstance().register(stateListener);
        updateVisibility(FreeFlowController.KV_USER_CARRIER_INFO.get());
    }

    /**
     * 根据运营商状态更新显示状态
     */
    public final void updateVisibility(UserPhoneInfo carrierState) {
        if (CarrierUtils.getCarrierSwitch()) {
            // While the switch is on, null info leaves the current visibility as it is.
            if (carrierState == null) {
                return;
            }
            if (carrierState.isShouldFreeFlow()) {
                // isShown is false when this view or any ancestor is hidden, so in that case the
                // view's own flag is still set to VISIBLE.
                if (!isShown()) {
                    setVisibility(VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                setVisibility(INVISIBLE);
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(INVISIBLE);
            }
        }
    }

}
