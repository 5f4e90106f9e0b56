/*
 * Card item that creates its view through getItemView and forwards bind and view lifecycle events
 * to its view model in mMVVMCardVM. getModel and getVM both return that field. setIndexInAdapter
 * copies the index into the view model, which uses it to find this item again. The lifecycle owner
 * comes from the adapter in the AdapterContext when that adapter is an MVVMAdapter.
 */
package com.tencent.qqlive.modules.mvvm_adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardItem;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMConstruct;

import java.util.List;

public abstract class MVVMCardItem<V extends MVVMCardView<M>, M extends MVVMCardVM, Data> extends CardItem<M> implements MVVMConstruct<V, M, Data> {
    /**
     * Must be set before bindView or any lifecycle callback, since each of them dereferences it
     * through getVM.
     */
    public M mMVVMCardVM;

    public MVVMCardItem(Data data, AdapterContext adapterContext) {
        super(adapterContext);
    }

    @Override
    public void bindView(@NonNull View view, int cardPos, List payloads) {
        // onViewUsed runs before the view model is attached. The cast requires the view from
        // createView to be an MVVMCardView, otherwise it throws ClassCastException.
        getVM().onViewUsed();
        ((MVVMCardView<M>) view).bindViewModel(mMVVMCardVM);
    }

    @Override
    public View createView(@NonNull Context context) {
        // The object returned by getItemView must be a View subclass for this cast to succeed.
        return (View) getItemView(context);
    }

    @Override
    public M getModel() {
        return mMVVMCardVM;
    }

    @Override
    public M getVM() {
        return mMVVMCardVM;
    }

    @Override
    public void onViewAttachedToWindow() {
        getVM().onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        getVM().onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        getVM().onViewRecycled();
    }

    @Override
    public void setIndexInAdapter(int index) {
        super.setIndexInAdapter(index);
        // Keeps the view model's index in step with this item; MVVMCardVM.getItemListener looks
        // the item up by that index.
        getVM().setIndexInAdapter(index);
    }

    public LifecycleOwner getLifecycleOwener() {
        // Returns null when there is no context or the adapter is of another type.
        if (getAdapterContext() != null && getAdapterContext().getAdapter() instanceof MVVMAdapter) {
            return ((MVVMAdapter) getAdapterContext().getAdapter()).getLifecycleOwner();
        }
        return null;
    }
}
