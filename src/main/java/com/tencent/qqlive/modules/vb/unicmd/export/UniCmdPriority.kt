/*
 * With only one constant, index is 0. Adding a constant before it shifts that.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 命令请求优先级；index 为声明顺序
 */
enum class UniCmdPriority {
    UniCmdPriorityNormal;

    val index: Int
        get() = ordinal
}
