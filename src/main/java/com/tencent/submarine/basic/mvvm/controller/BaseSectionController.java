/*
 * Section-level controller. It holds the section data, its type and layout type, a
 * CellListContainer parsed from the data at construction, and the IDs of cells whose views are
 * attached. Cells added through appendCellList are bound to this controller, and group cells are
 * replaced by their children before reaching the container. BaseCell's attach and detach calls
 * update the ID list and become section attach and detach callbacks. clone(List) builds a copy
 * whose empty container is refilled with given cells. The empty hooks are for subclasses.
 */
package com.tencent.submarine.basic.mvvm.controller;

import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.GroupCell;
import com.tencent.submarine.basic.mvvm.dataprovider.SectionDataProvider;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseSectionController<SectionType, SectionLayoutType, DATA>
        extends ISectionController<BaseModuleController> implements Cloneable {

    private final SectionType mSectionType;
    private final SectionLayoutType mSectionLayoutType;
    public DATA mData;
    public CellListContainer mCellListContainer;
    private List<String> mCellVisibilityList;

    private SectionLayoutParams mLayoutParams;

    private boolean mNeedHideUi = false;

    public BaseSectionController(BaseModuleController moduleController, SectionType sectionType,
            SectionLayoutType sectionLayoutType, DATA data) {
        super(moduleController, moduleController.getAdapterContext());
        mSectionType = sectionType;
        mSectionLayoutType = sectionLayoutType;
        mData = data;
        // parse runs before subclass field initialisers and before the visibility list exists, so
        // it must not call the attach or detach methods.
        mCellListContainer = parse(mData);
        mCellVisibilityList = new ArrayList<>();
    }

    public void appendCellList(int index, BaseCell cell) {
        List<BaseCell> cells = new ArrayList<>();
        cells.add(cell);
        appendCellList(index, cells);
    }

    /**
     * The controller is set before flattening, so a GroupCell passes it on to its children. The
     * group itself is not stored; only its children are.
     */
    public void appendCellList(int index, List<BaseCell> cells) {
        for (BaseCell cell : cells) {
            cell.setSectionController(this);
        }

        List<BaseCell> realSubCells = new ArrayList<>();
        for (BaseCell cell : cells) {
            if (cell instanceof GroupCell) {
                realSubCells.addAll(((GroupCell) cell).getAllChildCells());
            } else {
                realSubCells.add(cell);
            }
        }
        doAppendCellList(index, realSubCells);
    }

    /**
     * Duplicate attaches for one ID are ignored. Example: cell A attaches, the list becomes [A]
     * with size 1, so the section attaches. Cell B then attaches, giving size 2 and no callback. A
     * group cell fires the section callback whenever its ID is newly added, even if other cells
     * are already visible.
     */
    public void cellAttachedToWindow(String cellId, boolean isGroupCell) {
        // 如果cellId已存在，则不需要进行Section的onViewAttachedToWindow处理
        if (mCellVisibilityList.contains(cellId)) {
            return;
        }
        mCellVisibilityList.add(cellId);
        // 如果Cell是GroupCell或者是Section内第一个attach的Cell，那么当Cell attach的时候，直接通知Section Attach
        if (isGroupCell || mCellVisibilityList.size() == 1) {
            onSectionAttachedToWindow();
        }
    }

    /**
     * Example: with [A, B], B detaching leaves [A] and fires nothing; A then detaching empties the
     * list and fires section detach. An unknown ID while the list is non-empty changes nothing and
     * fires nothing.
     */
    public void cellDetachedFromWindow(String cellId, boolean isGroupCell) {
        // 表示同一个Section的Cell已经完成了onViewDetach，那么当前Cell就无需进行View的Detach了
        if (mCellVisibilityList.isEmpty()) {
            return;
        }
        // GroupCell视为Section，直接clear
        if (isGroupCell) {
            mCellVisibilityList.clear();
        } else {
            mCellVisibilityList.remove(cellId);
        }
        // list如果为空，说明Section除了当前的detach view，没有其他的view了，所以此时通知Section的detach view是合理的。
        if (mCellVisibilityList.isEmpty()) {
            onSectionDetachedFromWindow();
        }
    }

    /**
     * clone() gives an empty container, so the clone holds only cellList, inserted at index 0, and
     * each cell is rebound to the clone. The clone gets its own visibility list instead of the
     * original's shared reference. It keeps only IDs of the given cells already visible here.
     */
    public BaseSectionController clone(List<BaseCell> cellList) throws CloneNotSupportedException {
        BaseSectionController clone = (BaseSectionController) this.clone();
        final List<String> copyVisibilityList = new ArrayList<>();
        // 只保留传入的Cell中当前处于可见状态的Cell ID
        for (BaseCell cell : cellList) {
            if (mCellVisibilityList.contains(cell.getCellID())) {
                copyVisibilityList.add(cell.getCellID());
            }
        }
        clone.appendCellList(0, cellList);
        clone.mCellVisibilityList = new ArrayList<>();
        clone.mCellVisibilityList.addAll(copyVisibilityList);
        return clone;
    }

    public abstract <T> T getExtraData(int key, Class<T> clazz);

    public abstract String getMergeId();

    public abstract Map<String, String> getReportDict();

    public void onRemovedFromDataProvider() {

    }

    public void onAddToDataProvider() {

    }

    public void onSectionAttachedToWindow() {

    }

    public void onSectionDetachedFromWindow() {

    }

    public void onFilter() {

    }

    public void onDataSplit(int index, boolean fromTail) {

    }

    public void onDataMerge(Object data) {

    }

    public void onTriggerEventWithTags(String tag) {

    }

    public void onTriggerEvent(String eventType) {

    }

    public void onTriggerEvent(String eventType, Map<String, String> map) {

    }

    public void doAppendCellList(int index, List<BaseCell> cellList) {
        // Silently skips when there is no container.
        if (mCellListContainer == null) {
            return;
        }
        mCellListContainer.appendCellList(index, cellList);
    }

    @Override
    public List<BaseCell> getAllCells() {
        // Null without a container; otherwise a new list of regular then optional cells.
        return mCellListContainer == null ? null : mCellListContainer.getAllCells();
    }

    public DATA getData() {
        return mData;
    }

    public List<BaseCell> getCells() {
        return mCellListContainer == null ? null : mCellListContainer.getCells();
    }

    public abstract String getSectionId();

    public abstract int getSectionTypeValue();

    public abstract int getSectionLayoutTypeValue();

    public SectionLayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public List<BaseCell> getOptionalCells() {
        return mCellListContainer == null ? null : mCellListContainer.getOptionalCells();
    }

    public SectionLayoutType getSectionLayoutType() {
        return mSectionLayoutType;
    }

    public SectionType getSectionType() {
        return mSectionType;
    }

    /**
     * Valid ranges are 0 to the cell count and 0 to the item count, inclusive; with 3 cells, a
     * sectionIndex of 0 to 3 is accepted. The cell goes into the container at sectionIndex, where
     * an index past the regular cells lands among the optional ones. It also goes into the item
     * provider at globalIndex, and the two indices are not checked against each other.
     */
    public boolean insertCell(BaseCell cell, int sectionIndex, int globalIndex) {

        if (cell == null) {
            return false;
        }

        if (getAdapterContext().getItemProvider() == null) {
            return false;
        }

        if (mCellListContainer == null) {
            return false;
        }

        if (mCellListContainer.getCells() == null) {
            return false;
        }

        int allCellsCount = mCellListContainer.getAllCells().size();
        int globalCount = getAdapterContext().getItemProvider().getItemCount();

        if ((sectionIndex < 0 || sectionIndex > allCellsCount) || (globalIndex < 0 || globalIndex > globalCount)) {
            return false;
        }

        List<BaseCell> cellList = new ArrayList<>();
        cellList.add(cell);
        mCellListContainer.appendCellList(sectionIndex, cellList);
        getAdapterContext().getItemProvider().appendItem(globalIndex, cell);
        return true;
    }

    public boolean isNeedHideUi() {
        return mNeedHideUi;
    }

    /**
     * The container checks regular cells first, then optional ones. If the removal empties it, the
     * whole section is removed from the SectionDataProvider by its index; otherwise only the
     * cell's adapter item is removed.
     */
    public boolean removeCell(BaseCell cell) {
        if (mCellListContainer == null) {
            return false;
        }
        if (mCellListContainer.removeCell(cell)) {
            if (mCellListContainer.size() == 0) {
                ((SectionDataProvider) getAdapterContext().getItemProvider()).removeSection(getIndexInSectionList());
            } else {
                getAdapterContext().getItemProvider().removeItem(cell.getIndexInAdapter());
            }
            return true;
        }
        return false;
    }

    public abstract CellListContainer parse(DATA data);

    public void setLayoutParams(SectionLayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public void setNeedHideUi(boolean needHideUi) {
        mNeedHideUi = needHideUi;
    }

    @Override
    public String toString() {
        return "BaseSectionController{" +
                "mCellListContainer=" + mCellListContainer +
                '}';
    }

    public void updateCellListContainer(CellListContainer cellListContainer) {
        mCellListContainer = cellListContainer;
    }

    public abstract void updateData(DATA data);


    @Override
    public BaseModuleController getModuleController() {
        return mModuleController;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly. The container must be non-null, and its clone
        // starts with empty cell lists, so this copy holds no cells until some are appended.
        BaseSectionController cloneObject = (BaseSectionController) super.clone();
        cloneObject.mCellListContainer = (CellListContainer) mCellListContainer.clone();
        return cloneObject;
    }
}
