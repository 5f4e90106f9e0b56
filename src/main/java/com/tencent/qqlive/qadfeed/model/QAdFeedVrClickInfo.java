/*
 * Holds fixed lookup tables that map an integer click action type to the AdClickActionInfo used
 * when reporting that click, with one table per ad presentation: common feed card, detail
 * advanced, banner highlight, end mask and headline. The static initializer fills every table once
 * through initInfo, so the public getters can be called without any setup. Callers pick the getter
 * that matches the presentation and pass the action type. Each table is a separate map, so the
 * same action type can resolve to a different field, code and string in each one.
 */
package com.tencent.qqlive.qadfeed.model;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedVrClickInfo {

    /**
     * Default table used by getCommonClickActionInfo. Its emptiness also serves as the "already
     * initialized" flag checked by shouldInit.
     */
    private static Map<Integer, AdClickActionInfo> sCommonActionInfoMap = new HashMap<Integer, AdClickActionInfo>();
    private static Map<Integer, AdClickActionInfo> sDetailAdvancedInfoMap = new HashMap<Integer, AdClickActionInfo>();
    private static Map<Integer, AdClickActionInfo> sBannerHighlightInfoMap = new HashMap<Integer, AdClickActionInfo>();
    private static Map<Integer, AdClickActionInfo> sEndMaskInfoMap = new HashMap<Integer, AdClickActionInfo>();
    private static Map<Integer, AdClickActionInfo> sHeadLineInfoMap = new HashMap<Integer, AdClickActionInfo>();

    static {
        // Runs once when the class is loaded, so the maps are filled before any getter can read
        // them.
        initInfo();
    }

    /**
     * Returns null for any action type not put in initBannerHighlightClickInfo. Callers must
     * handle a missing entry.
     */
    public static AdClickActionInfo getBannerHighlightInfo(int actionType) {
        return sBannerHighlightInfoMap.get(actionType);
    }

    /**
     * Returns null for unmapped action types. For 11 it returns the entry put last in
     * initCommonClickActionInfo.
     */
    public static AdClickActionInfo getCommonClickActionInfo(int actionType) {
        return sCommonActionInfoMap.get(actionType);
    }

    public static AdClickActionInfo getDetailAdvancedInfo(int actionType) {
        return sDetailAdvancedInfoMap.get(actionType);
    }

    public static AdClickActionInfo getEndMaskInfo(int actionType) {
        return sEndMaskInfoMap.get(actionType);
    }

    public static AdClickActionInfo getHeadLineInfo(int actionType) {
        return sHeadLineInfoMap.get(actionType);
    }

    /**
     * Only types 5 and 8 are mapped here. Every other action type yields null from
     * getBannerHighlightInfo.
     */
    private static void initBannerHighlightClickInfo() {
        sBannerHighlightInfoMap.put(5, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name"));
        sBannerHighlightInfoMap.put(8, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1032, "poster_rlt"));
    }

    /**
     * Each entry pairs an action field, a numeric code and a string. Several action types share
     * the same values, for example 4, 23 and 33 all map to the POSTER field with 1011 and
     * "ad_title".
     */
    private static void initCommonClickActionInfo() {
        sCommonActionInfoMap.put(7, new AdClickActionInfo("ad_nfb"));
        sCommonActionInfoMap.put(6, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        // Key 11 is put again further down. HashMap.put replaces the value, so after init, lookups
        // for 11 return the ACTION_BTN, 1023, "ad_action" entry, not this one.
        sCommonActionInfoMap.put(11, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        sCommonActionInfoMap.put(2, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1024, "poster_rlt"));
        sCommonActionInfoMap.put(8, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1022, "poster_rlt"));
        sCommonActionInfoMap.put(25, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, "poster_rlt"));
        sCommonActionInfoMap.put(4, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        sCommonActionInfoMap.put(23, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        sCommonActionInfoMap.put(5, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        sCommonActionInfoMap.put(21, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        sCommonActionInfoMap.put(3, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1014, "poster"));
        sCommonActionInfoMap.put(10, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1028, "ad_replay"));
        // The string argument is null for type 12, so whatever reads this entry's string gets null
        // for it.
        sCommonActionInfoMap.put(12, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, null));
        sCommonActionInfoMap.put(1, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1011, "ad_title"));
        sCommonActionInfoMap.put(9, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1029, "ad_redirect"));
        sCommonActionInfoMap.put(20, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1002, "ad_head"));
        sCommonActionInfoMap.put(22, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1038, "ad_info"));
        sCommonActionInfoMap.put(33, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        sCommonActionInfoMap.put(34, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "ad_sup_tag"));
        sCommonActionInfoMap.put(35, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_mk_tag"));
        sCommonActionInfoMap.put(37, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "ad_cvr_info"));
        sCommonActionInfoMap.put(39, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "poster"));
        sCommonActionInfoMap.put(11, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1023, "ad_action"));
        sCommonActionInfoMap.put(27, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1041, "ad_title"));
        sCommonActionInfoMap.put(43, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title_short"));
        sCommonActionInfoMap.put(44, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1047, "ad_ip"));
        sCommonActionInfoMap.put(54, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1041, "ad_title_short"));
        sCommonActionInfoMap.put(106, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1071, "ad_slide"));
        sCommonActionInfoMap.put(107, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1048, "ad_slide"));

    }

    /**
     * The same keys as in the common table (4, 5, 2, 8, 25) map to different codes here, so a
     * caller using getDetailAdvancedInfo gets different values for the same click type.
     */
    private static void initDetailAdvancedClickInfo() {
        //卡片
        sDetailAdvancedInfoMap.put(4, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1035, "ad_title"));
        sDetailAdvancedInfoMap.put(5, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1003, "ad_name"));
        //顶部头像
        sDetailAdvancedInfoMap.put(2, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1037, "poster_rlt"));
        sDetailAdvancedInfoMap.put(8, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1037, "poster_rlt"));
        sDetailAdvancedInfoMap.put(25, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1037, "poster_rlt"));
    }

    private static void initHeadLineClickInfo() {
        sHeadLineInfoMap.put(4, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1039, "ad_copy_fst"));
        sHeadLineInfoMap.put(5, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1039, "ad_copy_scd"));
    }

    /**
     * Idempotent: after the first run the common map is non-empty and later calls return at once.
     * The method is synchronized, so two threads cannot fill the maps at the same time. The order
     * of the init calls is not significant, because each writes only its own map.
     */
    public synchronized static void initInfo() {
        if (!shouldInit()) {
            return;
        }
        initCommonClickActionInfo();
        initDetailAdvancedClickInfo();
        initBannerHighlightClickInfo();
        initMaskClickInfo();
        initHeadLineClickInfo();
    }

    /**
     * 结束蒙层
     */
    private static void initMaskClickInfo() {
        sEndMaskInfoMap.put(14, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name"));
        sEndMaskInfoMap.put(13, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1031, "ad_head"));
    }

    /**
     * Only the common map is checked. If it were cleared while the others were not, the next
     * initInfo would put into the other maps again, replacing their existing keys.
     */
    private static boolean shouldInit() {
        return sCommonActionInfoMap.isEmpty();
    }
}
