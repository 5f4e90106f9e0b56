/*
 * Adapts an adapter DataSetObserver to an IDataSetObserver. onChanged forwards with the stored
 * supplier, and onInvalidated is ignored.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.database.DataSetObserver;

public class ListAdapterObserver extends DataSetObserver {

    private final IDataSetObserver mObserver;
    private final IAttachableSupplier mAttachableSupplier;

    public ListAdapterObserver(IAttachableSupplier attachableSupplier, IDataSetObserver observer) {
        mObserver = observer;
        mAttachableSupplier = attachableSupplier;
    }

    public IDataSetObserver getObserver() {
        return mObserver;
    }

    @Override
    public void onChanged() {
        mObserver.onChanged(mAttachableSupplier);
    }

    /**
     * Invalidation is not forwarded; only onChanged reaches the wrapped observer.
     */
    @Override
    public void onInvalidated() {
    }
}
