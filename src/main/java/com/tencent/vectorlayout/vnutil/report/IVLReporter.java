package com.tencent.vectorlayout.vnutil.report;

import android.view.View;

import java.util.Map;

/**
 * The host app's report channel, handed in by the injector.
 */
public interface IVLReporter {

    void reportEvent(String eventId, View view, Map<String, Object> extraParams);

    void setReportData(View view, VLReportData data);

    void traverseExposure();

    Map<String, String> getExtraReportInfo(View view);
}
