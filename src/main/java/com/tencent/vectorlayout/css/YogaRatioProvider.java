package com.tencent.vectorlayout.css;

/**
 * 提供 dp、rpx、pt 到 px 的换算比例
 */
public interface YogaRatioProvider {

    /**
     * The getter's name gives the source unit. The target is always px.
     */
    float getDp2PxRatio();

    float getRpx2PxRatio();

    float getPt2PxRatio();

}
