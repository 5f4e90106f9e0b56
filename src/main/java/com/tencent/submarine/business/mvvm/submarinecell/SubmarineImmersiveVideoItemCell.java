/*
 * Cell for an immersive video board. It extends the attachable cell base and names
 * R.id.player_root as its anchor view. It spans a fixed 1/1 and builds its VM from immersive data
 * generated from the block and the section controller's report dictionary. Its view gets
 * match-parent layout params in both directions.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableCell;
import com.tencent.submarine.business.mvvm.submarineview.immersive.SubmarineImmersiveVideoBoardView;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveHelper;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveVideoBoardVM;

import java.util.Map;

public class SubmarineImmersiveVideoItemCell
        extends BaseAttachableCell<SubmarineImmersiveVideoBoardView, SubmarineImmersiveVideoBoardVM> {
    public SubmarineImmersiveVideoItemCell(@NonNull AdapterContext adapterContext,
                                           @NonNull BaseSectionController sectionController,
                                           Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public int getAnchorViewId() {
        // The id that getAnchorViewId reports to BaseAttachableCell as this cell's anchor view.
        return R.id.player_root;
    }

    @Override
    public Fraction getSpanRatio() {
        return StyleConfigPool.spanRatio(1, 1);
    }

    @NonNull
    @Override
    public SubmarineImmersiveVideoBoardVM createVM(Block block) {
        // The report dictionary is read from the section controller each time a VM is created. The
        // helper combines it with the block, and the VM receives both the generated data and the
        // original block.
        Map reportDict = getSectionController().getReportDict();
        return new SubmarineImmersiveVideoBoardVM(getAdapterContext(),
                SubmarineImmersiveHelper.generateSubmarineImmersiveData(block, reportDict), block);
    }

    @Override
    public SubmarineImmersiveVideoBoardView getItemView(@NonNull Context context) {
        SubmarineImmersiveVideoBoardView view = new SubmarineImmersiveVideoBoardView(context);
        // MATCH_PARENT width and height, so the item asks to fill its RecyclerView in both
        // directions.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
