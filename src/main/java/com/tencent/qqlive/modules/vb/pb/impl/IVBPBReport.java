/*
 * Implementations take each VBPBReportInfo passed in and send it onward.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;

/**
 * 监控数据上报
 */
public interface IVBPBReport {
    void report(VBPBReportInfo reportInfo);
}
