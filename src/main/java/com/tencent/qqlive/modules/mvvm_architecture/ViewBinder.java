package com.tencent.qqlive.modules.mvvm_architecture;

/**
 * <p/>
 * 表示该接口对应为一个 View 的适配器，
 * 将 ViewModel 绑定到对应的View元素上
 */
public interface ViewBinder <ViewModel extends MVVMViewModel> {

    /**
     * Called with the ViewModel to push its values into this view's elements.
     */
    void bind(ViewModel model);

}
