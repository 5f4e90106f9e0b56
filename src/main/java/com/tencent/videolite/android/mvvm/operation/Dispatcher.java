package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.mvvm.operation.holder.OperationHolder;

/**
 * 派发器
 *
 * @param <T> 构造器类型
 */
public interface Dispatcher<T extends OperationHolder.Builder> {
    /**
     * 派发Builder，Builder中可能包含数据，以修改处理逻辑等。
     *
     * @param builder 构造器
     */
    void dispatch(T builder);
}
