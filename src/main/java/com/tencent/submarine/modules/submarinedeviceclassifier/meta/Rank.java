/*
 * Quality grades, each paired with an integer; UNKNOWN uses -1, below LOW.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier.meta;

public enum Rank {

    UNKNOWN(-1),
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int value;

    Rank(int value) {
        this.value = value;
    }
}
