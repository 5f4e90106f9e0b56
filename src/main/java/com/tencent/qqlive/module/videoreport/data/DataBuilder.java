package com.tencent.qqlive.module.videoreport.data;

/**
 * 描述上报数据构造的过程
 */
public interface DataBuilder {

    /**
     * 构造上报数据
     * @param reportContext
     * @return 上报参数
     */
    ReportData buildReportData(ReportContext reportContext);
}
