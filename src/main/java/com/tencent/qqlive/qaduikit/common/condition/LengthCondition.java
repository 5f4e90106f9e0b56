/*
 * Trims a string so that its drawn width fits within the width of a set number of reference
 * characters in a TextView's own paint, then reports the result through the listener. bindToView
 * stores the inputs and either reports the text at once or posts this object to the view. run does
 * the measuring on that post and grows a prefix until it reaches the width budget.
 */
package com.tencent.qqlive.qaduikit.common.condition;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

/**
 * 通过控制文本长度来达到控制行数要求，同时要考虑TextView的字体、大小、Padding等属性，
 * 同时也需要考虑其他因素对控件宽度的影响
 */
public class LengthCondition extends TextCondition {

    /**
     * This is the reference glyph. Its measured width times mTextMaxCount sets the width budget,
     * so characters narrower than it let more than mTextMaxCount of them fit.
     */
    private final String targetText = "啊";
    /**
     * 以“啊”字在最大视图宽度的文本的宽度为标准，设置目标view的最大文本宽度
     */
    private int mMaxTextWidth;
    /**
     * 目标view可以设置显示的文本最大长度
     */
    private int mTextMaxCount;


    public LengthCondition(int count) {
        mTextMaxCount = count;
    }

    /**
     * 计算文本占用的宽度
     *
     * @param paint      对应view的paint
     * @param sourceText 源字符串
     * @return 返回文本占用宽度
     */
    private int getTextWidth(Paint paint, String sourceText) {
        return (int) Math.ceil(paint.measureText(sourceText));
    }

    /**
     * 设置目标view的最大文本宽度
     */
    private void initTextMaxWidth(Paint paint) {
        mMaxTextWidth = (int) Math.ceil(paint.measureText(targetText) * mTextMaxCount);
    }

    private int textCount() {
        return mText == null ? 0 : mText.length();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void bindToView(TextView targetView, String text, TextConditionResultListener listener) {
        super.bindToView(targetView, text, listener);
        if (mTargetView == null) {
            return;
        }
        // A limit of zero or less, or empty text, skips measuring and reports the text unchanged
        // straight away instead of through the post.
        if (mTextMaxCount <= 0 || TextUtils.isEmpty(mText)) {
            notifySetText(mText);
            return;
        }
        if (mTargetView != null) {
            // Measuring happens later on the view's message queue, so in this case the listener is
            // called asynchronously.
            mTargetView.post(this);
        }
    }

    @Override
    public void run() {
        TextPaint paint = mTargetView.getPaint();
        if (paint == null) {
            return;
        }
        int textCount = textCount();
        // Text of at most mTextMaxCount characters is reported as it is, without measuring.
        if (textCount <= mTextMaxCount) {
            notifySetText(mText);
            return;
        }
        // The budget is computed only while it is still zero, so the paint seen on the first
        // measured run sets it for every later bind.
        if (mMaxTextWidth == 0 && mTextMaxCount > 0) {
            initTextMaxWidth(paint);
        }
        // The prefix grows one character at a time while it is under budget, and the last prefix
        // that did not exceed the budget is kept. Example: "啊" measures 20 px and the limit is 3,
        // so the budget is 60 px. For eight 10 px letters the prefix grows from 30 px to 60 px (6
        // letters) and stops, since 60 is not below 60. "..." is then appended because 8 is
        // greater than 6.
        int currentLength = mTextMaxCount;
        String subStr = mText.substring(0, currentLength);
        int currentWidth = getTextWidth(paint, subStr);
        while (currentWidth < mMaxTextWidth && currentLength < textCount) {
            currentLength++;
            String nextText = mText.substring(0, currentLength);
            currentWidth = getTextWidth(paint, nextText);
            if (currentWidth > mMaxTextWidth) {
                break;
            }
            subStr = nextText;
        }
        if (textCount > subStr.length()) {
            subStr += "...";
        }
        notifySetText(subStr);
    }
}
