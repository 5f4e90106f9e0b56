package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * VideoBase - 观看历史插卡协议类型
 */
public enum VBWatchHistoryServiceProtocolType {

    /**
     * 基于JCE的双向同步插卡服务
     */
    VBWatchHistoryServiceJCEProtocol,

    /**
     * 基于PB的双向同步插卡服务
     */
    VBWatchHistoryServicePBProtocol,
}
