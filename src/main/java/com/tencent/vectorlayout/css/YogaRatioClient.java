package com.tencent.vectorlayout.css;

/**
 * 根据 {@link YogaRatioProvider} 提供的单位比例重新计算
 */
public interface YogaRatioClient {

    /**
     * Recompute using the provider's ratios, so converted values follow a changed context.
     */
    void recompute(YogaRatioProvider yogaRatioProvider);

}
