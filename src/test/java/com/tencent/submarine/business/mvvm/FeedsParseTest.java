/*
 * Builds protobuf page data by hand, as a module holding one block-list section, and runs it
 * through FeedsParser.parseModuleList. It then inspects the controllers that come back. The first
 * test nests a landscape poster block in a tile-layout section and follows the module, section
 * controller, cell and view model down to the title. The second leaves the layout type unset on an
 * empty block list and checks which section controller is chosen. Both initialise BasicConfig on
 * the Robolectric application before parsing.
 */
package com.tencent.submarine.business.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePosterBlockStyleType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.FeedsFixPageSectionController;
import com.tencent.submarine.business.mvvm.dataparse.DataParserHelper;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineRecommendCell;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.BasePosterVM;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed page's parse step as the launch task sets it up: a page response module becomes
 * module, section and cell controllers whose view model holds the poster's title.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsParseTest {

    @Test
    public void posterModuleParsesIntoRecommendCellWithTitle() {
        // BasicConfig is initialised with the Robolectric application before anything is parsed.
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        MVVMInitHelper.init();
        Poster poster = new Poster.Builder().title("Ocean").image_url("http://localhost/p.png").build();
        // The block uses the landscape top-picture, single-title poster style. Its data is the
        // poster packed into an Any by PBParseUtils.makeAny, so the parser has to unpack it to
        // reach the title.
        Block block = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .block_style_type(SubmarinePosterBlockStyleType
                        .SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE.getValue())
                .data(PBParseUtils.makeAny(Poster.class, poster))
                .build();
        // A block-list section with tile layout wraps the single block. The section id s1 only
        // labels it.
        Section section = new Section.Builder()
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .section_id("s1")
                .block_list(new BlockList.Builder().blocks(Collections.singletonList(block)).build())
                .build();
        Module module = new Module.Builder().id("m1").sections(Collections.singletonList(section)).build();

        // A fresh AdapterContext is passed in. The assertion below expects one module controller
        // for the one input module.
        List<BaseModuleController> modules =
                FeedsParser.parseModuleList(Collections.singletonList(module), new AdapterContext());

        assertEquals(1, modules.size());
        // The cast to BaseSectionController gives access to the cell list container. The test
        // fails here if a different controller type comes back.
        BaseSectionController sectionController = (BaseSectionController) modules.get(0).getAllSections().get(0);
        List<BaseCell> cells = sectionController.mCellListContainer.getAllCells();
        assertEquals(1, cells.size());
        assertTrue(cells.get(0) instanceof SubmarineRecommendCell);
        // The view model is cast to BasePosterVM, and its titleField must hold Ocean, the title
        // set on the poster packed into the block.
        assertEquals("Ocean", ((BasePosterVM) cells.get(0).getVM()).titleField.getValue());
    }

    @Test
    public void blockListSectionWithoutLayoutTypeParsesAsFixPage() {
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        // Only DataParserHelper.init is called here, not MVVMInitHelper.init. The block list is
        // empty, so no cells are built.
        DataParserHelper.init();
        // Layout value 0 is the wire default, so a fix-page section arrives without it.
        Section section = new Section.Builder()
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_id("s2")
                .block_list(new BlockList.Builder().build())
                .build();
        Module module = new Module.Builder().id("m2").sections(Collections.singletonList(section)).build();

        List<BaseModuleController> modules =
                FeedsParser.parseModuleList(Collections.singletonList(module), new AdapterContext());

        // For the unset layout, the parser must pick FeedsFixPageSectionController rather than a
        // tile or other block-list controller.
        assertTrue(modules.get(0).getAllSections().get(0) instanceof FeedsFixPageSectionController);
    }
}
