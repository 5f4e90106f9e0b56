/*
 * This cell takes its height from the view model's recorded view height and uses a 1-of-1 span
 * ratio. It reports itself as a group, so BaseSectionController treats its attach and detach as
 * the whole section's.
 */
package com.tencent.submarine.basic.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;

import java.util.List;

/**
 * GroupCell是一种特殊的Cell：
 * 1、GroupCell的VM，继承的是CellListVM，内部持有所有子Cell；
 * 2、添加到Section时，GroupCell会被展开为其内部的所有子Cell；
 * 3、设置SectionController时，会同步设置给所有子Cell。
 */
public abstract class GroupCell<V extends MVVMCardView<VM>, VM extends CellListVM, DATA>
        extends BaseCell<V, VM, DATA> {

    public GroupCell(AdapterContext adapterContext, BaseSectionController sectionController, DATA data) {
        super(adapterContext, sectionController, data);
    }

    public GroupCell(BaseSectionController sectionController, AdapterContext adapterContext, DATA data) {
        super(adapterContext, sectionController, data);
    }

    public List<BaseCell> getAllChildCells() {
        // This is the list the section stores in place of this cell when appendCellList flattens
        // groups.
        return getVM().getCellList();
    }

    /**
     * 高度直接取自CellListVM记录的视图高度。
     */
    @Override
    public int getCellHeight(int containerWidth) {
        return getVM().getViewHeight();
    }

    @Override
    public Fraction getSpanRatio() {
        return StyleConfigPool.spanRatio(1, 1);
    }

    @Override
    public boolean isGroupCell() {
        return true;
    }

    /**
     * Final so that subclasses bind through the one-argument overload below, which does not get
     * the position.
     */
    @Override
    public final void onBindView(V view, int position) {
        onBindView(view);
    }

    public void onBindView(V view) {

    }

    /**
     * BaseSectionController.appendCellList sets the controller on the group before flattening it.
     * This loop is what binds each child, since only the children enter the container.
     */
    @Override
    public void setSectionController(BaseSectionController sectionController) {
        super.setSectionController(sectionController);
        for (BaseCell cell : getVM().getCellList()) {
            cell.setSectionController(sectionController);
        }
    }
}
