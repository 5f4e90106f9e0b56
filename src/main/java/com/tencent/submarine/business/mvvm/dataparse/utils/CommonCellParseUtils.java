/*
 * Builds a cell through two reflective name lookups. The block's type selects a style enum class
 * by name, then the block's style value is turned into a constant of that enum, and that
 * constant's name selects the cell class. The path runs public parseCell, then
 * getBlockStyleTypeCls, then the private parseCell, then autoParse, then
 * UniversalCellUtils.makeCell. A failed class or constant lookup gives null rather than an
 * exception.
 */
package com.tencent.submarine.business.mvvm.dataparse.utils;

import androidx.annotation.NonNull;

import com.squareup.wire.Wire;
import com.squareup.wire.WireEnum;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.PosterBlockStyleType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.submarinecell.CellNameGenerate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonCellParseUtils {
  private static final String TAG = "CommonCellParseUtils";

  private static BaseCell autoParse(@NonNull Enum wEnum,
                                    @NonNull BaseSectionController sectionController,
                                    @NonNull Block block,
                                    @NonNull AdapterContext adapterContext) {
    // Example: SUBMARINE_POSTER_BLOCK_STYLE_TYPE_FEEDS_RECOMMEND loses "_BLOCK_STYLE_TYPE" and
    // becomes SUBMARINE_POSTER_FEEDS_RECOMMEND. getBlockClassName then turns that into
    // SubmarinePosterFeedsRecommend, so the class looked up is SubmarinePosterFeedsRecommendCell.
    String blockName = UniversalCellUtils.getBlockClassName(wEnum.name().replace("_BLOCK_STYLE_TYPE", ""));
    // A cell class is found only if it sits in CellNameGenerate's package and has an
    // (AdapterContext, BaseSectionController, Block) constructor.
    return UniversalCellUtils.makeCell(
      CellNameGenerate.class.getPackage().getName()
        + "." + blockName
        + "Cell",
      sectionController,
      block,
      adapterContext);
  }

  /**
   * Returns null when no class of the derived name exists. In that case it prints the stack trace
   * and also logs an info line.
   */
  private static Class<? extends WireEnum> getBlockStyleTypeCls(@NonNull BlockType blockType) {
    String blockStyleTypeClassName = UniversalCellUtils.getBlockStyleTypeClassName(blockType);
    Class blockStyleTypeCls = null;
    // Style enum classes must sit in PosterBlockStyleType's package. For example, a type named
    // BLOCK_TYPE_POSTER would map to PosterBlockStyleType.
    String clsName = PosterBlockStyleType.class.getPackage().getName() + "." + blockStyleTypeClassName;
    try {
      blockStyleTypeCls = Class.forName(clsName);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    if (blockStyleTypeCls == null) {
      QQLiveLog.i(TAG, "getBlockStyleTypeCls blockType:" + blockType + " blockStyleTypeCls:" + blockStyleTypeCls);
    }
    return blockStyleTypeCls;
  }

  public static BaseCell parseCell(@NonNull BaseSectionController sectionController,
                                   @NonNull Block block,
                                   @NonNull AdapterContext adapterContext) {
    // Wire.get replaces a missing block_type with DEFAULT_BLOCK_TYPE, so a name lookup is always
    // attempted.
    BlockType blockType = Wire.get(block.block_type, Block.DEFAULT_BLOCK_TYPE);
    BaseCell cell = null;
    Class<? extends WireEnum> wireEnumCls = getBlockStyleTypeCls(blockType);
    // If no style enum class exists for this block type, no cell is built.
    if (wireEnumCls != null) {
      cell = parseCell(sectionController, block, wireEnumCls, adapterContext);
    }
    return cell;
  }

  /**
   * 通用自动转换Cell
   */
  private static BaseCell parseCell(@NonNull BaseSectionController sectionController,
                                    @NonNull Block block,
                                    Class<? extends WireEnum> wireEnumCls,
                                    @NonNull AdapterContext adapterContext) {
    // A missing style value falls back to DEFAULT_BLOCK_STYLE_TYPE.
    int style = Wire.get(block.block_style_type, Block.DEFAULT_BLOCK_STYLE_TYPE);
    Enum wEnum = null;
    try {
      // Looks up the static fromValue(int) of the Wire enum. It is invoked with a null receiver
      // because the method is static.
      Method method = wireEnumCls.getMethod("fromValue", int.class);
      wEnum = (Enum) method.invoke(null, style);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      QQLiveLog.e(TAG, e);
    }
    BaseCell cell = null;
    // If fromValue yields null for an unmatched value, or if the reflective call failed, the
    // result is null.
    if (wEnum != null) {
      cell = autoParse(wEnum, sectionController, block, adapterContext);
    }
    return cell;
  }

}
