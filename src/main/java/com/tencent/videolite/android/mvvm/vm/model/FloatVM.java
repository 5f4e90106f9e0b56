/*
 * Single-observer live value holding a Float, with nothing added to its base class.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

public class FloatVM extends SingleObserverLiveData<Float> {
}
