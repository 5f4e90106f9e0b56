package com.tencent.qqlive.modules.attachable.impl;

/**
 * 转换类，用于将 T 转换到 R
 *
 */
 interface Function<T, R> {

    /**
     * FeedsIters.map calls this once for each non-null element.
     */
    public R invoke(T value);
}
