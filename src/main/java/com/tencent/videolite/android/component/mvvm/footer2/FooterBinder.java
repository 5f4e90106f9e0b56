/*
 * Binds the integer held by DefaultValueProvider to a FooterViewHolder. A value equal to
 * DefaultValueProvider.initialValue detaches the holder, and any other value makes the holder
 * inflate its footer layout.
 */
package com.tencent.videolite.android.component.mvvm.footer2;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.component.mvvm.defaults.DefaultValueProvider;
import com.tencent.videolite.android.component.mvvm.footer.FooterViewHolder;

/**
 * DefaultValueProvider的值与FooterViewHolder的绑定关系
 */
public class FooterBinder extends BinderRegistry<FooterViewHolder> {

    @Override
    protected void registerBinders() {
        registerBinder((Class) DefaultValueProvider.class, new DefaultValueBinder());
    }

    /**
     * Reacts only to the reported integer. Nothing from the previous value is kept between calls.
     */
    static class DefaultValueBinder
            extends LiveDataBinder<FooterViewHolder, SingleObserverLiveData<Integer>, Integer> {

        @Override
        public void onValueChanged(FooterViewHolder viewHolder, Integer value) {
            // The initial value counts as "no footer", so only a change away from it brings the
            // layout in.
            if (value == DefaultValueProvider.initialValue) {
                viewHolder.onDetached();
            } else {
                viewHolder.inflateLayout();
            }
        }

    }

}
