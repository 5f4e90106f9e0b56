/*
 * Wraps an optional delegate IFormatter and adds experiment ids to its output. Both format methods
 * copy the delegate's map into a new one, then add "experiment_id" built from element params, or
 * "lm_experiment_id" built from the event's override (custom) and public params. Ids are joined
 * with '#', skipping any already present, and the trailing '#' is removed. The delegate is set
 * through setBaseFormatter; without one, only the experiment keys appear.
 */
package com.tencent.submarine.business.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.data.ReportData;
import com.tencent.qqlive.module.videoreport.utils.IFormatter;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//基础公参格式化，拼接experiment_id和lm_experiment_id
class BaseParamsFormatter implements IFormatter {
    /**
     * Null until setBaseFormatter is called; then each result contains only the keys this class
     * adds.
     */
    public IFormatter mBaseFormatter;

    public BaseParamsFormatter() {}

    @Override
    public Map<String, Object> formatElementParams(@NonNull List<ReportData> list, ReportData reportElementData) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Object> elementParams = null;
        if (null != mBaseFormatter) {
            elementParams = mBaseFormatter.formatElementParams(list, reportElementData);
        }
        if (null != elementParams) {
            result.putAll(elementParams);
        }

        // Elements are read from last to first, so [A with "1", B with "2"] builds "2#1#" and
        // returns "2#1".
        String experimentId = generateExperimentId(list);
        //把experiment_id加入result
        if (!Utils.isEmpty(experimentId)) {
            // Replaces any experiment_id the delegate produced. When no id is found, the
            // delegate's value, if any, stays.
            result.put("experiment_id", experimentId);
        }
        return result;
    }

    @NonNull
    @Override
    public Map<String, Object> formatEvent(String eventId, Map<String, Object> event, Map<String, Object> override) {
        Map<String, Object> result = new HashMap<>();

        Map<String, Object> eventParams = null;
        if (null != mBaseFormatter) {
            eventParams = mBaseFormatter.formatEvent(eventId, event, override);
        }
        if (null != eventParams) {
            result.putAll(eventParams);
        }

        String lmExperimentId = generateLmExperimentId(eventId, event, override);

        //把lm_experiment_id加入result
        if (!Utils.isEmpty(lmExperimentId)) {
            // Same rule as experiment_id: a non-empty value replaces the delegate's, and an empty
            // one leaves it alone.
            result.put("lm_experiment_id", lmExperimentId);
        }

        return result;
    }

    /**
     * 提取elements的experiment_id
     */
    public String generateExperimentId(List<ReportData> elements) {
        StringBuilder idBuilder = new StringBuilder();

        //拼接elements的experiment_id
        if (null != elements) {
            fillExperimentIdFromElementsData(idBuilder, elements);
        }

        return removeLastChar(idBuilder);
    }

    public String generateLmExperimentId(String eventId, Map<String, Object> event, Map<String, Object> override) {
        // For dt_video_start and dt_video_end only, a String lm_experiment_id in override is used
        // as the whole result and no concatenation runs.
        String customLmId = extractValidCustomLmId(eventId, override);

        if (!Utils.isEmpty(customLmId)) {
            return customLmId;
        }

        StringBuilder lmIdBuilder = new StringBuilder();

        //1. 拼接custom的experiment_id
        if (!Utils.isEmpty(override)) {
            // Order is override's own id, then cur_pg and nested maps, then the public id.
            // override {experiment_id:"a", cur_pg:{experiment_id:"b"}} with event
            // {client_experiment_id:"c"} gives "a#b#c#" and so "a#b#c".
            fillExperimentIdFromCustomParams(lmIdBuilder, override);

            //2. 拼接custom中的page的experiment_id
            fillExperimentIdFromPageParams(lmIdBuilder, override);
        }

        // Only logs for clck, pgin and pgout; the result is not changed here.
        if (!Utils.isEmpty(lmIdBuilder.toString())) {
            if ("clck".equals(eventId)
                    || "pgin".equals(eventId)
                    || "pgout".equals(eventId)) {
                QQLiveLog.d(getClass().getSimpleName(), "lmIdBuilder != null");
            }
        }

        //3. 拼接public中的experiment_id
        if (!Utils.isEmpty(event)) {
            fillExperimentIdFromPublicParams(lmIdBuilder, event);
        }

        return removeLastChar(lmIdBuilder);
    }

    /**
     * 拼接public中的experiment_id
     */
    public void fillExperimentIdFromPublicParams(@NonNull StringBuilder lmIdBuilder, @NonNull Map<String, Object> eventParams) {
        // Appended through toString with no duplicate check, so a public id of "a" after "a#b#"
        // yields "a#b#a".
        Object valueObj = eventParams.get("client_experiment_id");
        String value = valueObj == null ? "" : valueObj.toString();
        if (!Utils.isEmpty(value)) {
            lmIdBuilder.append(value);
            lmIdBuilder.append("#");
        }
    }

    /**
     * 拼接custom中的page的experiment_id
     */
    private void fillExperimentIdFromPageParams(@NonNull StringBuilder lmIdBuilder, @NonNull Map<String, Object> customParams) {
        if (Utils.isEmpty(customParams)) {
            return;
        }

        // When cur_pg is a map, only that map is scanned; otherwise the whole override is walked,
        // and its top-level id, already appended, is skipped as a duplicate.
        Object customKey = customParams.get("cur_pg");
        if (customKey instanceof Map) {
            customParams = (Map<String, Object>) customKey;
            extractExperimentId(lmIdBuilder, customParams);
        }

        if (customParams instanceof Map && !Utils.isEmpty(customParams)) {
            doErgodicMap(lmIdBuilder, customParams);
        }
    }

    /**
     * 递归遍历map内的experiment_id
     */
    private void doErgodicMap(@NonNull StringBuilder lmIdBuilder, @NonNull Map<?, ?> map) {

        // Depth-first: each map's own id goes in before those of the nested map values, in
        // values() order.
        extractExperimentId(lmIdBuilder, map);

        for (Object item : map.values()) {
            if (item instanceof Map) {
                Map<?, ?> nextMap = (Map<?, ?>) item;
                if (!Utils.isEmpty(nextMap)) {
                    doErgodicMap(lmIdBuilder, nextMap);
                }
            }
        }

    }

    /**
     * 拼接custom中的experiment_id
     */
    private void fillExperimentIdFromCustomParams(@NonNull StringBuilder lmIdBuilder, @NonNull Map<String, Object> customParams) {
        extractExperimentId(lmIdBuilder, customParams);
    }

    /**
     * 拼接elements的experiment_id
     */
    public void fillExperimentIdFromElementsData(@NonNull StringBuilder lmIdBuilder, @NonNull List<ReportData> elements) {
        for (int i = elements.size() - 1; i >= 0; i--) {
            ReportData reportElementData = elements.get(i);
            if (null == reportElementData) {
                continue;
            }
            Map<String, Object> elementParams = reportElementData.getParams();
            if (!Utils.isEmpty(elementParams)) {
                extractExperimentId(lmIdBuilder, elementParams);
            }
        }
    }

    /**
     * 从map中提取experiment_id
     */
    public void extractExperimentId(StringBuilder lmIdBuilder, Map<?, ?> elementParams) {
        // Appends only non-null values that are not "" and do not already occur as a whole
        // "#"-separated id in the builder. "1" after "12#" is therefore appended.
        Object valueObj = elementParams.get("experiment_id");
        if (valueObj != null && !"".equals(valueObj) && ("#" + lmIdBuilder).indexOf("#" + valueObj + "#") < 0) {
            //把每个参数的value取出并且拼接起来
            lmIdBuilder.append(valueObj);
            lmIdBuilder.append("#");
        }
    }

    /**
     * 从视频维度提取lm_experiment_id
     */
    private String extractValidCustomLmId(String eventId, Map<String, Object> customParams) {
        if (!"dt_video_start".equals(eventId)
                && !"dt_video_end".equals(eventId)) {
            return null;
        }

        String lmId = null;

        if (Utils.isEmpty(customParams)) {
            return null;
        }

        // remove takes the key out of the caller's override map as well. A non-String value is
        // still removed, yields null, and lets the caller fall back to concatenation.
        Object valueObject = customParams.remove("lm_experiment_id");

        if (valueObject instanceof String) {
            lmId = (String) valueObject;
        }
        return lmId;
    }

    @NonNull
    public String removeLastChar(StringBuilder str) {
        // Drops only the final '#' appended after the last id; an empty builder gives "".
        if (str.length() != 0) {
            str.deleteCharAt(str.length() - 1);
        }

        return str.toString();
    }

    public void setBaseFormatter(IFormatter baseFormatter) {
        mBaseFormatter = baseFormatter;
    }
}
