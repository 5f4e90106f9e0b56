/*
 * Adds a fixed block report map to single-content cells, holding section type, layout type, block
 * type and style type as strings. The map is filled once in the constructor from the section
 * controller and the subclass's block type and style type for the data. It is returned as the
 * extras that BaseSingleCell merges into each cell report.
 */
package com.tencent.submarine.business.mvvm.base;

import androidx.collection.ArrayMap;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.util.Map;

/**
 * 只展示一个内容的Cell
 *
 * @param <V> Cell的View
 * @param <VM> Cell的ViewModel
 */
public abstract class SingleDataCell<V extends MVVMCardView<VM>, VM extends BaseCellVM, DATA> extends BaseSingleCell<V, VM, DATA> {
    /**
     * Keys of the block report map, also usable as lookup keys by readers of the report.
     */
    public static final String SECTION_TYPE = "sectiontype";
    public static final String LAYOUT_TYPE = "layouttype";
    public static final String BLOCK_TYPE = "blocktype";
    public static final String STYLE_TYPE = "styletype";

    private final Map<String, String> mBlockReportMap = new ArrayMap<>();

    public SingleDataCell(AdapterContext adapterContext, BaseSectionController sectionController, DATA data) {
        super(adapterContext, sectionController, data);
        // Runs inside the constructor, so subclass overrides of getBlockType and getBlockStyleType
        // execute before the subclass's own fields are set and must not rely on them.
        initReportMap(sectionController, data);
    }

    private void initReportMap(BaseSectionController sectionController, DATA data) {
        int blockType = getBlockType(data);
        int blockStyleType = getBlockStyleType(data);
        // Requires a non-null section controller here, unlike getCellHeight, which tolerates null.
        mBlockReportMap.put(SECTION_TYPE, Integer.toString(sectionController.getSectionTypeValue()));
        mBlockReportMap.put(LAYOUT_TYPE, Integer.toString(sectionController.getSectionLayoutTypeValue()));
        mBlockReportMap.put(BLOCK_TYPE, Integer.toString(blockType));
        mBlockReportMap.put(STYLE_TYPE, Integer.toString(blockStyleType));
    }

    @Override
    public final Map<String, String> getExtraCellReportMap() {
        return mBlockReportMap;
    }

    public abstract int getBlockStyleType(DATA data);
    public abstract int getBlockType(DATA data);
}
