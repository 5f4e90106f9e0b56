package com.tencent.qqlive.mediaad.dynamicad;

/**
 * 动态广告管理器的回调，由持有管理器的一方实现
 */
public interface IDynamicAdListener {

    /**
     * 动态广告管理器释放后，从持有方移除
     *
     * @param butType 管理器的广告类型
     */
    void onRemoveDynamicAdManager(int butType);
}
