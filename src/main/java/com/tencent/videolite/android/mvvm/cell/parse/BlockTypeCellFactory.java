/*
 * Builds a cell whose class is named directly after the block type. The BlockType constant name,
 * with BLOCK_TYPE_ removed and the rest camel-cased, gets Cell appended and is instantiated
 * reflectively in PosterFocusCell's package.
 */
package com.tencent.videolite.android.mvvm.cell.parse;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.mvvm.cells.PosterFocusCell;

/**
 * 按照真正的blocktype来决定cell的类型，一个blocktype对应一个cell类型
 */
public class BlockTypeCellFactory {

    public static BaseCell createCell(SectionController sectionController, Block block, AdapterContext adapterContext) {
        // Unlike BlockCellFactory, a null block_type is not replaced by a default here; it simply
        // yields null.
        if (block.block_type != null) {
            BaseCell baseCell = createCellByType(block.block_type, sectionController, block, adapterContext);
            if (baseCell != null) {
                return baseCell;
            }
        }
        return null;
    }

    private static BaseCell createCellByType(BlockType type, SectionController sectionController, Block block, AdapterContext adapterContext) {
        // replaceFirst removes the first BLOCK_TYPE_ wherever it occurs. For example,
        // BLOCK_TYPE_AB_CD becomes AB_CD, then AbCd, then the class AbCdCell.
        String cellName = CellReflector.toCamelName(type.name().replaceFirst("BLOCK_TYPE_", ""));
        String canonicalName = PosterFocusCell.class.getPackage().getName() + "." + cellName + "Cell";
        return CellReflector.newCell(canonicalName, sectionController, block, adapterContext);
    }

}
