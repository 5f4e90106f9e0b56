/*
 * Turns a Block into a cell in three tiers: a parser looked up by block type in a static table,
 * then the common block-type utility, then the default utility, and the first non-null cell wins.
 * Input that is not a Block returns null, and a Block that no tier handles returns null with an
 * error logged only in debug builds. DataParserHelper installs this class as FeedsParser's main
 * cell parser.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import androidx.annotation.NonNull;

import com.squareup.wire.Wire;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.CellParser;
import com.tencent.submarine.business.mvvm.dataparse.base.IBlockCellParser;
import com.tencent.submarine.business.mvvm.dataparse.utils.CommonCellParseUtils;
import com.tencent.submarine.business.mvvm.dataparse.utils.DefaultBaseCellParseUtils;

import java.util.HashMap;

/**
 * 业务构造数据的入口
 */
public class AppCellParser implements CellParser {

    /**
     * Static and shared by every instance, filled once when the class loads with three block
     * types; being public and mutable, any entry put here changes dispatch for all instances.
     */
    public static final HashMap<BlockType, IBlockCellParser> BLOCK_TYPE_CELL_PARSER_MAP = new HashMap<>();

    static {
        BLOCK_TYPE_CELL_PARSER_MAP.put(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM, new FavoriteCellParser());
        BLOCK_TYPE_CELL_PARSER_MAP.put(BlockType.BLOCK_TYPE_BUTTON, new ButtonCellParser());
        BLOCK_TYPE_CELL_PARSER_MAP.put(BlockType.BLOCK_TYPE_POSTER, new SubmarinePosterCellParser());
    }

    private BaseCell parseCellInner(@NonNull IBlockCellParser blockCellParser, BaseSectionController sectionController,
            Block block, AdapterContext mAdapterContext, BlockType blockType, int blockStyleType) {
        return blockCellParser.parse(sectionController, block, mAdapterContext, blockType, blockStyleType);
    }

    @Override
    public BaseCell parse(BaseSectionController sectionController, Object rawData, AdapterContext mAdapterContext) {
        if (!(rawData instanceof Block)) {
            return null;
        }
        Block block = (Block) rawData;
        BaseCell baseCell = null;
        // Wire.get substitutes Block.DEFAULT_BLOCK_TYPE when block_type is null, so a block
        // without a type is looked up as the default type.
        final BlockType blockType = Wire.get(block.block_type, Block.DEFAULT_BLOCK_TYPE);
        if (blockType != null && BLOCK_TYPE_CELL_PARSER_MAP.containsKey(blockType)) {
            IBlockCellParser blockCellParser = BLOCK_TYPE_CELL_PARSER_MAP.get(blockType);
            if (blockCellParser != null) {
                // The type-specific parser picks its cell by this style value; for example,
                // ButtonCellParser returns null for every style but its one.
                baseCell = parseCellInner(blockCellParser, sectionController, block, mAdapterContext, block.block_type,
                        PBParseUtils.read(block.block_style_type));
            }
        }
        // A null from the type-specific parser is not final: a button block with another style,
        // for instance, falls through to the generic utilities below.
        if (baseCell != null) {
            return baseCell;
        }
        // 通用block_type解析
        baseCell = CommonCellParseUtils.parseCell(sectionController, block, mAdapterContext);
        if (baseCell == null) {
            // 默认解析
            baseCell = DefaultBaseCellParseUtils.parseCell(sectionController, block, mAdapterContext);
        }
        if (baseCell != null) {
            return baseCell;
        }

        // Release builds skip the log and just return null, which FeedsParser.parseCellList leaves
        // out of its result list.
        if (Config.isDebug()) {
            QQLiveLog.e("AppCellParser",
                    new IllegalArgumentException("not support this block type : " + block.block_type +
                            " block_style_type:" + block.block_style_type).toString());
        }
        return null;
    }
}
