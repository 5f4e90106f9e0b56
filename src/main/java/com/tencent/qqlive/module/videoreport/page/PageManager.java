/*
 * Keeps a process-wide set of page listeners and passes each page-in and page-out to all of them
 * in registration order. Both notify methods pass the page itself as the only member of the
 * reference set.
 */
package com.tencent.qqlive.module.videoreport.page;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.data.DataEntity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面进出的通知：页面 pgin / pgout 上报时通知注册的监听.
 */
public class PageManager {

    /** 页面随 Activity 的 resume / pause 进出. */
    public static final int REASON_ACTIVITY_LIFECYCLE = 1;

    /**
     * Copy-on-write, so a listener may register or unregister during a notification; the running
     * loop keeps iterating the snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<IPageListener> listeners = new CopyOnWriteArrayList<>();

    private static class Holder {
        /**
         * Built on the first call to getInstance through the class-holder idiom, without explicit
         * locking.
         */
        static final PageManager INSTANCE = new PageManager();
    }

    public static PageManager getInstance() {
        return Holder.INSTANCE;
    }

    private PageManager() {
    }

    public void register(IPageListener listener) {
        if (listener != null) {
            // Compared by equals, so registering the same listener twice keeps one entry and it is
            // notified once.
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(IPageListener listener) {
        listeners.remove(listener);
    }

    /**
     * pageInfo 进入；refPageSet 是此时在前台的页面.
     */
    public void notifyPageIn(PageInfo pageInfo, int reason) {
        // Immutable one-element set; a listener that tries to add to it gets
        // UnsupportedOperationException.
        Set<PageInfo> refPageSet = Collections.singleton(pageInfo);
        for (IPageListener listener : listeners) {
            listener.onPageIn(pageInfo, refPageSet, reason);
        }
    }

    /**
     * pageInfo 离开；copiedParams 是离开时页面参数的副本.
     */
    public void notifyPageOut(PageInfo pageInfo, DataEntity copiedParams) {
        Set<PageInfo> refPageSet = Collections.singleton(pageInfo);
        for (IPageListener listener : listeners) {
            listener.onPageOut(pageInfo, copiedParams, refPageSet, false);
        }
    }

    /**
     * 页面进出的监听.
     */
    public interface IPageListener {
        void onPageIn(@NonNull PageInfo pageInfo, @NonNull Set<PageInfo> refPageSet, int reason);

        void onPageUpdate(PageInfo pageInfo, int reason);

        void onPageOut(@NonNull PageInfo pageInfo, DataEntity copiedParams, @NonNull Set<PageInfo> refPageSet,
                boolean needCheckRepeatedReport);
    }
}
