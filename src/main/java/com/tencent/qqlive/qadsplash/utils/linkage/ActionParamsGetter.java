/*
 * Turns a focus-order ad's JCE action description into a protobuf AdAction and returns it in a map
 * under the poster action field. adActionMap drives everything: it builds one AdAction from the
 * page type, parse type, action type and a data payload. The payload is picked by
 * orderInfo.actionInfo.actionType, built by one of the per-kind builder methods from a sub-item of
 * actionItem, then encoded with that message's ADAPTER into an Any. All builders read the single
 * orderInfo passed to the constructor and null-check the actionInfo/actionItem chain themselves,
 * so a missing part gives a null payload or a default enum instead of an exception. The web
 * fallback from adWebAction is nested into the download, open-app and mini-program payloads.
 */
package com.tencent.qqlive.qadsplash.utils.linkage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenWXNativePageItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppFailedAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenWXNativePageAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdParseType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.Any;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

class ActionParamsGetter {

    /**
     * Only input of every builder method; it is assigned only in the constructor, and nothing here
     * modifies the order info.
     */
    private AdFocusOrderInfo orderInfo;

    public ActionParamsGetter(@NonNull AdFocusOrderInfo adFocusOrderInfo) {
        orderInfo = adFocusOrderInfo;
    }

    /**
     * Each component re-reads orderInfo on its own, so the builder calls can run in any order;
     * data is null when actionInfo is missing, the action code is unknown, or the needed sub-item
     * is absent.
     */
    private AdAction adAction() {
        AdAction.Builder builder = new AdAction.Builder()
                .page_type(adPageType())
                .parse_type(adParseType())
                .action_type(adActionType())
                .data(createActionAny());
        return builder.build();
    }

    /**
     * getAdActionType dereferences actionInfo without checking it, so the null case has to be
     * handled here first.
     */
    private AdActionType adActionType() {
        if (orderInfo.actionInfo == null) {
            return AdActionType.AD_ACTION_TYPE_UNKNOWN;
        } else {
            return getAdActionType();
        }
    }

    /**
     * A non-empty packageName or appName argument wins over the download item's own field;
     * createActionAny passes null for both, so the item's values are used, while openAppAction
     * passes the open-app item's names. For example, packageName "" falls back to
     * item.packageName. A missing urlItem gives an empty download URL, and the web fallback is
     * nested as failed_web_action (null when there is no H5 item).
     */
    private AdDownloadAction adDownloadAction(String packageName, String appName) {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adDownload != null) {
            AdDownloadItem item = orderInfo.actionInfo.actionItem.adDownload;
            AdDownloadAction.Builder actionBuilder = new AdDownloadAction.Builder()
                    .download_url(item.urlItem != null ? item.urlItem.url : "")
                    .download_type(adDownloadType(item.downloadType))
                    .auto_download(item.autoDownload)
                    .app_icon_url(item.appIconUrl)
                    .app_name(TextUtils.isEmpty(appName) ? item.appName : appName)
                    .auto_install(item.autoInstall)
                    .package_name(TextUtils.isEmpty(packageName) ? item.packageName : packageName)
                    .version_code(item.versionCode)
                    .channel_id(item.channelId)
                    .failed_web_action(adWebAction());
            return actionBuilder.build();
        } else {
            return null;
        }
    }

    /**
     * Maps the JCE numeric download type onto the protobuf enum: 1 YYB, 2 GP, 3 SPA, 4 H5;
     * anything else, such as 0 or 5, becomes UNKNOWN.
     */
    private AdDownloadType adDownloadType(int type) {
        switch (type) {
            case 1:
                return AdDownloadType.AD_DOWNLOAD_TYPE_YYB;
            case 2:
                return AdDownloadType.AD_DOWNLOAD_TYPE_GP;
            case 3:
                return AdDownloadType.AD_DOWNLOAD_TYPE_SPA;
            case 4:
                return AdDownloadType.AD_DOWNLOAD_TYPE_H5;
            default:
                return AdDownloadType.AD_DOWNLOAD_TYPE_UNKNOWN;
        }
    }

    /**
     * Only the URL of the adUrl item is carried over; returns null when that item is absent, which
     * leaves the AdAction without data for action code 101.
     */
    private AdJumpAction adJumpAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adUrl != null) {
            AdJumpAction jumpAction = new AdJumpAction.Builder().setUrl(orderInfo.actionInfo.actionItem.adUrl.url).build();
            return jumpAction;
        } else {
            return null;
        }
    }

    /**
     * Codes 1 and 2 select the webview or download fallback; code 0, any other value such as 7,
     * and a missing open-app item all give NONE.
     */
    private AdOpenAppFailedAction adOpenAppFailedAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenApp != null) {
            switch (orderInfo.actionInfo.actionItem.adOpenApp.openFailedAction) {
                case 0:
                    return AdOpenAppFailedAction.AD_OPEN_APP_FAILED_NONE;
                case 1:
                    return AdOpenAppFailedAction.AD_OPEN_APP_FAILED_TO_WEBVIEW;
                case 2:
                    return AdOpenAppFailedAction.AD_OPEN_APP_FAILED_TO_DOWNLOAD;
                default:
                    return AdOpenAppFailedAction.AD_OPEN_APP_FAILED_NONE;
            }
        } else {
            return AdOpenAppFailedAction.AD_OPEN_APP_FAILED_NONE;
        }
    }


    /**
     * Both orientation URLs are copied unchanged from the canvas item; null when the item is
     * absent (action code 103).
     */
    private AdOpenCanvasAction adOpenCanvasAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenCanvasItem != null) {
            AdOpenCanvasAction openCanvasAction = new AdOpenCanvasAction.Builder()
                    .setHorizontalUrl(orderInfo.actionInfo.actionItem.adOpenCanvasItem.horizontalUrl)
                    .setVerticalUrl(orderInfo.actionInfo.actionItem.adOpenCanvasItem.verticalUrl)
                    .build();
            return openCanvasAction;
        } else {
            return null;
        }
    }

    /**
     * Copies the dialog flag, business type and extra info from the WeChat native-page item; used
     * for action code 108.
     */
    private AdOpenWXNativePageAction adOpenWXNativePagAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenWXNativePage != null) {
            AdOpenWXNativePageItem openWXNativePageItem = orderInfo.actionInfo.actionItem.adOpenWXNativePage;
            AdOpenWXNativePageAction openWXNativePageAction = new AdOpenWXNativePageAction.Builder()
                    .disable_dialog(openWXNativePageItem.disableDialog)
                    .business_type(openWXNativePageItem.businessType)
                    .extra_info(openWXNativePageItem.extraInfo)
                    .build();
            return openWXNativePageAction;
        } else {
            return null;
        }
    }


    /**
     * Builds the same message type as adOpenWxProgramAction but reads adOpenMiniGame instead of
     * adOpenMiniProgram; only the action type set in adAction distinguishes a mini game (104) from
     * a mini program (102).
     */
    private AdOpenWxProgramAction adOpenWxGameAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenMiniGame != null) {
            AdOpenMiniProgramItem miniGame = orderInfo.actionInfo.actionItem.adOpenMiniGame;
            AdOpenWxProgramAction.Builder builder = new AdOpenWxProgramAction.Builder()
                    .open_url(miniGame.urlItem != null ? miniGame.urlItem.url : "")
                    .failed_web_action(adWebAction())
                    .wxa_app_id(miniGame.wxaAppId)
                    .app_name(miniGame.appName)
                    .disable_dialog(miniGame.disableDialog);
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * A missing urlItem gives an empty open URL; the web fallback is nested so a failed launch can
     * show the H5 page instead.
     */
    private AdOpenWxProgramAction adOpenWxProgramAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenMiniProgram != null) {
            AdOpenMiniProgramItem miniProgram = orderInfo.actionInfo.actionItem.adOpenMiniProgram;
            AdOpenWxProgramAction.Builder builder = new AdOpenWxProgramAction.Builder()
                    .open_url(miniProgram.urlItem != null ? miniProgram.urlItem.url : "")
                    .failed_web_action(adWebAction())
                    .wxa_app_id(miniProgram.wxaAppId)
                    .app_name(miniProgram.appName)
                    .disable_dialog(miniProgram.disableDialog);
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * Page type 1 is split and 2 is half landing page; 0, any other value and a missing actionInfo
     * all map to UNKNOWN.
     */
    private AdPageType adPageType() {
        if (orderInfo.actionInfo == null) {
            return AdPageType.AD_PAGE_TYPE_UNKNOWN;
        } else {
            switch (orderInfo.actionInfo.pageType) {

                case 1:
                    return AdPageType.AD_PAGE_TYPE_SPLIT;
                case 2:
                    return AdPageType.AD_PAGE_TYPE_HALF_LANDING_PAGE;
                default:
                    return AdPageType.AD_PAGE_TYPE_UNKNOWN;
            }
        }
    }

    /**
     * Only parse type 1 needs parsing; every other value, and a missing actionInfo or actionItem,
     * maps to NONE.
     */
    private AdParseType adParseType() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null) {
            switch (orderInfo.actionInfo.actionItem.parseType) {

                case 0:
                    return AdParseType.AD_PARSE_TYPE_NONE;
                case 1:
                    return AdParseType.AD_PARSE_TYPE_NEED_PARSE;
                default:
                    return AdParseType.AD_PARSE_TYPE_NONE;
            }
        }
        return AdParseType.AD_PARSE_TYPE_NONE;
    }

    /**
     * Needs the H5 item; the package name is taken from the open-app item and, when that is
     * missing or empty, from the download item, e.g. adOpenApp null gives "" and then
     * adDownload.packageName. If neither item supplies one, the package name stays empty or null.
     */
    private AdWebAction adWebAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adH5UrlItem != null) {
            String packageName = orderInfo.actionInfo.actionItem.adOpenApp != null ? orderInfo.actionInfo.actionItem.adOpenApp.packageName : "";
            if (TextUtils.isEmpty(packageName) && (orderInfo.actionInfo.actionItem.adDownload != null)) {
                packageName = orderInfo.actionInfo.actionItem.adDownload.packageName;
            }
            AdH5UrlItem h5UrlItem = orderInfo.actionInfo.actionItem.adH5UrlItem;
            AdWebAction webAction = new AdWebAction.Builder()
                    .dst_link_url_append_params(h5UrlItem.dstLinkUrlAppendParams)
                    .landing_url_valid(h5UrlItem.h5UrlValid == 1)
                    .webview_type(h5UrlItem.webviewType)
                    .url(h5UrlItem.adxSplashH5Url)
                    .package_name(packageName)
                    .build();
            return webAction;
        } else {
            return null;
        }

    }

    /**
     * Must stay aligned with getAdActionType, which switches on the same codes. Codes 0 and 3 both
     * carry a web action, 2 and 4 both an open-app action, and 102 and 104 both a mini-program
     * action built from different items; any other code gives null.
     */
    private Any createActionAny() {
        if (orderInfo.actionInfo == null) {
            return null;
        }
        switch (orderInfo.actionInfo.actionType) {
            case 0:
                return getAdWebAction(adWebAction());
            case 1:
                return getAdDownloadAction(adDownloadAction(null, null));
            case 2:
                return getAdOpenAppAction(openAppAction());
            case 3:
                return getAdWebAction(adWebAction());
            case 4:
                return getAdOpenAppAction(openAppAction());
            case 101:
                return getAdJumpAction(adJumpAction());
            case 102:
                return getAdOpenWxProgramAction(adOpenWxProgramAction());
            case 103:
                return getAdOpenCanvasAction(adOpenCanvasAction());
            case 104:
                return getAdOpenWxProgramAction(adOpenWxGameAction());
            case 108:
                return getAdOpenWXNativePage(adOpenWXNativePagAction());
            default:
                return null;
        }
    }

    /**
     * Precondition: orderInfo.actionInfo is non-null, which adActionType guarantees before
     * calling. Unlisted codes give UNKNOWN while createActionAny gives null data for them.
     */
    @NonNull
    private AdActionType getAdActionType() {
        switch (orderInfo.actionInfo.actionType) {
            case 0:
                return AdActionType.AD_ACTION_TYPE_OPEN_H5;
            case 1:
                return AdActionType.AD_ACTION_TYPE_DOWNLOAD;
            case 2:
                return AdActionType.AD_ACTION_TYPE_OPEN_APP;
            case 3:
                return AdActionType.AD_ACTION_TYPE_OPEN_JDH5;
            case 4:
                return AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
            case 101:
                return AdActionType.AD_ACTION_TYPE_OPEN_NATIVE_PAGE;
            case 104:
                return AdActionType.AD_ACTION_TYPE_OPEN_MINI_GAME;
            case 102:
                return AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM;
            case 108:
                return AdActionType.AD_ACTION_TYPE_OPEN_WX_NATIVE_PAGE;
            case 103:
                return AdActionType.AD_ACTION_TYPE_OPEN_CANVAS;
            default:
                return AdActionType.AD_ACTION_TYPE_UNKNOWN;
        }
    }

    /**
     * Each get* wrapper serialises its message with the message's ADAPTER, wraps the bytes in a
     * ByteString and sets only the value of the Any. A null message gives a null Any.
     */
    private Any getAdDownloadAction(AdDownloadAction adDownloadAction) {
        Any any = null;
        if (adDownloadAction != null) {
            any = new Any.Builder().value(ByteString.of(AdDownloadAction.ADAPTER.encode((adDownloadAction)))).build();
        }
        return any;
    }

    /**
     * Wraps the jump action's encoded bytes; null stays null.
     */
    private Any getAdJumpAction(AdJumpAction adJumpAction) {
        Any any = null;
        if (adJumpAction != null) {
            any = new Any.Builder().value(ByteString.of(AdJumpAction.ADAPTER.encode((adJumpAction)))).build();
        }
        return any;
    }

    /**
     * Wraps the open-app action's encoded bytes; null stays null.
     */
    private Any getAdOpenAppAction(AdOpenAppAction adOpenAppAction) {
        Any any = null;
        if (adOpenAppAction != null) {
            any = new Any.Builder().value(ByteString.of(AdOpenAppAction.ADAPTER.encode((adOpenAppAction)))).build();
        }
        return any;
    }

    /**
     * Wraps the canvas action's encoded bytes; null stays null.
     */
    private Any getAdOpenCanvasAction(AdOpenCanvasAction adOpenCanvasAction) {
        Any any = null;
        if (adOpenCanvasAction != null) {
            any = new Any.Builder().value(ByteString.of(AdOpenCanvasAction.ADAPTER.encode((adOpenCanvasAction)))).build();
        }
        return any;
    }

    /**
     * Wraps the WeChat native-page action's encoded bytes; null stays null.
     */
    private Any getAdOpenWXNativePage(AdOpenWXNativePageAction adOpenWXNativePageAction) {
        Any any = null;
        if (adOpenWXNativePageAction != null) {
            any = new Any.Builder().value(ByteString.of(AdOpenWXNativePageAction.ADAPTER.encode((adOpenWXNativePageAction)))).build();
        }
        return any;
    }


    /**
     * Shared by mini program and mini game payloads, since both use AdOpenWxProgramAction.
     */
    private Any getAdOpenWxProgramAction(AdOpenWxProgramAction adOpenWxProgramAction) {
        Any any = null;
        if (adOpenWxProgramAction != null) {
            any = new Any.Builder().value(ByteString.of(AdOpenWxProgramAction.ADAPTER.encode((adOpenWxProgramAction)))).build();
        }
        return any;
    }

    /**
     * Wraps the web action's encoded bytes, used for action codes 0 and 3.
     */
    private Any getAdWebAction(AdWebAction adWebAction) {
        Any any = null;
        if (adWebAction != null) {
            any = new Any.Builder().value(ByteString.of(AdWebAction.ADAPTER.encode((adWebAction)))).build();
        }
        return any;
    }

    /**
     * Used for action codes 2 and 4 and needs the open-app item. The nested download item uses the
     * open-app item's package and app names in place of the download item's, and is null when
     * there is no download item.
     */
    private AdOpenAppAction openAppAction() {
        if (orderInfo.actionInfo != null && orderInfo.actionInfo.actionItem != null &&
                orderInfo.actionInfo.actionItem.adOpenApp != null) {
            AdOpenAppItem openAppItem = orderInfo.actionInfo.actionItem.adOpenApp;
            PackageAction packageAction = openAppItem.packageAction;
            // The clipboard string and open URL come from packageAction, with empty strings when
            // it is missing.
            String clipboardStr = packageAction != null ? packageAction.coordinatesStr : "";
            String url = packageAction != null ? packageAction.url : "";
            AdOpenAppAction appAction = new AdOpenAppAction.Builder().download_item(adDownloadAction(openAppItem.packageName, openAppItem.appName))
                    .failed_web_action(adWebAction())
                    .open_failed_action(adOpenAppFailedAction())
                    .clipboard_str(clipboardStr)
                    .open_url(url)
                    .build();
            return appAction;
        } else {
            return null;
        }
    }

    /**
     * Builds a new map with one entry on each call, keyed by the poster field's int value. Every
     * call rebuilds the whole AdAction from orderInfo.
     */
    public Map<Integer, AdAction> adActionMap() {
        Map<Integer, AdAction> actionMap = new HashMap<>();
        actionMap.put(AdActionField.AD_ACTION_FIELD_POSTER.getValue(), adAction());
        return actionMap;
    }

}
