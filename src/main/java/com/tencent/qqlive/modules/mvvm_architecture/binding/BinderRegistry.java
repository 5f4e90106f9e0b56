/*
 * Per-view-kind table from an observable field class to the PropertyBinder that applies that field
 * to the view.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 某一类View的属性绑定器集合：属性类 -> PropertyBinder
 * <p>
 * 子类在registerBinders中注册，构造时调用
 */
@SuppressWarnings("unchecked")
public abstract class BinderRegistry<V> {

    private final Map<Class, PropertyBinder> propertyBinders = new HashMap<>();

    /**
     * registerBinders runs here, before the subclass's field initializers, so it must not use
     * subclass fields.
     */
    public BinderRegistry() {
        registerBinders();
    }

    protected abstract void registerBinders();

    protected <F extends SingleObserverLiveData<T>, T> void registerBinder(Class<F> fieldClass,
            PropertyBinder<? super V, F, T> binder) {
        propertyBinders.put(fieldClass, binder);
    }

    protected <F extends SingleObserverLiveData<T>, T> void addBinder(Class<F> fieldClass,
            PropertyBinder<? super V, F, T> binder) {
        registerBinder(fieldClass, binder);
    }

    /**
     * Exact class lookup with no superclass fallback; an unregistered class gives null, and a
     * later registration for the same class replaces the earlier one.
     */
    public PropertyBinder getBinder(Class fieldClass) {
        return propertyBinders.get(fieldClass);
    }
}
