/*
 * WebP loading animation that chooses between two drawable sets using a style value read from XML.
 * Only style 1 selects the alternate pair; any other value selects the default pair. Both resource
 * getters branch on the same field, so the field has to be set before the base class asks for
 * resources. Progress passed in is wrapped, so only its fractional part reaches the base class.
 */
package com.tencent.submarine.basic.component.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;

import com.tencent.submarine.basic.component.R;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 以 WebP 实现的 Loading 视图
 */
public class LoadingWebpView extends BaseWebpAnimationView {

    /**
     * Value of the loading_style attribute; it defaults to 0 when the attribute is absent.
     */
    public int style;

    public LoadingWebpView(Context context) {
        this(context, null);
    }

    public LoadingWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载指定WEBP图片的时候指定大小的参数
     *
     * @return 对应大小的参数数组
     */
    @Override
    public int[] getOptionSize() {
        // Width and height handed to the base class for loading the image, both 32.
        return new int[] {32, 32};
    }

    @Override
    public void initDrawable(Context context, AttributeSet attrs) {
        // style must be read before super.initDrawable, because the drawable getters below pick
        // resources by it.
        readAttributes(context, attrs);
        super.initDrawable(context, attrs);
    }

    /**
     * Example: 1.25 becomes 125 % 100 = 25, then 0.25. A negative input keeps its sign because
     * Java's % does, so -0.3 stays -0.3.
     */
    @Override
    public void setProgress(float progress) {
        // 只保留进度的小数部分
        super.setProgress(progress * 100 % 100 / 100);
    }

    /**
     * 获取默认资源
     *
     * @return 返回默认WEBP资源
     */
    @Override
    public int getDrawableDefaultResource() {
        if (style == 1) {
            return R.drawable.loading_default_alt;
        }
        return R.drawable.loading_default;
    }

    /**
     * 获取 webp 资源
     *
     * @return 返回对应的webp资源
     */
    @Override
    public int getDrawableWebpResource() {
       if (style == 1) {
           return R.drawable.loading_webp_alt;
       }
       return R.drawable.loading_webp;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingWebpView, 0, 0);
        try {
            // Falls back to 0, the default style, when the attribute is not set.
            style = ta.getInt(R.styleable.LoadingWebpView_loading_style, 0);
        } finally {
            QQLiveLog.e("LoadingWebpView", "Failed to get attrs.");
            // Recycling sits in finally, so the TypedArray is released even if reading throws.
            ta.recycle();
        }
    }
}
