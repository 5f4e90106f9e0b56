package com.tencent.videolite.android.clean.contract;

import android.view.ViewGroup;

import com.tencent.videolite.android.component.fragment.FragmentDispatcher;

/**
 * CleanManager calls reset after every PELMELIX initialization.
 */
public interface CleanViewBinder {

    /**
     * 运行时数据重置，因为TMSDK初始化导致的重置
     */
    void reset();

    /**
     * 绑定TMS扫描清理界面
     */
    void bindView(ViewGroup container, FragmentDispatcher.FragmentDispatchHub hub);
}
