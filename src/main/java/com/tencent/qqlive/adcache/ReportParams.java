/*
 * Wraps a string-to-string parameter map in a public field that callers read directly.
 */
package com.tencent.qqlive.adcache;

import java.util.Map;

public class ReportParams {
    public Map<String, String> params;

    public ReportParams(Map<String, String> params) {
        this.params = params;
    }
}
