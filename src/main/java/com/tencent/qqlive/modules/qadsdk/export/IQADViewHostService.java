/*
 * Host-side lifecycle service that removes the current card and lets ViewStatusListener objects
 * subscribe to and unsubscribe from view-state changes.
 */
package com.tencent.qqlive.modules.qadsdk.export;

/**
 * Feed通用卡片业务层，与SDK共用的生命周期服务
 */
public interface IQADViewHostService {

	/**
	 * 移除当前卡片
	 */
	void removeCurrentItem();

	void registerViewVisibleChangeListener(ViewStatusListener listener);

	void unregisterViewVisibleChangeListener(ViewStatusListener listener);
}
