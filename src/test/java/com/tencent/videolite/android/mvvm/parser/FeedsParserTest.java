/*
 * Tests FeedsParser.parseModules on feed data built in memory: each test wraps poster blocks in a
 * section and the section in one module, then checks which section controller and which cell
 * classes come out. startUp runs before every test, so the default parsers are registered each
 * time. The two parse helpers fill every constructor argument the data classes need, mostly with
 * empty maps and lists. As a result, only the section type, the layout and the blocks differ
 * between tests.
 */
package com.tencent.videolite.android.mvvm.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.datamodel.MarkLabelList;
import com.tencent.videolite.android.datamodel.Module;
import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.datamodel.Poster;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.mvvm.cells.PosterFocusCell;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.mvvm.section.blocklist.CarouselBlockListSection;
import com.tencent.videolite.android.mvvm.section.blocklist.LandscapeScrollBlockListSection;
import com.tencent.videolite.android.mvvm.section.singleblock.SingleBlockSection;
import com.tencent.videolite.android.mvvm.vm.block.CarouselBlockModel;
import com.tencent.videolite.android.mvvm.vm.block.LandscapeScrollBlockModel;
import com.tencent.videolite.android.mvvm.vm.PosterFocusVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FeedsParserTest {

    /** The program's start sets the app context; the feed's init registers the default parsers. */
    @Before
    public void startUp() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "test");
        ParserInitializer.registerDefaults();
    }

    /**
     * style is passed straight into the Block and selects the poster cell: the tests use 1 for the
     * focus poster cell and 0 for the top-pic cell.
     */
    private static Block posterBlock(int style, String title) {
        Poster poster = new Poster(title, "sub", null, "https://img/1.png", null);
        // The Poster is encoded with its ADAPTER and wrapped in an Any named "Poster"; this is the
        // data the parser reads for a poster block.
        Any data = new Any("Poster", ByteString.of(Poster.ADAPTER.encode(poster)));
        // Every block gets the id "b1" and empty operation, mark-label and string maps.
        return new Block(BlockType.BLOCK_TYPE_POSTER, style, null, data, Collections.<Integer, Operation>emptyMap(),
                Collections.<Integer, MarkLabelList>emptyMap(), Collections.<String, String>emptyMap(), "b1");
    }

    /**
     * Single-block form: one block in a SECTION_TYPE_SINGLE_BLOCK section with layout 0.
     */
    private static List<ModuleController> parse(Block block) {
        return parse(SectionType.SECTION_TYPE_SINGLE_BLOCK, 0, Collections.singletonList(block));
    }

    /**
     * layout selects the block-list presentation: with SECTION_TYPE_BLOCK_LIST, 0 gives a
     * CarouselBlockListSection and 1 a LandscapeScrollBlockListSection, as the tests below check.
     */
    private static List<ModuleController> parse(SectionType type, int layout, List<Block> blocks) {
        Section section = new Section(type, layout, null, "s1",
                new BlockList(blocks, Collections.<Block>emptyList()), null,
                Collections.<String, String>emptyMap(), Collections.<Integer, BlockList>emptyMap(), Collections.<Integer, Operation>emptyMap());
        Module module = new Module("m1", Collections.singletonList(section), Collections.<String, String>emptyMap(), null);
        // Cells are built against this adapter context, whose view context is the application.
        AdapterContext context = new AdapterContext();
        context.setViewContext(RuntimeEnvironment.getApplication());
        return FeedsParser.parseModules(Collections.singletonList(module), context);
    }

    /** A page module's single-block section with a focus poster block becomes a focus poster cell bound to the poster. */
    @Test
    public void focusPosterBlockBecomesPosterFocusCell() {
        List<ModuleController> modules = parse(posterBlock(1, "Focus title"));
        assertEquals(1, modules.size());
        SectionController section = (SectionController) modules.get(0).getSections().get(0);
        assertTrue(section instanceof SingleBlockSection);
        BaseCell cell = (BaseCell) section.getCells().get(0);
        assertTrue(cell instanceof PosterFocusCell);
        // initObservers returns the cell's PosterFocusVM, whose titleView holds the title passed
        // to posterBlock.
        assertEquals("Focus title", ((PosterFocusVM) cell.initObservers()).titleView.getValue());
    }

    /** A carousel block list becomes one carousel cell whose pager holds a cell per block. */
    @Test
    public void carouselBlockListBecomesOneCarouselCell() {
        List<ModuleController> modules = parse(SectionType.SECTION_TYPE_BLOCK_LIST, 0,
                Arrays.asList(posterBlock(1, "A"), posterBlock(1, "B")));
        SectionController section = (SectionController) modules.get(0).getSections().get(0);
        assertTrue(section instanceof CarouselBlockListSection);
        // Two blocks give a single section cell; the blocks live inside the carousel rather than
        // as cells of the section.
        assertEquals(1, section.getCells().size());
        CarouselBlockModel carousel = (CarouselBlockModel) section.getCells().get(0);
        // bindCells returns the pager's data provider; item 1 is the second block, so its title is
        // "B".
        ModuleDataProvider pages = carousel.initObservers().bindCells();
        assertEquals(2, pages.getItemCount());
        assertEquals("B", ((PosterFocusVM) pages.getItem(1).initObservers()).titleView.getValue());
    }

    /** A landscape-scroll block list becomes one row cell whose inner list holds a cell per block. */
    @Test
    public void landscapeBlockListBecomesOneRowCell() {
        List<ModuleController> modules = parse(SectionType.SECTION_TYPE_BLOCK_LIST, 1,
                Arrays.asList(posterBlock(1, "A"), posterBlock(1, "B"), posterBlock(1, "C")));
        SectionController section = (SectionController) modules.get(0).getSections().get(0);
        assertTrue(section instanceof LandscapeScrollBlockListSection);
        LandscapeScrollBlockModel row = (LandscapeScrollBlockModel) section.getCells().get(0);
        // Three blocks give three items in the row's inner list, and index 2, the last block, is a
        // PosterFocusVM because every block uses style 1.
        assertEquals(3, row.initObservers().getCellList().getItemCount());
        assertTrue(row.initObservers().getItemVM(2) instanceof PosterFocusVM);
    }

    /** A poster block's style names its cell class (top pic: PosterTopPicCell). */
    @Test
    public void topPicStyleGetsItsCell() {
        // Style 0 gives exactly one cell, a PosterTopPicCell instead of the focus cell.
        List<ModuleController> modules = parse(posterBlock(0, "Top pic"));
        SectionController section = (SectionController) modules.get(0).getSections().get(0);
        assertEquals(1, section.getCells().size());
        assertTrue(section.getCells().get(0) instanceof com.tencent.videolite.android.mvvm.cells.PosterTopPicCell);
    }
}
