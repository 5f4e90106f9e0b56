/*
 * Turns an ad feed's action dictionary into a map from action field to wrapper. Each wrapper holds
 * the action type, the raw action and its decoded payload. The other helpers read that map. They
 * look up one field, test whether any action leads to a download, and extract the download
 * payload. Download, open-app and double-link open-app are the three types counted as download
 * actions.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdVnAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.HashMap;
import java.util.Map;

public class QAdUNDataHelper {
    public static final String TAG = "QAdUNDataHelper";

    /**
     * A non-empty string gives 2, and null or "" gives 1.
     */
    public static int convertFeedUNIType(String str) {
        return !TextUtils.isEmpty(str) ? 2 : 1;
    }

    /**
     * Returns an empty map, never null, for a null feed or an empty dictionary.
     */
    public static Map<AdActionField, QAdActionWrapper> convertResponse(AdFeedInfo adFeedInfo) {
        HashMap hashMap = new HashMap();
        if (adFeedInfo == null || AdCoreUtils.isEmpty(adFeedInfo.action_dict)) {
            return hashMap;
        }
        for (Map.Entry<Integer, AdAction> entry : adFeedInfo.action_dict.entrySet()) {
            AdActionField fromValue = AdActionField.fromValue(entry.getKey().intValue());
            AdAction value = entry.getValue();
            // parseAdAction returns null for a null action, so decoding before the null check
            // below does not fail on a missing value.
            Object parseAdAction = parseAdAction(value);
            // Entries are skipped when the integer key has no matching AdActionField or the action
            // is null. An unknown or undecodable payload still yields a wrapper, just with null
            // data.
            if (!(fromValue == null || value == null)) {
                hashMap.put(fromValue, new QAdActionWrapper(value.action_type, value, parseAdAction));
            }
        }
        return hashMap;
    }

    /**
     * Returns null for anything that isDownloadAd rejects. For a plain download action, the
     * decoded payload is the download data itself. For open-app types, the download item is nested
     * inside the open-app payload, and the instanceof check returns null when that payload failed
     * to decode.
     */
    public static AdDownloadAction getAdDownloadAction(QAdActionWrapper qAdActionWrapper) {
        if (!isDownloadAd(qAdActionWrapper)) {
            return null;
        }
        AdActionType adActionType = qAdActionWrapper.mAdActionType;
        if (adActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD) {
            return (AdDownloadAction) qAdActionWrapper.mAdActionData;
        }
        if ((adActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP || adActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) && (qAdActionWrapper.mAdActionData instanceof AdOpenAppAction)) {
            return ((AdOpenAppAction) qAdActionWrapper.mAdActionData).download_item;
        }
        return null;
    }

    /**
     * Null or empty maps give null, so callers need no separate emptiness check.
     */
    public static QAdActionWrapper getAdActionWrapper(Map<AdActionField, QAdActionWrapper> map, AdActionField adActionField) {
        if (AdCoreUtils.isEmpty(map)) {
            return null;
        }
        return map.get(adActionField);
    }

    /**
     * Stops at the first wrapper that counts as a download, and is false for a null or empty map.
     */
    public static boolean hasDownloadAd(Map<AdActionField, QAdActionWrapper> map) {
        if (!AdCoreUtils.isEmpty(map)) {
            for (QAdActionWrapper qAdActionWrapper : map.values()) {
                if (isDownloadAd(qAdActionWrapper)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isDownloadAd(QAdActionWrapper qAdActionWrapper) {
        if (qAdActionWrapper == null) {
            return false;
        }
        AdActionType adActionType = qAdActionWrapper.mAdActionType;
        // Open-app types are included because their payload can carry a download item (see
        // getAdDownloadAction).
        return adActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD || adActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP || adActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
    }

    /**
     * Picks the protobuf message class from the action type and decodes the action's data field
     * into it. Several types share one class: the five web-style types all decode to AdWebAction.
     * Types not listed, a null type and any exception thrown while decoding all give null.
     */
    public static Object parseAdAction(AdAction adAction) {
        if (adAction == null || adAction.action_type == null) {
            return null;
        }
        try {
            switch (adAction.action_type) {
                case AD_ACTION_TYPE_DOWNLOAD:
                    return QAdPBParseUtils.parseAnyData(AdDownloadAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_H5:
                case AD_ACTION_TYPE_OPEN_JDH5:
                case AD_ACTION_TYPE_UNIVERSAL_LINK:
                case AD_ACTION_TYPE_OPEN_WX:
                case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP:
                    return QAdPBParseUtils.parseAnyData(AdWebAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_APP:
                case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                    return QAdPBParseUtils.parseAnyData(AdOpenAppAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_NATIVE_PAGE:
                    return QAdPBParseUtils.parseAnyData(AdJumpAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_MINI_GAME:
                case AD_ACTION_TYPE_OPEN_MINIPROGRAM:
                    return QAdPBParseUtils.parseAnyData(AdOpenWxProgramAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_CANVAS:
                    return QAdPBParseUtils.parseAnyData(AdOpenCanvasAction.class, adAction.data);
                case AD_ACTION_TYPE_VN:
                    return QAdPBParseUtils.parseAnyData(AdVnAction.class, adAction.data);
                case AD_ACTION_TYPE_EXTERNAL_CMP:
                    return QAdPBParseUtils.parseAnyData(AdExternalComponentItem.class, adAction.data);
                default:
                    return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }
}
