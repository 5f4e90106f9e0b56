/*
 * Contract for a parser tied to one block type: AppCellParser hands it the block with its type and
 * an already read style value, and a null result sends AppCellParser on to its generic parsers.
 */
package com.tencent.submarine.business.mvvm.dataparse.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

public interface IBlockCellParser {
    BaseCell parse(BaseSectionController sectionController, Block block,
            AdapterContext adapterContext, BlockType blockType, int blockStyleType);
}
