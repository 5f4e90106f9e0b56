/*
 * Contract for the data an easter-egg page reads: ad action and report info, the report handler,
 * the light interaction JSON, encrypted data and a concurrent extra map.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import com.tencent.qqlive.qadcommon.interactive.report.EasterEggReportHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import java.util.concurrent.ConcurrentHashMap;

public interface EasterEggHandler {
    QADCoreActionInfo getQADCoreActionInfo();

    QAdReportBaseInfo getQAdReportBaseInfo();

    /**
     * May return null when no handler was attached, as in EasterEggDefaultHandler before
     * setReporterHandler.
     */
    EasterEggReportHandler getReportHandler();

    String getLightInteractionJson();

    String getEncryptData();

    ConcurrentHashMap<String, Object> getExtraMap();
}
