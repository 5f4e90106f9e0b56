/*
 * Receives a RecyclerView adapter's change notifications and passes each one to a single
 * DataChangeListener. It hands over the AttachableAdapter wrapper rather than the RecyclerView
 * adapter.
 */
package com.tencent.qqlive.attachable.adapter.observer;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;

public class AttachableDataObserver extends RecyclerView.AdapterDataObserver {

    private final AttachableAdapter adapter;
    private final DataChangeListener listener;

    public AttachableDataObserver(AttachableAdapter adapter, DataChangeListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        listener.onChanged(adapter);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // The listener takes itemCount before positionStart, so the two arguments swap places here
        // and in the changed and removed cases.
        listener.onItemRangeInserted(adapter, itemCount, positionStart);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // payload is null when the change was notified without one.
        listener.onItemRangeChanged(adapter, itemCount, payload, positionStart);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        listener.onItemRangeRemoved(adapter, itemCount, positionStart);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        listener.onItemRangeMoved(adapter, fromPosition, itemCount);
    }

    /**
     * 在Recycle中如果有多个DataChangeLister进行回调, 用于解绑使用,主要处理多个情况的AttachableAdapter
     * */
    public DataChangeListener getListener() {
        // RecyclerAdapterWrapper compares this by reference before unregistering.
        return listener;
    }
}
