/*
 * Binds an observable field to a view. bind keeps a HashMap in the view's binding_observer_tag
 * holding the last bound field and one observer per field class, then subscribes that observer so
 * each change calls the subclass's onBind with the view and the new value. Binding again with the
 * same field class reuses the stored observer and detaches it from the previous field.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding.operation;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.mvvm_architecture.R;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingOperation;

import java.util.HashMap;

/**
 * 通用view操作类，需要根据ViewModel类型指定。
 */
public abstract class ViewOperation<B extends View, F extends BaseObservableField<T>, T> implements BindingOperation<B, F, T> {
    @Override
    public void bind(final B view, F field, LifecycleOwner lifecycleOwner) {
        if (view == null || field == null) {
            return;
        }
        //重复绑定，需要进行优化。
        HashMap tagMap = (HashMap) view.getTag(R.id.binding_observer_tag);
        if (tagMap == null) {
            tagMap = new HashMap(4);
        }
        // Keys come from the field's class, so two fields of one class bound to one view overwrite
        // each other; getCanonicalName is null for anonymous classes, giving "null_f".
        final String canonicalName = field.getClass().getCanonicalName();
        String fieldKey = canonicalName + "_f";
        String observerKey = canonicalName + "_ob";
        final F oldField = (F) tagMap.get(fieldKey);
        Observer<T> observer = (Observer<T>) tagMap.get(observerKey);
        if (observer == null) {
            observer = new Observer<T>() {
                @Override
                public  void onChanged(T t) {
                    onBind(view, t);
                }
            };
        }
        tagMap.put(fieldKey, field);
        tagMap.put(observerKey, observer);
        view.setTag(R.id.binding_observer_tag, tagMap);
        // Runs before subscribing, so when oldField is the same object as field, the observer is
        // removed and then added back.
        if (oldField != null && observer == oldField.getObserver()) {
            oldField.removeObserver(oldField.getObserver());
        }
        //订阅数据变化
        if (lifecycleOwner != null) {
            field.observe(lifecycleOwner, observer);
        } else {
            field.observeForever(observer);
        }
    }

    public abstract void onBind(B view, T data);
}
