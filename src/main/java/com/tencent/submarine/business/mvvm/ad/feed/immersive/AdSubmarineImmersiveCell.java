/*
 * Describes the list cell for an immersive ad in the attachable-play list. It builds an
 * AdSubmarineImmersiveVM from the block and an AdSubmarineImmersiveView as its item view. The
 * anchor view id and player state callback come from the VM, and the view type comes from the ad's
 * feed_style, so ads with different styles get different recycler view types.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableCell;

public class AdSubmarineImmersiveCell extends BaseAttachableCell<AdSubmarineImmersiveView, AdSubmarineImmersiveVM> {
    private static final String TAG = "AdSubmarineImmersiveCell";

    public AdSubmarineImmersiveCell(AdapterContext adapterContext, BaseSectionController controller, Block data) {
        super(adapterContext, controller, data);
    }

    @Override
    public int getAnchorViewId() {
        // The VM returns 0 while no immersive controller is bound. The value is logged so an
        // unbound anchor shows up in the logs.
        int anchorViewId = getVM().getAnchorViewId();
        QAdLog.i(TAG, "getAnchorViewId:" + anchorViewId);
        return anchorViewId;
    }

    @Override
    public Object getPlayerStateCallback() {
        // The callback object is the VM's player adapter, which implements AttachPlayerListener.
        return getVM().getPlayerStateCallback();
    }

    @Override
    public Fraction getSpanRatio() {
        return StyleConfigPool.defaultSpanRatio();
    }

    @Override
    public int getViewType() {
        // 有广告样式时以其作为viewType
        if (getVM() == null || getVM().getAdFeedInfo() == null || getVM().getAdFeedInfo().feed_style == null) {
            return super.getViewType();
        }
        return getVM().getAdFeedInfo().feed_style.getValue();
    }

    @Override
    public AdSubmarineImmersiveVM createVM(Block data) {
        return new AdSubmarineImmersiveVM(getAdapterContext(), data);
    }

    @Override
    public AdSubmarineImmersiveView getItemView(Context context) {
        return new AdSubmarineImmersiveView(context);
    }

}
