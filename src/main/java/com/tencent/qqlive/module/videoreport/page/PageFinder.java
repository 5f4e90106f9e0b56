/*
 * Static helpers that find a view's parent or its owning page. The logic parent and the page
 * lookup go through ReportCore, while the physical parent comes from the Android view tree.
 */
package com.tencent.qqlive.module.videoreport.page;

import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

/**
 * 找 view 的父 view：setLogicParent 设置的逻辑父 view，或 view 树中的父 view.
 */
public class PageFinder {

    public static View getLogicParentView(View view) {
        Object parent = ReportCore.getInstance().getLogicParent(view);
        // Any result that is not a View, including null, gives null.
        return parent instanceof View ? (View) parent : null;
    }

    public static View getPhysicalParentView(View view) {
        // A root view's parent is a ViewRootImpl rather than a View, so root views give null.
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    /**
     * view 所在的页面(它或最近的设有页面 id 的祖先)；不在页面中时为 null.
     */
    public static PageInfo findOwnerPage(View view) {
        Object page = ReportCore.getInstance().pageOf(view);
        // ReportCore is asked twice, once for the page and once for that page's id.
        return page == null ? null : new PageInfo(ReportCore.getInstance().getPageId(page), page);
    }
}
