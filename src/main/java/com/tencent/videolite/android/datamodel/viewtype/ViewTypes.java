package com.tencent.videolite.android.datamodel.viewtype;

import com.tencent.videolite.android.component.simperadapter.recycler.ViewTypeUtil;

/**
 * View type ids, one for each index from 0 to 65, each from a single generateViewType call. The
 * calls run in declaration order when the class is first initialized. The fields are static final
 * but not compile-time constants, because their values come from a method call. So they cannot be
 * used as case labels in a switch statement; compare them with if/else instead. Their values are
 * only known at runtime, so code should read the field rather than copy a raw number. The indexes
 * have no gaps, and a new type would be viewType66 with argument 66.
 */
public class ViewTypes {



    /**
     * Field name and argument stay in step: viewTypeN passes N.
     */
    public static final int viewType0 = ViewTypeUtil.generateViewType(0);
    public static final int viewType1 = ViewTypeUtil.generateViewType(1);
    public static final int viewType2 = ViewTypeUtil.generateViewType(2);
    public static final int viewType3 = ViewTypeUtil.generateViewType(3);
    public static final int viewType4 = ViewTypeUtil.generateViewType(4);
    public static final int viewType5 = ViewTypeUtil.generateViewType(5);
    public static final int viewType6 = ViewTypeUtil.generateViewType(6);
    public static final int viewType7 = ViewTypeUtil.generateViewType(7);
    public static final int viewType8 = ViewTypeUtil.generateViewType(8);
    public static final int viewType9 = ViewTypeUtil.generateViewType(9);
    public static final int viewType10 = ViewTypeUtil.generateViewType(10);
    public static final int viewType11 = ViewTypeUtil.generateViewType(11);
    public static final int viewType12 = ViewTypeUtil.generateViewType(12);
    public static final int viewType13 = ViewTypeUtil.generateViewType(13);
    public static final int viewType14 = ViewTypeUtil.generateViewType(14);
    public static final int viewType15 = ViewTypeUtil.generateViewType(15);
    public static final int viewType16 = ViewTypeUtil.generateViewType(16);
    public static final int viewType17 = ViewTypeUtil.generateViewType(17);
    public static final int viewType18 = ViewTypeUtil.generateViewType(18);
    public static final int viewType19 = ViewTypeUtil.generateViewType(19);
    public static final int viewType20 = ViewTypeUtil.generateViewType(20);
    public static final int viewType21 = ViewTypeUtil.generateViewType(21);
    public static final int viewType22 = ViewTypeUtil.generateViewType(22);
    public static final int viewType23 = ViewTypeUtil.generateViewType(23);
    public static final int viewType24 = ViewTypeUtil.generateViewType(24);
    public static final int viewType25 = ViewTypeUtil.generateViewType(25);
    public static final int viewType26 = ViewTypeUtil.generateViewType(26);
    public static final int viewType27 = ViewTypeUtil.generateViewType(27);
    public static final int viewType28 = ViewTypeUtil.generateViewType(28);
    public static final int viewType29 = ViewTypeUtil.generateViewType(29);
    public static final int viewType30 = ViewTypeUtil.generateViewType(30);
    public static final int viewType31 = ViewTypeUtil.generateViewType(31);
    public static final int viewType32 = ViewTypeUtil.generateViewType(32);
    public static final int viewType33 = ViewTypeUtil.generateViewType(33);
    public static final int viewType34 = ViewTypeUtil.generateViewType(34);
    public static final int viewType35 = ViewTypeUtil.generateViewType(35);
    public static final int viewType36 = ViewTypeUtil.generateViewType(36);
    public static final int viewType37 = ViewTypeUtil.generateViewType(37);
    public static final int viewType38 = ViewTypeUtil.generateViewType(38);
    public static final int viewType39 = ViewTypeUtil.generateViewType(39);
    public static final int viewType40 = ViewTypeUtil.generateViewType(40);
    public static final int viewType41 = ViewTypeUtil.generateViewType(41);
    public static final int viewType42 = ViewTypeUtil.generateViewType(42);
    public static final int viewType43 = ViewTypeUtil.generateViewType(43);
    public static final int viewType44 = ViewTypeUtil.generateViewType(44);
    public static final int viewType45 = ViewTypeUtil.generateViewType(45);
    public static final int viewType46 = ViewTypeUtil.generateViewType(46);
    public static final int viewType47 = ViewTypeUtil.generateViewType(47);
    public static final int viewType48 = ViewTypeUtil.generateViewType(48);
    public static final int viewType49 = ViewTypeUtil.generateViewType(49);
    public static final int viewType50 = ViewTypeUtil.generateViewType(50);
    public static final int viewType51 = ViewTypeUtil.generateViewType(51);
    public static final int viewType52 = ViewTypeUtil.generateViewType(52);
    public static final int viewType53 = ViewTypeUtil.generateViewType(53);
    public static final int viewType54 = ViewTypeUtil.generateViewType(54);
    public static final int viewType55 = ViewTypeUtil.generateViewType(55);
    public static final int viewType56 = ViewTypeUtil.generateViewType(56);
    public static final int viewType57 = ViewTypeUtil.generateViewType(57);
    public static final int viewType58 = ViewTypeUtil.generateViewType(58);
    public static final int viewType59 = ViewTypeUtil.generateViewType(59);
    public static final int viewType60 = ViewTypeUtil.generateViewType(60);
    public static final int viewType61 = ViewTypeUtil.generateViewType(61);
    public static final int viewType62 = ViewTypeUtil.generateViewType(62);
    public static final int viewType63 = ViewTypeUtil.generateViewType(63);
    public static final int viewType64 = ViewTypeUtil.generateViewType(64);
    public static final int viewType65 = ViewTypeUtil.generateViewType(65);

}
