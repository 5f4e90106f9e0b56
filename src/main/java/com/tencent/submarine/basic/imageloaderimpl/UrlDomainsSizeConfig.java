/*
 * Reads a JSON configuration string that holds two lists of image host names and, under
 * per-business keys, lists of widths. The constructor parses the host lists once, and isNewDomain
 * and isOldDomain use them to classify a URL by its exact host. Width lists are parsed from the
 * stored string the first time a bizId is asked for, and non-empty results are cached.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlDomainsSizeConfig {
    private static final String TAG = "UrlDomainsSizeConfig";

    /**
     * Hosts are compared with List.contains, so case and subdomains must match an entry exactly.
     */
    private final List<String> oldDomains = new ArrayList<>();
    private final List<String> snsPicCloudDomains = new ArrayList<>();
    /**
     * Width lists already parsed, keyed by bizId. Empty results are not stored, so those bizIds
     * are parsed again on each call.
     */
    private final Map<String, List<Integer>> bizId2SizeConfigMap = new HashMap<>();
    private final String jsonStr;

    public UrlDomainsSizeConfig(String jsonStr) {
        this.jsonStr = jsonStr;
        parseDomainsFromJsonStr(jsonStr);
    }

    /**
     * A JSON error or a non-string entry stops parsing where it occurs and keeps what was added
     * before; e.g. a bad third oldDomains entry keeps the first two and skips snsPicCloudDomains
     * completely.
     */
    private void parseDomainsFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            QQLiveLog.e(TAG, "parseDomainsFromJsonStr jsonStr empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray oldDomainsArray = jsonObject.optJSONArray("oldDomains");
            if (oldDomainsArray != null) {
                int size = oldDomainsArray.length();
                for (int i = 0; i < size; ++i) {
                    // Elements must be strings. A non-string entry throws ClassCastException,
                    // which is caught below and ends parsing.
                    String oldDomain = (String) oldDomainsArray.get(i);
                    oldDomains.add(oldDomain);
                }
            }
            JSONArray snsPicCloudDomainsArray = jsonObject.optJSONArray("snsPicCloudDomains");
            if (snsPicCloudDomainsArray != null) {
                int size = snsPicCloudDomainsArray.length();
                for (int i = 0; i < size; ++i) {
                    String snsPicCloudDomain = (String) snsPicCloudDomainsArray.get(i);
                    snsPicCloudDomains.add(snsPicCloudDomain);
                }
            }

        } catch (JSONException | ClassCastException e) {
            QQLiveLog.e(TAG, "parseDomainsFromJsonStr: " + e);
        }
    }

    public List<Integer> getSizeConfigListByBizId(String bizId) {
        List<Integer> sizeConfig = new ArrayList<>();
        // Empty input returns the immutable Collections.emptyList(); other misses return a new
        // mutable empty list.
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(bizId)) {
            QQLiveLog.e(TAG, "getSizeConfigByBizId params empty " + bizId);
            return Collections.emptyList();
        }

        List<Integer> widthList = bizId2SizeConfigMap.get(bizId);
        if (widthList != null && widthList.size() > 0) {
            // A cached hit returns the same list instance each time, so all callers share it.
            return widthList;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Expected shape: {"<bizId>": {"size_config": [{"width": 320}, {"width": 640}]}} gives
            // [320, 640].
            JSONObject bizConfigJsonObj = jsonObject.optJSONObject(bizId);
            if (bizConfigJsonObj == null) {
                return sizeConfig;
            }
            JSONArray sizeConfigListJsonArray = bizConfigJsonObj.optJSONArray("size_config");
            if (sizeConfigListJsonArray == null || sizeConfigListJsonArray.length() == 0) {
                return sizeConfig;
            }
            int size = sizeConfigListJsonArray.length();
            for (int i = 0; i < size; ++i) {
                // A non-object entry throws here. The list collected so far is then returned but
                // not cached.
                JSONObject sizeJsonObj = sizeConfigListJsonArray.getJSONObject(i);
                // optInt gives 0 for a missing or non-numeric width, so such entries show up as 0.
                sizeConfig.add(sizeJsonObj.optInt("width"));
            }
            if (sizeConfig.size() > 0) {
                bizId2SizeConfigMap.put(bizId, sizeConfig);
            }
        } catch (JSONException e) {
            QQLiveLog.i(TAG, "getSizeConfigByBizId: " + e);
        }
        return sizeConfig;
    }

    /**
     * 是否是新的域名
     */
    public boolean isNewDomain(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(imageUrl);
        // A URL with no host gives null, which matches no entry, since parsing never adds null.
        String host = uri.getHost();
        return snsPicCloudDomains.contains(host);
    }

    /**
     * 是否是旧的域名
     */
    public boolean isOldDomain(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(imageUrl);
        String host = uri.getHost();
        return oldDomains.contains(host);
    }
}
