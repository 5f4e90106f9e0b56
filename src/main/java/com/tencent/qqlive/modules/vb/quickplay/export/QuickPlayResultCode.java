/*
 * Enumerates quick-play outcomes, each bound to a fixed integer from 0 for SUCCESS up to 5 for
 * UN_TAKE_TVK_INFO, which getCode exposes.
 */
package com.tencent.qqlive.modules.vb.quickplay.export;

/**
 * Description: 起播结果
 */

public enum QuickPlayResultCode {
    /**
     * 成功
     */
    SUCCESS(0),
    /**
     * 实验不命中
     */
    EXPERIMENT_UN_HIT(1),
    /**
     * 功能关闭
     */
    FUNCTION_CLOSE(2),
    /**
     * 无缓存
     */
    NO_CACHE_RESULT(3),
    /**
     * 免流场景
     */
    FREE_FLOW(4),
    /**
     * 无TVK信息
     */
    UN_TAKE_TVK_INFO(5);

    private int mCode;

    QuickPlayResultCode(int code) {
        mCode = code;
    }

    /**
     * Returns the number given in the constant list, e.g. FREE_FLOW gives 4.
     */
    public int getCode() {
        return mCode;
    }
}
