/*
 * Extends the library TextView adapter with two operations. One sets a TextField string as the
 * view's text, and the other sets a TextViewDrawableBgField drawable as its background.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.databinding.field.TextViewDrawableBgField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.TextViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class TextInfoViewBindingAdapter extends TextViewBindingAdapter {
    @Override
    public void initBindings() {
        super.initBindings();
        // These are registered after super, so they are added on top of the library's TextView
        // bindings.
        registerOperation(TextField.class, new SetTextInfoOperation());
        registerOperation(TextViewDrawableBgField.class, new SetDrawableBgOperation());
    }

    public static class SetTextInfoOperation extends ViewOperation<TextView, TextField, String> {
        @Override
        public void onBind(@NonNull TextView textView, String data) {
            // Null or empty text is skipped, so binding "" does not clear text that is already
            // shown.
            if (textView != null && !TextUtils.isEmpty(data)) {
                textView.setText(data);
            }
        }
    }

    public static class SetDrawableBgOperation extends ViewOperation<TextView, TextViewDrawableBgField, Drawable> {
        @Override
        public void onBind(@NonNull TextView textView, Drawable drawable) {
            // A null drawable keeps the current background.
            if (textView != null && drawable != null) {
                textView.setBackground(drawable);
            }
        }
    }
}
