package com.tencent.videolite.android.business.fullscreenplayer.mvvm;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;

/**
 * Marker type with no methods. It only bounds the view type of BasePlayItemCell.
 */
public interface PlayItemView extends MVVMView {

}
