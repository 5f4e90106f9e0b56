package com.tencent.videolite.android.mvvm.cells;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;

/**
 * Rich-title block whose style has no cell of its own (BlockTypeCellFactory finds it by the block
 * type): shown as the full rich-title row.
 */
public class RichTitleCell extends RichTitleAllCell {

    public RichTitleCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }
}
