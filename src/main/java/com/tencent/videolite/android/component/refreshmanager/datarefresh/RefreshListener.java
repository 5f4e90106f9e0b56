/*
 * Base listener whose hooks for proxy binding, loading changes and item or view events all do
 * nothing; subclasses override only the hooks they need. Every boolean hook returns false unless
 * overridden.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;

import java.util.ArrayList;

public class RefreshListener {

    /**
     * Plain mutable holder of one item's selection, count, position and label, passed to the event
     * hooks.
     */
    public static class ItemInfo {
        public boolean selected;
        public int count;
        public int position;
        public String label;
    }

    public void onBindProxy(RequestBuilder requestBuilder, int pageId) {

    }

    public void onLoadingChanged(boolean loading) {

    }

    public boolean onItemEvent(int eventType, Object itemView, ArrayList itemList, ItemInfo item,  int index) {
        return false;
    }

    /**
     * The variants differ only in how much context they carry: first the request builder and page
     * id, then also a value resolver.
     */
    public boolean onItemEventWithProxy(int eventType, Object itemView, ArrayList itemList, ItemInfo item, RequestBuilder requestBuilder, int pageId) {
        return false;
    }

    public boolean onItemEventFull(int eventType, Object itemView, ArrayList itemList, ItemInfo item, RequestBuilder requestBuilder, int pageId, ValueResolver resolver) {
        return false;
    }

    public boolean onViewEvent(RecyclerRefresherBase view, int eventType, ItemInfo item, int index) {
        return false;
    }

    public boolean onViewListEvent(RecyclerRefresherBase view, int eventType, ArrayList<?> itemList, int index) {
        return false;
    }

}
