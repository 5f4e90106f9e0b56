/*
 * Builds a new AttachableDataObserver that ties a wrapper to a listener;
 * RecyclerAdapterWrapper.addDataChangeListener registers the result on the RecyclerView adapter.
 */
package com.tencent.qqlive.attachable.adapter.factory;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.adapter.observer.AttachableDataObserver;
import com.tencent.qqlive.attachable.adapter.observer.DataChangeListener;

public final class DataObserverFactory {

    public static AttachableDataObserver create(AttachableAdapter adapter, DataChangeListener listener) {
        return new AttachableDataObserver(adapter, listener);
    }

}
