/*
 * Connects a view to a SingleObserverLiveData so that each value change calls the subclass's
 * onValueChanged with that view. Per-view state lives in a HashMap stored as the view's tag. For
 * each LiveData class, the map holds the last bound LiveData and the Observer used with it.
 * Rebinding reuses that Observer and first detaches it from the LiveData that was bound before.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding.PropertyBinder;
import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.qqlive.modules.mvvm_architecture.R;

import java.util.HashMap;

/**
 * Binds a view to a SingleObserverLiveData. The binding state is kept in the view's tag under
 * R.id.binding_observer_tag, with one entry per LiveData class.
 */
public abstract class LiveDataBinder<B extends View, F extends SingleObserverLiveData<T>, T> implements PropertyBinder<B, F, T> {

    /**
     * 绑定目标View实例和LiveData，当数据发生变化时，会回调onValueChanged
     *
     * @param view      目标View
     * @param liveData  LiveData
     * @param lifecycle 不为空时随lifecycle观察，为空时一直观察，需要手动解除绑定
     */
    @Override
    public void bind(final B view, F liveData, LifecycleOwner lifecycle) {
        if (view == null || liveData == null) {
            return;
        }
        // Reading the map back from the tag is how a later bind finds what an earlier bind stored
        // for this view.
        HashMap<String, Object> liveDataMap = (HashMap<String, Object>) view.getTag(R.id.binding_observer_tag);
        if (liveDataMap == null) {
            liveDataMap = new HashMap<>(4);
        }

        // Keys come from the LiveData's class, so binding a second LiveData of the same class to
        // this view replaces the first entry rather than adding one; e.g. class a.B gives keys
        // "a.B_f" and "a.B_ob".
        String liveDataName = liveData.getClass().getCanonicalName();
        String liveDataFieldKey = liveDataName + "_f";
        String liveDataObserverKey = liveDataName + "_ob";
        SingleObserverLiveData<T> oldLiveData = (SingleObserverLiveData<T>) liveDataMap.get(liveDataFieldKey);
        Observer<T> oldObserver = (Observer<T>) liveDataMap.get(liveDataObserverKey);
        Observer<T> observer = (oldObserver != null) ? oldObserver : new Observer<T>() {
            @Override
            public void onChanged(T t) {
                onValueChanged(view, t);
            }
        };

        liveDataMap.put(liveDataFieldKey, liveData);
        liveDataMap.put(liveDataObserverKey, observer);
        // Written back every time because a newly created map is not yet attached to the view.
        view.setTag(R.id.binding_observer_tag, liveDataMap);

        if (oldObserver != null) {
            // 如果是重新绑定,则先尝试移除之前的Observer
            if (oldObserver == oldLiveData.getCurrentObserver()) {
                // 距离上次绑定的时候和本次绑定时,liveData可能已经换对象了,这个时候和新liveData绑定的Observer肯定不能动,只能移除掉和旧liveData绑定的Observer
                oldLiveData.removeObserver(oldLiveData.getCurrentObserver());
            }
        }
        // Without a LifecycleOwner the observation lasts until it is removed; bind removes it only
        // when called again for this view and LiveData class.
        if (lifecycle != null) {
            liveData.observe(lifecycle, observer);
        } else {
            liveData.observeForever(observer);
        }
    }

    /**
     * 实时回调数据
     *
     * @param view  目标View
     * @param value 当前最新值
     */
    public abstract void onValueChanged(B view, T value);

}
