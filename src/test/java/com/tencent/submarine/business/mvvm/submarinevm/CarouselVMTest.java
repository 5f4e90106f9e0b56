/*
 * Checks that CarouselVM pushes the cells of a new CellListContainer into the ModuleDataProvider
 * it handed out earlier. The VM starts with the first of two poster cells, and the provider is
 * taken from it. The container is then replaced with one holding the second cell, and the same
 * provider is read again.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.business.mvvm.controller.module.NormalModuleController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.TileSectionController;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineRecommendCell;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselVMTest {

    @Test
    public void updatedCellsReachTheProviderThatThePagerShows() {
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        // Both cells are built up front so that the second can be compared by identity after the
        // update.
        List<BaseCell> cells = posters("Ocean", "River");
        CarouselVM vm = new CarouselVM(new AdapterContext(),
                new CellListContainer(new ArrayList<>(cells.subList(0, 1)), new ArrayList<>()));
        // CarouselView gives its pager adapter this provider once and keeps it when the same VM binds again
        ModuleDataProvider shown = vm.getSecondaryProvider();

        // The provider taken before this call must now list the new cells. A fresh provider would
        // leave the pager showing the old ones.
        vm.updateCellListContainer(new CellListContainer(new ArrayList<>(cells.subList(1, 2)), new ArrayList<>()));

        assertEquals(1, shown.getItemCount());
        // assertSame requires the very cell object that was passed in, not an equal copy.
        assertSame(cells.get(1), shown.getItem(0));
    }

    /**
     * Each title becomes a poster packed by PBParseUtils.makeAny into a block and wrapped in a
     * SubmarineRecommendCell. All cells share one TileSectionController whose section has an empty
     * block list inside an empty module.
     */
    private static List<BaseCell> posters(String... titles) {
        TileSectionController section = new TileSectionController(
                new NormalModuleController(new AdapterContext(), new Module.Builder().build()),
                new Section.Builder().block_list(new BlockList.Builder().build()).build());
        List<BaseCell> cells = new ArrayList<>();
        for (String title : titles) {
            cells.add(new SubmarineRecommendCell(new AdapterContext(), section, new Block.Builder()
                    .data(PBParseUtils.makeAny(Poster.class, new Poster.Builder().title(title).build()))
                    .build()));
        }
        return cells;
    }
}
