/*
 * Defines a light user-interaction prompt driven by a rule description of generic type RuleDesc.
 * Callers attach a tag and a listener, supply the rule through setRuleDesc and then drive the
 * prompt with start, stop, pause and resume. The TYPE_ constants identify the interaction kind.
 */
package com.tencent.qqlive.qadcommon.interactive;

import androidx.annotation.NonNull;

/**
 * 用户交互提示（陀螺仪摇一摇点一点）
 */
public interface ILightInteractive<RuleDesc> {
    /**
     * The type values are distinct ints but not contiguous: 6 is skipped, so code must not treat
     * them as a dense range.
     */
    int TYPE_NON = 0; // 没有任何用户交互提示
    int TYPE_GYROS = 1; // 陀螺仪
    int TYPE_SHAKE = 2; // 摇一摇
    int TYPE_LONG_CLICK = 3; // 长按
    int TYPE_CLICK_SHAKE = 4; // 长按摇一摇
    int TYPE_SLIDE = 5; // 滑动
    int TYPE_WORLD_CUP_SLIDE = 7; // 世界杯滑动
    int TYPE_SCROLL = 8; // 列表滚动
    int TYPE_WORLD_CUP_SLOPE_SLIDE = 9; // 世界杯斜切滑动
    int TYPE_SLIDE_SCROLL = 10; // 滑动列表滚动
    int TYPE_SLIDE_SHAKE = 11;  // 滑动摇一摇
    int TYPE_SLOPE_CARD = 12; // 斜切卡片


    /**
     * 设置额外的tag，比如广告对象AdOrderItem等，便于回调
     */
    void setTag(Object tag);

    /**
     * 获取额外的tag
     */
    Object getTag();


    /**
     * 触发的规则回调事件
     */
    void setLightInteractiveListener(LightInteractiveListener listener);

    /**
     * 设置陀螺仪启动的规则及配置信息
     * 注意：陀螺仪的规则及配置信息具体参见QAdInteractiveGyroRule补充。
     */
    void setRuleDesc(@NonNull RuleDesc ruleDesc);

    /**
     * 获取陀螺仪规则
     */
    RuleDesc getRuleDesc();

    /**
     * 开启陀螺仪用户交互
     */
    boolean startLightInteractive();

    /**
     * 停止陀螺仪用户交互，闲时暂停
     */
    void stopLightInteractive();

    /**
     * 暂停陀螺仪用户交互
     */
    void pauseLightInteractive();

    /**
     * 继续陀螺仪用户交互
     */
    void resumeLightInteractive();
}
