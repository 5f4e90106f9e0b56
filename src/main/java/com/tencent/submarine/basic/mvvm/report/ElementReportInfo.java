/*
 * Holds a report id and a mutable string map of report parameters, which starts empty.
 */
package com.tencent.submarine.basic.mvvm.report;

import java.util.HashMap;
import java.util.Map;

public class ElementReportInfo {
    public Map<String, String> reportMap = new HashMap<>();
    public String reportId;
}
