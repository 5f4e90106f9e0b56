/*
 * Base for text rules: bindToView stores the view, the text and the listener, a subclass computes
 * a string, and notifySetText reports it together with the stored buffer type.
 */
package com.tencent.qqlive.qaduikit.common.condition;

import android.widget.TextView;

import androidx.annotation.RestrictTo;

public abstract class TextCondition implements Runnable {

    /**
     * 目标TextView
     */
    public TextView mTargetView;
    /**
     * 待处理的文本
     */
    public String mText;
    /**
     * 对其他变量计算后的结果回调
     */
    public TextConditionResultListener mListener;
    /**
     * 通知外层TextView使用TextView.setText(String text, TextView.BufferType type);的类型
     */
    private TextView.BufferType mType;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void bindToView(TextView targetView, String text, TextConditionResultListener listener) {
        mTargetView = targetView;
        mText = text;
        mListener = listener;
    }

    /**
     * bindToView must have supplied the listener first. The buffer type stays null unless
     * setBufferType was called.
     */
    public final void notifySetText(String str) {
        mListener.onResult(str, mType);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setBufferType(TextView.BufferType type) {
        mType = type;
    }
}
