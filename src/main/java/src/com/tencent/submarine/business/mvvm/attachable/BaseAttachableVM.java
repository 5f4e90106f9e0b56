/*
 * Base view model for attachable cells. It stores the AttachPlayManager passed in by the cell and
 * reports no sub-supplier by default.
 */
package com.tencent.submarine.business.mvvm.attachable;

import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.AttachableSupplier;

import viewmodel.ViewModelBase;

import adapter.AdapterContext;

public abstract class BaseAttachableVM<T> extends ViewModelBase<T>
        implements IAttachPlayVM {
    /**
     * Null until setAttachPlayManager is called.
     */
    private AttachPlayManager mAttachPlayManager;

    public BaseAttachableVM(AdapterContext adapterContext, T data) {
        super(adapterContext, data);
    }

    @Override
    public AttachPlayManager getAttachPlayManager() {
        return mAttachPlayManager;
    }

    @Override
    public void setAttachPlayManager(AttachPlayManager attachPlayManager) {
        mAttachPlayManager = attachPlayManager;
    }

    @Override
    public AttachableSupplier getSubIAttachableSupplier() {
        // Null means no nested attachable supplier; subclasses override this to provide one.
        return null;
    }
}
