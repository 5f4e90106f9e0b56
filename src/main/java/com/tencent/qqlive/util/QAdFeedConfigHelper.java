/*
 * Reads feed ad settings from QAdFeedAdConfig and the common config manager and turns them into
 * ready-to-use values. These are a style-to-count map for preloading, flags for the download
 * service and the immersive float button, and a default mini-program jump action for coupons.
 * getOrDefault is a null-tolerant lookup for integer maps.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdFeedConfigHelper {

    private static final String TAG = "QAdFeedConfigHelper";

    /**
     * 预加载Feed流广告主样式及其个数配置
     */
    public static Map<Integer, Integer> getPreloadFeedStyleAndNumb() {
        return getPreloadFeedStyleAndNumb(QAdFeedAdConfig.preloadFeedStyleAndNumber.get());
    }

    /**
     * Each entry is split on commas, so "3,2" maps style 3 to a count of 2, extra fields are
     * ignored, and a repeated style keeps its last count. A single malformed entry, such as one
     * with a missing count or a non-number, makes the whole result empty rather than skipping only
     * that entry.
     */
    private static Map<Integer, Integer> getPreloadFeedStyleAndNumb(List<String> preloadFeedStyleAndNumbers) {
        if (Utils.isEmpty(preloadFeedStyleAndNumbers)) {
            return Collections.emptyMap();
        }
        Map<Integer, Integer> preloadFeedStyleAndNumb = new HashMap<>();
        for (String styleAndNumb : preloadFeedStyleAndNumbers) {
            QAdLog.i(TAG, "PreloadFeedStyleNUmber : " + styleAndNumb);
            String[] s = styleAndNumb.split(",");
            try {
                preloadFeedStyleAndNumb.put(Integer.valueOf(s[0]), Integer.valueOf(s[1]));
            } catch (IndexOutOfBoundsException | NumberFormatException transformExp) {
                QAdLog.e(TAG, "transform error : "+transformExp.getMessage());
                return Collections.emptyMap();
            }
        }
        return preloadFeedStyleAndNumb;
    }

    public static boolean enableAdDownloadService() {
        HashMap<String, Integer> downloadConfigMap = QAdFeedAdConfig.sDownloadConfig.get();
        // Enabled only when the download config map exists and has at least one entry.
        return downloadConfigMap != null && downloadConfigMap.size() != 0;
    }

    public static int getOrDefault(HashMap<String, Integer> map, String key, int defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        // A key that is present with a null value also falls back to the default.
        return map.get(key) != null ? map.get(key) : defaultValue;
    }

    public static boolean isEnableImmersiveAdFloatBtn() {
        QAdFeedAdConfig feedAdConfig = QAdCommonConfigManager.shareInstance().getFeedAdConfig();
        return feedAdConfig != null && feedAdConfig.enableImmersiveAdFloatBtn;
    }

    public static AdOpenWxProgramAction getCouponDefaultJumpAction(){
        HashMap<String, String> couponDefaultJumsConfigMap = QAdFeedAdConfig.sCouponDefaultJumpConfig.get();
        // With no config, no default action is returned. Otherwise the action is built from the
        // url, appName and WxaAppId entries, and any entry that is absent comes through as null.
        if (couponDefaultJumsConfigMap == null || couponDefaultJumsConfigMap.size() == 0){
            return null;
        }
        AdOpenWxProgramAction adOpenWxProgramAction = new AdOpenWxProgramAction.Builder()
                .open_url(couponDefaultJumsConfigMap.get("url"))
                .app_name(couponDefaultJumsConfigMap.get("appName"))
                .wxa_app_id(couponDefaultJumsConfigMap.get("WxaAppId"))
                .build();
        return adOpenWxProgramAction;
    }

}
