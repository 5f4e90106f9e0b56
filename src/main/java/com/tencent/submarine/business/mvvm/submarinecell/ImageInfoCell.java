/*
 * Cell that pairs an ImageInfoView with an ImageInfoVM made from its block. Its span ratio is
 * whatever the VM currently reports, not a fixed fraction.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.ImageInfoView;
import com.tencent.submarine.business.mvvm.submarinevm.ImageInfoVM;

public class ImageInfoCell extends SingleCell<ImageInfoView, ImageInfoVM> {
    public ImageInfoCell(@NonNull AdapterContext adapterContext,
                         @NonNull BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public Fraction getSpanRatio() {
        // Asks the VM on every call instead of storing a fraction, so the reported ratio follows
        // the VM's current value.
        return getVM().getCurrentRatio();
    }

    @NonNull
    @Override
    public ImageInfoVM createVM(Block block) {
        // ImageInfoVM takes the block first and the adapter context second.
        return new ImageInfoVM(block, getAdapterContext());
    }

    @Override
    public ImageInfoView getItemView(@NonNull Context context) {
        return new ImageInfoView(context);
    }
}
