/*
 * Adapts the network layer's IDomainQualityReport by passing each event code and info map
 * unchanged to QualityReport.reportQualityEvent.
 */
package com.tencent.submarine.business.domain;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.network.pb.IDomainQualityReport;
import com.tencent.submarine.business.qualityreport.QualityReport;

import java.util.Map;

public class DomainQualityReport implements IDomainQualityReport {
    @Override
    public void reportQualityEvent(@NonNull String eventCode, Map<String, String> eventInfoMap) {
        QualityReport.reportQualityEvent(eventCode, eventInfoMap);
    }
}
