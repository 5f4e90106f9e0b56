/*
 * Holds, for one kind of control B, a table from observable field class to the operation that
 * applies that field to the control. The constructor calls initBindings, so each subclass fills
 * the table once when it is created. DataBinding later reads the table through getOperation, keyed
 * by the field's exact runtime class, so a subclass of a registered field class finds nothing.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import java.util.HashMap;
import java.util.Map;

/**
 * BindingAdapter负责解析BaseObservableField并执行相对应的具体绑定操作，是为领域模型对象与ui控件对象的绑定提供支持的类。
 * 子类在initBindings中通过registerOperation为每种BaseObservableField注册对应的绑定操作。
 *
 * @param <B> 所要绑定的控件，如TextView，ImageView等
 */
public abstract class BindingAdapter<B> {

    private Map<Class<? extends BaseObservableField>, BindingOperation> mOperationMap = new HashMap<Class<? extends BaseObservableField>, BindingOperation>();

    public BindingAdapter() {
        initBindings();
    }

    public abstract void initBindings();

    public BindingOperation getOperation(Class<? extends BaseObservableField> fieldClass) {
        return mOperationMap.get(fieldClass);
    }

    public <F extends BaseObservableField<T>, T> void registerOperation(Class<F> fieldClz, BindingOperation<B, F, T> operation) {
        if (fieldClz == null || operation == null) {
            throw new IllegalArgumentException("param invalid, filedClz = " + fieldClz + ", operation = " + operation);
        }
        // Registering the same field class twice keeps only the later operation.
        mOperationMap.put(fieldClz, operation);
    }
}
