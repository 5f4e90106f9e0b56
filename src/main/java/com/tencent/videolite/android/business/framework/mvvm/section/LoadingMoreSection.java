/*
 * Single-block footer section whose cell container holds one main cell, a LoadingMoreFactory, and
 * an empty footer-cell list. This is the layer that links the controller to the card that draws
 * the loading-more row.
 */
package com.tencent.videolite.android.business.framework.mvvm.section;

import com.tencent.videolite.android.business.framework.mvvm.module.LoadingMoreFactory;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.footer.FooterLayoutSection;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.datamodel.SingleBlockLayoutType;

import java.util.ArrayList;
import java.util.List;

public class LoadingMoreSection extends FooterLayoutSection<SectionType, SingleBlockLayoutType> {


    public LoadingMoreSection(ModuleController moduleController, FooterInfo data) {
        super(moduleController, SectionType.SECTION_TYPE_SINGLE_BLOCK, SingleBlockLayoutType.SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT, data);
    }


    @Override
    protected CellListContainer createCellContainer(FooterInfo data) {

        List<BaseCell> mainCells = new ArrayList<>();
        // The card is given this section as its controller and the host adapter as its adapter
        // context, which LoadingMoreVM later receives.
        mainCells.add(new LoadingMoreFactory(data, this, getHostAdapter()));

        // Left empty because the section's only content is the main loading cell.
        List<BaseCell> footerCells = new ArrayList<>();

        return new CellListContainer(mainCells, footerCells);

    }
}
