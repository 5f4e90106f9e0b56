package com.tencent.qqlive.modules.mvvm_adapter;

/**
 * A card's view; MVVMCardItem hands it the card's VM on every bind.
 */
public interface MVVMCardView<VM extends MVVMCardVM> {

    void bindViewModel(VM vm);
}
