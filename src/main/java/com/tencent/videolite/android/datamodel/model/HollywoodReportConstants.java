/*
 * Integer codes reported for VIP-purchase entry points and pay types, grouped by name prefix.
 * Values repeat across groups, e.g. 1 is both VIP_OPEN_FROM_SKIP_AD and
 * VIP_OPEN_FROM_2ND_CHANNEL_PAGE, so a number alone does not identify its constant.
 */
package com.tencent.videolite.android.datamodel.model;

public class HollywoodReportConstants {
    public static final int VIP_OPEN_FROM_SKIP_AD = 1;
    public static final int VIP_OPEN_FROM_PLAYER = 2;
    /**
     * 个人中心
     */
    public static final int VIP_OPEN_FROM_USER_CENTER = 3;
    public static final int VIP_OPEN_FROM_TRY_SEEING_LS = 36;
    public static final int VIP_OPEN_FROM_TRY_SEE_END_LS = 37;
    public static final int VIP_OPEN_FROM_TRY_SEEING_FS = 38;
    public static final int VIP_OPEN_FROM_TRY_SEE_END_FS = 39;
    /**
     * 下载
     */
    public static final int VIP_OPEN_FROM_DOWNLOAD = 40;
    /**
     * Listed out of numeric order, and it shares 8 with VIDEO_JCE_PAY_VIP_1080P.
     */
    public static final int VIP_OPEN_FROM_1080P = 8;

    /**
     * 切换清晰度
     */
    public static final int VIP_OPEN_FROM_DEFINITION = 85;
    /**
     * 切换清晰度
     */
    public static final int VIP_OPEN_FROM_DEFINITION_SETTING = 85;

    /**
     * 用户中心 - 观看记录
     */
    public static final int VIP_OPEN_FROM_2ND_USER_CENTER_HISTORY = 16;
    /**
     * 搜索
     */
    public static final int VIP_OPEN_FROM_2ND_SEARCH = 6;
    /**
     * 频道页
     */
    public static final int VIP_OPEN_FROM_2ND_CHANNEL_PAGE = 1;
    public static final int VIP_OPEN_FROM_2ND_OTHER = 999; // 其他

    public static final int REMARK_PAY_SERIAL = 43;

    /**
     * 试看点播类型
     */
    public static final int VIDEO_JCE_PAY_VIP_PCENTER = 1; // 个人中心
    /**
     * The try-see and skip-ad codes pair LS and FS variants of the same case, and each variant has
     * its own value.
     */
    public static final int VIDEO_JCE_PAY_VIP_TRY_SEE_FS = 2;
    public static final int VIDEO_JCE_PAY_VIP_TRY_SEE_LS = 3;
    public static final int VIDEO_JCE_PAY_VIP_TRY_SEEING_FS = 4;
    public static final int VIDEO_JCE_PAY_VIP_TRY_SEEING_LS = 5;
    public static final int VIDEO_JCE_PAY_VIP_NON_TRY_SEE_LS = 6;
    public static final int VIDEO_JCE_PAY_VIP_NON_TRY_SEE_FS = 7;
    public static final int VIDEO_JCE_PAY_VIP_1080P = 8;
    public static final int VIDEO_JCE_PAY_VIP_SKIP_AD_LS = 9;
    public static final int VIDEO_JCE_PAY_VIP_SKIP_AD_FS = 10;
    /**
     * Equals VIP_OPEN_FROM_DOWNLOAD (40), so download uses the same number in both groups.
     */
    public static final int VIDEO_JCE_PAY_VIP_DOWNLOAD = 40; // 下载

    private static final int PLATFORM = 24;

    /**
     * 下载
     */
    public static final int PAY_FROM_DOWNLOAD = 240;
}
