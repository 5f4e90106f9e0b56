package com.tencent.qqlive.modules.qadsdk.export;

/**
 * Feed通用卡片业务层，与SDK共用的沉浸式服务
 */
public interface IQADImmersiveHostService {

}
