/*
 * Contract for views that can restyle themselves from a report_dict string map.
 */
package com.tencent.videolite.android.mvvm.commonview;

import java.util.Map;

/**
 * 该View的属性可以被report_dict修改
 */
public interface ReportDictView {
    void setReportDict(Map<String, String> reportDict);
}
