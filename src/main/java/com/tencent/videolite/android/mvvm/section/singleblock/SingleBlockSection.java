/*
 * A section in the default single-block layout. It does not listen for size changes. Its cells are
 * the parsed blocks as header and the parsed optional_blocks as footer, built the same way as in
 * the tile section.
 */
package com.tencent.videolite.android.mvvm.section.singleblock;

import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.datamodel.SingleBlockLayoutType;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.mvvm.section.SectionViewModel;

import java.util.List;

public class SingleBlockSection extends SectionViewModel<SectionType, SingleBlockLayoutType> {

    public SingleBlockSection(ModuleController moduleController, Section sectionData) {
        // The type and layout are fixed, so any Section passed in is shown as a single-block
        // section.
        super(moduleController, SectionType.SECTION_TYPE_SINGLE_BLOCK, SingleBlockLayoutType.SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT, sectionData);
    }

    @Override
    protected CellListContainer createCellContainer(Section section) {
        return createBlockSections(section.block_list);
    }

    private CellListContainer createBlockSections(BlockList blockList) {
        // The cells get this section as parent along with the host adapter, and the parser's lists
        // are used as they are. blockList must not be null.
        List<BaseCell> headerBlocks = FeedsParser.parseBlocks(this, getHostAdapter(), blockList.blocks);
        List<BaseCell> footerBlocks = FeedsParser.parseBlocks(this, getHostAdapter(), blockList.optional_blocks);
        return new CellListContainer(headerBlocks, footerBlocks);
    }


}
