/*
 * Turns a protobuf section of the single-block type into cells for the card adapter. The required
 * blocks and the optional blocks of a BlockList each go through FeedsParser, and the results are
 * combined into one CellListContainer. parse uses this for the initial section, and
 * updateBlockList uses it for later replacements. An update parses off the UI path, stores the new
 * container, and only then posts a section refresh and a full adapter redraw, so the adapter sees
 * the change after the container is swapped.
 */
package com.tencent.submarine.business.mvvm.controller.section.singleblocksection;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SingleBlockLayoutType;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.SectionDataProvider;
import com.tencent.submarine.business.mvvm.controller.section.BasePBSectionController;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;

import java.util.List;

public class SingleBlockSectionController
        extends BasePBSectionController<com.tencent.qqlive.protocol.pb.SectionType, SingleBlockLayoutType> {

    public SingleBlockSectionController(@NonNull BaseModuleController moduleController,
                                        @NonNull Section section) {
        super(moduleController, com.tencent.qqlive.protocol.pb.SectionType.SECTION_TYPE_SINGLE_BLOCK, SingleBlockLayoutType.SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT, section);
    }

    /**
     * The two block lists are parsed separately so the optional cells stay apart from the main
     * ones inside the container; this controller and its adapter context are handed to the parser
     * for both.
     */
    private CellListContainer parseBlockList(BlockList blockList) {
        List<BaseCell> cellList =
                FeedsParser.parseCellList(this, getAdapterContext(), blockList.blocks);
        List<BaseCell> optionalCellList =
                FeedsParser.parseCellList(this, getAdapterContext(), blockList.optional_blocks);
        CellListContainer cellListContainer = new CellListContainer(cellList, optionalCellList);
        return cellListContainer;
    }

    @Override
    public void doAppendCellList(int position, List<BaseCell> cellList) {
        // Inserts into the container held by the base class at the given position instead of
        // rebuilding it.
        mCellListContainer.appendCellList(position, cellList);
    }

    @Override
    public int getSectionLayoutTypeValue() {
        return getSectionLayoutType().getValue();
    }

    @Override
    public int getSectionTypeValue() {
        return getSectionType().getValue();
    }

    @Override
    public void updateBlockList(BlockList blockList) {
        // A null list is ignored with no refresh, so the current cells stay on screen.
        if (blockList == null) {
            return;
        }
        // Parse in the background, then refresh the adapter on the main thread.
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            CellListContainer cellListContainer = parseBlockList(blockList);
            updateCellListContainer(cellListContainer);
            HandlerUtils.post(() -> {
                // The item provider must be a SectionDataProvider, as the cast assumes;
                // updateSection runs before notifyDataSetChanged so the redraw reads the refreshed
                // section.
                CardAdapter adapter = getAdapterContext().getAdapter();
                ((SectionDataProvider) adapter.getItemProvider()).updateSection();
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public CellListContainer parse(Section pbSection) {
        return parseBlockList(pbSection.block_list);
    }

    @Override
    public String getMergeId() {
        return null;
    }
}
