/*
 * Inflates layouts ahead of time on a worker thread and hands out the cached views when the UI
 * later asks for the same layout ID. asyncInflateViews queues each item and registers it in a
 * cache keyed by layout ID, with a one-count latch, before the worker starts. The worker inflates
 * the layout, stores the view on the item and counts the latch down. inflatedViewIfNeed takes a
 * finished view from the cache, waits up to MAX_WAIT_TIME_MS for one still inflating, and
 * otherwise cancels the item and inflates synchronously; any view it hands out gets its context
 * rebased and is attached to the caller's parent.
 */
package com.tencent.qqlive.qadcore.outlaunch.asynclayout;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * QAd异步布局加载器
 * 在子线程提前加载布局并缓存，真正使用时直接取缓存的view，避免ui线程等待
 */
public class QAdAsyncLayoutInflateManager {

    private static final String TAG = "[QAd]AsyncLayoutInflateManager";
    /**
     * When passed as layoutId, this value skips the cache lookup and goes straight to synchronous
     * inflation.
     */
    private static final int LAYOUT_INVALID = -1;

    //最大等待200ms
    public static final int MAX_WAIT_TIME_MS = 200;

    public static class Holder {
        /**
         * Created when Holder is first loaded, on the first getInstance call; class initialization
         * makes this thread-safe without locking.
         */
        private static final QAdAsyncLayoutInflateManager sHolder = new QAdAsyncLayoutInflateManager();

        private Holder() {

        }
    }

    /**
     * Holds one item per layout ID, so queuing a second item with the same ID replaces the first.
     * An entry is removed once its view is handed out.
     */
    private final ConcurrentHashMap<Integer, QAdInflateItem> mInflateCacheMap = new ConcurrentHashMap<>();

    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcore_outlaunch_asynclayout_QAdAsyncLayoutInflateManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup parentView, View childView) {
        // ViewHooker is notified of the removal before the removal happens.
        ViewHooker.onRemoveView(parentView, childView);
        parentView.removeView(childView);
    }

    private QAdAsyncLayoutInflateManager() {

    }

    private void asyncInflate(Context context, QAdInflateItem inflateItem) {
        if (inflateItem == null) {
            return;
        }
        // An item with resource ID 0 is never queued.
        if (inflateItem.layoutResId == 0) {
            return;
        }
        if (inflateItem.isCancelled()) {
            return;
        }
        // An item that is already being inflated is not queued again.
        if (inflateItem.isInflating()) {
            return;
        }
        //1、开始异过程
        onAsyncInflateStart(inflateItem);
        //2、正式开始
        inflateInSubThread(context, inflateItem);
    }

    public static QAdAsyncLayoutInflateManager getInstance() {
        return Holder.sHolder;
    }

    private View getResultView(Context context, int layoutId, ViewGroup parent, QAdInflateItem inflateItem) {
        // A root that is not a ViewGroup is returned directly, added to the passed parent if any.
        // Null means the inflate has not finished or has failed.
        View inflatedView = inflateItem.inflatedView;
        // Example: a layout whose root is a TextView, with no preset parent, takes this branch.
        if (inflatedView != null && !(inflatedView instanceof ViewGroup)) {
            mInflateCacheMap.remove(layoutId);
            replaceContextForView(inflatedView, context);
            if (parent != null) {
                parent.addView(inflatedView);
                return parent;
            }
            return inflatedView;
        }
        // Reaching this line means the view is either null or a ViewGroup, so the cast holds in
        // both cases.
        ViewGroup resultView = (ViewGroup) inflatedView;
        if (resultView == null) {
            return null;
        }
        //从缓存中清除
        mInflateCacheMap.remove(layoutId);
        //context已经有了，刷新成真正的context
        replaceContextForView(resultView, context);
        //ViewGroup替换，相当于塞一下
        View targetViewGroup = replaceParentViewIfNeed(parent, inflateItem.parentView, resultView);
        // replaceParentViewIfNeed returns null only when no parent was passed; in that case the
        // inflated root itself is the result.
        if (targetViewGroup != null) {
            return targetViewGroup;
        }
        return resultView;
    }

    private View getViewIfViewInInflate(Context context, int layoutId, ViewGroup parent, QAdInflateItem inflateItem) {
        CountDownLatch countDownLatch = inflateItem.countDownLatch;
        // Only an item whose worker has actually started is waited for. An item that is still
        // queued returns null here, which leads the caller to cancel it.
        if (inflateItem.isInflating() && countDownLatch != null) {
            try {
                // The wait ends early when onAsyncInflateEnd counts down. On timeout the view may
                // still be null, in which case null is returned.
                countDownLatch.await(inflateItem.waitTimeMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                QAdLog.e(TAG, e.getMessage());
            }
            return getResultView(context, layoutId, parent, inflateItem);
        }
        return null;
    }

    /***
     *
     * 子线程开始异步加载
     * @param context
     */
    private void inflateInSubThread(Context context, QAdInflateItem inflateItem) {
        QAdThreadManager.INSTANCE.execTask(() -> {
            // Checked again on the worker because the item may have been cancelled or started
            // between queuing and running.
            if (inflateItem != null && !inflateItem.isInflating() && !inflateItem.isCancelled()) {
                long startTime = System.currentTimeMillis();
                try {
                    inflateItem.setInflating(true);
                    LayoutInflater qAdInflater = new BasicInflater(context);
                    // With a preset parent, the layout is attached to that parent, so inflate
                    // returns the parent rather than the layout root; replaceParentViewIfNeed
                    // later moves the parent's children out.
                    inflateItem.inflatedView = qAdInflater.inflate(inflateItem.layoutResId, inflateItem.parentView, inflateItem.parentView != null);
                    onAsyncInflateEnd(inflateItem, true, startTime);
                } catch (Exception e) {
                    QAdLog.e(TAG, "Failed to inflate");
                    // On failure inflatedView stays null, so a later lookup falls through to
                    // synchronous inflation.
                    onAsyncInflateEnd(inflateItem, false, startTime);
                }
            }
        });
    }

    /***
     * 异步插入结束
     */
    private void onAsyncInflateEnd(QAdInflateItem inflateItem, boolean success, long startTime) {
        // Runs on success and on failure alike, so a waiting UI thread is released either way.
        inflateItem.setInflating(false);
        QAdLog.i(TAG, "onAsyncInflateEnd, " + inflateItem + " ,cost = " + (System.currentTimeMillis() - startTime) + "，success = " + success);
        CountDownLatch countDownLatch = inflateItem.countDownLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /***
     * 异步插入开始
     */
    private void onAsyncInflateStart(QAdInflateItem inflateItem) {
        QAdLog.i(TAG, "onAsyncInflateStart");
        // Each queuing gets a fresh latch; its count of one is released by the single
        // onAsyncInflateEnd call.
        inflateItem.setCountDownLatch(new CountDownLatch(1), MAX_WAIT_TIME_MS);
        // Registered before the worker runs, so a lookup can find the item while it is still
        // queued.
        mInflateCacheMap.put(inflateItem.layoutResId, inflateItem);
    }

    /***
     * 把view内部的context换掉
     * @param rootView
     * @param context
     */
    private void replaceContextForView(View rootView, Context context) {
        if (rootView == null || context == null) {
            return;
        }
        Context oldContext = rootView.getContext();
        //context相同时不需要刷新
        if (oldContext == context) {
            QAdLog.d(TAG, "context is same, no need replace");
            return;
        }
        // Only a MutableContextWrapper can have its base swapped; views built on any other context
        // keep that context.
        if (!(oldContext instanceof MutableContextWrapper)) {
            QAdLog.d(TAG, "context is not MutableContextWrapper");
            return;
        }
        MutableContextWrapper contextWrapper = (MutableContextWrapper) oldContext;
        //内部的baseContext已经相同时也不需要刷新
        if (contextWrapper.getBaseContext() == context) {
            QAdLog.d(TAG, "contextWrapper is same, no need replace");
            return;
        }
        //刷成我新传入的这个就行
        QAdLog.i(TAG, "replaceContextForView success");
        contextWrapper.setBaseContext(context);
    }

    private View replaceParentViewIfNeed(ViewGroup parent, ViewGroup itemParent, ViewGroup inflatedView) {
        //没有预设parent时，直接把加载出的view加到新传入的parent上
        if ((itemParent == null || parent == null)) {
            if (parent != null) {
                parent.addView(inflatedView);
            }
            return parent;
        }
        //把加载出的子view依次移到新传入的parent中
        int childCount = inflatedView.getChildCount();
        // Children are collected first because removing them while indexing would shift positions
        // and skip every other child.
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View view = inflatedView.getChildAt(i);
            if (view == null) {
                break;
            }
            list.add(view);
        }
        for (View view : list) {
            INVOKEVIRTUAL_com_tencent_qqlive_qadcore_outlaunch_asynclayout_QAdAsyncLayoutInflateManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(inflatedView, view);
            parent.addView(view);
        }
        return parent;
    }

    /***
     * 异步加载多个view
     * @param context
     * @param inflateItems
     */
    @UiThread
    public void asyncInflateViews(Context context, QAdInflateItem... inflateItems) {
        if (inflateItems == null || inflateItems.length == 0) {
            return;
        }
        for (QAdInflateItem item : inflateItems) {
            asyncInflate(context, item);
        }
    }

    /**
     * 从给定的xml文件中加载一个 layout
     *
     * @param context  提供 LayoutInflater 和其他上下文依赖的上下文
     * @param layoutId 需要加载的 layout 的 ID
     * @param parent   返回的 view 会附加到父 contianer 上 , 可以为空
     * @return 由资源描述的 view
     */
    public View inflatedViewIfNeed(Context context, int layoutId, ViewGroup parent) {
        QAdLog.d(TAG, "start inflatedViewIfNeed");
        // No queued item for this ID, so the layout is inflated on the calling thread and attached
        // to parent when one is given.
        if (layoutId == LAYOUT_INVALID || !mInflateCacheMap.containsKey(layoutId)) {
            QAdLog.i(TAG, "inflate view fail, async inflate no ready");
            return LayoutInflater.from(context).inflate(layoutId, parent, parent != null);
        }
        // Step1:取出cache的item
        QAdInflateItem inflateItem = mInflateCacheMap.get(layoutId);
        if (inflateItem == null) {
            QAdLog.i(TAG, "inflate view fail, inflateItem is null");
            return LayoutInflater.from(context).inflate(layoutId, parent, parent != null);
        }
        // Step2：已经异构加载完毕，直接返回resultView
        View resultView = getResultView(context, layoutId, parent, inflateItem);
        if (resultView != null) {
            QAdLog.i(TAG, "get async inflate view success");
            return resultView;
        }
        // Step3：正在异步加载，最多等待waitTimeMs再取结果
        View viewIfViewInInflate = getViewIfViewInInflate(context, layoutId, parent, inflateItem);
        if (viewIfViewInInflate != null) {
            QAdLog.i(TAG, "get async view is inflating");
            return viewIfViewInInflate;
        }
        // Step4：取消异步加载，直接同步加载
        inflateItem.setCancelled(true);
        return LayoutInflater.from(context).inflate(layoutId, parent, parent != null);
    }
}
