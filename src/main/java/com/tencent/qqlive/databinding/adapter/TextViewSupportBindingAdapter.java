/*
 * Extends the base TextView binding adapter so a TextViewDrawableBgField can set a TextView's
 * background. initBindings keeps the inherited operations and registers one more, which applies
 * each bound Drawable as the background.
 */
package com.tencent.qqlive.databinding.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.tencent.qqlive.databinding.field.TextViewDrawableBgField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.TextViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * TextView Adapter
 */
public class TextViewSupportBindingAdapter extends TextViewBindingAdapter {

    public static final String TAG = "TextViewSupportBindingAdapter";

    @Override
    public void initBindings() {
        // The parent registrations must run first; dropping this call would leave only the
        // background operation bound.
        super.initBindings();

        registerOperation(TextViewDrawableBgField.class, new SetDrawableBgOperation());
    }

    public static class SetDrawableBgOperation extends
            ViewOperation<TextView, TextViewDrawableBgField, Drawable> {

        @Override
        public void onBind(TextView view, Drawable value) {
            // A null drawable is logged as a warning and skipped, so the previous background stays
            // in place rather than being removed.
            if (value == null) {
                QAdLog.w(TAG, "setDrawableBg: value == null");
                return;
            }
            view.setBackground(value);
        }
    }
}
