package com.tencent.submarine.basic.mvvm.controller;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardItem;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.mvvm.R;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

import java.util.List;

/**
 * 属于 RecyclerView 的一个 item。
 */
public abstract class ICell<S extends ISectionController,
        V extends MVVMCardView<M>,
        M extends MVVMCardVM,
        Data> extends MVVMCardItem<V, M, Data> {

    private int mIndexInSection;
    private S mSectionController;

    public ICell(Data data, S sectionController, AdapterContext adapterContext) {
        super(data, adapterContext);
        mSectionController = sectionController;

        // createVM runs inside the constructor, before any subclass field initialisers, so it can
        // rely only on its data argument. A null VM fails construction with
        // IllegalArgumentException.
        mMVVMCardVM = createVM(data);
        if (mMVVMCardVM == null) {
            throw new IllegalArgumentException("VM can not be null");
        }
    }

    /**
     * onBindView runs before the base binding. A recycled view may still be tagged with the VM of
     * the cell it showed before. That VM's view reference is cleared, if it still points at this
     * view, before this cell's VM takes the view, so no two CellVMs hold one view.
     */
    public void bindView(View view, int position, List payloads) {
        onBindView((V) view, position);
        super.bindView(view, position, payloads);

        Object tag = view.getTag(R.id.view_model_tag);
        if (tag instanceof CellVM && ((CellVM) tag).getView() == view) {
            ((CellVM) tag).clearView();
        }

        if (mMVVMCardVM instanceof CellVM) {
            ((CellVM) mMVVMCardVM).setView(view);
            view.setTag(R.id.view_model_tag, mMVVMCardVM);
        }
    }

    public View createView(Context context) {
        return (View) getItemView(context);
    }

    public int getIndexInSection() {
        return mIndexInSection;
    }

    /**
     * @return 上一层的 {@link ISectionController}
     */
    public S getSectionController() {
        return mSectionController;
    }

    public void onBindView(V view, int position) {}

    public void onViewAttachedToWindow() {
        getVM().onViewAttachedToWindow();
    }

    public void onViewDetachedFromWindow() {
        getVM().onViewDetachedFromWindow();
    }

    public void onViewRecycled() {
        getVM().onViewRecycled();
    }

    public void setIndexInSection(int indexInSection) {
        mIndexInSection = indexInSection;
    }

    public void setSectionController(S sectionController) {
        mSectionController = sectionController;
    }

    public Application getApplication() {
        // Assumes the view context's application context is an Application.
        return (Application) getAdapterContext().getViewContext().getApplicationContext();
    }
}
