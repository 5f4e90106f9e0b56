/*
 * Extends the base TextView binders with one more binding, which applies a TextInfo from a
 * TextInfoVM to the text view.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_architecture.binding.view.TextViewBinders;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;

public class TextViewBinder extends TextViewBinders {

    @Override
    protected void registerBinders() {
        // Calling super first keeps every binder the base class registers, and the TextInfoVM
        // binder is then added after them.
        super.registerBinders();
        addBinder(TextInfoVM.class, new TextInfoBinder());
    }

    static class TextInfoBinder extends LiveDataBinder<TextView, TextInfoVM, TextInfo> {

        @Override
        public void onValueChanged(TextView view, TextInfo value) {
            // All styling and text handling is delegated to TextInfoUtils, so this binder does no
            // checks of its own on value.
            TextInfoUtils.applyTextInfo(view, value);
        }
    }
}
