package com.tencent.qqlive.module.videoreport.component;

import androidx.annotation.NonNull;

/**
 * 页面 view 的节点，与同一 view 上的元素节点共用 SharedNode.
 */
public class PageNode extends BaseNode implements IPageNode {
    public PageNode(@NonNull SharedNode sharedNode) {
        super(sharedNode);
    }
}
