package com.tencent.qqlive.module.videoreport.traverse;

import android.view.View;

/**
 * 遍历回调，用于锁定位置采集数据时执行
 */
public interface TraverseCallback {

    /**
     * 判定该节点是否应遍历
     */
    boolean shouldTraverse(View view, int deep);

    /**
     * 执行采集
     */
    void onTraversed(View view, int deep);
}
