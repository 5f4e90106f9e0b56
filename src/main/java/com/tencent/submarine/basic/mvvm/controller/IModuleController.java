package com.tencent.submarine.basic.mvvm.controller;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

import java.util.List;

/**
 * 管理一个 Module。
 *
 */
public abstract class IModuleController {

    /**
     * Written by ModuleDataProvider.updateMapping and not by subclasses. Both adapter indexes are
     * inclusive. A module with no cells gets an end of start - 1, for example start 5 and end 4.
     */
    private int mEndIndexInAdapter;
    private int mIndexInModuleList;
    private int mStartIndexInAdapter;
    private AdapterContext mAdapterContext;

    public IModuleController(AdapterContext context) {
        mAdapterContext = context;
    }

    /**
     * May return null or an empty list. ModuleDataProvider treats either as invalid unless the
     * module is an IEmptyAbleModule.
     */
    public abstract List<? extends ISectionController> getAllSections();

    public AdapterContext getAdapterContext() {
        return mAdapterContext;
    }

    public int getEndIndexInAdapter() {
        return mEndIndexInAdapter;
    }

    /**
     * @return Module 所处于的 Module 列表的位置
     */
    public int getIndexInModuleList() {
        return mIndexInModuleList;
    }

    public int getStartIndexInAdapter() {
        return mStartIndexInAdapter;
    }

    /**
     * 请不要主动调用，这是更新 Adapter 的时候自动调用的
     *
     * @param indexInAdapter 最后一个数据在 Adapter 的位置
     */
    public void setEndIndexInAdapter(int indexInAdapter) {
        mEndIndexInAdapter = indexInAdapter;
    }

    /**
     * 请不要主动调用，这是更新 Adapter 的时候自动调用的
     *
     * @param indexInModuleList 在 List&lt;Module>> 中的位置
     */
    public void setIndexInModuleList(int indexInModuleList) {
        mIndexInModuleList = indexInModuleList;
    }

    /**
     * 请不要主动调用，这是更新 Adapter 的时候自动调用的
     *
     * @param indexInAdapter 第一个数据在 Adapter 的位置
     */
    public void setStartIndexInAdapter(int indexInAdapter) {
        mStartIndexInAdapter = indexInAdapter;
    }
}
