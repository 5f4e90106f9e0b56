/*
 * Maps an ad's action wrapper and action title to what an action button shows: title text, icon
 * URLs, the download payload, the open-app URL and a drawable resource id. The action type in the
 * wrapper picks the branch, and the untyped action data is cast or checked with instanceof against
 * the class that type carries. Download, open-app and double-link open-app types count as download
 * ads, so getAdDownloadAction and getDefaultIcon treat those three alike. All methods are static
 * and keep no state.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;

public class QAdActionButtonUtil {
    /**
     * The "open" tip reads second_title while the default tip reads first_title; a null title
     * gives an empty string rather than null.
     */
    public static String getAdActionOpenTip(AdActionTitle adActionTitle) {
        return adActionTitle != null ? adActionTitle.second_title : "";
    }

    public static String getAdActionDefaultTip(AdActionTitle adActionTitle) {
        return adActionTitle != null ? adActionTitle.first_title : "";
    }

    /**
     * Icon getters follow the same split: first_icon_url for the default state, second_icon_url
     * for the open state, and an empty string for a null title.
     */
    public static String getAdActionDefaultIcon(AdActionTitle adActionTitle) {
        return adActionTitle != null ? adActionTitle.first_icon_url : "";
    }

    public static String getAdActionOpenIcon(AdActionTitle adActionTitle) {
        return adActionTitle != null ? adActionTitle.second_icon_url : "";
    }

    /**
     * Returns the download payload for any of the three download-ad types, or null for other
     * types, a null wrapper, or open-app data of an unexpected class.
     */
    public static AdDownloadAction getAdDownloadAction(QAdActionWrapper adActionWrapper) {
        if (isDownloadAd(adActionWrapper)) {
            AdActionType adActionType = adActionWrapper.mAdActionType;
            if (adActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD) {
                // This cast is unchecked, unlike the open-app branch, so a download-typed wrapper
                // has to carry AdDownloadAction data.
                return (AdDownloadAction)adActionWrapper.mAdActionData;
            }
            if (adActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                    || adActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) {
                Object object = adActionWrapper.mAdActionData;
                // Open-app actions nest their download info in download_item; data of another
                // class falls through to null.
                if (object instanceof AdOpenAppAction) {
                    return ((AdOpenAppAction)object).download_item;
                }
            }
        }

        return null;
    }

    public static boolean isDownloadAd(QAdActionWrapper adActionWrapper) {
        if (adActionWrapper != null) {
            AdActionType adActionType = adActionWrapper.mAdActionType;
            if (adActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD
                    || adActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                    || adActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns open_url only for open-app and double-link open-app types with AdOpenAppAction data,
     * else an empty string; the wrapper must not be null, since its type is read without a check.
     */
    public static String getOpenUrl(QAdActionWrapper adActionWrapper) {
        AdActionType adActionType = adActionWrapper.mAdActionType;
        if (adActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                || adActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) {
            Object object = adActionWrapper.mAdActionData;
            if (object instanceof AdOpenAppAction) {
                return ((AdOpenAppAction)object).open_url;
            }
        }

        return "";
    }

    /**
     * A null wrapper or type, or any type not listed, falls back to the plain enter icon with no
     * mask variant; each listed case lets supportDrawableMask choose between the mask and plain
     * drawable. Example: download type with supportDrawableMask true yields feed_ad_download_mask.
     */
    public static int getDefaultIcon(QAdActionWrapper adActionWrapper, boolean supportDrawableMask) {
        if (adActionWrapper == null || adActionWrapper.mAdActionType == null) {
            return R.drawable.feed_ad_enter;
        }

        switch (adActionWrapper.mAdActionType) {
            case AD_ACTION_TYPE_DOWNLOAD:
            case AD_ACTION_TYPE_OPEN_APP:
            case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_download_mask, R.drawable.feed_ad_download);
            case AD_ACTION_TYPE_OPEN_NATIVE_PAGE:
                return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_enter_mask, R.drawable.feed_ad_enter);
            case AD_ACTION_TYPE_OPEN_MINIPROGRAM:
            case AD_ACTION_TYPE_OPEN_MINI_GAME:
                return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_minigame_mask, R.drawable.feed_ad_minigame);
            case AD_ACTION_TYPE_EXTERNAL_CMP:
                return getExternalComponentIcon(adActionWrapper, supportDrawableMask);
            default:
                return R.drawable.feed_ad_enter;

        }
    }

    private static int selectIconWithMask(boolean supportDrawableMask, int drawableIconMask, int drawableIcon) {
        return supportDrawableMask ? drawableIconMask : drawableIcon;
    }

    /**
     * For external components the icon follows the component type inside the data, not the action
     * type; phone, form and consult get their own icons, and any other component type, or data
     * that is not an AdExternalComponentItem, yields feed_ad_enter with no mask variant.
     */
    private static int getExternalComponentIcon(QAdActionWrapper adActionWrapper, boolean supportDrawableMask) {
        Object object = adActionWrapper.mAdActionData;
        if (object instanceof AdExternalComponentItem) {
            AdExternalComponentItem item = (AdExternalComponentItem)object;
            switch (item.component_type) {
                case AD_COMPONENT_TYPE_PHONE:
                    return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_phone_mask, R.drawable.feed_ad_phone);
                case AD_COMPONENT_TYPE_FORM:
                    return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_form_mask, R.drawable.feed_ad_form);
                case AD_COMPONENT_TYPE_CONSULT:
                    return selectIconWithMask(supportDrawableMask, R.drawable.feed_ad_comment_mask, R.drawable.feed_ad_comment);
            }
        }

        return R.drawable.feed_ad_enter;
    }

    /**
     * 判断此次是否是打开微信
     *
     * @param adActionWrapper 广告数据装饰类
     * @return true 是打开微信，反之则不是
     */
    private static boolean isOpenWxApp(QAdActionWrapper adActionWrapper) {
        if (adActionWrapper == null) {
            return false;
        }
        AdActionType adActionType = adActionWrapper.mAdActionType;
        boolean isOpenWxApp = adActionType == AdActionType.AD_ACTION_TYPE_OPEN_WX;
        return isOpenWxApp;
    }

    /**
     * 当前动作是打开微信，且当前手机已安装微信
     *
     * @param adActionWrapper 广告数据装饰类
     * @return true 是打开微信， 反之则不是
     */
    public static boolean isOpenWxAppInstall(QAdActionWrapper adActionWrapper) {
        // The type check runs first, so whether the app is installed is only asked when the action
        // type is AD_ACTION_TYPE_OPEN_WX.
        return isOpenWxApp(adActionWrapper) && ProductFlavorHandler.isWeixinInstalled();
    }
}
