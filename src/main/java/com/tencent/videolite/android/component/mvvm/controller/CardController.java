/*
 * A card whose view model is built once in the constructor and re-attached to whichever view it is
 * bound to. bindView first runs the bindModel hook, then the MVVMCard binding, then moves the
 * view-model link to the new view. Item attach, detach and failed-recycle events go to the object
 * returned by initObservers.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCard;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;

import java.util.List;

public abstract class CardController<S extends ControllerHolder, V extends MVVMView<M>, M extends MVVMCardVM, Data> extends MVVMCard<V, M, Data> {

    private int subPosition;

    private S holder;

    public CardController(Data data, S holder, AdapterContext adapterContext) {
        super(data, adapterContext);
        this.holder = holder;

        // createViewModel runs inside this constructor, before any subclass field is assigned, so
        // it may use only data and what the superclasses set. A null result stops construction.
        cardVM = createViewModel(data);
        if (cardVM == null) {
            throw new IllegalArgumentException("VM can not be null");
        }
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

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public S getHolder() {
        return holder;
    }

    /**
     * Reads the Application from the adapter's view context.
     */
    public Application getApplication() {
        return (Application) getAdapterContext().getViewContext().getApplicationContext();
    }

    @Override
    public View createItemView(Context context) {
        return (View) createView(context);
    }

    @Override
    public void bindView(View view, int dataPosition, List payloads) {
        bindModel((V)view, dataPosition);
        super.bindView(view, dataPosition, payloads);
        // A recycled view still carries, under R.id.xe, the VM last bound to it. That VM is
        // detached first, if it still points at this view, so it stops driving a view that now
        // shows another item.
        Object tag = view.getTag(R.id.xe);
        if (tag instanceof BaseVM && ((BaseVM) tag).getView() == view) {
            ((BaseVM)tag).clearView();
        }
        // Linking the VM to the view and tagging the view with it lets the next bind of this
        // recycled view find and detach it.
        if (cardVM instanceof  BaseVM) {
            BaseVM vm = (BaseVM) cardVM;
            vm.setView(view);
            view.setTag(R.id.xe, cardVM);
        }
    }

    /**
     * Hook run before the MVVMCard binding. It is empty by default.
     */
    protected void bindModel(V view, int dataPosition) {

    }
}
