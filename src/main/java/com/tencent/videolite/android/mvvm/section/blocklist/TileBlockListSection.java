/*
 * A tile layout of a block list: FeedsParser turns blocks into header cells and optional_blocks
 * into footer cells. Its applyFontSize ignores the size it looks up. It always stores a fixed
 * spacing as the index and a fixed side padding as the left and right bounds, so the h1 key only
 * makes the bounds get set on each size change.
 */
package com.tencent.videolite.android.mvvm.section.blocklist;

import android.graphics.Rect;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.ViewBounds;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.datamodel.BlockListLayoutType;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;

import java.util.List;

public class TileBlockListSection extends AdaptiveSectionViewModel<BlockListLayoutType> {

    /**
     * These are static and computed once when the class loads, so every instance shares the same
     * pixel values.
     */
    public static int sidePadding = ViewUtils.getDimenPixelSize(R.dimen.dz);
    public static int spacing = ViewUtils.getDimenPixelSize(R.dimen.d8);

    public TileBlockListSection(ModuleController moduleController, Section sectionData) {
        super(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE, sectionData);
        // This must run before onUISizeTypeChange, which returns early when there is no style key.
        // Subclasses can override applyHeaderStyle to set a different key.
        applyHeaderStyle();
        onUISizeTypeChange(UISizeResolver.fromContext(getHostAdapter().getViewContext()));
    }

    protected void applyHeaderStyle() {
        setStyleKey("h1");
    }

    @Override
    protected CellListContainer createCellContainer(Section section) {
        return createBlockSections(section.block_list);
    }

    private CellListContainer createBlockSections(BlockList blockList) {
        // blockList must not be null, so a null section.block_list throws here.
        List<BaseCell> headerBlocks = FeedsParser.parseBlocks(this, getHostAdapter(), blockList.blocks);
        List<BaseCell> footerBlocks = FeedsParser.parseBlocks(this, getHostAdapter(), blockList.optional_blocks);
        return new CellListContainer(headerBlocks, footerBlocks);
    }


    @Override
    protected void applyFontSize(int fontSize) {
        ViewBounds style = (getSectionView() == null) ? new ViewBounds() : getSectionView();
        // index always takes spacing, whatever fontSize is passed. For example, any size class
        // gives index = spacing.
        style.index = spacing;
        int padding = sidePadding;
        // Only left and right get padding while top and bottom stay 0, and a new Rect replaces any
        // earlier bounds.
        style.bounds = new Rect(padding, 0, padding, 0);
        setSectionView(style);
    }
}
