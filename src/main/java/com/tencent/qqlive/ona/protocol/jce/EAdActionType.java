/*
 * Implements a hand-written enum of sixteen ad action kinds, each constant registering itself in
 * the values array through the private constructor. Slot indices run densely from 0 to 15, but
 * from slot 8 onward the codes jump to 100 to 108, 200 and 999. Because of this gap, a lookup
 * cannot index the array by code. convert(int) and convert(String) therefore scan every slot and
 * return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdActionType implements Serializable {
    // Must be initialized before the instances below, which register themselves here
    private static EAdActionType[] values = new EAdActionType[16];
    private static final long serialVersionUID = 0;
    public static final int _EAdActionDoubleLinkOpenApp = 4;
    public static final int _EAdActionDownLoad = 1;
    public static final int _EAdActionNoAction = 999;
    public static final int _EAdActionOpenApp = 2;
    public static final int _EAdActionOpenCanvas = 103;
    public static final int _EAdActionOpenH5 = 0;
    public static final int _EAdActionOpenHapApp = 7;
    public static final int _EAdActionOpenJDH5 = 3;
    public static final int _EAdActionOpenMiniGame = 104;
    public static final int _EAdActionOpenMiniProgram = 102;
    public static final int _EAdActionOpenNativeMultiPage = 200;
    public static final int _EAdActionOpenNativePage = 101;
    public static final int _EAdActionOpenWXNativePage = 108;
    public static final int _EAdActionOpenWx = 100;
    public static final int _EAdActionSuperUniversalLink = 6;
    public static final int _EAdActionUniversalLink = 5;
    public static final EAdActionType EAdActionOpenH5 = new EAdActionType(0, 0, "EAdActionOpenH5");
    public static final EAdActionType EAdActionDownLoad = new EAdActionType(1, 1, "EAdActionDownLoad");
    public static final EAdActionType EAdActionOpenApp = new EAdActionType(2, 2, "EAdActionOpenApp");
    public static final EAdActionType EAdActionOpenJDH5 = new EAdActionType(3, 3, "EAdActionOpenJDH5");
    public static final EAdActionType EAdActionDoubleLinkOpenApp = new EAdActionType(4, 4, "EAdActionDoubleLinkOpenApp");
    public static final EAdActionType EAdActionUniversalLink = new EAdActionType(5, 5, "EAdActionUniversalLink");
    public static final EAdActionType EAdActionSuperUniversalLink = new EAdActionType(6, 6, "EAdActionSuperUniversalLink");
    public static final EAdActionType EAdActionOpenHapApp = new EAdActionType(7, 7, "EAdActionOpenHapApp");
    /**
     * From here on the slot index and the code diverge; for example, slot 8 holds code 100 and
     * slot 15 holds code 999.
     */
    public static final EAdActionType EAdActionOpenWx = new EAdActionType(8, _EAdActionOpenWx, "EAdActionOpenWx");
    public static final EAdActionType EAdActionOpenNativePage = new EAdActionType(9, _EAdActionOpenNativePage, "EAdActionOpenNativePage");
    public static final EAdActionType EAdActionOpenMiniProgram = new EAdActionType(10, _EAdActionOpenMiniProgram, "EAdActionOpenMiniProgram");
    public static final EAdActionType EAdActionOpenCanvas = new EAdActionType(11, _EAdActionOpenCanvas, "EAdActionOpenCanvas");
    public static final EAdActionType EAdActionOpenMiniGame = new EAdActionType(12, 104, "EAdActionOpenMiniGame");
    public static final EAdActionType EAdActionOpenWXNativePage = new EAdActionType(13, 108, "EAdActionOpenWXNativePage");
    public static final EAdActionType EAdActionOpenNativeMultiPage = new EAdActionType(14, 200, "EAdActionOpenNativeMultiPage");
    public static final EAdActionType EAdActionNoAction = new EAdActionType(15, _EAdActionNoAction, "EAdActionNoAction");

    private String name = new String();

    private int value;

    /**
     * index must be unique and below 16, the array length. A repeated index would overwrite an
     * earlier constant and leave some slot unfilled for the convert loops.
     */
    private EAdActionType(int index, int value, String name) {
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
     * Scans all sixteen slots in order. For example, convert(103) walks past slots 0 to 10 and
     * returns EAdActionOpenCanvas from slot 11, while convert(9) matches no code and returns null.
     */
    public static EAdActionType convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact name returned by toString, case-sensitively; a null name equals none of
     * them and yields null.
     */
    public static EAdActionType convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
