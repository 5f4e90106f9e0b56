/*
 * A list item that builds its own view through ViewFactory and binds it to a card view model. It
 * relays binding, position, attach, detach and failed-recycle callbacks to that model. Each
 * callback gets the model through initObservers, which returns cardVM, so a subclass can supply
 * the model there.
 */
package com.tencent.qqlive.modules.mvvm_adapter;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.BaseItem;
import com.tencent.qqlive.modules.mvvm_architecture.ViewFactory;

import java.util.List;

public abstract class MVVMCard<V extends MVVMView<M>, M extends MVVMCardVM, Data> extends BaseItem<M>
        implements ViewFactory<V, M,Data> {


    protected M cardVM;


    public MVVMCard(Data data,AdapterContext adapterContext) {
        super(adapterContext);
    }

    @Override
    public View createItemView(Context context) {
        return (View) createView(context);
    }


    @Override
    public void bindView(View view, int position, List payloads) {
        // The model is told the view is used before binding, and the view must implement MVVMView
        // for the cast to succeed.
        initObservers().onViewUsed();
        ((MVVMView) view).bind(cardVM);
    }

    public M initObservers() {
        return cardVM;
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        initObservers().setIndexInAdapter(position);
    }


    @Override
    public void onItemFailedToRecycle() {
        initObservers().onViewRecycled();
    }


    @Override
    public void onItemAttached() {
        initObservers().onViewAttachedToWindow();
    }

    @Override
    public void onItemDetached() {
        initObservers().onViewDetachedFromWindow();
    }


}
