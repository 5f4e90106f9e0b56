/*
 * Abstract base for cells that show one piece of content. Height comes from the VM unless the
 * section controller asks to hide its UI, and the view type is looked up from the runtime class.
 * Binding is fixed: the one-argument hook runs, the VM's element data is reset, then the report
 * map is built. That map is the VM's common report params with any extras from
 * getExtraCellReportMap put on top.
 */
package com.tencent.submarine.business.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.mvvm.GlobalViewType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.util.Map;

/**
 * 只展示一个内容的Cell
 *
 * @param <V> Cell的View
 * @param <VM> Cell的ViewModel
 */
public abstract class BaseSingleCell<V extends MVVMCardView<VM>, VM extends BaseCellVM, DATA> extends BaseCell<V, VM, DATA> {

    public BaseSingleCell(AdapterContext adapterContext, BaseSectionController sectionController, DATA data) {
        super(adapterContext, sectionController, data);
    }

    @Override
    public boolean isGroupCell() {
        return false;
    }

    @Override
    public int getCellHeight(int width) {
        // A hidden section collapses the cell to 0 height; with no section controller the VM
        // height is used.
        if (getSectionController() != null && getSectionController().isNeedHideUi()) {
            return 0;
        }
        return getVM().getViewHeight();
    }

    @Override
    public int getViewType() {
        // Keyed by the concrete subclass, so each subclass can map to its own view type.
        return GlobalViewType.getViewType(getClass());
    }

    @Override
    public void onAddToDataProvider() {
        super.onAddToDataProvider();
    }

    @Override
    public void onRemovedFromDataProvider() {
        super.onRemovedFromDataProvider();
    }

    @Override
    public abstract String getBlockId();

    /**
     * Subclass hook for binding; it runs before the VM reset, and the default does nothing.
     */
    public void onBindView(V view) {
    }

    @Override
    public final void onBindView(V view, int position) {
        onBindView(view);
        getVM().needResetElementData();
        // Subclasses can return false to skip building the report map during bind.
        if (needSetBlockNone()) {
            getCellReportMap();
        }
    }

    @Override
    public final Map<String, String> getCellReportMap() {
        Map<String, String> cellReportMap = getVM().getCommonReportParams();
        Map<String, String> extraCellReportMap = getExtraCellReportMap();
        if (extraCellReportMap != null) {
            // Extras go into the map from getCommonReportParams, so an extra key replaces a common
            // value with the same key.
            cellReportMap.putAll(extraCellReportMap);
        }
        return cellReportMap;
    }

    public boolean needSetBlockNone() {
        return true;
    }

    public Map<String, String> getExtraCellReportMap() {
        // Null by default, which leaves the common params unchanged.
        return null;
    }
}
