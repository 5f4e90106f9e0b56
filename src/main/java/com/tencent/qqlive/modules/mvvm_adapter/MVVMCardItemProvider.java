package com.tencent.qqlive.modules.mvvm_adapter;

import com.tencent.qqlive.modules.adapter_architecture.CardItemProvider;

/**
 * The item provider of an MVVMAdapter: a CardItemProvider whose items are MVVM cards.
 */
public class MVVMCardItemProvider<T extends MVVMCardItem> extends CardItemProvider<T> {
}
