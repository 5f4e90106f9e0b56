/*
 * Holds a section's cells in two ordered lists, regular cells followed by optional cells, and
 * marks each cell optional or not at construction. Index-based insertions are routed into one of
 * the lists. Each insertion keeps BaseCell's force-new-line flag on the last cell of the list that
 * receives cells. It also maps UI size types to a limit on how many cells to show, defaulting to
 * no limit.
 */
package com.tencent.submarine.basic.mvvm.controller;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CellListContainer implements Cloneable {
    private List<BaseCell> mCells;
    private List<BaseCell> mOptionalCells;

    /**
     * 添加UISizeType字典数据
     */
    public Map<Integer, Integer> mBlockListShowLimitCountMap;

    /**
     * Returned by getBlockListShowLimitCount when no limit is configured.
     */
    public static final int BLOCK_LIST_SHOW_LIMIT_COUNT_NO_LIMIT = -1;

    /**
     * Both lists must be non-null and are kept by reference, not copied. Cells appended later
     * through appendCellList do not have their optional flag changed.
     */
    public CellListContainer(List<BaseCell> cells, List<BaseCell> optionalCells) {
        mCells = cells;
        mOptionalCells = optionalCells;

        for (BaseCell baseCell : mCells) {
            baseCell.setOptional(false);
        }

        for (BaseCell baseCell : mOptionalCells) {
            baseCell.setOptional(true);
        }
    }

    public CellListContainer(List<BaseCell> cells, List<BaseCell> optionalCells,
            Map<Integer, Integer> blockListShowLimitCountMap) {
        this(cells, optionalCells);
        mBlockListShowLimitCountMap = blockListShowLimitCountMap;
    }

    /**
     * If the optional list is empty, the last regular cell loses its flag before the append.
     * Example: regular [A*] and optional [] with [X] appended gives A unflagged and X flagged.
     */
    private void appendToOptionalCells(List<BaseCell> cellList) {
        if (mOptionalCells.size() == 0) {
            setLastCellForceNewLine(mCells, false);
        }

        doInsertAction(mOptionalCells, cellList, mOptionalCells.size());
        setLastCellForceNewLine(mOptionalCells, true);
    }

    /**
     * When inserting at the end, the old last cell is unflagged first. Example: [A, B*] with [C]
     * inserted at 2 becomes [A, B, C*]. A middle insertion leaves the old last cell as last and
     * still flagged.
     */
    private void doInsertAction(List<BaseCell> targetCellList, List<BaseCell> insertCellList, int targetPosition) {
        if (targetPosition == targetCellList.size()) {
            setLastCellForceNewLine(targetCellList, false);
        }
        targetCellList.addAll(targetPosition, insertCellList);
        setLastCellForceNewLine(targetCellList, true);
    }

    private String getCellsString(List<BaseCell> cellList) {
        if (Utils.isEmpty(cellList)) {
            return "";
        }
        BaseCell firstCell = cellList.get(0);
        if (firstCell == null) {
            return "";
        }
        return "firstCell" + " = " + firstCell.getClass().getSimpleName();
    }

    private BaseCell getLastCell(List<BaseCell> cellList) {
        BaseCell lastCell = null;
        if (Utils.size(cellList) > 0) {
            lastCell = cellList.get(cellList.size() - 1);
        }
        return lastCell;
    }

    private void setLastCellForceNewLine(List<BaseCell> cellList, boolean forceNewLine) {
        BaseCell lastCell = getLastCell(cellList);
        if (lastCell != null) {
            lastCell.setForceNewLine(forceNewLine);
        }
    }

    /**
     * With 2 regular and 3 optional cells: -1 appends to the optional end; 0 to 2 insert among
     * regular cells, with 2 going to the regular end; 3 to 5 insert into the optional list at
     * index minus 2; 6 or more appends to the optional end.
     */
    public void appendCellList(int index, List<BaseCell> cellList) {
        if (index < 0) {
            appendToOptionalCells(cellList);
        } else if (index == 0) {
            doInsertAction(mCells, cellList, index);
        } else if (index <= mCells.size()) {
            doInsertAction(mCells, cellList, index);
        } else if (index <= mCells.size() + mOptionalCells.size()) {
            doInsertAction(mOptionalCells, cellList, index - mCells.size());
        } else {
            appendToOptionalCells(cellList);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        CellListContainer clone = (CellListContainer) super.clone();
        clone.mCells = new ArrayList<>();
        clone.mOptionalCells = new ArrayList<>();
        return clone;
    }

    public List<BaseCell> getAllCells() {
        // A new list on each call, so changing it does not change the container.
        ArrayList<BaseCell> all = new ArrayList<>(mCells);
        all.addAll(mOptionalCells);
        return all;
    }

    /**
     * Keys are UISizeType ordinals; a configured value of 4 for the given type returns 4. A null
     * type, a missing map or a missing key gives -1.
     */
    public int getBlockListShowLimitCount(UISizeType uiSizeType) {
        if (uiSizeType != null && mBlockListShowLimitCountMap != null && !mBlockListShowLimitCountMap.isEmpty()) {
            if (mBlockListShowLimitCountMap.containsKey(uiSizeType.ordinal())) {
                return mBlockListShowLimitCountMap.get(uiSizeType.ordinal());  // 有配置
            }
        }
        return BLOCK_LIST_SHOW_LIMIT_COUNT_NO_LIMIT;  // 无配置, 无限制显示
    }

    public List<BaseCell> getCells() {
        return mCells;
    }

    public List<BaseCell> getOptionalCells() {
        return mOptionalCells;
    }

    public boolean removeCell(BaseCell cell) {
        // Only the first equal occurrence is removed, and the optional list is searched only if
        // the regular list had no match.
        return mCells.remove(cell) || mOptionalCells.remove(cell);
    }

    public int size() {
        int cellSize = mCells == null ? 0 : mCells.size();
        int optionalSize = mOptionalCells != null ? mOptionalCells.size() : 0;
        return cellSize + optionalSize;
    }

    @Override
    public String toString() {
        return "CellListContainer{" +
                "mCells=" + getCellsString(mCells) +
                '}';
    }
}
