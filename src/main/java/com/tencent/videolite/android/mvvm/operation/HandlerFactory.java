package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.datamodel.OperationType;

/** Handler实例的对象工厂 */
public interface HandlerFactory {
    /**
     * 根据OperationType创建处理器，如果不支持，返回null。
     *
     * @param type 类型
     * @return 对应的处理器或者null。
     */
    OperationHandler createHandler(OperationType type);
}
