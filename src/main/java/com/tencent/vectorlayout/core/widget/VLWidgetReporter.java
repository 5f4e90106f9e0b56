/*
 * Builds one widget's reporting data and hands it to VLReporter, which tags views, tracks events
 * and drives exposure. The data covers page id, params and policy, and element id, reuse id,
 * params and policy. Values come from the widget's report-* properties. When the widget carries a
 * vlr-id, the element id, reuse id and params come instead from a report_infos JSON object in the
 * data context. The built VLReportData and the parsed element params are cached in volatile
 * fields. Setting any report property through filterOnSetProperty clears both caches on this
 * widget and on every descendant, so the next read rebuilds them.
 */
package com.tencent.vectorlayout.core.widget;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.vnutil.report.VLReportData;
import com.tencent.vectorlayout.vnutil.report.VLReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VLWidgetReporter {

    private static final String TAG = "VLWidgetReporter";

    /**
     * Setting any of these keys clears the cached report data. The two policy keys are read back
     * through computed CSS attributes, not from these properties.
     */
    private static final Set<String> REPORT_PROPERTY = new HashSet<String>() {{
        add("report-page-id");
        add("report-page-params");
        add("report-page-policy");
        add("report-id");
        add("report-reuse-id");
        add("report-params");
        add("report-policy");
    }};

    /**
     * Identity sentinel meaning "element params not computed yet". It is compared with != so that
     * a computed null result still counts as cached.
     */
    private static final Map<String, Object> INIT_ELEMENT_PARAMS = new HashMap<>(0);

    private final VLBaseWidget mTargetWidget;
    // 该 Reporter 最后一次生效的上报信息；null 标识待重新计算，在 getReportInfo 方法时重新赋值。
    private volatile VLReportData mAppliedInfo;
    private volatile Map<String, Object> mAppliedElementParams = INIT_ELEMENT_PARAMS;

    public VLWidgetReporter(VLBaseWidget widget) {
        mTargetWidget = widget;
    }

    /**
     * Returns this widget's entry in report_infos, keyed by its vlr-id. Returns null when the id
     * is empty or report_infos is missing. Inside a for-loop context the path is built from the
     * top loop item name and resolved to an absolute key path, e.g. item name "card" gives
     * "card.report_infos". Outside a loop the path is the root "report_infos".
     */
    private JSONObject findVlrReportData() {
        String uuid = null;
        VLPropertyValue vlrIdProperty = mTargetWidget.getWidgetProperty("vlr-id");
        if (vlrIdProperty != null) {
            uuid = vlrIdProperty.getFinalValueString();
        }
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        VLForContext vlForContext = mTargetWidget.getNode().getVLForContext();
        VLKeyPath reportInfosKeyPath = vlForContext != null && !vlForContext.isEmpty()
                ? vlForContext.getAbsoluteKeyPath(vlForContext.getTopForInfo().getForItemName() + ".report_infos")
                : new VLKeyPath("report_infos");
        JSONObject reportInfos = (JSONObject) mTargetWidget.getVLContext().queryValue(reportInfosKeyPath);
        if (reportInfos == null) {
            return null;
        }
        return reportInfos.optJSONObject(uuid);
    }

    /**
     * When vlr data exists it wins even if it has no report_id key. optString then yields an empty
     * string, with no fallback to the report-id property.
     */
    private String getElementId() {
        JSONObject reportData = findVlrReportData();
        if (reportData != null) {
            return reportData.optString("report_id");
        }
        VLPropertyValue value = mTargetWidget.getWidgetProperty("report-id");
        return value != null ? value.getFinalValueString() : null;
    }

    /**
     * Reads the volatile field once into a local, so a concurrent reset cannot change the value
     * between the check and the return. The vlr report_dict takes priority over the report-params
     * property.
     */
    private Map<String, Object> getElementParams() {
        final Map<String, Object> appliedElementParams = mAppliedElementParams;
        if (appliedElementParams != INIT_ELEMENT_PARAMS) {
            return appliedElementParams;
        }
        final Map<String, Object> newElementParams;
        final JSONObject reportData = findVlrReportData();
        if (reportData != null) {
            newElementParams = parseReportParams(reportData.optJSONObject("report_dict"));
        } else {
            newElementParams = parseReportParams(mTargetWidget.getWidgetProperty("report-params"));
        }
        mAppliedElementParams = newElementParams;
        return newElementParams;
    }

    /**
     * Policy is read from the computed CSS attribute pairs, not from the widget property.
     */
    private int getElementPolicy() {
        return mTargetWidget.getComputedAttributePairs().getCssValue(VLCssAttrType.VL_CSS_ATTR_TYPE_REPORT_POLICY);
    }

    /**
     * The id always starts with "vl_" plus the widget's hashCode(). For example, hash 4711 with
     * reuse id "row" gives "vl_4711_row". Vlr data without report_reuse_id gives "vl_4711_", and
     * with neither source the id stays "vl_4711".
     */
    private String getElementReuseId() {
        String reuseId = "vl_"+mTargetWidget.hashCode();
        JSONObject reportData = findVlrReportData();
        if (reportData != null) {
            return reuseId + "_" + reportData.optString("report_reuse_id");
        }
        VLPropertyValue value = mTargetWidget.getWidgetProperty("report-reuse-id");
        if (value != null) {
            return reuseId + "_" + value.getFinalValueString();
        }
        return reuseId;
    }

    private String getPageId() {
        VLPropertyValue value = mTargetWidget.getWidgetProperty("report-page-id");
        return value != null ? value.getFinalValueString() : null;
    }

    /**
     * Page params have no cache of their own and are reparsed each time the report data is
     * rebuilt.
     */
    private Map<String, Object> getPageParams() {
        return parseReportParams(mTargetWidget.getWidgetProperty("report-page-params"));
    }

    private int getPagePolicy() {
        return mTargetWidget.getComputedAttributePairs().getCssValue(VLCssAttrType.VL_CSS_ATTR_TYPE_REPORT_PAGE_POLICY);
    }

    /**
     * Two threads can both see null and both build. Each result is complete, and the later write
     * simply replaces the earlier one.
     */
    private VLReportData getReportInfo() {
        // 先读取 mAppliedInfo 的局部值，避免并发置 null 后返回 null。
        VLReportData newReportInfo = this.mAppliedInfo;
        if (newReportInfo != null) {
            return newReportInfo;
        }
        newReportInfo = new VLReportData.Builder()
                .setPageId(getPageId())
                .setPageParams(getPageParams())
                .setPagePolicy(getPagePolicy())
                .setElementId(getElementId())
                .setElementReuseId(getElementReuseId())
                .setElementParams(getElementParams())
                .setElementPolicy(getElementPolicy())
                .build();
        this.mAppliedInfo = newReportInfo;
        return newReportInfo;
    }

    /**
     * Returns the first child of the context's root view, or null if the root is not a ViewGroup
     * or has no children. A null result turns track and getExtraReportInfo into no-ops.
     */
    private View getRootContentView() {
        View rootView = getRootView();
        if (rootView instanceof ViewGroup && ((ViewGroup) rootView).getChildCount() > 0) {
            return ((ViewGroup) rootView).getChildAt(0);
        }
        return null;
    }

    private View getRootView() {
        return mTargetWidget.getVLContext().getRootView();
    }

    /**
     * Only clears the caches; rebuilding happens lazily on the next getReportInfo. Each descendant
     * is reset through its own reporter.
     */
    private void notifyReportInfoChanged() {
        mAppliedInfo = null;
        mAppliedElementParams = INIT_ELEMENT_PARAMS;
        for (IVLWidget child : mTargetWidget.getChildren()) {
            child.getReporter().notifyReportInfoChanged();
        }
    }

    private static Map<String, Object> parseReportParams(VLPropertyValue propertyValue) {
        return parseReportParams(propertyValue != null? propertyValue.getFinalValue() : null);
    }

    /**
     * Accepts a String or a JSONObject; null and any other type give null. An empty result is also
     * returned as null, never as an empty map.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseReportParams(Object value) {
        if (value == null) {
            return null;
        }
        JSONObject json = null;
        if (value instanceof String) {
            String strParam = ((String) value).trim();
            // A trimmed string wrapped in braces is parsed as JSON. A parse failure leaves json
            // null, so the method returns null.
            if (strParam.startsWith("{") && strParam.endsWith("}")) {
                try {
                    json = new JSONObject(strParam);
                } catch (JSONException ignored) {}
            } else { // url-query
                Map<String, Object> result = null;
                // Query form: split drops trailing empty pieces, and pieces without '=' or
                // starting with '=' are skipped. Only values are URI-decoded, and a repeated key
                // keeps its last value. For example, "a=1&b=x%20y&=z&c" gives {a=1, b=x y}.
                for (String params : strParam.split("&", 0)) {
                    if (params.length() > 0) {
                        int eq = params.indexOf('=');
                        if (eq > 0) {
                            if (result == null) {
                                result = new HashMap<>(strParam.split("&", 0).length);
                            }
                            result.put(params.substring(0, eq), Uri.decode(params.substring(eq + 1)));
                        }
                    }
                }
                return (result == null || result.size() <= 0) ? null : result;
            }
        } else if (value instanceof JSONObject) {
            json = (JSONObject) value;
        }
        if (json != null) {
            Map<String, Object> params = new HashMap<>(json.length());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object val = json.opt(key);
                // Nested arrays and objects are dropped; only scalar values, including
                // JSONObject.NULL, are kept.
                if (val instanceof JSONArray || val instanceof JSONObject) {
                    continue;
                }
                params.put(key, val);
            }
            return params.size() > 0 ? params : null;
        }
        return null;
    }

    /**
     * Tags the view only when the data marks a page or an element; otherwise the view is left
     * untouched.
     */
    public void bindDTReportData(View view) {
        VLReportData reportInfo = getReportInfo();
        if (reportInfo.isPage() || reportInfo.isElement()) {
            VLReporter.setReportData(view, reportInfo);
        }
    }

    /**
     * Returns true only for a non-null key in REPORT_PROPERTY with a non-null value, after
     * clearing caches here and below. Every other call returns false with no side effect.
     */
    public boolean filterOnSetProperty(String key, VLPropertyValue value) {
        if (key == null || value == null) {
            return false;
        }
        if (REPORT_PROPERTY.contains(key)) {
            notifyReportInfoChanged();
            return true;
        }
        return false;
    }

    public Map<String, String> getExtraReportInfo() {
        View rootView = getRootContentView();
        if (rootView == null) {
            return null;
        }
        return VLReporter.getExtraReportInfo(rootView);
    }

    public boolean needDTReport() {
        VLReportData reportInfo = getReportInfo();
        return reportInfo.isPage() || reportInfo.isElement();
    }

    /**
     * The event is dropped silently when there is no root content view.
     */
    public void track(String targetId, Map<String, Object> content) {
        View rootView = getRootContentView();
        if (rootView != null) {
            VLReporter.reportEvent(targetId, rootView, content);
        }
    }

    public void traverseExposure() {
        VLReporter.traverseExposure();
    }

}
