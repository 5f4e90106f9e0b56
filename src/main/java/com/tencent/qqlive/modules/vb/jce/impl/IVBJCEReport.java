/*
 * Single sink that receives one VBJCEReportInfo on each report call.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo;

/**
 * 监控数据上报
 */
public interface IVBJCEReport {
    void report(VBJCEReportInfo reportInfo);
}
