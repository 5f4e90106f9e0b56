package com.tencent.qqlive.modules.attachable.impl;

/**
 * Callback that takes one element and returns nothing.
 */
interface Consumer<T> {

    /**
     * 处理一个元素
     * @param item 要处理的元素
     */
    void accept(T item);
}
