package com.tencent.qqlive.modules.mvvm_architecture;

import android.content.Context;

/**
 * <p/>
 * View 工厂类，用于创建具体的View 以及与之包含的ViewModel
 */
public interface ViewFactory<MView extends ViewBinder<ViewModel>, ViewModel extends MVVMViewModel, Data> {

    /**
     * 创建View
     *
     * @param context 上下文
     * @return
     */
    MView createView(Context context);

    /**
     * 根据数据创建ViewModel
     *
     * @param data 数据
     * @return
     */

    ViewModel createViewModel(Data data);

}
