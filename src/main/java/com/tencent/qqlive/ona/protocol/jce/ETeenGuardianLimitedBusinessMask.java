/*
 * Defines fifteen fixed instances of a bit-flag code, each pairing a power-of-two int with its
 * name, alongside matching public int constants with the same values. As the static fields
 * initialise, the private constructor registers each instance into a shared static array at its
 * index. The two convert methods scan that array to map an int or a name back to an instance. The
 * int constants can be OR-ed into one int, but convert only ever resolves a single flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ETeenGuardianLimitedBusinessMask implements Serializable {
    public static final int _ETeenGuardianLimitedBusinessChannelCustomEntry = 64;
    public static final int _ETeenGuardianLimitedBusinessComment = 2;
    public static final int _ETeenGuardianLimitedBusinessDanMu = 1;
    public static final int _ETeenGuardianLimitedBusinessDiamondAndGift = 128;
    public static final int _ETeenGuardianLimitedBusinessDownloadApp = 256;
    public static final int _ETeenGuardianLimitedBusinessFavorite = 8192;
    public static final int _ETeenGuardianLimitedBusinessFollow = 16384;
    public static final int _ETeenGuardianLimitedBusinessForServerOnlyConfigTab = 2048;
    public static final int _ETeenGuardianLimitedBusinessForServerOnlyDokiTab = 4096;
    public static final int _ETeenGuardianLimitedBusinessForServerOnlyLiveChattingRoom = 1024;
    public static final int _ETeenGuardianLimitedBusinessForServerOnlyPersonalCenter = 512;
    public static final int _ETeenGuardianLimitedBusinessMessage = 16;
    public static final int _ETeenGuardianLimitedBusinessSearch = 4;
    public static final int _ETeenGuardianLimitedBusinessShare = 8;
    public static final int _ETeenGuardianLimitedBusinessThirdPartyApp = 32;
    /**
     * Must stay declared above the first instance, because static initialisers run in text order
     * and the constructor writes into this array; if it were moved lower, the array would still be
     * null when the instances are built. Its length of 15 must equal the highest index plus one.
     */
    private static ETeenGuardianLimitedBusinessMask[] __values = new ETeenGuardianLimitedBusinessMask[15];
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessDanMu = new ETeenGuardianLimitedBusinessMask(0, 1, "ETeenGuardianLimitedBusinessDanMu");
    private int __value;
    /**
     * The new String() default is replaced by the constructor, which runs after instance field
     * initialisers.
     */
    private String __T = new String();
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessComment = new ETeenGuardianLimitedBusinessMask(1, 2, "ETeenGuardianLimitedBusinessComment");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessSearch = new ETeenGuardianLimitedBusinessMask(2, 4, "ETeenGuardianLimitedBusinessSearch");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessShare = new ETeenGuardianLimitedBusinessMask(3, 8, "ETeenGuardianLimitedBusinessShare");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessMessage = new ETeenGuardianLimitedBusinessMask(4, 16, "ETeenGuardianLimitedBusinessMessage");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessThirdPartyApp = new ETeenGuardianLimitedBusinessMask(5, 32, "ETeenGuardianLimitedBusinessThirdPartyApp");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessChannelCustomEntry = new ETeenGuardianLimitedBusinessMask(6, 64, "ETeenGuardianLimitedBusinessChannelCustomEntry");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessDiamondAndGift = new ETeenGuardianLimitedBusinessMask(7, 128, "ETeenGuardianLimitedBusinessDiamondAndGift");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessDownloadApp = new ETeenGuardianLimitedBusinessMask(8, 256, "ETeenGuardianLimitedBusinessDownloadApp");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessForServerOnlyPersonalCenter = new ETeenGuardianLimitedBusinessMask(9, 512, "ETeenGuardianLimitedBusinessForServerOnlyPersonalCenter");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessForServerOnlyLiveChattingRoom = new ETeenGuardianLimitedBusinessMask(10, 1024, "ETeenGuardianLimitedBusinessForServerOnlyLiveChattingRoom");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessForServerOnlyConfigTab = new ETeenGuardianLimitedBusinessMask(11, 2048, "ETeenGuardianLimitedBusinessForServerOnlyConfigTab");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessForServerOnlyDokiTab = new ETeenGuardianLimitedBusinessMask(12, 4096, "ETeenGuardianLimitedBusinessForServerOnlyDokiTab");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessFavorite = new ETeenGuardianLimitedBusinessMask(13, 8192, "ETeenGuardianLimitedBusinessFavorite");
    public static final ETeenGuardianLimitedBusinessMask ETeenGuardianLimitedBusinessFollow = new ETeenGuardianLimitedBusinessMask(14, 16384, "ETeenGuardianLimitedBusinessFollow");

    /**
     * index is the slot in __values and is separate from value; here slot n holds 2^n, for example
     * slot 6 holds 64. Reusing an index would silently replace the earlier entry in the lookup
     * array.
     */
    private ETeenGuardianLimitedBusinessMask(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans slots in index order and returns the first instance whose value matches, or null if
     * none does. Only single flags match: convert(64) returns
     * ETeenGuardianLimitedBusinessChannelCustomEntry, but a combined mask such as 3 (1 | 2)
     * matches no entry and returns null.
     */
    public static ETeenGuardianLimitedBusinessMask convert(int value) {
        int i = 0;
        while (true) {
            ETeenGuardianLimitedBusinessMask[] masks = __values;
            if (i >= masks.length) {
                return null;
            }
            if (masks[i].value() == value) {
                return __values[i];
            }
            i++;
        }
    }

    /**
     * Matches the exact, case-sensitive name that toString returns; a null or unknown name never
     * equals any entry, so the loop runs out and returns null.
     */
    public static ETeenGuardianLimitedBusinessMask convert(String name) {
        int i = 0;
        while (true) {
            ETeenGuardianLimitedBusinessMask[] masks = __values;
            if (i >= masks.length) {
                return null;
            }
            if (masks[i].toString().equals(name)) {
                return __values[i];
            }
            i++;
        }
    }

    /**
     * Returns the name given to the constructor, which is also the key that convert(String)
     * compares against.
     */
    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }
}
