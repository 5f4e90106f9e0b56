/*
 * Text view that hands every constructor argument unchanged to AppCompatTextView, so plain,
 * inflated and styled creation behave as in the parent; setText passes text and buffer type
 * straight to the parent too.
 */
package com.tencent.qqlive.qaduikit.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.qaduikit.common.condition.TextCondition;

public class ConditionTextView extends AppCompatTextView {
    public ConditionTextView(Context context) {
        super(context);
    }

    /**
     * Android calls this constructor when inflating from layout XML, with attrs holding the
     * declared attributes.
     */
    public ConditionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        TextUtils.isEmpty(text);
        super.setText(text, type);
    }

    public void setTextCondition(TextCondition textCondition) {
    }
}
