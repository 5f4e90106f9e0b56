/*
 * Holds the carrier details taken from an OrderCheckResult, which update copies in only when
 * CarrierUtils.isJalmeRex accepts the result. KcHelper reads getOperatorId and getCarrierType from
 * it.
 */
package com.tencent.videolite.android.carrier;

import dualsim.common.OrderCheckResult;

public class CarrierInfo {

    private int state = 3;
    private String operatorId;
    private String operatorName;
    private String operatorDesc;
    private int carrierType = -1;
    private int jalmeRexLevel = 1;
    private int backupType = 1;

    public CarrierInfo() {
        // Starting from empty strings, and mapping a null stateTag to empty in updateOperatorInfo,
        // keeps getOperatorId from returning null.
        operatorId = "";
        operatorName = "";
    }

    public void update(OrderCheckResult h1) {
        if (CarrierUtils.isJalmeRex(h1)) {
            updateCarrierType(h1);
            updateOperatorInfo(h1);
        } else {
            // A non-jalmeRex result leaves the operator fields and carrier type as they were.
            state = 1;
        }
    }

    public void reset() {
        state = 1;
    }

    private void updateOperatorInfo(OrderCheckResult h) {
        operatorId = h.stateTag == null ? "" : h.stateTag;
        operatorName = h.stateTag == null ? "" : h.stateTag;
        operatorDesc = h.stateTag == null ? "" : h.stateTag;
    }

    private void updateCarrierType(OrderCheckResult h) {
        // If the product matches none of these values, carrierType keeps its previous value, which starts at
        // -1.
        if (h.product == 90046637 || h.product == 90046638) {
            carrierType = 1;
        } else if (h.product == 90155946 || h.product == 90350506 || h.product == 90063345) {
            carrierType = 2;
        }
    }

    public String getOperatorId() {
        return operatorId;
    }

    public int getCarrierType() {
        return carrierType;
    }
}
