/*
 * Converts pause-video ad data from the Jce protocol classes into the pb protocol classes used by
 * the action-button layer. convertActionWrapperFromJce first checks isDownloadType and maps the
 * integer action type through the switch table. It then builds the payload by taking the download
 * item from either the download branch or the open-app branch of the action and converting it
 * field by field. Each converter that takes an object returns null for a null input.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.RemindInstallItem;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadReminder;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;

import java.util.ArrayList;

public class QAdPauseVideoAdJce2PbHelper {

    /**
     * Copies uninstallTitle and title into the first two AdActionTitle slots; the last two slots
     * are always filled with empty strings, not copied from the input.
     */
    public static AdActionTitle convertAdActionTitleFromJce(AdCustomActionButtonInfo input) {
        if (input == null) {
            return null;
        }

        return new AdActionTitle(input.uninstallTitle, input.title, "", "");
    }

    /**
     * Only action types 1, 2 and 4 produce a wrapper, so an H5 action (type 0) returns null. The
     * middle constructor argument is always null. The data argument can still be null when the
     * action has no usable download item or URL.
     */
    public static QAdActionWrapper convertActionWrapperFromJce(AdAction input) {
        if (input == null || !isDownloadType(input)) {
            return null;
        }
        return new QAdActionWrapper(convertAdActionTypeFromJce(input.actionType), null, convertAdActionDataFromJce(input));
    }

    /**
     * Codes not listed, such as 5 or 108, fall through the switch and keep AD_ACTION_TYPE_UNKNOWN.
     */
    public static AdActionType convertAdActionTypeFromJce(int input) {
        AdActionType adActionType = AdActionType.AD_ACTION_TYPE_UNKNOWN;
        switch (input) {
            case 0:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_H5;
                break;
            case 1:
                adActionType = AdActionType.AD_ACTION_TYPE_DOWNLOAD;
                break;
            case 2:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_APP;
                break;
            case 3:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_JDH5;
                break;
            case 4:
                adActionType = AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
                break;
            case 100:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_WX;
                break;
            case 101:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_NATIVE_PAGE;
                break;
            case 102:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM;
                break;
            case 103:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_CANVAS;
                break;
            case 104:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_MINI_GAME;
                break;
            case 105:
                adActionType = AdActionType.AD_ACTION_TYPE_VN;
                break;
            case 106:
                adActionType = AdActionType.AD_ACTION_TYPE_EXTERNAL_CMP;
                break;
            case 107:
                adActionType = AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP;
        }
        return adActionType;
    }

    public static AdDownloadAction convertAdDownloadAction(AdDownloadItem input) {
        if (input == null) {
            return null;
        }
        AdUrlItem adUrlItem = input.urlItem;
        RemindInstallItem remindInstallItem = input.remindInstallItem;
        AdDownloadReminder remindInstall = null;
        if (remindInstallItem != null) {
            // The reminder flag is true only when remindInstallType equals 1; any other value,
            // including 0, gives false.
            remindInstall = new AdDownloadReminder(remindInstallItem.remindInstallType == 1, Long.valueOf(remindInstallItem.remindTime), remindInstallItem.remindTitle);
        }
        com.tencent.qqlive.protocol.pb.AdAndroidMarketInfo marketInfo = null;
        if (input.androidMarketInfo != null) {
            marketInfo = new com.tencent.qqlive.protocol.pb.AdAndroidMarketInfo(Boolean.valueOf(input.androidMarketInfo.enableMarketDownload), input.androidMarketInfo.marketDeepLink, new ArrayList(input.androidMarketInfo.marketPackageName));
        }
        // Without a urlItem no action is returned, even when reminder and market info were already
        // built. The fourteenth constructor argument is always null.
        if (adUrlItem != null) {
            return new AdDownloadAction(AdDownloadType.fromValue(input.downloadType), adUrlItem.url, input.packageName, input.appIconUrl, input.appName, Integer.valueOf(input.versionCode), input.channelId, Boolean.valueOf(input.autoDownload), Boolean.valueOf(input.autoInstall), remindInstall, input.company_name, input.permission_list_url, input.privacy_policy_url, null, marketInfo);
        }
        return null;
    }

    // Download actions carry the item directly; other download-like actions carry it in the open-app item
    private static AdDownloadAction convertAdDownloadActionFromActionItem(AdAction actionItem) {
        if (actionItem == null || actionItem.actionItem == null) {
            return null;
        }
        // Type 1 reads adDownload. Types 2 and 4 take the open-app branch below and return null
        // when adOpenApp is missing.
        if (actionItem.actionType == 1) {
            return convertAdDownloadAction(actionItem.actionItem.adDownload);
        }
        if (actionItem.actionItem.adOpenApp != null) {
            return convertAdDownloadAction(actionItem.actionItem.adOpenApp.downloadItem);
        }
        return null;
    }

    /**
     * Declared as Object, but this path yields only an AdDownloadAction or null. The type check is
     * repeated here so that direct callers are filtered the same way as
     * convertActionWrapperFromJce.
     */
    public static Object convertAdActionDataFromJce(AdAction input) {
        if (input == null || !isDownloadType(input)) {
            return null;
        }
        return convertAdDownloadActionFromActionItem(input);
    }

    public static boolean isDownloadType(AdAction input) {
        if (input == null) {
            return false;
        }
        int actionType = input.actionType;
        // Accepts exactly the codes that the switch maps to DOWNLOAD, OPEN_APP and
        // DOUBLE_LINK_OPEN_APP.
        if (actionType != 1 && actionType != 2 && actionType != 4) {
            return false;
        }
        return true;
    }
}
