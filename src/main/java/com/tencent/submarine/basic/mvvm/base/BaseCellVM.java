/*
 * Base view model for a cell. It keeps the bound data and a lazily created extras map, and it
 * builds report parameter maps from module, section and cell dictionaries. It reaches its cell
 * through getTargetCell, which the BaseCell constructor sets, and from there the section and
 * module controllers. It reads the container width from the RecyclerView via the adapter context.
 * Subclasses bind fields, supply the cell's report map and per-element report info, and handle
 * clicks.
 */
package com.tencent.submarine.basic.mvvm.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCellVM<DATA> extends CellVM<DATA> {

    private HashMap<String, Object> mExtraMap;

    private DATA mData;

    public BaseCellVM(AdapterContext context, DATA data) {
        super(data, context);
        mData = data;
    }

    public abstract void bindFields(DATA data);

    /**
     * The cell's map is copied first and the element's map second, so element keys win on
     * conflict: cell {pos:1} plus element {pos:2} gives pos=2. The element's reportMap is replaced
     * by the merged map. The argument must be non-null.
     */
    public void addCellReportMapData(ElementReportInfo elementReportInfo) {
        Map<String, String> reportMap = new HashMap<>();
        // cell上报的字典
        final Map<String, String> cellReportMap = getTargetCellReportMap();
        if (!Utils.isEmpty(cellReportMap)) {
            reportMap.putAll(cellReportMap);
        }
        // 子元素的上报字典
        if (!Utils.isEmpty(elementReportInfo.reportMap)) {
            reportMap.putAll(elementReportInfo.reportMap);
        }
        elementReportInfo.reportMap = reportMap;
    }

    public abstract Map<String, String> getCellReportMap();

    /**
     * Later puts overwrite earlier ones, so cell beats section and section beats module. For
     * example, module {page:a} and cell {page:b} give page=b. Null maps are skipped.
     */
    public final Map<String, String> getCommonReportParams() {
        Map<String, String> map = new HashMap<>();

        // 获取Module的report参数
        Map<String, String> moduleParams = getModuleReportParams();
        if (moduleParams != null) {
            map.putAll(moduleParams);
        }

        // 获取Section的report参数
        Map<String, String> sectionParams = getSectionReportParams();
        if (sectionParams != null) {
            map.putAll(sectionParams);
        }

        // 获取Cell的report参数
        Map<String, String> cellParams = getCellReportMap();
        if (cellParams != null) {
            map.putAll(cellParams);
        }

        return map;
    }

    /**
     * Gives 0 when no RecyclerView is reachable, and also when the view has not been measured yet.
     */
    public int getContainerWidth() {
        ViewGroup viewGroup = getRecyclerView();
        if (viewGroup == null) {
            return 0;
        }
        return viewGroup.getMeasuredWidth();
    }

    public DATA getData() {
        return mData;
    }

    /**
     * Returns null both for a missing key and for a stored null; hasExtra tells the two apart.
     */
    public Object getExtra(String key) {
        if (mExtraMap != null) {
            return mExtraMap.get(key);
        }
        return null;
    }

    public abstract ElementReportInfo getElementReportInfo(String elementId);

    /**
     * Assumes the target cell and its section controller are already set.
     */
    private Map<String, String> getModuleReportParams() {
        return getModuleController().getReportDict();
    }

    public BaseModuleController getModuleController() {
        return getTargetCell().getSectionController().getModuleController();
    }

    /**
     * Never returns null. If the subclass has no info for the tag, an empty ElementReportInfo is
     * returned. Otherwise the map entries are copied into a new HashMap, so callers such as
     * addCellReportMapData can change the result without touching the subclass's instance.
     */
    @NonNull
    public final ElementReportInfo getReportInfo(String elementTag) {
        ElementReportInfo reportInfo = new ElementReportInfo();
        ElementReportInfo originalElementInfo = getElementReportInfo(elementTag);
        if (originalElementInfo == null) {
            return reportInfo;
        }
        reportInfo.reportId = originalElementInfo.reportId;

        Map<String, String> copyReportMap = new HashMap<>();
        Map<String, String> originalReportMap = originalElementInfo.reportMap;
        if (originalReportMap != null) {
            copyReportMap.putAll(originalReportMap);
        }
        reportInfo.reportMap = copyReportMap;
        return reportInfo;
    }

    public RecyclerView getRecyclerView() {
        // Null when the adapter context or its adapter is missing.
        if (getAdapterContext() == null || getAdapterContext().getAdapter() == null) {
            return null;
        }
        return getAdapterContext().getAdapter().getRecyclerView();
    }

    private Map<String, String> getSectionReportParams() {
        return getTargetCell().getSectionController().getReportDict();
    }

    public Map<String, String> getTargetCellReportMap() {
        // Null when no cell has been attached to this view model.
        return getTargetCell() == null ? null : getTargetCell().getCellReportMap();
    }

    public boolean hasExtra(String key) {
        if (mExtraMap != null) {
            return mExtraMap.containsKey(key);
        }
        return false;
    }

    public abstract void onViewClick(View v, String elementTag);

    public void putExtra(String key, Object value) {
        // The map is created on the first put, so cells that never use extras hold none.
        if (mExtraMap == null) {
            mExtraMap = new HashMap<>();
        }
        mExtraMap.put(key, value);
    }

    @Override
    public String toString() {
        return this.getClass().getName() + " " + this.hashCode();
    }
}
