/*
 * With only one constant, index is 0. Adding a constant before it shifts that.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 请求通道选择策略；index 为声明顺序
 */
enum class UniCmdSolutionStrategy {
    UniCmdSolutionStrategyDefault;

    val index: Int
        get() = ordinal
}
