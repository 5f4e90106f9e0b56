/*
 * Chooses the concrete cell for a poster block by its style value and returns null for any style
 * it does not know. parse reads block_style_type through PBParseUtils.read and compares it against
 * SubmarinePosterBlockStyleType values. Four style values lead to three cell classes, and every
 * cell is built from the same adapter context, section controller and block.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePosterBlockStyleType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.IBlockCellParser;
import com.tencent.submarine.business.mvvm.submarinecell.PosterCollectionVerticalCell;
import com.tencent.submarine.business.mvvm.submarinecell.PosterEmbeddedTitleCell;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineRecommendCell;

public class SubmarinePosterCellParser implements IBlockCellParser {
    @Override
    public BaseCell parse(BaseSectionController sectionController, Block block, AdapterContext adapterContext, BlockType blockType, int imageLoadType) {
        // Both the landscape and the portrait top-picture single-title styles map to
        // SubmarineRecommendCell. The style is read again for each comparison rather than once.
        if (PBParseUtils.read(block.block_style_type) == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE.getValue()
                || PBParseUtils.read(block.block_style_type) == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PROTRAIT_TOP_PIC_SINGLE_TITLE.getValue()) {
            return new SubmarineRecommendCell(adapterContext, sectionController, block);
        } else if (PBParseUtils.read(block.block_style_type) == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PORTRAIT_COLLECTION_TOP_PIC_SINGLE_TITLE.getValue()) {
            return new PosterCollectionVerticalCell(adapterContext, sectionController, block);
        } else if (PBParseUtils.read(block.block_style_type) == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_FEEDS_RECOMMEND.getValue()) {
            return new PosterEmbeddedTitleCell(adapterContext, sectionController, block);
        }
        // Null is returned for any other style, so a caller has to check for null before using the
        // result.
        return null;
    }
}
