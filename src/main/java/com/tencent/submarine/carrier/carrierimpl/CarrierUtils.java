/*
 * Gates carrier features on a remote toggle, and stores the latest UserPhoneInfo in
 * FreeFlowController's KV entry while reporting whether it was unchanged.
 */
package com.tencent.submarine.carrier.carrierimpl;

import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;

public class CarrierUtils {
    /**
     * Only a true value is cached: once the toggle reads on it stays on for the process, while an
     * off value is re-read on every call.
     */
    private static boolean carrierSwitch;

    public static boolean isJalmeRexCarrier() {
        if (!getCarrierSwitch()) {
            return false;
        }

        return FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow();
    }

    public static boolean getCarrierSwitch() {
        if (!carrierSwitch) {
            carrierSwitch = TabManagerHelper.isToggleOn("switch_carrier_new");
        }
        return carrierSwitch;
    }

    /**
     * Returns true when the info equals the stored value, in which case nothing is written.
     * Returns false for null input, or after writing new info.
     */
    public static boolean updateCarrierInfoToKV(UserPhoneInfo userPhoneInfo) {
        if (userPhoneInfo == null) {
            return false;
        }

        if (userPhoneInfo.equals(FreeFlowController.KV_USER_CARRIER_INFO.get())) {
            return true;
        }

        FreeFlowController.KV_USER_CARRIER_INFO.putSafely(userPhoneInfo);
        return false;
    }
}
