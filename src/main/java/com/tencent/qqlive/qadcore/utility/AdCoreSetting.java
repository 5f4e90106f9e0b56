/*
 * Keeps values shared across the ad module in static fields and maps a numeric channel id to an
 * app kind. initAdSetting parses the id when it is numeric, stores it and sets CURRENT_APP from
 * it; getChid and getApp read the stored values back.
 */
package com.tencent.qqlive.qadcore.utility;

/**
 * 广告模块内共享的一些变量值
 */
public class AdCoreSetting {

    public static enum APP {
        VIDEO, MUSIC, NEWS, SPORTS, TV, WECHAT, WUTUOBANG, SUKAN, QQCOMIC, OTHER
    }


    public static final String APP_VERSION_CODE = "180828";
    //SDK 内使用的统一 DOMAIN 地址
    public static String CLIENT_DOMAIN = "";
    public static String SDK_VERSION = "AdCore_Default_SDKVERSION";
    public static APP CURRENT_APP = APP.VIDEO;

    /**
     * Starts at -1 and keeps its previous value when initAdSetting is given a non-numeric string.
     */
    private static int CHID = -1;

    public static final void initAdSetting(String chid) {

        if (AdCoreUtils.isNumeric(chid)) {
            CHID = Integer.parseInt(chid);
        }

        // Examples: "77" gives SUKAN; "250" falls to default and gives TV; "150" gives OTHER. A
        // first call with a non-numeric string leaves -1 in place and gives OTHER.
        switch (CHID) {
            case 0:
                CURRENT_APP = APP.VIDEO;
                break;
            case 1:
                CURRENT_APP = APP.MUSIC;
                break;
            case 2:
                CURRENT_APP = APP.NEWS;
                break;
            case 3:
                CURRENT_APP = APP.WECHAT;
                break;
            case 4:
                CURRENT_APP = APP.WUTUOBANG;
                break;
            case 8:
                CURRENT_APP = APP.SPORTS;
                break;
            case 77:
                CURRENT_APP = APP.SUKAN;
                break;
            case 89:
                CURRENT_APP = APP.QQCOMIC;
                break;
            case 100:
                CURRENT_APP = APP.TV;
                break;
            default:
                if (CHID >= 200) {
                    CURRENT_APP = APP.TV;
                } else {
                    CURRENT_APP = APP.OTHER;
                }
                break;
        }
    }

    public static int getChid() {
        return CHID;
    }

    public static final AdCoreSetting.APP getApp() {
        return CURRENT_APP;
    }
}
