/*
 * Single-observer live value carrying an ArrayList of MarkData, with no added behaviour.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;

import java.util.ArrayList;

public class MarkListVM extends SingleObserverLiveData<ArrayList<MarkData>> {
}
