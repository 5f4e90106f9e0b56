/*
 * Copies reporting settings from a template node onto an element; a null element or input makes it
 * do nothing. Each of report-id, report-mode and report-policy is set only when its text is
 * non-empty, so an empty or missing key keeps the element's current value.
 */
package com.tencent.vigx.dynamicrender.parser;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Property;

/**
 * Reads the report keys of an element: report-id, report-mode, report-policy and the report-param
 * object, whose entries are added as report parameters.
 */
public final class ReportParser {
    private ReportParser() {
    }

    public static void parseReport(BaseElement element, IInput input) {
        if (element == null || input == null) {
            return;
        }
        String reportId = input.getString(Property.reportId);
        if (reportId != null && reportId.length() > 0) {
            element.setReportId(reportId);
        }
        String reportMode = input.getString(Property.reportMode);
        if (reportMode != null && reportMode.length() > 0) {
            element.setReportMode(reportMode);
        }
        String reportPolicy = input.getString(Property.reportPolicy);
        if (reportPolicy != null && reportPolicy.length() > 0) {
            element.setReportPolicy(reportPolicy);
        }
        // report-param is read only when it is an object, and each of its keys is added with its
        // value read as a string.
        if (input.getType(Property.reportParam) == 4) {
            IInput params = input.getObject(Property.reportParam);
            String[] keys = params == null ? null : params.keys();
            if (keys != null) {
                for (String key : keys) {
                    element.addReportKeyValue(key, params.getString(key));
                }
            }
        }
    }
}
