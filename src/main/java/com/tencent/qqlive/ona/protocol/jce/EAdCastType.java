/*
 * Implements a two-value enum for ad casting, closed as code 0 and DLNA as code 1, with lookup by
 * code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdCastType implements Serializable {

    // Must be initialized before the instances below, which register themselves here
    private static EAdCastType[] values = new EAdCastType[2];
    /**
     * Declared before EAdCastTypeClose but stored in slot 1, so array order follows the index
     * argument rather than declaration order.
     */
    public static final EAdCastType EAdCastTypeDLNA = new EAdCastType(1, 1, "EAdCastTypeDLNA");
    private static final long serialVersionUID = 0;
    public static final int _EAdCastTypeClose = 0;
    public static final int _EAdCastTypeDLNA = 1;
    public static final EAdCastType EAdCastTypeClose = new EAdCastType(0, 0, "EAdCastTypeClose");

    private int value;

    private String name = new String();

    private EAdCastType(int index, int value, String name) {
        this.name = name;
        this.value = value;
        values[index] = this;
    }

    public final int value() {
        return this.value;
    }

    public final String toString() {
        return this.name;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static EAdCastType convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    public static EAdCastType convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
