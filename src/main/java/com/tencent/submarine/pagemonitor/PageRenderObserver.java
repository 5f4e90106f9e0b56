/*
 * A singleton that keeps, per page key, a PageRenderInfo and the RenderSpyView added to that
 * page's root view, and moves the info forward from page callbacks. The expected order is:
 * onPageCreate makes the record, onPageViewCreate adds the 1x1 spy view, onPageStartLoad and
 * onPageFinishLoad stamp loading, and the spy view's draws reach onPageDispatchDraw. A successful
 * finish load invalidates the spy view to force a frame. The draw after that marks the final draw,
 * removes both entries, and sends the report if the page is visible, has report info and hits the
 * sample. A missing record makes later steps no-ops, and a failed or invisible page is dropped.
 */
package com.tencent.submarine.pagemonitor;

import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import com.tencent.qqlive.module.videoreport.page.PageFinder;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.PageUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.pagemonitor.debug.DebugController;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面渲染信息容器，根据{@link RenderSpyView#dispatchDraw(Canvas)}和页面业务接口回调时机，驱动{@link PageRenderInfo#mStatus}改变。
 */
public class PageRenderObserver {
    private static final String TAG = "PageRenderObserver";
    /**
     * Keys from getPageKey always hold an underscore, so this key never matches a real page. Draws
     * under it find no record and return early.
     */
    private static final String INVALID_PAGE_KEY = "null";

    /**
     * Render records keyed by getPageKey; an entry lives from onPageCreate until the final draw, a
     * failure, or destruction.
     */
    private final HashMap<String, PageRenderInfo> mPageInfos = new HashMap<>();
    /**
     * Spy view per page key. onPageFinishLoad needs it to force the frame that becomes the final
     * draw.
     */
    private final HashMap<String, RenderSpyView> mPageMonitors = new HashMap<>();

    private PageRenderObserver() {

    }

    private void clearPageInfo(String pageKey) {
        mPageInfos.remove(pageKey);
        mPageMonitors.remove(pageKey);
    }

    public static PageRenderObserver getInstance() {
        return PageRenderObserver.Holder.getInstance();
    }

    /**
     * 以类名和hashCode生成页面标识，对象为空时返回{@link #INVALID_PAGE_KEY}。
     *
     * @param pageOwner 页面对象
     * @return 页面标识
     */
    public static String getPageKey(Object pageOwner) {
        if (pageOwner == null) {
            return INVALID_PAGE_KEY;
        }

        // Example: an instance of HomeFragment with hash 12345 gives "HomeFragment_12345".
        return pageOwner.getClass().getSimpleName() + "_" + pageOwner.hashCode();
    }

    /**
     * INSTANCE is built when Holder is first used, and JVM class initialization makes sure only
     * one is created.
     */
    public static class Holder {
        private static final PageRenderObserver INSTANCE = new PageRenderObserver();

        public static PageRenderObserver getInstance() {
            return INSTANCE;
        }
    }

    private Map<String, Object> getPageReport(Object pageOwner) {
        // A fragment is resolved through its root view, so a fragment without a view yields null.
        if (pageOwner instanceof Fragment) {
            pageOwner = ((Fragment) pageOwner).getView();
        }
        if (pageOwner == null) {
            return null;
        }

        if (pageOwner instanceof View) {
            return getViewPageInfo((View) pageOwner);
        }

        //Activity或Fragment尝试查询PageInVr通道
        return PageUtils.getPageInfo(null, pageOwner, pageOwner.hashCode());
    }

    private Map<String, Object> getViewPageInfo(@NonNull View view) {
        PageInfo pageInfo = PageFinder.findOwnerPage(view);

        QQLiveLog.i(TAG, "[getViewPageInfo] " + view + ", " + pageInfo);
        // Returns null when no owning page is found for the view, and onPageDispatchDraw then
        // skips the report.
        if (pageInfo == null || pageInfo.getPage() == null) {
            return null;
        }
        return PageUtils.getPageInfo(null, pageInfo.getPage(), pageInfo.getPageHashCode());
    }

    private void injectMonitorView(ViewGroup parent, String key) {
        RenderSpyView monitorView = new RenderSpyView(parent.getContext());
        // A 1x1 size keeps the spy view almost invisible while it stays in the drawn hierarchy, so
        // its dispatchDraw runs with the page's frames.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
        parent.addView(monitorView, layoutParams);

        // Replaces any spy view entry stored earlier under this key.
        mPageMonitors.put(key, monitorView);
    }

    private void printPageRenderInfo(@NonNull PageRenderInfo info) {
        QQLiveLog.i(TAG, "[printPageRenderInfo]  RenderInfo pg id："
                + info.getPageKey() + " 耗时："
                + (SystemClock.elapsedRealtime() - info.getBeginTimeStamp())
                + " 状态：" + info.getStatus());
    }

    /**
     * 测试用，模拟应用生命周期
     */
    @VisibleForTesting
    public void clearAll() {
        mPageInfos.clear();
        mPageMonitors.clear();
    }

    public void onPageCreate(PageRenderObservable pageRenderObservable) {
        String pageKey = getPageKey(pageRenderObservable);
        PageRenderInfo info = new PageRenderInfo(pageKey);
        // A new record replaces any earlier one under the same key, which restarts timing for a
        // re-created page.
        info.onCreate();
        // The extra delay is read once at creation and later added to the final render cost.
        info.setExtraRenderCost(pageRenderObservable.getExtraRenderDelay());
        mPageInfos.put(pageKey, info);

        QQLiveLog.i(TAG, "[onPageCreate] " + pageKey);
    }

    public void onPageDestroy(PageRenderObservable pageRenderObservable) {
        clearPageInfo(getPageKey(pageRenderObservable));
    }

    public void onPageDispatchDraw(PageRenderObservable pageRenderObservable) {
        String pageKey = getPageKey(pageRenderObservable);
        PageRenderInfo info = mPageInfos.get(pageKey);
        // No record means a null owner, a page never created, or one already finalized. Later
        // frames after the final draw all end here.
        if (info == null) {
            clearPageInfo(pageKey);
            return;
        }

        //首帧或末帧渲染时输出
        if (info.onDispatchDraw()) {
            printPageRenderInfo(info);
        }

        //最后一帧渲染的处理
        if (info.getStatus() == PageRenderInfo.PageStatus.PAGE_FINAL_DRAW) {
            // Entries are removed before the visibility, info and sample checks, so a page reports
            // at most once per onPageCreate, whatever those checks decide.
            clearPageInfo(pageKey);
            QQLiveLog.i(TAG, "[onPageDispatchDraw] final " + pageKey);

            //检测页面当前状态
            if (!PageVisibilityScanner.isVisible(pageRenderObservable)) {
                QQLiveLog.i(TAG, "isVisible false " + pageKey);
                return;
            }

            Map<String, Object> vrPageReport = getPageReport(pageRenderObservable);
            if (Utils.isEmpty(vrPageReport)) {
                QQLiveLog.w(TAG, "[onPageDispatchDraw] with invalid vr page info!");
                return;
            }

            // Report info is attached only after it is known to be non-empty.
            info.setReportInfo(vrPageReport);
            //需要的上报字段包含页面VR信息
            if (!RenderReporter.hitReportSample()) {
                QQLiveLog.d(TAG, "[onPageDispatchDraw] not hit sample! " + pageKey);
                return;
            }

            RenderReporter.reportPageRenderEvent(info);
            QQLiveLog.i(TAG, "[onPageDispatchDraw] onLastFrameRender " + pageKey);

            if (DebugController.debugMode()) {
                // The debug update is put off to the next frame callback instead of running inside
                // this draw.
                Choreographer.getInstance().postFrameCallback(l -> {
                    DebugController.updateDebugInfo(pageRenderObservable, info);
                });
            }
        }
    }

    @UiThread
    public void onPageFinishLoad(PageRenderObservable pageRenderObservable, boolean isSuccess, boolean isCacheData) {
        String pageKey = getPageKey(pageRenderObservable);

        // A failed load drops the page; it cannot report until a new onPageCreate.
        if (!isSuccess) {
            clearPageInfo(pageKey);
            QQLiveLog.i(TAG, "[onPageFinishLoad] onLoadFailed " + pageKey);
            return;
        }

        PageRenderInfo info = mPageInfos.get(pageKey);
        // Without a record, any stale spy entry is dropped too.
        if (info == null) {
            mPageMonitors.remove(pageKey);
            return;
        }

        if (!PageVisibilityScanner.isVisible(pageRenderObservable)) {
            clearPageInfo(pageKey);
            QQLiveLog.i(TAG, "[onPageLoadFinish] not visible " + pageKey);
            return;
        }

        // A repeated load finish keeps the current state and does not force another frame.
        if (!info.onLoadFinish(isCacheData)) {
            return;
        }

        RenderSpyView renderSpyView = mPageMonitors.get(pageKey);
        // A root view that was not a ViewGroup got no spy view, so the page is dropped here even
        // though its status already moved to LOAD_FINISH.
        if (renderSpyView == null) {
            clearPageInfo(pageKey);
            QQLiveLog.e(TAG, "[onPageLoadFinish] with no monitor " + pageKey);
            return;
        }

        //使用Invalidate触发数据刷新渲染，实现监测逻辑
        renderSpyView.invalidate();

        DebugController.initDebugInfo(pageRenderObservable, info);

        printPageRenderInfo(info);
    }

    public void onPageStartLoad(PageRenderObservable pageRenderObservable) {
        String pageKey = getPageKey(pageRenderObservable);
        PageRenderInfo info = mPageInfos.get(pageKey);
        // A start-load before onPageCreate, or after the page was dropped, is ignored.
        if (info == null) {
            return;
        }

        info.onStartLoad();
        printPageRenderInfo(info);
    }

    public void onPageViewCreate(@NonNull PageRenderObservable pageRenderObservable, @NonNull View view) {
        String pageKey = getPageKey(pageRenderObservable);
        // Drops the spy entry of an earlier view of this page, so a re-created view gets a fresh
        // spy view in the new hierarchy.
        mPageMonitors.remove(pageKey);

        PageRenderInfo info = mPageInfos.get(pageKey);
        if (info == null) {
            return;
        }

        // A root view that is not a ViewGroup gets no spy view, so onPageFinishLoad later drops
        // the page.
        if (view instanceof ViewGroup) {
            injectMonitorView((ViewGroup) view, pageKey);
        }

        QQLiveLog.i(TAG, "[onPageViewCreate] " + pageKey);
    }
}
