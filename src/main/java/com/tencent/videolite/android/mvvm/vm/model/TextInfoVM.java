/*
 * Single-observer live value carrying a TextInfo, with no added behaviour.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;

public class TextInfoVM extends SingleObserverLiveData<TextInfo> {
}
