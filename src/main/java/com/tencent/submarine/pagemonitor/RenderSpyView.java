/*
 * A 1x1 FrameLayout added to a page's root view, which forwards each of its draw passes to
 * PageRenderObserver together with the page it belongs to. The owner is found by walking up
 * through parents until ViewContainerBinder reports a bound container. It is cached weakly, so
 * later frames skip the walk while the page is alive and the spy view does not keep the page in
 * memory.
 */
package com.tencent.submarine.pagemonitor;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.page.ViewContainerBinder;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.ref.WeakReference;

/**
 * 该类被注入到页面根视图中以捕获dispatchDraw回调事件，
 * 并沿视图层级向上查找所属的{@link PageRenderObservable}页面。
 */
class RenderSpyView extends FrameLayout {
    private static final String TAG = "RenderSpyView";
    private WeakReference<PageRenderObservable> mOwnerPage;

    public RenderSpyView(@NonNull Context context) {
        super(context);
    }

    private PageRenderObservable findOwnerPage(View view) {
        if (mOwnerPage != null && mOwnerPage.get() != null) {
            return mOwnerPage.get();
        }
        View targetView = view;
        while (targetView != null) {
            Object binderContainer = ViewContainerBinder.getInstance().getBoundContainer(targetView);
            if (binderContainer != null) {
                // The first bound container decides. One that is not a PageRenderObservable ends
                // the search with null instead of looking further up.
                if (binderContainer instanceof PageRenderObservable) {
                    mOwnerPage = new WeakReference<>((PageRenderObservable) binderContainer);
                    return (PageRenderObservable) binderContainer;
                } else {
                    QQLiveLog.i(TAG, "[findOwnerPage] find owner page type error!" + binderContainer);
                    return null;
                }
            }

            Object parent = targetView.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            targetView = (View) parent;
        }
        return null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the frame is reported. A null owner maps to the invalid
        // key, which the observer ignores.
        super.dispatchDraw(canvas);
        PageRenderObservable ownerPage = findOwnerPage(this);
        PageRenderObserver.getInstance().onPageDispatchDraw(ownerPage);
    }
}
