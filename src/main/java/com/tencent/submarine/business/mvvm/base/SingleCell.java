/*
 * Specializes SingleDataCell for protocol Block data. The block id is captured once at
 * construction, and block type and style type fall back to the Block defaults when the block or
 * its field is null.
 */
package com.tencent.submarine.business.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

/**
 * 只展示一个内容的Cell
 *
 * @param <V> Cell的View
 * @param <VM> Cell的ViewModel
 */
public abstract class SingleCell<V extends MVVMCardView<VM>, VM extends BaseCellVM> extends SingleDataCell<V, VM, Block> {
    /**
     * Holds an empty string when the cell was built with a null block.
     */
    private final String mBlockId;

    public SingleCell(AdapterContext adapterContext, BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
        mBlockId = block != null ? block.block_id : "";
    }

    @Override
    public String getBlockId() {
        return mBlockId;
    }

    @Override
    public int getBlockStyleType(Block block) {
        // Start from the default so a null block or unset style field still yields a value.
        int blockStyleType = Block.DEFAULT_BLOCK_STYLE_TYPE;
        if (block != null && block.block_style_type != null) {
            blockStyleType = block.block_style_type;
        }
        return blockStyleType;
    }

    @Override
    public int getBlockType(Block block) {
        // Same fallback pattern for block type, using the default enum's int value.
        int blockType = Block.DEFAULT_BLOCK_TYPE.getValue();
        if (block != null) {
            BlockType type = block.block_type;
            if (type != null) {
                blockType = type.getValue();
            }
        }
        return blockType;
    }
}
