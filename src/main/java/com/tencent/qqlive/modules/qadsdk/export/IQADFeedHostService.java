package com.tencent.qqlive.modules.qadsdk.export;

/**
 * Feed通用卡片业务层，与SDK共用的服务
 */
public interface IQADFeedHostService {
}
