/*
 * Collects the identifiers and report data for opening a video in full screen and turns them into
 * a string parameter map.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FullScreenVideoBean {
    public String vid;//视频vid
    public String cid;//专辑cid
    public String lid;//列表lid

    public String type;//类型
    public String typeId;//类型id
    public String dataKey;
    public String ignoreHistory;
    public String vid_list;
    /**
     * Kept as a string, so it reaches the map unparsed.
     */
    public String episodeNum;//选集位置

    public String rtype;
    public String reportKey;
    public String reportParam;

    /**
     * Builds a new map on each call and adds a field only when it is neither null nor empty, under
     * a key equal to the field name. For example, vid "v1" with cid "" gives just {vid=v1}. Every
     * declared field is listed here, so a new field needs its own check to reach the map.
     */
    public Map<String, String> toParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(vid)) {
            paramsMap.put("vid", vid);
        }
        if (!TextUtils.isEmpty(lid)) {
            paramsMap.put("lid", lid);
        }
        if (!TextUtils.isEmpty(cid)) {
            paramsMap.put("cid", cid);
        }

        if (!TextUtils.isEmpty(type)) {
            paramsMap.put("type", type);
        }
        if (!TextUtils.isEmpty(typeId)) {
            paramsMap.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(dataKey)) {
            paramsMap.put("dataKey", dataKey);
        }
        if (!TextUtils.isEmpty(ignoreHistory)) {
            paramsMap.put("ignoreHistory", ignoreHistory);
        }
        if (!TextUtils.isEmpty(episodeNum)) {
            paramsMap.put("episodeNum", episodeNum);
        }
        if (!TextUtils.isEmpty(rtype)) {
            paramsMap.put("rtype", rtype);
        }
        if (!TextUtils.isEmpty(reportKey)) {
            paramsMap.put("reportKey", reportKey);
        }
        if (!TextUtils.isEmpty(reportParam)) {
            paramsMap.put("reportParam", reportParam);
        }
        if (!TextUtils.isEmpty(vid_list)) {
            paramsMap.put("vid_list", vid_list);
        }
        return paramsMap;
    }
}
