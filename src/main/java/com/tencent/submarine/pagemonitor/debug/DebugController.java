/*
 * Shows page render timings inside the page itself, but only when the RenderReportBridge obtained
 * from RAFT reports debug mode. inject adds a tagged RecordInfoView to a page's root view.
 * initDebugInfo and updateDebugInfo later find that panel by its tag under a Fragment's view and
 * write the four cost rows into it. The tag is the only link between injection and lookup, so a
 * lookup finds nothing unless inject first ran on the view that Fragment returns.
 */
package com.tencent.submarine.pagemonitor.debug;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.pagemonitor.PageRenderInfo;
import com.tencent.submarine.pagemonitor.PageRenderObservable;
import com.tencent.submarine.pagemonitor.RenderReportBridge;

/**
 * debug模式，在页面内展示耗时
 */
public class DebugController {

    /**
     * 100dp converted to pixels once, at class load, and used as the fixed width of the panel.
     */
    private static final int DEBUG_VIEW_WIDTH = AppUIUtils.dip2px(100.0F);
    private static final String DEBUG_VIEW_TAG = "page_render_debug_view";


    /**
     * Looks up the bridge through RAFT on every call and keeps no copy.
     */
    public static boolean debugMode() {
        RenderReportBridge raftConfig = RAFT.get(RenderReportBridge.class);
        return raftConfig.debugMode();
    }

    /**
     * Returns null when the observable is not a Fragment, when the Fragment has no view at the
     * moment, or when the view found by the tag is not a RecordInfoView. findViewWithTag checks
     * the view itself and all its descendants.
     */
    private static RecordInfoView findValidRecordContainer(PageRenderObservable pageObservable) {
        if (pageObservable instanceof Fragment) {
            View contentView = ((Fragment) pageObservable).getView();
            if (contentView == null) {
                return null;
            }

            View wrapView = contentView.findViewWithTag(DEBUG_VIEW_TAG);
            if (wrapView instanceof RecordInfoView) {
                return ((RecordInfoView) wrapView);
            }
        }
        return null;
    }

    /**
     * Appends rows without clearing the panel first, so it suits only the first fill of an empty
     * panel.
     */
    public static void initDebugInfo(PageRenderObservable pageObservable, @NonNull PageRenderInfo info) {
        if (!debugMode()) {
            return;
        }

        RecordInfoView wrapView = findValidRecordContainer(pageObservable);
        if (wrapView != null) {
            wrapView.printDebugInfo(info);
        }
    }

    public static void inject(View contentView) {
        if (!debugMode()) {
            return;
        }

        LinearLayout wrapView = new RecordInfoView(contentView.getContext());
        // This tag is what findValidRecordContainer searches for later.
        wrapView.setTag(DEBUG_VIEW_TAG);
        ViewGroup.LayoutParams wrapLp = new ViewGroup.LayoutParams(DEBUG_VIEW_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A RelativeLayout needs its own params with rules to pin the panel top-left. Any other
        // ViewGroup gets the plain params. If contentView is not a ViewGroup, the panel is never
        // attached.
        if (contentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(wrapLp);
            rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ((RelativeLayout) contentView).addView(wrapView, rp);
        } else if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(wrapView, wrapLp);
        }
    }

    public static void printDebugLog(String tag, String content) {
        QQLiveLog.d(tag, content);
    }

    /**
     * There is no debugMode check here, but without an injected panel the lookup returns null and
     * nothing happens. Clearing before printing keeps exactly four rows, where repeated updates
     * would otherwise pile up rows.
     */
    public static void updateDebugInfo(PageRenderObservable pageObservable, PageRenderInfo info) {
        RecordInfoView wrapView = findValidRecordContainer(pageObservable);
        if (wrapView != null) {
            removeAllViewsHooked(wrapView);
            wrapView.printDebugInfo(info);
        }
    }

    @HookCaller(value = "removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsHooked(RecordInfoView rootView) {
        // ViewHooker is told about the removal before the children are actually cleared.
        ViewHooker.onRemoveAllViews(rootView);
        rootView.removeAllViews();
    }
}
