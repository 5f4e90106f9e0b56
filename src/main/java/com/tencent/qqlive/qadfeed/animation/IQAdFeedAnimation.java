package com.tencent.qqlive.qadfeed.animation;

/**
 * 动画接口类
 */
public interface IQAdFeedAnimation {
}
