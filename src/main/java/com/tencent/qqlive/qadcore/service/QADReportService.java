/*
 * Single Required hook for reporting a user event as a page name with string parameters.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.service.annotation.Required;

import java.util.HashMap;

/**
 * 业务上报接口
 */
public interface QADReportService {
    @Required
    void reportUserEvent(final String pageName, final HashMap<String, String> params);
}
