package com.tencent.submarine.business.route.record;

/**
 * How the app was started: by the user, from an outside link, or from a push.
 */
public enum CallType {
    TYPE_SELF(0),
    TYPE_OUT(1),
    TYPE_PUSH(2);

    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
