/*
 * Maps the NAC states to the fixed int codes 1 to 3 and back.
 */
package com.tencent.qqlive.route.v3.pb;

public enum PBNACManager$NACState {
    DOMAIN(1),
    FIX_IP(2),
    RC_SERVER(3);

    public int value = 0;

    private PBNACManager$NACState(int value) {
        this.value = value;
    }

    /**
     * Reverse lookup. Any code outside 1 to 3, such as 0, returns null, so callers must check the
     * result.
     */
    public static PBNACManager$NACState fromValue(int value) {
        switch (value) {
            case 1:
                return DOMAIN;
            case 2:
                return FIX_IP;
            case 3:
                return RC_SERVER;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
