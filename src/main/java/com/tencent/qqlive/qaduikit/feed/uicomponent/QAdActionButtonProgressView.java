/*
 * Action button whose background is a QAdProgressDrawable, so the background color, a highlight
 * color and a progress value all change on one drawable. The drawable is created and set as the
 * background right after the superclass constructor returns. Each update method changes that
 * drawable and sets it again as the background, and the corner radius follows the superclass size
 * update.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdActionButtonProgressView extends QAdActionButtonView {

    private QAdProgressDrawable mProgressDrawable;

    public QAdActionButtonProgressView(Context context) {
        this(context, null);
    }

    public QAdActionButtonProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdActionButtonProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initBtnProgressDrawable();
    }

    private void initBtnProgressDrawable() {
        mProgressDrawable = new QAdProgressDrawable();
        setBackground(mProgressDrawable);
    }

    /**
     * 修改底纹色
     */
    @Override
    public void updateActionBgColor(@ColorInt int originColor) {
        // The null check covers calls that arrive while the superclass constructor is still
        // running, before initBtnProgressDrawable has assigned the drawable.
        if (mProgressDrawable != null) {
            mProgressDrawable.setBgColor(originColor);
            setBackground(mProgressDrawable);
        }
    }

    public void updateBtnHighLightColor(@ColorInt int highLightColor) {
        if (mProgressDrawable != null) {
            mProgressDrawable.setHighLightColor(highLightColor);
            setBackground(mProgressDrawable);
        }
    }

    public void updateBtnProgress(float progress) {
        if (mProgressDrawable != null) {
            mProgressDrawable.setProgress(progress);
            setBackground(mProgressDrawable);
        }
    }

    @Override
    public void updateTextSizeAndIconSize(int textSize, int iconSize, int strokeWidthDp, int roundConnerRadiusDp) {
        super.updateTextSizeAndIconSize(textSize, iconSize, strokeWidthDp, roundConnerRadiusDp);

        if (mProgressDrawable != null) {
            // The radius arrives in dp and is converted with QAdUIUtils.dip2px before the drawable
            // uses it.
            mProgressDrawable.setBgCorner(QAdUIUtils.dip2px(roundConnerRadiusDp));
            setBackground(mProgressDrawable);
        }
    }

}
