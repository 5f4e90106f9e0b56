/*
 * Single-observer live value carrying a PlayerState, adding nothing to its base class.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.videolite.android.component.player.meta.PlayerState;

public class PlayerStateVM extends SingleObserverLiveData<PlayerState> {
}
