package com.tencent.qqlive.modules.mvvm_architecture;

/**
 * A view of the MVVM structure: it is handed its ViewModel and binds the ViewModel's fields to
 * its elements.
 *
 * @param <VM> ViewModel
 */
public interface MVVMView<VM extends MVVMViewModel> {

    void bindViewModel(VM viewModel);
}
