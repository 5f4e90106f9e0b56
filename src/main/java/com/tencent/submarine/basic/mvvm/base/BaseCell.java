/*
 * Base class for a cell placed in a section. At construction, each cell links its view model back
 * to itself. It carries two layout flags (optional, force new line) that CellListContainer sets.
 * It reports its view's attach and detach to its section controller, keyed by a per-instance cell
 * ID. Subclasses supply the height for a given container width and the span ratio.
 */
package com.tencent.submarine.basic.mvvm.base;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.ICell;
import com.tencent.submarine.basic.mvvm.scope.CellLayoutParams;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

import java.util.Map;

public abstract class BaseCell<V extends MVVMCardView<VM>, VM extends MVVMCardVM, DATA> extends ICell<BaseSectionController, V, VM, DATA> {
    /**
     * getBlockId returns this unless overridden, and isDefaultBlockId compares against it.
     */
    private static final String DEFAULT_BLOCK_ID = "default_block_id";

    private CellLayoutParams mLayoutParams;

    /**
     * CellListContainer sets this to true on the last cell of whichever list it appends to, and to
     * false when that cell stops being last.
     */
    private boolean mForceNewLine;

    /**
     * CellListContainer's constructor sets this: false for cells in the regular list and true for
     * cells in the optional list.
     */
    private boolean mOptional;

    public BaseCell(AdapterContext context, BaseSectionController sectionController, DATA data) {
        // The superclass's view model must be a CellVM. Attaching this cell to it is what lets
        // BaseCellVM reach the cell and, through it, the section and module controllers.
        super(data, sectionController, context);
        ((CellVM) mMVVMCardVM).attachTargetCell(this);
    }

    /**
     * Null or empty input gives false; otherwise only an exact match gives true.
     */
    public static boolean isDefaultBlockId(String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return false;
        }
        return DEFAULT_BLOCK_ID.equals(blockId);
    }

    public String getBlockId() {
        return DEFAULT_BLOCK_ID;
    }

    public String getCellID() {
        // For example, a subclass named VideoCell gives "VideoCell_" plus its hash code.
        // BaseSectionController stores this string in its visibility list.
        return getClass().getSimpleName() + "_" + hashCode();
    }

    public abstract int getCellHeight(int containerWidth);

    public Map<String, String> getCellReportMap() {
        return null;
    }

    public CellLayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public abstract Fraction getSpanRatio();

    public boolean isForceNewLine() {
        return mForceNewLine;
    }

    public boolean isGroupCell() {
        return false;
    }

    public boolean isOptional() {
        return mOptional;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // The section uses the ID and the group flag to decide whether to fire its own
        // section-level attach.
        getSectionController().cellAttachedToWindow(getCellID(), isGroupCell());
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        getSectionController().cellDetachedFromWindow(getCellID(), isGroupCell());
    }

    public void setForceNewLine(boolean forceNewLine) {
        mForceNewLine = forceNewLine;
    }

    public void setLayoutParams(CellLayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public void setOptional(boolean optional) {
        mOptional = optional;
    }

    @Override
    public BaseSectionController getSectionController() {
        return super.getSectionController();
    }
}
