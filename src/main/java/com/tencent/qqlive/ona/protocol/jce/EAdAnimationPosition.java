/*
 * Implements a two-value enum of ad animation positions, with top as code 0 and bottom as code 1.
 * Each constant stores itself in values at its index, and lookups go by code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdAnimationPosition implements Serializable {

    // Must be initialized before the instances below, which register themselves here
    private static EAdAnimationPosition[] values = new EAdAnimationPosition[2];
    private static final long serialVersionUID = 0;
    public static final int _EAdPositionBottom = 1;
    public static final int _EAdPositionTop = 0;
    public static final EAdAnimationPosition EAdPositionTop = new EAdAnimationPosition(0, 0, "EAdPositionTop");

    private int value;

    public static final EAdAnimationPosition EAdPositionBottom = new EAdAnimationPosition(1, 1, "EAdPositionBottom");

    private String name = new String();

    private EAdAnimationPosition(int index, int value, String name) {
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
     * Scans both slots; any code other than 0 or 1 returns null, so callers must handle a null
     * result.
     */
    public static EAdAnimationPosition convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Compares against the stored names exactly; for example, "EAdPositionBottom" returns the
     * bottom constant.
     */
    public static EAdAnimationPosition convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
