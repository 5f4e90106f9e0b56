/*
 * Report sink whose reportQualityEvent accepts the map and does nothing with it.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;

import java.util.Map;

public class RequestResultReportImpl implements IRequestResultReport {
    @Override
    public void reportQualityEvent(Map<String, String> map) {
    }
}
