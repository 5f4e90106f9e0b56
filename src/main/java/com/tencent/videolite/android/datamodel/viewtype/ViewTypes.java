/*
 * Holds the int view-type ids that tag recycler rows, each obtained from ViewTypeOffset.toViewType
 * with a small index or copied from an earlier field. The values are set when the class
 * initializes, in declaration order. Alias fields read fields declared above them; a static field
 * read before its own initializer has run still holds 0, so an alias must stay below the field it
 * copies. Two fields holding the same int are indistinguishable to any code that compares view
 * types, which is what the aliases rely on.
 */
package com.tencent.videolite.android.datamodel.viewtype;

import com.tencent.videolite.android.component.simperadapter.recycler.ViewTypeOffset;

/**
 * View type ids, each from a single toViewType call with an index from 0 to 120. The
 * calls run in declaration order when the class is first initialized. The fields are static final
 * but not compile-time constants, because their values come from a method call. So they cannot be
 * used as case labels in a switch statement; compare them with if/else instead. Their values are
 * only known at runtime, so code should read the field rather than copy a raw number. The indexes
 * run viewType0 to viewType65, then the named types from 66 on; a name that stands for a type that
 * the code checks under another name (the personal centre's VIEW_TYPE_LOGIN, VIEW_TYPE_CLEAN, ...,
 * the episode cells' VIDEO_EPISODE, the full-screen episode panel's FULL_SCREEN_EPISODE, _COVER and
 * _EPISODE_LIST) is that type, and its index is left unused.
 */
public class ViewTypes {



    /**
     * First of 66 numbered types; the index always equals the number in the name, so viewType12
     * comes from toViewType(12).
     */
    public static final int viewType0 = ViewTypeOffset.toViewType(0);
    public static final int viewType1 = ViewTypeOffset.toViewType(1);
    public static final int viewType2 = ViewTypeOffset.toViewType(2);
    public static final int viewType3 = ViewTypeOffset.toViewType(3);
    public static final int viewType4 = ViewTypeOffset.toViewType(4);
    public static final int viewType5 = ViewTypeOffset.toViewType(5);
    public static final int viewType6 = ViewTypeOffset.toViewType(6);
    public static final int viewType7 = ViewTypeOffset.toViewType(7);
    public static final int viewType8 = ViewTypeOffset.toViewType(8);
    public static final int viewType9 = ViewTypeOffset.toViewType(9);
    public static final int viewType10 = ViewTypeOffset.toViewType(10);
    public static final int viewType11 = ViewTypeOffset.toViewType(11);
    public static final int viewType12 = ViewTypeOffset.toViewType(12);
    public static final int viewType13 = ViewTypeOffset.toViewType(13);
    public static final int viewType14 = ViewTypeOffset.toViewType(14);
    public static final int viewType15 = ViewTypeOffset.toViewType(15);
    public static final int viewType16 = ViewTypeOffset.toViewType(16);
    public static final int viewType17 = ViewTypeOffset.toViewType(17);
    public static final int viewType18 = ViewTypeOffset.toViewType(18);
    public static final int viewType19 = ViewTypeOffset.toViewType(19);
    public static final int viewType20 = ViewTypeOffset.toViewType(20);
    public static final int viewType21 = ViewTypeOffset.toViewType(21);
    public static final int viewType22 = ViewTypeOffset.toViewType(22);
    public static final int viewType23 = ViewTypeOffset.toViewType(23);
    public static final int viewType24 = ViewTypeOffset.toViewType(24);
    public static final int viewType25 = ViewTypeOffset.toViewType(25);
    public static final int viewType26 = ViewTypeOffset.toViewType(26);
    public static final int viewType27 = ViewTypeOffset.toViewType(27);
    public static final int viewType28 = ViewTypeOffset.toViewType(28);
    public static final int viewType29 = ViewTypeOffset.toViewType(29);
    public static final int viewType30 = ViewTypeOffset.toViewType(30);
    public static final int viewType31 = ViewTypeOffset.toViewType(31);
    public static final int viewType32 = ViewTypeOffset.toViewType(32);
    public static final int viewType33 = ViewTypeOffset.toViewType(33);
    public static final int viewType34 = ViewTypeOffset.toViewType(34);
    public static final int viewType35 = ViewTypeOffset.toViewType(35);
    public static final int viewType36 = ViewTypeOffset.toViewType(36);
    public static final int viewType37 = ViewTypeOffset.toViewType(37);
    public static final int viewType38 = ViewTypeOffset.toViewType(38);
    public static final int viewType39 = ViewTypeOffset.toViewType(39);
    public static final int viewType40 = ViewTypeOffset.toViewType(40);
    public static final int viewType41 = ViewTypeOffset.toViewType(41);
    public static final int viewType42 = ViewTypeOffset.toViewType(42);
    public static final int viewType43 = ViewTypeOffset.toViewType(43);
    public static final int viewType44 = ViewTypeOffset.toViewType(44);
    public static final int viewType45 = ViewTypeOffset.toViewType(45);
    public static final int viewType46 = ViewTypeOffset.toViewType(46);
    public static final int viewType47 = ViewTypeOffset.toViewType(47);
    public static final int viewType48 = ViewTypeOffset.toViewType(48);
    public static final int viewType49 = ViewTypeOffset.toViewType(49);
    public static final int viewType50 = ViewTypeOffset.toViewType(50);
    public static final int viewType51 = ViewTypeOffset.toViewType(51);
    public static final int viewType52 = ViewTypeOffset.toViewType(52);
    public static final int viewType53 = ViewTypeOffset.toViewType(53);
    public static final int viewType54 = ViewTypeOffset.toViewType(54);
    public static final int viewType55 = ViewTypeOffset.toViewType(55);
    public static final int viewType56 = ViewTypeOffset.toViewType(56);
    public static final int viewType57 = ViewTypeOffset.toViewType(57);
    public static final int viewType58 = ViewTypeOffset.toViewType(58);
    public static final int viewType59 = ViewTypeOffset.toViewType(59);
    public static final int viewType60 = ViewTypeOffset.toViewType(60);
    public static final int viewType61 = ViewTypeOffset.toViewType(61);
    public static final int viewType62 = ViewTypeOffset.toViewType(62);
    public static final int viewType63 = ViewTypeOffset.toViewType(63);
    public static final int viewType64 = ViewTypeOffset.toViewType(64);
    /**
     * Last numbered type. The named block starts at index 66, so a new numbered field viewType66
     * would pass the same index as CHOOSE_CACHE_ITEM.
     */
    public static final int viewType65 = ViewTypeOffset.toViewType(65);

    /**
     * Types that the feeds and lists name rather than number, continuing the indexes after viewType65.
     */
    public static final int CHOOSE_CACHE_ITEM = ViewTypeOffset.toViewType(66);
    /**
     * The named fields are in ASCII order, and each index is 66 plus the field's position in that
     * order, counting aliases too; CHOOSE_CACHE_POSTER_ITEM is second, so it gets 67. Only the
     * number in each call counts, so inserting a name in alphabetical order does not shift the
     * others.
     */
    public static final int CHOOSE_CACHE_POSTER_ITEM = ViewTypeOffset.toViewType(67);
    public static final int DEFINITION_ITEM = ViewTypeOffset.toViewType(68);
    public static final int EMPTY_ITEM = ViewTypeOffset.toViewType(69);
    public static final int ERROR_ITEM = ViewTypeOffset.toViewType(70);
    public static final int FILTER_LIST_ITEM = ViewTypeOffset.toViewType(71);
    /**
     * Copies viewType9; the index 72 that this position would take is passed to no call.
     */
    public static final int FULL_SCREEN_COVER = viewType9;
    /**
     * Copies viewType8, leaving 73 unused; the three full-screen aliases are not in the order of
     * their ids.
     */
    public static final int FULL_SCREEN_EPISODE = viewType8;
    /**
     * Copies viewType10, leaving 74 unused.
     */
    public static final int FULL_SCREEN_EPISODE_LIST = viewType10;
    /**
     * Picks up at 75, its position in the order, so 72 to 74 stay unused.
     */
    public static final int FULL_SCREEN_EPISODE_PRE_LIST = ViewTypeOffset.toViewType(75);
    public static final int INDICATOR = ViewTypeOffset.toViewType(76);
    public static final int MORE_LIST_ITEM = ViewTypeOffset.toViewType(77);
    public static final int NON_NETWORK_ITEM = ViewTypeOffset.toViewType(78);
    public static final int OFFLINE_APK = ViewTypeOffset.toViewType(79);
    public static final int OFFLINE_VIDEO_EPISODE = ViewTypeOffset.toViewType(80);
    public static final int SEARCH_FILTER_OPTION = ViewTypeOffset.toViewType(81);
    public static final int SHARE_PLATFORM = ViewTypeOffset.toViewType(82);
    public static final int SHARE_PLATFORM_ITEM = ViewTypeOffset.toViewType(83);
    public static final int SPEED_ITEM = ViewTypeOffset.toViewType(84);
    public static final int SWITCH_ENV_ITEM = ViewTypeOffset.toViewType(85);
    public static final int TYPE_CACHE_MORE_VIDEO = ViewTypeOffset.toViewType(86);
    public static final int TYPE_CACHE_VIDEO = ViewTypeOffset.toViewType(87);
    public static final int TYPE_COVER_NAVIGATION = ViewTypeOffset.toViewType(88);
    public static final int USER_CENTER_GAME_LIST = ViewTypeOffset.toViewType(89);
    public static final int USER_CENTER_MOVEMENT = ViewTypeOffset.toViewType(90);
    /**
     * Same int as viewType5, so a test against VIDEO_EPISODE is also true for a viewType5 row;
     * index 91 goes unused.
     */
    public static final int VIDEO_EPISODE = viewType5;
    /**
     * Takes 92, skipping the 91 left by the alias above.
     */
    public static final int VIDEO_LEFT_PIC = ViewTypeOffset.toViewType(92);
    /**
     * Copies viewType54; 93 goes unused.
     */
    public static final int VIEW_TYPE_AIWAN_GAME = viewType54;
    public static final int VIEW_TYPE_CACHE_ALBUM = ViewTypeOffset.toViewType(94);
    public static final int VIEW_TYPE_CACHE_MORE_VIDEO = ViewTypeOffset.toViewType(95);
    public static final int VIEW_TYPE_CACHE_VIDEO = ViewTypeOffset.toViewType(96);
    public static final int VIEW_TYPE_CACHING_FOLDER = ViewTypeOffset.toViewType(97);
    /**
     * This line and the four after it copy viewType49, 50, 62, 61 and 17, leaving indexes 98 to
     * 102 unused.
     */
    public static final int VIEW_TYPE_CARRIER = viewType49;
    public static final int VIEW_TYPE_CLEAN = viewType50;
    public static final int VIEW_TYPE_COLLECT = viewType62;
    public static final int VIEW_TYPE_COLLECTION_LIST = viewType61;
    public static final int VIEW_TYPE_DEBUG = viewType17;
    /**
     * Takes 103, its position after the five aliases above.
     */
    public static final int VIEW_TYPE_DETAILS_COVER = ViewTypeOffset.toViewType(103);
    /**
     * Copies viewType51; 104 goes unused.
     */
    public static final int VIEW_TYPE_FEEDBACK = viewType51;
    /**
     * Takes 105 between two aliases.
     */
    public static final int VIEW_TYPE_GAME_ANCHOR = ViewTypeOffset.toViewType(105);
    /**
     * Copies viewType63 and leaves 106 unused; the next line copies viewType18 and leaves 107
     * unused.
     */
    public static final int VIEW_TYPE_H5_GAME = viewType63;
    public static final int VIEW_TYPE_LOGIN = viewType18;
    /**
     * The two offline-video types take 108 and 109.
     */
    public static final int VIEW_TYPE_MY_OFFLINE_VIDEO_ITEM = ViewTypeOffset.toViewType(108);
    public static final int VIEW_TYPE_MY_OFFLINE_VIDEO_LIST = ViewTypeOffset.toViewType(109);
    /**
     * Copies the named field on the line above rather than a numbered one; that field is already
     * set when this line runs, and 110 goes unused.
     */
    public static final int VIEW_TYPE_OFFLINE_LIST = VIEW_TYPE_MY_OFFLINE_VIDEO_LIST;
    public static final int VIEW_TYPE_SETTING = ViewTypeOffset.toViewType(111);
    public static final int VIEW_TYPE_SHARE_DIALOG = ViewTypeOffset.toViewType(112);
    public static final int VIEW_TYPE_VIP_PAY = ViewTypeOffset.toViewType(113);
    public static final int VIEW_TYPE_WATCH_RECORD_LIST = ViewTypeOffset.toViewType(114);
    /**
     * Copies VIEW_TYPE_VIP_PAY, leaving 115 unused.
     */
    public static final int VIP_PAY = VIEW_TYPE_VIP_PAY;
    public static final int WATCH_RECORD = ViewTypeOffset.toViewType(116);
    public static final int WATCH_RECORD_HORI = ViewTypeOffset.toViewType(117);
    public static final int WATCH_RECORD_HORI_COUNT = ViewTypeOffset.toViewType(118);
    /**
     * Copies VIEW_TYPE_WATCH_RECORD_LIST, leaving 119 unused.
     */
    public static final int WATCH_RECORD_HORI_LIST = VIEW_TYPE_WATCH_RECORD_LIST;
    /**
     * Index 120, the highest in the class; despite its camel-case name it follows the same
     * position rule and sorts last because lowercase letters come after uppercase ones.
     */
    public static final int homeTabViewType = ViewTypeOffset.toViewType(120);
}
