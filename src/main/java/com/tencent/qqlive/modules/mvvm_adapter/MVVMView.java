package com.tencent.qqlive.modules.mvvm_adapter;

import com.tencent.qqlive.modules.mvvm_architecture.ViewBinder;

/**
 * Binder for views backed by an MVVMCardVM.
 */
public interface MVVMView<T extends MVVMCardVM> extends ViewBinder<T> {
}
