/*
 * Represents a closed set of three values as singleton objects, each with an int value and a name
 * string. The static block creates the registry array first, and then each private constructor
 * stores its instance at a fixed index. The two convert methods scan that registry and map an int
 * or a name back to its instance, returning null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class RewardSkipVideoAdType implements Serializable {
    public static final RewardSkipVideoAdType RewardSkipVideoAdTypeNone;
    public static final RewardSkipVideoAdType RewardSkipVideoAdTypeSingle;
    public static final RewardSkipVideoAdType RewardSkipVideoAdTypeAllMid;
    public static final int _RewardSkipVideoAdTypeNone = 0;
    public static final int _RewardSkipVideoAdTypeSingle = 1;
    public static final int _RewardSkipVideoAdTypeAllMid = 2;
    private static final long serialVersionUID = 0L;
    /**
     * This registry is filled by the constructor itself. It must be allocated before any instance
     * is created, which is why the static block assigns it first.
     */
    private static RewardSkipVideoAdType[] __values;
    private String __T;
    private int __value;

    /**
     * index selects the registry slot and value is the int that convert matches against. Here both
     * are equal for all three instances, for example index 1 and value 1 for the Single type.
     */
    private RewardSkipVideoAdType(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        // The index must lie between 0 and 2, or the store throws because the registry holds
        // exactly three slots.
        __values[index] = this;
    }

    public int value() {
        return this.__value;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    /**
     * A linear scan over the three registered instances. For example, convert(2) returns
     * RewardSkipVideoAdTypeAllMid, while convert(5) finds no match and returns null.
     */
    public static RewardSkipVideoAdType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matching uses exact, case-sensitive equals on the stored name. A null name never matches, so
     * it returns null rather than throwing.
     */
    public static RewardSkipVideoAdType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    static {
        // The array is created before the three constructor calls. Reordering these lines would
        // make the constructor's store into __values fail on a null array.
        __values = new RewardSkipVideoAdType[3];
        RewardSkipVideoAdTypeNone = new RewardSkipVideoAdType(0, 0, "RewardSkipVideoAdTypeNone");
        RewardSkipVideoAdTypeSingle = new RewardSkipVideoAdType(1, 1, "RewardSkipVideoAdTypeSingle");
        RewardSkipVideoAdTypeAllMid = new RewardSkipVideoAdType(2, 2, "RewardSkipVideoAdTypeAllMid");
    }
}
