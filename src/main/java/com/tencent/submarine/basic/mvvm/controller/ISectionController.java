/*
 * Holds one section's place in a three-level list of modules, sections and cells. It keeps the
 * owning module controller and the adapter context. It also keeps the indexes that a mapping pass
 * writes into it: its position within its module, its position in the flat section list, and the
 * first and last adapter positions its cells take. Subclasses supply the cells through
 * getAllCells.
 */
package com.tencent.submarine.basic.mvvm.controller;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

import java.util.List;

/**
 * 管理大的一个集合。
 * 一个 ISectionController 可能包含多个同样布局的 item，比如一个同样布局的 List
 *
 */
public abstract class ISectionController<M extends IModuleController> {

    /**
     * Public, and also returned by getModuleController; both give the same reference, which is set
     * in the constructor.
     */
    public M mModuleController;
    private int mEndIndexInAdapter;
    private int mIndexInModule;
    private int mIndexInSectionList;
    private int mStartIndexInAdapter;
    private AdapterContext mAdapterContext;

    public ISectionController(M moduleController, AdapterContext context) {
        mModuleController = moduleController;
        mAdapterContext = context;
    }

    public abstract List<? extends ICell> getAllCells();

    public AdapterContext getAdapterContext() {
        return mAdapterContext;
    }

    public int getEndIndexInAdapter() {
        return mEndIndexInAdapter;
    }

    /**
     * @return 在 Module 中的位置
     */
    public int getIndexInModule() {
        return mIndexInModule;
    }

    /**
     * @return 在 List&lt;Section>> 中的位置
     */
    public int getIndexInSectionList() {
        return mIndexInSectionList;
    }

    public M getModuleController() {
        return mModuleController;
    }

    public int getStartIndexInAdapter() {
        return mStartIndexInAdapter;
    }

    /**
     * The end index is inclusive, as ModuleDataProvider.updateMapping writes it; a section with no
     * cells ends one below its start.
     */
    public void setEndIndexInAdapter(int endIndexInAdapter) {
        mEndIndexInAdapter = endIndexInAdapter;
    }

    public void setIndexInModule(int indexInModule) {
        mIndexInModule = indexInModule;
    }

    public void setIndexInSectionList(int indexInSectionList) {
        mIndexInSectionList = indexInSectionList;
    }

    public void setStartIndexInAdapter(int startIndexInAdapter) {
        mStartIndexInAdapter = startIndexInAdapter;
    }
}
