/*
 * Callback that receives a RequestStat when a request is reported.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.RequestStat;

public interface PbReportListener {

    void onReport(RequestStat requestStat);
}
