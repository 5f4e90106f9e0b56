/*
 * Builds feed modules the way page responses are parsed, by wrapping poster blocks into block-list
 * sections and passing a Module through FeedsParser, then gives them to a ModuleDataProvider and
 * checks its counts and item order. Each section here yields one cell, so an item position maps to
 * a section id through the cell's section controller. BasicConfig and DataParserHelper are
 * initialized in setUp, before any test builds a module.
 */
package com.tencent.submarine.basic.mvvm.dataprovider;

import static org.junit.Assert.assertEquals;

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
import com.tencent.submarine.business.mvvm.dataparse.DataParserHelper;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed's module list as FeedPageLogic drives it, with modules parsed from page responses.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedModuleDataProviderTest {

    /**
     * A fresh provider for each test, because JUnit creates a new instance of the class per test
     * method.
     */
    private final ModuleDataProvider provider = new ModuleDataProvider();

    @Before
    public void setUp() {
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        DataParserHelper.init();
    }

    /**
     * One section holding a single landscape poster block; the section id is also the poster
     * title, and the tests identify items by this id.
     */
    private static Section section(String sectionId) {
        Poster poster = new Poster.Builder().title(sectionId).image_url("http://localhost/p.png").build();
        Block block = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .block_style_type(SubmarinePosterBlockStyleType
                        .SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE.getValue())
                .data(PBParseUtils.makeAny(Poster.class, poster))
                .build();
        return new Section.Builder()
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .section_id(sectionId)
                .block_list(new BlockList.Builder().blocks(Collections.singletonList(block)).build())
                .build();
    }

    /**
     * Wraps all given sections in one Module with the given id and parses it; the parsed list is
     * copied into a new ArrayList before it is handed on.
     */
    private static List<BaseModuleController> modules(String moduleId, Section... sections) {
        Module module = new Module.Builder().id(moduleId).sections(Arrays.asList(sections)).build();
        return new ArrayList<>(FeedsParser.parseModuleList(Collections.singletonList(module), new AdapterContext()));
    }

    /**
     * Casts the item at the index to BaseCell; the cast throws for any other item type.
     */
    private String sectionIdAt(int index) {
        return ((BaseCell) provider.getItem(index)).getSectionController().getSectionId();
    }

    @Test
    public void refreshOfFeedWithOnlyAnEmptyModuleClearsIt() {
        // A module with no sections, so it adds modules but no items.
        provider.setModules(modules("empty"));

        // removeAllModules must drop even a module that contributes no items, which is why the
        // module count, not the item count, is checked.
        provider.removeAllModules();

        assertEquals(0, provider.getModulesCount());
    }

    @Test
    public void prependedPageMergingIntoFirstModuleGoesBeforeExistingItems() {
        provider.setModules(modules("m1", section("s1")));

        // The prepended page's first module has the same id m1 and holds s0 and s1; the expected
        // order s0, s1, s1 shows the new items go before the existing s1 and the repeated id is
        // kept, not dropped.
        provider.offerFirstModulesTryMerge(modules("m1", section("s0"), section("s1")));

        // One existing item plus two prepended ones gives 3.
        assertEquals(3, provider.getItemCount());
        assertEquals("s0", sectionIdAt(0));
        assertEquals("s1", sectionIdAt(1));
        assertEquals("s1", sectionIdAt(2));
    }
}
