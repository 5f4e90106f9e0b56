/*
 * Binds three field types to a TextView: plain text, text color and HTML text. Both text
 * operations tie visibility to content. A non-empty string is set and the view made VISIBLE, while
 * null or an empty string hides the view with GONE and leaves the old text in place.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.HtmlTextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextColorField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class TextViewBindingAdapter extends BindingAdapter<TextView> {

    @Override
    public void initBindings() {
        registerOperation(TextField.class, new SetTextOperation());
        registerOperation(TextColorField.class, new SetTextColorOperation());
        registerOperation(HtmlTextField.class, new SetHtmlTextOperation());
    }

    public static class SetTextOperation extends ViewOperation<TextView, TextField, String> {


        @Override
        public void onBind(TextView binder, String newData) {
            // TextUtils.isEmpty treats null and "" alike, while a string of spaces such as " "
            // counts as non-empty and is shown.
            if (!TextUtils.isEmpty(newData)) {
                binder.setText(newData);
                binder.setVisibility(View.VISIBLE);
            } else {
                binder.setVisibility(View.GONE);
            }
        }
    }

    public static class SetTextColorOperation extends ViewOperation<TextView, TextColorField, Integer> {
        @Override
        public void onBind(TextView binder, Integer newData) {
            // A null color leaves the current text color unchanged instead of failing on unboxing.
            if (newData != null) {
                binder.setTextColor(newData);
            }
        }
    }

    public static class SetHtmlTextOperation extends ViewOperation<TextView, HtmlTextField, String> {
        @Override
        public void onBind(TextView binder, String newData) {
            if (!TextUtils.isEmpty(newData)) {
                // Html.fromHtml turns markup into styled text, so "<b>Hi</b>" shows Hi in bold.
                binder.setText(Html.fromHtml(newData));
                binder.setVisibility(View.VISIBLE);
            } else {
                binder.setVisibility(View.GONE);
            }
        }
    }
}
