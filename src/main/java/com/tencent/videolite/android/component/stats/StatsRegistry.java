/*
 * Holds the two hooks the app supplies through StatsFacade.init: a StoreHandler that backs all
 * page state, and a PageListener that receives each reported PageEvent. Both stay null until set.
 */
package com.tencent.videolite.android.component.stats;

public class StatsRegistry {
    private static PageListener pageListener;
    private static StoreHandler storeHandler;

    public static void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public static PageListener getPageListener() {
        return pageListener;
    }

    public static void setStoreHandler(StoreHandler handler) {
        storeHandler = handler;
    }

    public static StoreHandler getStoreHandler() {
        return storeHandler;
    }

    public interface StoreHandler{
        void put(Object key, Object value);

        Object get(Object key);

        void remove(Object keyName);
    }

    public interface PageListener {
        void onPageEvent(PageEvent event);
    }

}
