/*
 * Adapts RecyclerView adapter change callbacks into IDataSetObserver calls, and attaches the
 * supplier given at construction so the observer knows which list changed.
 */
package com.tencent.qqlive.modules.attachable.impl;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerAdapterObserver extends RecyclerView.AdapterDataObserver {
    private final IDataSetObserver mObserver;
    private final IAttachableSupplier mAttachableSupplier;

    public RecyclerAdapterObserver(IAttachableSupplier supplier, IDataSetObserver observer) {
        this.mObserver = observer;
        this.mAttachableSupplier = supplier;
    }

    public IDataSetObserver getObserver() {
        return mObserver;
    }

    @Override
    public void onChanged() {
        mObserver.onChanged(mAttachableSupplier);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // IDataSetObserver takes the item count before the start position, so RecyclerView's two
        // arguments are passed in reverse order; the inserted, removed and payload variants use
        // the same order.
        mObserver.onItemRangeChanged(mAttachableSupplier, itemCount, positionStart);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mObserver.onItemRangeInserted(mAttachableSupplier, itemCount, positionStart);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves are forwarded as supplier, destination, count, then source position.
        mObserver.onItemRangeMoved(mAttachableSupplier, toPosition, itemCount, fromPosition);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mObserver.onItemRangeRemoved(mAttachableSupplier, itemCount, positionStart);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mObserver.onItemRangeChanged(mAttachableSupplier, itemCount, payload, positionStart);
    }
}
