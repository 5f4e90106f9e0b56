/*
 * Holds one form submission's arguments while FloatFormReportController waits for the click id the
 * report must carry.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;

import java.util.HashMap;

class ReportInfoHolder {
    public AdFormInfo formInfo;
    public String adType;
    public String form1;
    public String inputId1;
    public String form2;
    public String inputId2;
    public HashMap<String, String> mtaReportMap;
}
