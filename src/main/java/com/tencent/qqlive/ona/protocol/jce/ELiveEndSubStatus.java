/*
 * Models the end-of-live sub-status as three fixed instances, each pairing an int code with its
 * name. The constructor registers every instance in the shared __values array at its given slot.
 * The two convert methods scan that array to map a code or a name back to an instance, and return
 * null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ELiveEndSubStatus implements Serializable {
    public static final int _EEndVodProcessFailed = 3;
    public static final int _EEndVodProcessed = 2;
    public static final int _EEndVodProcessing = 1;
    /**
     * Must stay declared above the constants. Static initializers run in text order, so otherwise
     * the constructors would find this array still null.
     */
    private static ELiveEndSubStatus[] __values = new ELiveEndSubStatus[3];
    public static final ELiveEndSubStatus EEndVodProcessFailed = new ELiveEndSubStatus(2, 3, "EEndVodProcessFailed");
    public static final ELiveEndSubStatus EEndVodProcessed = new ELiveEndSubStatus(1, 2, "EEndVodProcessed");
    public static final ELiveEndSubStatus EEndVodProcessing = new ELiveEndSubStatus(0, 1, "EEndVodProcessing");
    private String __T = new String();
    private int __value;

    private ELiveEndSubStatus(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static ELiveEndSubStatus convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    public static ELiveEndSubStatus convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
