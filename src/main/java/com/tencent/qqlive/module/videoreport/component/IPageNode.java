package com.tencent.qqlive.module.videoreport.component;

/**
 * 页面节点：页面 view 上的节点.
 */
public interface IPageNode extends IShareNode, ICommonNode {
}
