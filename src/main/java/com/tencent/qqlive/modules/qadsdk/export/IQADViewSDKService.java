/*
 * Gives access to the SDK side's ViewStatusListener for receiving view-state callbacks.
 */
package com.tencent.qqlive.modules.qadsdk.export;

/**
 * 通用卡片服务，与SDK间共用的生命周期服务
 */
public interface IQADViewSDKService {

	ViewStatusListener getViewStatusListener();

}
