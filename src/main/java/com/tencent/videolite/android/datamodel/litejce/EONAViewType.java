/*
 * Enumerates 35 view types as fixed instances, each pairing an int value with its constant name.
 * Each constructor call registers its instance in the static array at the given slot, and for
 * every constant here the slot equals the value, from 0 to 34. convert(int) and convert(String)
 * search that array linearly, value() gives the int and toString() gives the name. The array
 * length, slot numbers and values must be kept in step when a type is added.
 */
package com.tencent.videolite.android.datamodel.litejce;

import java.io.Serializable;

/** 
 * 内嵌的ONA类型
 */
public final class EONAViewType implements Serializable {
    // Must be initialized before the constants below, whose constructors register into it.
    private static EONAViewType[] __values = new EONAViewType[35];
    /**
     * Values are unique across all 35 constants, and convert(int) returns the first slot whose
     * value matches, so a repeated value would hide the later constant.
     */
    public static final int _EnumONALoopBoardItem = 0;
    /**
     * Instances are built during class initialisation in declaration order, filling slots from 0
     * upward.
     */
    public static final EONAViewType EnumONALoopBoardItem = new EONAViewType(0, _EnumONALoopBoardItem, "EnumONALoopBoardItem");
    public static final int _EnumONABigPosterItem = 1;
    public static final EONAViewType EnumONABigPosterItem = new EONAViewType(1, _EnumONABigPosterItem, "EnumONABigPosterItem");
    public static final int _EnumONATwoPosterItem = 2;
    public static final EONAViewType EnumONATwoPosterItem = new EONAViewType(2, _EnumONATwoPosterItem, "EnumONATwoPosterItem");
    public static final int _EnumONASpaceItem = 3;
    public static final EONAViewType EnumONASpaceItem = new EONAViewType(3, _EnumONASpaceItem, "EnumONASpaceItem");
    public static final int _EnumONALineItem = 4;
    public static final EONAViewType EnumONALineItem = new EONAViewType(4, _EnumONALineItem, "EnumONALineItem");
    public static final int _EnumONATitleItem = 5;
    public static final EONAViewType EnumONATitleItem = new EONAViewType(5, _EnumONATitleItem, "EnumONATitleItem");
    public static final int _EnumONACommentVideoMod = 6;
    public static final EONAViewType EnumONACommentVideoMod = new EONAViewType(6, _EnumONACommentVideoMod, "EnumONACommentVideoMod");
    public static final int _EnumONAUGCVideoMod = 7;
    public static final EONAViewType EnumONAUGCVideoMod = new EONAViewType(7, _EnumONAUGCVideoMod, "EnumONAUGCVideoMod");
    public static final int _EnumONAEmptyResultItem = 8;
    public static final EONAViewType EnumONAEmptyResultItem = new EONAViewType(8, _EnumONAEmptyResultItem, "EnumONAEmptyResultItem");
    public static final int _EnumONALeftPosterItem = 9;
    public static final EONAViewType EnumONALeftPosterItem = new EONAViewType(9, _EnumONALeftPosterItem, "EnumONALeftPosterItem");
    public static final int _EnumONADetailsIntroduction = 10;
    public static final EONAViewType EnumONADetailsIntroduction = new EONAViewType(10, _EnumONADetailsIntroduction, "EnumONADetailsIntroduction");
    public static final int _EnumONADetailsVideoSquareList = 11;
    public static final EONAViewType EnumONADetailsVideoSquareList = new EONAViewType(11, _EnumONADetailsVideoSquareList, "EnumONADetailsVideoSquareList");
    public static final int _EnumONARichTitleItem = 12;
    public static final EONAViewType EnumONARichTitleItem = new EONAViewType(12, _EnumONARichTitleItem, "EnumONARichTitleItem");
    public static final int _EnumONADetailsCoverList = 13;
    public static final EONAViewType EnumONADetailsCoverList = new EONAViewType(13, _EnumONADetailsCoverList, "EnumONADetailsCoverList");
    public static final int _EnumONADetailsVideoLeftPicList = 14;
    public static final EONAViewType EnumONADetailsVideoLeftPicList = new EONAViewType(14, _EnumONADetailsVideoLeftPicList, "EnumONADetailsVideoLeftPicList");
    public static final int _EnumONABigVideoItem = 15;
    public static final EONAViewType EnumONABigVideoItem = new EONAViewType(15, _EnumONABigVideoItem, "EnumONABigVideoItem");
    public static final int _EnumONARankItem = 16;
    public static final EONAViewType EnumONARankItem = new EONAViewType(16, _EnumONARankItem, "EnumONARankItem");
    public static final int _EnumONATopPosterItem = 17;
    public static final EONAViewType EnumONATopPosterItem = new EONAViewType(17, _EnumONATopPosterItem, "EnumONATopPosterItem");
    public static final int _EnumServerONAPluginItem = 18;
    public static final EONAViewType EnumServerONAPluginItem = new EONAViewType(18, _EnumServerONAPluginItem, "EnumServerONAPluginItem");
    public static final int _EnumONASignInItem = 19;
    public static final EONAViewType EnumONASignInItem = new EONAViewType(19, _EnumONASignInItem, "EnumONASignInItem");
    public static final int _EnumONAPosterItem = 20;
    public static final EONAViewType EnumONAPosterItem = new EONAViewType(20, _EnumONAPosterItem, "EnumONAPosterItem");

    /**
     * Constants continue at slot 21 after the blank line. The slots must form one unbroken run,
     * because convert reads every slot up to a match and would throw NullPointerException on an
     * empty one.
     */
    public static final int _EnumONAHoriPosterListItem = 21;
    public static final EONAViewType EnumONAHoriPosterListItem = new EONAViewType(21, _EnumONAHoriPosterListItem, "EnumONAHoriPosterListItem");
    public static final int _EnumONARecommendPosterListItem = 22;
    public static final EONAViewType EnumONARecommendPosterListItem = new EONAViewType(22, _EnumONARecommendPosterListItem, "EnumONARecommendPosterListItem");
    public static final int _EnumONARecommendVideoItem = 23;
    public static final EONAViewType EnumONARecommendVideoItem = new EONAViewType(23, _EnumONARecommendVideoItem, "EnumONARecommendVideoItem");
    public static final int _EnumONAShortStripLongVideoItem = 24;
    public static final EONAViewType EnumONAShortStripLongVideoItem = new EONAViewType(24, _EnumONAShortStripLongVideoItem, "EnumONAShortStripLongVideoItem");
    public static final int _EnumONAGameOrderItem = 25;
    public static final EONAViewType EnumONAGameOrderItem = new EONAViewType(25, _EnumONAGameOrderItem, "EnumONAGameOrderItem");
    public static final int _EnumONAGameActionItem = 26;
    public static final EONAViewType EnumONAGameActionItem = new EONAViewType(26, _EnumONAGameActionItem, "EnumONAGameActionItem");
    public static final int _EnumONAGameDownloadItem = 27;
    public static final EONAViewType EnumONAGameDownloadItem = new EONAViewType(27, _EnumONAGameDownloadItem, "EnumONAGameDownloadItem");
    public static final int _EnumONAGameListItem = 28;
    public static final EONAViewType EnumONAGameListItem = new EONAViewType(28, _EnumONAGameListItem, "EnumONAGameListItem");
    public static final int _EnumONAGameItem = 29;
    public static final EONAViewType EnumONAGameItem = new EONAViewType(29, _EnumONAGameItem, "EnumONAGameItem");
    public static final int _EnumONAFullScreenVideoItem = 30;
    public static final EONAViewType EnumONAFullScreenVideoItem = new EONAViewType(30, _EnumONAFullScreenVideoItem, "EnumONAFullScreenVideoItem");
    public static final int _EnumONAIndependentVideoItem = 31;
    public static final EONAViewType EnumONAIndependentVideoItem = new EONAViewType(31, _EnumONAIndependentVideoItem, "EnumONAIndependentVideoItem");
    public static final int _EnumONAVideoCardLoopList = 32;
    public static final EONAViewType EnumONAVideoCardLoopList = new EONAViewType(32, _EnumONAVideoCardLoopList, "EnumONAVideoCardLoopList");
    public static final int _EnumONAVideoCardInfo = 33;
    public static final EONAViewType EnumONAVideoCardInfo = new EONAViewType(33, _EnumONAVideoCardInfo, "EnumONAVideoCardInfo");
    /**
     * Slot 34 is the last index the 35-slot array allows. A new type needs a larger array and the
     * next slot, 35, or class initialisation fails with an array index error.
     */
    public static final int _EnumONAVideoDetailAdItem = 34;
    public static final EONAViewType EnumONAVideoDetailAdItem = new EONAViewType(34, _EnumONAVideoDetailAdItem, "EnumONAVideoDetailAdItem");

    /**
     * The int form of the constant, set once by the constructor and returned by value().
     */
    private int __value;
    /**
     * Starts as an empty string that the constructor replaces with the constant's name, which
     * toString() returns.
     */
    private String __T = new String();

    /**
     * Private, so the 35 instances declared above are the only ones; each registers itself at
     * __values[index] as it is built.
     */
    private EONAViewType(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    /**
     * Compares value() slot by slot from 0: convert(15) returns EnumONABigVideoItem on the 16th
     * check, and a value outside 0 to 34, such as 35 or -1, falls through to null.
     */
    public static EONAViewType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        // Unknown values give null rather than an exception, so callers must check for it.
        return null;
    }

    /**
     * Matches names exactly and case-sensitively through toString(): convert("EnumONARankItem")
     * gives slot 16, while "enumonarankitem" gives null.
     */
    public static EONAViewType convert(String s) {
        for (int i = 0; i < __values.length; i++) {
            // s sits on the right of equals, so a null s matches nothing and the method returns
            // null instead of throwing.
            if (__values[i].toString().equals(s)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns the int passed to the constructor, which is the same number as the slot for every
     * constant here.
     */
    public int value() {
        return __value;
    }

    /**
     * Returns the exact name that convert(String) matches against.
     */
    public String toString() {
        return __T;
    }
}
