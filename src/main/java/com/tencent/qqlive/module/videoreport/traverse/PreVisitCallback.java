package com.tencent.qqlive.module.videoreport.traverse;

import android.view.View;

/**
 * 遍历时访问每个节点之前的回调
 */
public interface PreVisitCallback {

    /**
     * Called for every visited view before shouldTraverse, including views whose children are then
     * skipped.
     */
    void onPreVisit(View view);
}
