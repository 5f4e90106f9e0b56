package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;

/**
 * DomainManager calls detachFromManager on the outgoing policy before installing a replacement. It
 * then hands the new one the current logger.
 */
public interface IDomainSelectPolicy {

    /**
     * 根据该策略返回跟使用场景的域名
     *
     * @return 域名
     */
    String getDomain();

    /**
     * 尝试使用该策略来分析及切换域名
     *
     * @param reportInfo 从pb库获取的网络质量上报信息
     */
    void tryAsyncDomainSelect(VBPBReportInfo reportInfo);

    /**
     * 从DomainManager中移出
     */
    void detachFromManager();

    /**
     * 提供日志能力
     *
     * @param logService 日志能力接口
     */
    void initLogger(ILogProxy logService);

    /**
     * 提供质量上报能力
     *
     * @param report 质量上报接口
     */
    void initQualityReport(IDomainQualityReport report);
}
