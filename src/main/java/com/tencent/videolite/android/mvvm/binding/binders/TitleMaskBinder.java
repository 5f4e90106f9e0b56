/*
 * Binds the TextInfo held by a SecondaryTextInfoVM to a TitleMaskView by passing it straight to
 * the view's title setter.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.mvvm.vm.model.SecondaryTextInfoVM;

public class TitleMaskBinder extends BinderRegistry<TitleMaskView> {

    @Override
    protected void registerBinders() {
        addBinder(SecondaryTextInfoVM.class, new TitleBinder());
    }

    static class TitleBinder extends LiveDataBinder<TitleMaskView, SecondaryTextInfoVM, TextInfo> {

        @Override
        public void onValueChanged(TitleMaskView view, TextInfo value) {
            // The value is passed through unchecked, so whether a null TextInfo is allowed depends
            // on TitleMaskView.setTitle.
            view.setTitle(value);
        }
    }
}
