/*
 * Cell parser registered in AppCellParser for BLOCK_TYPE_BUTTON: it builds the favorite "more"
 * button cell only when the style value equals the feeds-favorite-more style's getValue(), and
 * returns null for every other style so that AppCellParser falls back to its generic parsers.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineButtonBlockStyleType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.IBlockCellParser;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineFavoriteButtonMoreCell;

public class ButtonCellParser implements IBlockCellParser {
    @Override
    public BaseCell parse(BaseSectionController sectionController, Block block, AdapterContext mAdapterContext, BlockType blockType, int blockStyleType) {
        if (blockStyleType == SubmarineButtonBlockStyleType.SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_FEEDS_FAVORITE_MORE.getValue()) {
            return new SubmarineFavoriteButtonMoreCell(mAdapterContext, sectionController, block);
        }
        return null;
    }
}
