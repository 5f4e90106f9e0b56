/*
 * Static helpers that read an ad's action data. They return titles with empty-string fallbacks,
 * the download payload and open URL for the download and open-app action types, and checks for
 * whether an action, or any action in a map, is of these types. ActionButtonBaseController uses
 * them to choose the button's title and icon.
 */
package com.tencent.videolite.android.ad.actionbutton;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.videolite.android.ad.action.ActionData;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.Map;

/**
 * 广告行动工具类.
 */
public class AdActionUtils {

    /**
     * 获取广告行动按钮标题1.
     * @param actionTitle 标题PB.
     * @return 文案.
     */
    public static String getFirstTitle(AdActionTitle actionTitle) {
        // A null title object gives an empty string; a non-null one returns first_title as stored.
        return (actionTitle != null) ? actionTitle.first_title : "";
    }

    /**
     * 获取广告行动按钮标题2.
     * @param actionTitle 标题PB.
     * @return 文案.
     */
    public static String getSecondTitle(AdActionTitle actionTitle) {
        return actionTitle != null ? actionTitle.second_title : "";
    }

    /**
     * 获取下载Action.
     * @param action 行动数据.
     * @return 下载.
     */
    public static AdDownloadAction getDownloadAction(ActionData action) {
        if (isDownloadOrOpenAppAction(action)) {
            if (action.actionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD) {
                // For a plain download action, data is cast directly to AdDownloadAction.
                return (AdDownloadAction) action.data;
            } else if ((action.actionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                    || action.actionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP)
                    && action.data instanceof AdOpenAppAction) {
                // Open-app and double-link open-app actions carry the download payload inside
                // AdOpenAppAction as download_item. If data is some other type, the method falls
                // through to null.
                return ((AdOpenAppAction) action.data).download_item;
            }
        }
        return null;
    }

    /**
     * 获取第三方应用Scheme.
     * @param action 广告行动数据.
     * @return 第三方应用Scheme.
     */
    public static String getOpenUrl(ActionData action) {
        // Only the two open-app types with AdOpenAppAction data yield a scheme. Every other case,
        // including download actions, returns an empty string.
        if ((action.actionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                || action.actionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP)
                && (action.data instanceof AdOpenAppAction)) {
            return ((AdOpenAppAction) action.data).open_url;
        } else {
            return "";
        }
    }

    /**
     * 是否存在下载Action.
     * @param adActionMap 行动Map.
     * @return true 存在.
     */
    public static boolean hasDownloadAction(Map<AdActionField, ActionData> adActionMap) {
        // Stops at the first download or open-app value; a map that AdDebugHelper.isEmpty reports
        // as empty gives false.
        if (!AdDebugHelper.isEmpty(adActionMap)) {
            for (ActionData action : adActionMap.values()) {
                if (isDownloadOrOpenAppAction(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是下载或是第三方应用启动行动.
     * @param action 行动数据.
     * @return 是 返回true.
     */
    public static boolean isDownloadOrOpenAppAction(ActionData action) {
        // A null action is never a download or open-app action, so callers can pass actions
        // without checking them first.
        return action != null && (
                action.actionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD
                        || action.actionType == AdActionType.AD_ACTION_TYPE_OPEN_APP
                        || action.actionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP);
    }
}
