/*
 * Single-observer live value carrying a TextInfo, with the same shape as TextInfoVM.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;

public class SecondaryTextInfoVM extends SingleObserverLiveData<TextInfo> {
}
