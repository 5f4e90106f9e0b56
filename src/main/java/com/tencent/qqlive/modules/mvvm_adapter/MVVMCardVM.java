/*
 * Base view model for one card. It keeps the card's AdapterContext and its position in the
 * adapter, which MVVMCardItem.setIndexInAdapter updates. getItemListener uses that position to
 * find the owning item and its listener hub. The view lifecycle methods do nothing here and are
 * meant to be overridden.
 */
package com.tencent.qqlive.modules.mvvm_adapter;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.listener.CardListenerHub;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;

public abstract class MVVMCardVM<DATA> extends MVVMViewModel {
    private AdapterContext mAdapterContext;
    /**
     * Defaults to 0 until setIndexInAdapter is called.
     */
    private int mIndexInAdapter;

    public MVVMCardVM(Application application, DATA cardData, AdapterContext adapterContext) {
        super(application);
        mAdapterContext = adapterContext;
    }

    public AdapterContext getAdapterContext() {
        return mAdapterContext;
    }

    public int getIndexInAdapter() {
        return mIndexInAdapter;
    }

    public CardListenerHub getItemListener() {
        if (mAdapterContext != null && mAdapterContext.getItemProvider() != null) {
            // For example, with index 3 this returns getItem(3).getCardListenerHub(). A stale
            // index returns another card's hub, and an item that is not an MVVMCardItem throws
            // ClassCastException.
            return ((MVVMCardItem) mAdapterContext.getItemProvider().getItem(mIndexInAdapter)).getCardListenerHub();
        }
        return null;
    }

    public void setIndexInAdapter(int indexInAdapter) {
        mIndexInAdapter = indexInAdapter;
    }

    /**
     * Called by MVVMCardItem when the card's view is attached, detached, recycled or about to be
     * bound.
     */
    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {

    }

    public void onViewUsed() {

    }

    /**
     * Same lookup as MVVMCardItem.getLifecycleOwener: null unless the context's adapter is an
     * MVVMAdapter.
     */
    public LifecycleOwner getLifecycleOwener() {
        if (getAdapterContext() != null && getAdapterContext().getAdapter() instanceof MVVMAdapter) {
            return ((MVVMAdapter) getAdapterContext().getAdapter()).getLifecycleOwner();
        }
        return null;
    }
}
