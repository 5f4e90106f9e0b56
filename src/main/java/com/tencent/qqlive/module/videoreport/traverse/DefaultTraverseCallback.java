/*
 * Lets the traverser descend into every view, because shouldTraverse always returns true, and does
 * nothing when a view is finished.
 */
package com.tencent.qqlive.module.videoreport.traverse;

import android.view.View;

/**
 * 默认处理
 */
public class DefaultTraverseCallback implements TraverseCallback {


    public DefaultTraverseCallback(){
    }

    @Override
    public boolean shouldTraverse(View view, int deep) {
        return true;
    }

    /**
     * 遍历某个节点触发
     *
     * @param view
     * @param deep
     */
    @Override
    public void onTraversed(View view, int deep) {

    }
}
