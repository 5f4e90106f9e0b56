/*
 * Builder for one StatReporter event. Chained calls, each returning this, choose the event id and
 * collect string parameters, and report() sends them. Empty or null inputs are never stored; they
 * only write an illegalTrace entry and leave the builder unchanged. report() does not clear the
 * parameter map, so one instance can report repeatedly with the values it has gathered.
 */
package com.tencent.videolite.android.report;

import android.text.TextUtils;

import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;

public class ReportAssistant {
    /**
     * Keys are unique, so a later put with the same key replaces the earlier value. For example,
     * addParam("mod_id","b") after setModId("a") leaves "b".
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Null until a type setter or setReportId assigns it, and each of these replaces the previous
     * id. report() sends nothing while it is null or empty.
     */
    private String reportId;

    public ReportAssistant() {

    }

    // 按钮的点击
    public ReportAssistant setButtonClickType() {
        this.reportId = "common_button_item_click";
        return this;
    }

    // 某些功能的曝光, 如Dialog, 列表等
    public ReportAssistant setExposureType() {
        this.reportId = "common_function_exposure";
        return this;
    }

    // 如果有一些状态需要上报, 不属于曝光与点击的, 可以选择使用这个
    public ReportAssistant setStatusType() {
        this.reportId = "common_function_status";
        return this;
    }

    public ReportAssistant setReportId(String reportId) {
        if (TextUtils.isEmpty(reportId)) {
            TraceLog.illegalTrace("ReportAssistant", "ids", "reportId is empty");
            return this;
        }
        this.reportId = reportId;
        return this;
    }

    public ReportAssistant setModId(String modId) {
        if (TextUtils.isEmpty(modId)) {
            TraceLog.illegalTrace("ReportAssistant", "mod_id", "modId is empty");
            return this;
        }
        params.put("mod_id", modId);
        return this;
    }

    public ReportAssistant setSubModId(String subModId) {
        if (TextUtils.isEmpty(subModId)) {
            TraceLog.illegalTrace("ReportAssistant", "mod_id", "subModId is empty");
            return this;
        }
        params.put("sub_mod_id", subModId);
        return this;
    }

    public ReportAssistant setThirdModId(String thirdModId) {
        if (TextUtils.isEmpty(thirdModId)) {
            TraceLog.illegalTrace("ReportAssistant", "mod_id", "thirdModId is empty");
            return this;
        }
        params.put("third_mod_id", thirdModId);
        return this;
    }

    public ReportAssistant setReportKey(String key) {
        if (TextUtils.isEmpty(key)) {
            TraceLog.illegalTrace("ReportAssistant", "params", "key is empty");
            return this;
        }
        params.put("reportKey", key);
        return this;
    }

    public ReportAssistant setReportParams(String reportParams) {
        if (TextUtils.isEmpty(reportParams)) {
            TraceLog.illegalTrace("ReportAssistant", "params", "params is empty");
            return this;
        }
        params.put("reportParams", reportParams);
        return this;
    }

    public ReportAssistant addParam(String key, String value) {
        // Key and value must both be non-empty. An empty value is dropped rather than stored, so
        // it cannot blank out an earlier value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            TraceLog.illegalTrace("ReportAssistant", "params", "key or value is empty");
            return this;
        }
        params.put(key, value);
        return this;
    }

    public ReportAssistant addParams(Map<String, String> extraParams) {
        // Entries are copied with putAll and overwrite existing keys. Unlike addParam, this does
        // not filter out entries with empty keys or values.
        if (extraParams == null || extraParams.size() == 0) {
            TraceLog.illegalTrace("ReportAssistant", "params", "extraMap is empty");
            return this;
        }
        params.putAll(extraParams);
        return this;
    }

    public interface ReportExtraAdapter {
        Map<String, String> generate();
    }

    public ReportAssistant addParams(ReportExtraAdapter adapter) {
        if (adapter == null) {
            TraceLog.illegalTrace("ReportAssistant", "params", "extraAdapter is null");
            return this;
        }
        // Delegates to the map overload, so a generate() that returns null or an empty map is
        // traced there as "extraMap is empty".
        addParams(adapter.generate());
        return this;
    }

    public void report() {
        // A fresh map is built on each call. data_type is put first, so a params entry with that
        // key overrides "button", e.g. addParam("data_type","dialog") sends "dialog".
        Map<String, String> ext = new HashMap<>();
        ext.put("data_type", "button");
        if (params.size() > 0) {
            ext.putAll(params);
        }

        // Without an id nothing is sent, and the collected params stay for a later call.
        if (!TextUtils.isEmpty(this.reportId)) {
            StatReporter.report(this.reportId, ext);
        } else {
            TraceLog.illegalTrace("ReportAssistant", "report", "report_id is empty");
        }
    }

}
