package com.tencent.qqlive.modules.qadsdk.export;

import android.view.View;

/**
 * 通用卡，SDK和外部共用的点赞Service
 */
public interface IQADPraiseHostService {

    /**
     * 获取点赞是否被点亮状态
     *
     * @return true: 已经被点亮
     *
     */
    boolean isPraise();

    /**
     * 点赞交互接口
     * @param isUserClick 是否为用户点击
     * @param targetView 执行点赞动画的View
     */
    void doPraise(boolean isUserClick, View targetView);
}
