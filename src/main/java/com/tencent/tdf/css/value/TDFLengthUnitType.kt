package com.tencent.tdf.css.value

/**
 * 长度单位类型
 */
enum class TDFLengthUnitType {
    /**
     * 未知类型
     */
    UNKNOWN,

    /**
     * 自适应
     */
    AUTO,

    /**
     * 百分比
     */
    PERCENT,

    /**
     * rpx 大小
     */
    RPX,

    /**
     * dp 大小
     */
    DP,

    /**
     * px 大小
     */
    PX,

    /**
     * pt 大小
     */
    PT,

    /**
     * 数字类型
     */
    NUM
}
