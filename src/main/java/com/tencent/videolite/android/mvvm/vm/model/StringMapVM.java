/*
 * Single-observer live value carrying a map from strings to strings.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

import java.util.Map;

public class StringMapVM extends SingleObserverLiveData<Map<String, String>> {
}
