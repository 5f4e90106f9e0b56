/*
 * Names three load timings with integer values 0, 1000 and 2000, readable through getValue.
 */
package com.tencent.submarine.reshub;

public enum ResHubLoadOpportunity {
    IMMEDIATELY(0),
    LAUNCHED(1000),
    PLAYING(2000);

    private int value;

    ResHubLoadOpportunity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
