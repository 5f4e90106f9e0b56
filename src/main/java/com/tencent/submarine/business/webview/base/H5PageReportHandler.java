/*
 * Maps a page URL to a report page id. URLs without the expected host always get the default id.
 * An explicit vrpageid query value wins; otherwise a keyword table picks the id.
 */
package com.tencent.submarine.business.webview.base;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class H5PageReportHandler {


    private String url;

    public H5PageReportHandler(String url) {
        this.url = url;
    }

    /**
     * Splits the whole URL on "&" and "=", e.g. "...?a=1&vrpageid=pg_x" gives "vrpageid" mapped to
     * "pg_x".
     */
    private String getVrPageId(String url) {
        if (!url.contains("vrpageid")) {
            return "";
        }
        Map<String, String> paramsMap = new HashMap<>();
        StringHelper.stringToMap(url, "&", paramsMap, "=");
        if (paramsMap.isEmpty()) {
            return "";
        }
        return paramsMap.get("vrpageid");
    }

    public String getPageId() {
        if (StringUtils.isEmpty(url) || !url.contains("pianduoduo.qq.com")) {
            return "pg_default_h5";
        }
        String vrPageId = getVrPageId(url);
        if (!StringUtils.isEmpty(vrPageId)) {
            return vrPageId;
        }

        // 以下为没有配置vrpageid的场景
        if (url.contains("welfare-center")) {
            return "pg_user_center_task";
        } else if (url.contains("withdraw")) {
            return "user_center_withdrawal";
        } else if (url.contains("newpeople-redbag")) {
            return "new_user_reward";
        } else if (url.contains("billing")) {
            return "pg_user_center_incom_list";
        } else if (url.contains("coin-push")) {
            return "pg_push_coins";
        }

        return "pg_default_h5";
    }
}
