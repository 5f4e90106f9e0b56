/*
 * Builds modules from lists of cell counts and checks how ModuleDataProvider numbers them.
 * TestModule makes one TestSection per count, and each section makes that many TestCells, so a
 * module's shape is fixed by its constructor arguments. setModules assigns global positions,
 * section ranges and section indexes, and removeModules and insertModules change the list and
 * shift the positions that follow.
 */
package com.tencent.videolite.android.component.mvvm.module;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;
import com.tencent.qqlive.modules.mvvm_architecture.ViewBinder;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The module list's numbering: cells get global positions across modules, sections their
 * start/end range and an index that advances only past sections with cells.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDataProviderTest {

    @Test
    public void modulesAreNumberedAcrossSections() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        ModuleDataProvider provider = new ModuleDataProvider();
        // A has two sections, the second one empty, and B has one section of three cells, giving 2
        // + 3 = 5 items.
        TestModule a = new TestModule("A", 2, 0);
        TestModule b = new TestModule("B", 3);

        provider.setModules(Arrays.asList(a, b));

        assertEquals(5, provider.getItemCount());
        SectionController a0 = a.getSections().get(0);
        SectionController b0 = b.getSections().get(0);
        assertEquals(0, a.getStartPosition());
        // A spans 0..1 and B continues at 2, so B's range is 2..4.
        assertEquals(1, a.getEndPosition());
        assertEquals(2, b.getStartPosition());
        assertEquals(4, b.getEndPosition());
        assertEquals(0, a0.getSectionIndex());
        // B's section gets index 1, not 2, because A's empty second section does not advance the
        // section index.
        assertEquals(1, b0.getSectionIndex());
        assertEquals(2, b0.getStartPosition());
        assertEquals(4, b0.getEndPosition());
        BaseCell last = (BaseCell) b0.getCells().get(2);
        assertEquals(2, last.getIndexInSection());
        // The global position is the section start plus the index in the section: 2 + 2 = 4, and
        // getItem(4) resolves back to the same cell.
        assertEquals(4, last.getGlobalPosition());
        assertEquals(last, provider.getItem(4));
    }

    @Test
    public void modulesAreRemovedAndInsertedAtTheirPlace() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        ModuleDataProvider provider = new ModuleDataProvider();
        TestModule c = new TestModule("C", 1);
        TestModule d = new TestModule("D", 1);
        // Starts with A(2), B(3) and C(1), six items in all.
        provider.setModules(Arrays.asList(new TestModule("A", 2), new TestModule("B", 3), c));

        // Removes one module at index 1, which is B, leaving A and C with three items.
        provider.removeModules(1, 1);
        // D goes in front, so D is at 0, A at 1..2 and C at 3, four items in all.
        provider.insertModules(0, Collections.<ModuleController>singletonList(d));

        assertEquals(4, provider.getItemCount());
        assertEquals(d.getSections().get(0).getCells().get(0), provider.getItem(0));
        assertEquals(c.getSections().get(0).getCells().get(0), provider.getItem(3));
    }

    /**
     * Passes its counts to the base constructor as the module's data, and createSections turns
     * each count it receives into one section.
     */
    static class TestModule extends ModuleController<int[]> {
        TestModule(String name, int... counts) {
            super(null, name, counts);
        }

        @Override
        public Map<String, String> getParams() {
            return Collections.emptyMap();
        }

        @Override
        protected List<SectionController> createSections(int[] counts) {
            List<SectionController> sections = new ArrayList<>();
            for (int count : counts) {
                sections.add(new TestSection(this, count));
            }
            return sections;
        }
    }

    /**
     * The Integer handed to the base constructor is the count that createCellContainer turns into
     * cells, and the second list given to CellListContainer is left empty.
     */
    static class TestSection extends SectionController<Object, Object, Integer> {
        TestSection(ModuleController module, int count) {
            super(module, null, null, count);
        }

        @Override
        public Map<String, String> getParams() {
            return Collections.emptyMap();
        }

        @Override
        protected CellListContainer createCellContainer(Integer count) {
            List<BaseCell> cells = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                cells.add(new TestCell(this, "cell" + i));
            }
            return new CellListContainer(cells, new ArrayList<BaseCell>());
        }
    }

    static class TestVM extends BaseVM<String> {
        TestVM(String data) {
            super(data, null);
        }

        @Override
        public int getLayoutId() {
            return 1;
        }
    }

    /**
     * createView and getLayoutSpec return null, so these cells carry only data and numbering, and
     * the tests never ask them for a view.
     */
    static class TestCell extends BaseCell<MVVMView<TestVM>, TestVM, String> {
        TestCell(SectionController section, String data) {
            super(null, section, data);
        }

        @Override
        public int getViewType(int variableType) {
            return 1;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public Fraction getLayoutSpec() {
            return null;
        }

        @Override
        public MVVMView<TestVM> createView(Context context) {
            return null;
        }

        @Override
        public TestVM createViewModel(String data) {
            return new TestVM(data);
        }
    }
}
