/*
 * Holds a section's main cells and extra cells, and sets their selected and expanded flags at
 * construction.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class CellListContainer {

    private List<BaseCell> cells;
    private List<BaseCell> extraCells;

    /**
     * Both lists must be non-null. Main cells are marked unselected and extra cells selected. The
     * last extra cell is expanded, or the last main cell when there are no extras: cells [a,b]
     * with extras [] expands b, and with extras [c] expands c. The expanded flags of other cells
     * are left as they were.
     */
    public CellListContainer(List<BaseCell> cells, List<BaseCell> extraCells) {
        this.cells = cells;
        this.extraCells = extraCells;
        for (BaseCell cell : this.cells) {
            cell.setSelected(false);
        }
        for (BaseCell cell : this.extraCells) {
            cell.setSelected(true);
        }
        if (!this.extraCells.isEmpty()) {
            this.extraCells.get(this.extraCells.size() - 1).setExpanded(true);
        } else {
            if (!this.cells.isEmpty()) {
                this.cells.get(this.cells.size() - 1).setExpanded(true);
            }
        }
    }

    /**
     * Returns a new list of main cells followed by extras, so changing it leaves the container as
     * it is.
     */
    public List<BaseCell> getAllCells() {
        List<BaseCell> result = new ArrayList(cells);
        result.addAll(extraCells);
        return result;
    }

    @Override
    public String toString() {
        return "CellListContainer{" +
                "mCells=" + firstCellName(cells) +
                '}';
    }

    /**
     * Gives an empty string when the list is null or empty, or when its first entry is null.
     */
    private String firstCellName(List<BaseCell> cells) {
        if (AndroidUtils.isEmpty(cells)) {
            return "";
        }

        BaseCell firstCell = cells.get(0);
        if (firstCell == null) {
            return "";
        }

        return "firstCell = " + firstCell.getClass().getSimpleName();
    }
}
