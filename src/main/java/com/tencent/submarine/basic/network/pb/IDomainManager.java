/*
 * Contract for reporting the current domain, accepting logger and quality-report hooks, and taking
 * in network-quality info from the pb library.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;

/**
 * 域名管理器
 */
public interface IDomainManager {

    String getDomain();

    void initLogger(ILogProxy logService);

    void initQualityReport(IDomainQualityReport report);

    /**
     * @param reportInfo 从pb库获取的网络质量上报信息
     */
    void onPostNetworkInfo(VBPBReportInfo reportInfo);
}
