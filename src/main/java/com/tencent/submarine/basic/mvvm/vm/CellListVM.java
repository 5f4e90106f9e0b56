/*
 * A view model for a card that holds a list of child cells taken from a CellListContainer. It
 * keeps each child's adapter index equal to its own and numbers the children by list position. The
 * renumbering is redone whenever its adapter index is set or its container is replaced. Appending
 * or replacing cells notifies an optional OnCellListChangeListener, and the model also carries a
 * lazily created map of extra values.
 */
package com.tencent.submarine.basic.mvvm.vm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;

import java.util.HashMap;
import java.util.List;

public abstract class CellListVM extends CellVM<CellListContainer> {
    /**
     * This list is assigned from getAllCells() in the constructor and in updateCellListContainer.
     * Because it is public, outside code can also change it.
     */
    public List<BaseCell> cellList;
    private HashMap<String, Object> mExtraMap;
    private OnCellListChangeListener onCellListChangeListener;

    public CellListVM(AdapterContext adapterContext, CellListContainer data) {
        super(data, adapterContext);
        cellList = data.getAllCells();
    }

    private void setCellListIndexInAdapter() {
        // Each child gets the parent's adapter index plus its 0-based position; for example, three
        // children of a card at 5 get (5,0), (5,1), (5,2).
        int index = 0;
        for (BaseCell cell : cellList) {
            cell.setIndexInAdapter(getIndexInAdapter());
            cell.setIndexInSection(index++);
        }
    }

    public void appendCellList(int index, List<BaseCell> cellList) {
        // An index from 0 through size inserts at that point, where size appends. Any other index,
        // such as -1, appends at the end.
        if (index >= 0 && index <= this.cellList.size()) {
            this.cellList.addAll(index, cellList);
        } else {
            this.cellList.addAll(cellList);
        }
        if (onCellListChangeListener != null) {
            onCellListChangeListener.onChange(this);
        }
    }

    public int getCellCount() {
        // A null list counts as zero cells.
        return this.cellList == null ? 0 : this.cellList.size();
    }

    public List<BaseCell> getCellList() {
        return cellList;
    }

    public Object getExtra(String key) {
        return mExtraMap != null ? mExtraMap.get(key) : null;
    }

    public boolean hasExtra(String key) {
        return mExtraMap != null && mExtraMap.containsKey(key);
    }

    public void putExtra(String key, Object object) {
        if (mExtraMap == null) {
            // The map is created on the first put, so cards without extras never allocate one.
            mExtraMap = new HashMap<>();
        }
        mExtraMap.put(key, object);
    }

    @Override
    public void setIndexInAdapter(int indexInAdapter) {
        // The super call runs first, so getIndexInAdapter already returns the new value when the
        // children are renumbered.
        super.setIndexInAdapter(indexInAdapter);
        setCellListIndexInAdapter();
    }


    public void setOnCellListChangeListener(OnCellListChangeListener onCellListChangeListener) {
        this.onCellListChangeListener = onCellListChangeListener;
    }

    public void updateCellListContainer(CellListContainer cellListContainer) {
        this.cellList = cellListContainer.getAllCells();
        // The children are renumbered before the listener fires, so the listener sees consistent
        // indexes.
        setCellListIndexInAdapter();
        if (onCellListChangeListener != null) {
            onCellListChangeListener.onChange(this);
        }
    }
}
