package com.tencent.qqlive.qadreport.adaction.baseaction;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The VR (DT) report info of one click: the clicked element's params and the params of the page
 * it sits on. It travels with the click action (also through intents, so it is Serializable).
 */
public class VideoReportInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Key of the current page's params in the VR SDK's view params. */
    public static final String KEY_CUR_PG = "cur_pg";

    private HashMap<String, Object> mClickReportParams = new HashMap<>();
    private HashMap<String, Object> mPageReportParams = new HashMap<>();

    public void setClickReportParams(Map<String, ?> clickReportParams) {
        mClickReportParams = clickReportParams == null ? new HashMap<>() : new HashMap<>(clickReportParams);
    }

    public void setPageReportParams(Map<String, ?> pageReportParams) {
        mPageReportParams = pageReportParams == null ? new HashMap<>() : new HashMap<>(pageReportParams);
    }

    /**
     * A new map of the page params overlaid with the click params (click params win).
     */
    public Map<String, Object> getClickReportInfo() {
        HashMap<String, Object> info = new HashMap<>(mPageReportParams);
        info.putAll(mClickReportParams);
        return info;
    }

    /**
     * The report info without the current page's params, as the referring element ("ref_ele") of
     * the page that the click opens.
     */
    public Map<String, Object> getReportInfoWithoutCurPg() {
        Map<String, Object> info = getClickReportInfo();
        info.remove(KEY_CUR_PG);
        return info;
    }

    /**
     * All report info as one JSON object, "" when it cannot be written.
     */
    public String getAllReportInfoJsonStr() {
        try {
            return new JSONObject(getClickReportInfo()).toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
