/*
 * Turns a Block into a BaseCell by asking two factories in turn and returning the first non-null
 * cell. Objects that are not Blocks, and Blocks that neither factory recognises, yield null, which
 * FeedsParser treats as no cell.
 */
package com.tencent.videolite.android.mvvm.parser.impl;

import androidx.annotation.Nullable;

import com.squareup.wire.Wire;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.mvvm.cell.parse.BlockCellFactory;
import com.tencent.videolite.android.mvvm.cell.parse.BlockTypeCellFactory;
import com.tencent.videolite.android.mvvm.parser.contract.CellParser;
import com.tencent.videolite.android.util.AppGlobals;

public class AppCellParser implements CellParser {

    @Override
    @Nullable
    public BaseCell parse(SectionController sectionController, Object object, AdapterContext adapterContext) {
        if (object instanceof Block) {
            Block block = (Block)object;

            final BlockType blockType = Wire.get(block.block_type, Block.DEFAULT_BLOCK_TYPE);

            // BlockCellFactory gets the first attempt; BlockTypeCellFactory is consulted only when
            // it returns null.
            BaseCell cell = BlockCellFactory.createCell(sectionController, block, adapterContext);
            if (cell == null) {
                cell = BlockTypeCellFactory.createCell(sectionController, block, adapterContext);
            }
            if (cell != null) {
                return cell;
            }

            // An unsupported block is logged only in test mode; the caller still receives null and
            // skips it.
            if (AppGlobals.isTestMode()) {
                LogUtil.info("AppCellParser", new IllegalArgumentException("not support this block type : " + block.block_type +" block_style_type:" + block.block_style_type).toString());
            }
        }
        return null;
    }
}
