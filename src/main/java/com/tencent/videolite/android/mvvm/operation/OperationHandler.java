package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.mvvm.operation.holder.OperationHolder;

/**
 * Handler的接口
 *
 * @param <T> holder类型
 */
public interface OperationHandler<T extends OperationHolder> {
    /**
     * 执行
     *
     * @param holder   数据
     * @param callback 回调
     */
    void bind(T holder, OperationManager.Callback callback);
}
