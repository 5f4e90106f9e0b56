/*
 * Reports scrolling and scroll-state changes together with the supplier they came from.
 */
package com.tencent.qqlive.modules.attachable.impl;

/**
 * @des: 统一滚动监听
 **/
public interface OnScrollListener {
    void onScrolled(IAttachableSupplier iAttachableSupplier);
    void onScrollStateChanged(IAttachableSupplier iAttachableSupplier, int scrollState);
}
