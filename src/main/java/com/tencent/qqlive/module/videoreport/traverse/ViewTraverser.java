/*
 * Walks a view tree depth-first from the root at depth 1. For each view it calls the shared
 * pre-visit hook, asks the callback whether to descend, and recurses into the children from the
 * last index to the first. It then calls onTraversed, so a parent finishes after all its
 * descendants. The pre-visit hook is shared by every traversal.
 */
package com.tencent.qqlive.module.videoreport.traverse;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.VideoReportLog;
import com.tencent.qqlive.module.videoreport.core.ReportCore;

/**
 * view树遍历
 * 所有对view树的遍历操作，都使用此类
 */
public class ViewTraverser {

    private PreVisitCallback preVisitCallback;

    public void setPreVisitCallback(PreVisitCallback preVisitCallback) {
        this.preVisitCallback = preVisitCallback;
    }

    /************************单例块**************************/
    private static class Holder {
        static final ViewTraverser INSTANCE = new ViewTraverser();
    }

    public static ViewTraverser getInstance() {
        return Holder.INSTANCE;
    }

    private ViewTraverser() {
        if (ReportCore.getInstance().isDebugMode()) {
            VideoReportLog.infoFormatted("ViewTraverser", "ViewTraverser.<init>: ", new Object[0]);
        }
    }
    /************************单例块**************************/

    /**
     * 按默认规则遍历
     * @param view
     */
    public void traverse(View view, TraverseCallback traverseCallback) {
        if (null == view || null == traverseCallback) {
            return;
        }

        traverseRecursive(view, 1, traverseCallback);
    }

    private void traverseRecursive(View view, int deep, TraverseCallback traverseCallback) {
        // Read into a local once, so the hook cannot change between the null check and the call.
        PreVisitCallback callback = preVisitCallback;
        if (callback != null) {
            callback.onPreVisit(view);
        }
        // 非可用节点，则不往下扩散
        boolean canTraverseByUser = traverseCallback.shouldTraverse(view, deep);
        // 能往下遍历
        if (canTraverseByUser) {
            // onTraversed below still runs for a view whose shouldTraverse returned false; only
            // its children are skipped. For example, a root with children A and B gives: root
            // pre-visit, B subtree, A subtree, root onTraversed.
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                int count = parent.getChildCount();
                if (count != 0) {
                    for (int i = count - 1; i >= 0; i--) {
                        View child = parent.getChildAt(i);
                        traverseRecursive(child, deep + 1, traverseCallback);
                    }
                }
            }
        }

        // 执行采集
        traverseCallback.onTraversed(view, deep);
    }
}
