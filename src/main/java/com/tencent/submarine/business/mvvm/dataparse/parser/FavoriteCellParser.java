/*
 * Cell parser that AppCellParser uses for favorite video item blocks; unlike ButtonCellParser it
 * never returns null, so these blocks never reach the generic parsers.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteBlockStyleType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.IBlockCellParser;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineFavoriteVideoItemCell;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineVerticalFavoriteItemCell;

public class FavoriteCellParser implements IBlockCellParser {
    @Override
    public BaseCell parse(BaseSectionController sectionController, Block block, AdapterContext mAdapterContext, BlockType blockType, int blockStyleType) {

        // The vertical style value produces SubmarineFavoriteVideoItemCell, and every other style
        // value produces SubmarineVerticalFavoriteItemCell.
        if (blockStyleType == SubmarineFavoriteBlockStyleType.SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_VERTICAL.getValue()) {
            return new SubmarineFavoriteVideoItemCell(mAdapterContext, sectionController, block);
        }
        return new SubmarineVerticalFavoriteItemCell(mAdapterContext, sectionController, block);
    }
}
