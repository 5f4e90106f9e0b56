/*
 * Base view model for attachable cells that stores the AttachPlayManager the cell hands it when
 * bound, and reports no nested attachable supplier by default.
 */
package com.tencent.submarine.business.mvvm.attachable;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.submarine.business.mvvm.submarinevm.EnhancedBaseCellVM;

public abstract class BaseAttachableVM<T> extends EnhancedBaseCellVM<T> implements
    IAttachPlayVM {

  /**
   * Null until the cell's bindAttachPlayManager calls the setter.
   */
  private AttachPlayManager mAttachPlayManager;

  public BaseAttachableVM(@NonNull AdapterContext context, T data) {
    super(context, data);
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
  public IAttachableSupplier getSubIAttachableSupplier() {
    // Null means there is no nested supplier; subclasses override this to expose one.
    return null;
  }
}
