package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.videolite.android.business.framework.ui.uvmark.UvMarkLabel;

import java.util.ArrayList;

/**
 * Observable list of UvMarkLabel, with no behaviour added here.
 */
public class UvMarkListVM extends SingleObserverLiveData<ArrayList<UvMarkLabel>> {
}
