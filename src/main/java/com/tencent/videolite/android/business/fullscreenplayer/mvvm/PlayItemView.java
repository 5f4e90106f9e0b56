package com.tencent.videolite.android.business.fullscreenplayer.mvvm;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;

/**
 * Marker type with no methods. It only bounds the view type of BasePlayItemCell, typed by the view
 * model it binds.
 */
public interface PlayItemView<VM extends MVVMCardVM> extends MVVMView<VM> {

}
