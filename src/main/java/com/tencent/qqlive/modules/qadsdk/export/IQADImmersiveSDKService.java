package com.tencent.qqlive.modules.qadsdk.export;

/**
 * 通用卡片服务，与SDK间共用的沉浸式服务
 */
public interface IQADImmersiveSDKService {

}
