package com.tencent.videolite.android.carrier;

import b.a.h;

public class CarrierInfo {

    /**
     * A king-card result updates the carrier type and the operator fields. Any other result only
     * sets state to 1, and the earlier values stay.
     */
    private int state = 3;
    private String operatorId;
    private String operatorName;
    private String operatorDesc;
    private int carrierType = -1;
    private int jalmeRexLevel = 1;
    private int backupType = 1;

    public CarrierInfo() {
        operatorId = "";
        operatorName = "";
    }

    public void update(h h1) {
        if (CarrierUtils.isJalmeRex(h1)) {
            updateCarrierType(h1);
            updateOperatorInfo(h1);
        } else {
            state = 1;
        }
    }

    public void reset() {
        // Only state changes. The operator id and carrier type keep their last values.
        state = 1;
    }

    private void updateOperatorInfo(h h) {
        operatorId = h.c == null ? "" : h.c;
        operatorName = h.c == null ? "" : h.c;
        operatorDesc = h.c == null ? "" : h.c;
    }

    private void updateCarrierType(h h) {
        // If b matches none of these values, carrierType keeps its previous value, which starts at
        // -1.
        if (h.b == 90046637 || h.b == 90046638) {
            carrierType = 1;
        } else if (h.b == 90155946 || h.b == 90350506 || h.b == 90063345) {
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
