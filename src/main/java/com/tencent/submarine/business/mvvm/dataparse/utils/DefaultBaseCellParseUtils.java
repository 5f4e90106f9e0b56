/*
 * Builds a cell whose class name comes straight from the block type name. Ad feed blocks are
 * handed to AdSubmarineCellParseUtils instead. A block with no type gives null.
 */
package com.tencent.submarine.business.mvvm.dataparse.utils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.ad.AdSubmarineCellParseUtils;
import com.tencent.submarine.business.mvvm.submarinecell.CellNameGenerate;

public class DefaultBaseCellParseUtils {

  private static BaseCell autoParse(@NonNull BlockType blockType,
                                    @NonNull BaseSectionController sectionController,
                                    @NonNull Block block,
                                    @NonNull AdapterContext adapterContext) {
    // Only the first "BLOCK_TYPE_" is stripped before camel-casing, so BLOCK_TYPE_POSTER would
    // resolve to PosterCell in CellNameGenerate's package.
    String blockName = UniversalCellUtils.getBlockClassName(blockType.name().replaceFirst("BLOCK_TYPE_",""));
    return UniversalCellUtils.makeCell(
      CellNameGenerate.class.getPackage().getName()
              + "." + blockName
              + "Cell",
      sectionController,
      block,
      adapterContext);
  }

  public static BaseCell parseCell(@NonNull BaseSectionController sectionController,
                                   @NonNull Block block,
                                   @NonNull AdapterContext adapterContext) {
    // The type is read directly with no Wire default, so an absent type skips parsing and returns
    // null.
    BlockType blockType = block.block_type;
    BaseCell cell = null;
    if (blockType != null) {
      // The ad check has to come before autoParse, or ad blocks would go to a name-derived cell
      // class.
      if (blockType == BlockType.BLOCK_TYPE_AD_FEED_INFO) { //广告
        return AdSubmarineCellParseUtils.parseADCell(sectionController, block, adapterContext);
      }
      cell = autoParse(blockType, sectionController, block, adapterContext);
    }
    return cell;
  }

}
