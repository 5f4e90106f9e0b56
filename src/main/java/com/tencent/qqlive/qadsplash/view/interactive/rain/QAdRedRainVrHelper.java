/*
 * Static helpers that build and send the report events for the falling-items interaction. Each
 * interact map carries widget_category set to the rain type. Before any event is sent, the map is
 * merged with the params bound to the view by QAdVideoReportUtils.paramsForView. Clicks go out as
 * the "clck" event plus a developer click report. The lifecycle events are ad_interact_start,
 * ad_interact, ad_interact_exception, ad_interact_imp and ad_interact_imp_end.
 */
package com.tencent.qqlive.qadsplash.view.interactive.rain;

import android.view.View;

import com.tencent.ams.fusion.widget.animatorplayer.AnimationClickInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRainItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRainOfItemsInteractionItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdRedRainVrHelper {

    private static final String TAG = "[SplashAd]QAdRedRainVrHelper";

    public interface RedRainParamKey {
        String DOWN_X = "down_X";
        String DOWN_Y = "down_Y";
        String IS_SUCCESS_JUMP = "is_success_jump";
        String WIDGET_CATEGORY = "widget_category";
        String WIDTH = "width";
        String HEIGHT = "height";
    }

    public interface RedRainJumpResult {
        String SUCCESS = "TRUE";
        String FAILED = "FALSE";
    }

    public interface RedRainInteractEvent {
        String AD_INTERACT_START = "ad_interact_start";
        String AD_INTERACT = "ad_interact";
        String AD_INTERACT_EXCEPTION = "ad_interact_exception";
        String AD_INTERACT_IMP = "ad_interact_imp";
        String AD_INTERACT_IMP_END = "ad_interact_imp_end";
    }

    public interface RedRainInteractParams {
        String AD_IS_SUCCESS = "is_success";
        String AD_INTERACT_FAIL_REASON = "ad_interact_fail_reason";
        String AD_EXCEPTION_REASON = "ad_exception_reason";
        String AD_ELEMENT_LVTM = "ad_element_lvtm";
        String AD_FLOAT_NUM = "ad_float_num";
    }

    /**
     * Codes for ad_interact_fail_reason and ad_exception_reason. Value 0 is also written as the
     * fail reason for a successful interaction.
     */
    public interface RedRainFailReason {
        int CLICK_ON_SCREEN = 0;
        int CLICK_NO_CLICKABLE = 1;
        int CLICK_NOT_JUMP = 2;
    }

    /**
     * A null info yields an empty map, which leaves the click event without coordinates or
     * category. Width and height fall back to 0 when no item was hit, as with a tap on empty
     * screen.
     */
    public static Map<String, Object> makeClickInfo(AnimationClickInfo info, boolean isSuccess,
                                                    int rainType) {
        Map<String, Object> reportMap = new HashMap<>();
        if (info == null) {
            return reportMap;
        }
        reportMap.put("ad_act_type", 1014);
        reportMap.put(RedRainParamKey.DOWN_X, info.x);
        reportMap.put(RedRainParamKey.DOWN_Y, info.y);
        reportMap.put(RedRainParamKey.IS_SUCCESS_JUMP, isSuccess ? RedRainJumpResult.SUCCESS : RedRainJumpResult.FAILED);
        reportMap.put(RedRainParamKey.WIDGET_CATEGORY, rainType);
        int width = 0;
        int height = 0;
        if (info.item != null) {
            width = info.item.getElementTrueWidth();
            height = info.item.getElementTrueHeight();
        }
        reportMap.put(RedRainParamKey.WIDTH, width);
        reportMap.put(RedRainParamKey.HEIGHT, height);
        return reportMap;
    }

    /**
     * A null view sends nothing. The caller's map is changed in place by the merge, and view
     * params overwrite keys of the same name. The developer report counts as success only when
     * is_success_jump holds the string "TRUE", so a map without that key reports failure.
     */
    public static void doClickVrReport(View view, Map<String, Object> paramsMap,
                                       int launchType) {
        if (view == null) {
            QAdLog.i(TAG, "doClickVrReport, data invalid");
            return;
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        Map<String, Object> report = QAdVideoReportUtils.paramsForView(view);
        if (report != null) {
            paramsMap.putAll(report);
        }

        String clickPhysicsEventName = "clck";

        QAdVideoReportUtils.reportEvent(clickPhysicsEventName, paramsMap);
        QAdLog.i(TAG, "doClickVrReport, eventId = " + clickPhysicsEventName);

        OVBSplashDevReport.reportClick("RedRain",
                RedRainJumpResult.SUCCESS.equals(paramsMap.get(RedRainParamKey.IS_SUCCESS_JUMP)),
                launchType, "122");
    }

    public static Map<String, Object> makeInteractInfo(int rainType) {
        Map<String, Object> reportMap = new HashMap<>();
        reportMap.put(RedRainParamKey.WIDGET_CATEGORY, rainType);
        return reportMap;
    }

    /**
     * Same merge as doClickVrReport: a null view sends nothing, a null map becomes an empty one,
     * and view params overwrite matching keys.
     */
    public static void doReportInteract(String eventId, View view, Map<String, Object> paramsMap) {
        if (view == null) {
            QAdLog.i(TAG, "doClickVrReport, data invalid");
            return;
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        Map<String, Object> report = QAdVideoReportUtils.paramsForView(view);
        if (report != null) {
            paramsMap.putAll(report);
        }
        QAdVideoReportUtils.reportEvent(eventId, paramsMap);
        QAdLog.i(TAG, "doReportInteract, eventId = " + eventId);
    }

    public static void reportInteractImp(View view, int rainType) {
        doReportInteract(RedRainInteractEvent.AD_INTERACT_IMP, view,
                makeInteractInfo(rainType));
    }

    /**
     * When result is false, the fail reason comes from where the tap landed. A tap off any item
     * gives CLICK_ON_SCREEN (0). A tap on an item that is not clickable gives CLICK_NO_CLICKABLE
     * (1), and a tap on a clickable item gives CLICK_NOT_JUMP (2). For example, result=false,
     * isOnItem=true and isClickable=false gives 1.
     */
    public static void reportInteract(View view, boolean result, boolean isClickable,
                                      boolean isOnItem, int rainType) {
        Map<String, Object> map = new HashMap<>(makeInteractInfo(rainType));
        map.put(RedRainInteractParams.AD_IS_SUCCESS, result ? 1 : 0);
        if (!result) {
            int reason = 0;
            if (!isOnItem) {
                reason = RedRainFailReason.CLICK_ON_SCREEN;
            } else {
                reason = isClickable ? RedRainFailReason.CLICK_NOT_JUMP : RedRainFailReason.CLICK_NO_CLICKABLE;
            }
            map.put(RedRainInteractParams.AD_INTERACT_FAIL_REASON, reason);
        } else {
            map.put(RedRainInteractParams.AD_INTERACT_FAIL_REASON, 0);
        }
        doReportInteract(RedRainInteractEvent.AD_INTERACT, view, map);
    }

    public static void reportInteractException(View view, int rainType, int reason) {
        Map<String, Object> map = new HashMap<>(makeInteractInfo(rainType));
        map.put(RedRainInteractParams.AD_EXCEPTION_REASON, reason);
        doReportInteract(RedRainInteractEvent.AD_INTERACT_EXCEPTION, view, map);
    }

    public static void reportInteractStart(View view, int rainType) {
        doReportInteract(RedRainInteractEvent.AD_INTERACT_START, view,
                makeInteractInfo(rainType));
    }

    /**
     * The shown time and the appear count each read the clock separately, so the two elapsed
     * values can differ by a millisecond or so.
     */
    public static void reportInteractImpEnd(SplashAdOrderInfo orderInfo, View view,
                                            int rainType, long startTime) {
        Map<String, Object> map = new HashMap<>(makeInteractInfo(rainType));
        map.put(RedRainInteractParams.AD_ELEMENT_LVTM, System.currentTimeMillis() - startTime);
        map.put(RedRainInteractParams.AD_FLOAT_NUM,
                getRedPacketAppearNum(orderInfo, System.currentTimeMillis() - startTime));
        doReportInteract(RedRainInteractEvent.AD_INTERACT_IMP_END, view, map);
    }

    /**
     * Counts the rain items whose appear time is at or before the elapsed time. Each item's appear
     * time is the duration of its first animation entry. For example, appear times 0, 1500 and
     * 4000 with endTime 2000 give 2. Orders where effect fails, and orders with no items, give 0.
     */
    public static int getRedPacketAppearNum(SplashAdOrderInfo orderInfo, long endTime) {
        if (!QAdRedRainHelper.effect(orderInfo)) {
            return 0;
        }
        SplashAdRainOfItemsInteractionItem rainItem = QAdRedRainHelper.getRedRainItem(orderInfo);
        List<SplashAdRainItem> itemList = rainItem.rainItems;
        if (SplashUtils.isEmpty(itemList)) {
            return 0;
        }
        int num = 0;
        for (SplashAdRainItem item : itemList) {
            // Items without animation entries have no appear time and are never counted.
            if (SplashUtils.isEmpty(item.animationItemList)) {
                continue;
            }
            long start = item.animationItemList.get(0).duration;
            if (start <= endTime) {
                num++;
            }
        }
        return num;
    }
}
