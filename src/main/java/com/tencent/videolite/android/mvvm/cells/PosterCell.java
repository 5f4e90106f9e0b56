package com.tencent.videolite.android.mvvm.cells;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;

/**
 * Poster block whose style has no cell of its own (BlockTypeCellFactory finds it by the block
 * type): shown as the top-picture poster.
 */
public class PosterCell extends PosterTopPicCell {

    public PosterCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }
}
