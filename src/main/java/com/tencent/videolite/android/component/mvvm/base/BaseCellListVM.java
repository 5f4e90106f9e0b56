/*
 * View model for a cell container. It keeps the list returned by getAllCells at construction, and
 * whenever the adapter index is set it stamps every cell with that index and with its order in the
 * list. It keeps its own lazily created extras map.
 */
package com.tencent.videolite.android.component.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;

import java.util.HashMap;
import java.util.List;

public abstract class BaseCellListVM extends BaseVM<CellListContainer> {

    protected List<BaseCell> cells;
    private HashMap<String, Object> extras;

    public BaseCellListVM(CellListContainer container, AdapterContext adapterContext) {
        super(container, adapterContext);
        cells = container.getAllCells();
    }

    public List<BaseCell> onShow() {
        return cells;
    }

    @Override
    public void setIndexInAdapter(int position) {
        super.setIndexInAdapter(position);
        // Runs after super so that getIndexInAdapter() returns the new value; for example, index 5
        // with three cells gives positions (5,0), (5,1) and (5,2).
        bindCells();
    }

    @Override
    public Object getExtra(String key) {
        if (extras != null) {
            return extras.get(key);
        }
        return null;
    }

    @Override
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    private void bindCells() {
        int index=0;
        for (BaseCell cell : cells) {
            cell.setPosition(getIndexInAdapter());
            cell.setSubPosition(index ++);
        }
    }
}
