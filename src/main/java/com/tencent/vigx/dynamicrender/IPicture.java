/*
 * Declares the contract for a platform image that the render engine draws into a rect. It covers
 * lifecycle calls (attach, detach, release), size queries and copying. It also covers padding,
 * scaling in place or into a new picture, and drawing through an IRender with or without an anchor
 * point. Implementations report redraw and release events through an OnListener.
 */
package com.tencent.vigx.dynamicrender;

import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.UiStyle;

/**
 * A platform picture the engine can draw into a rect.
 */
public interface IPicture {

    void attach();

    void detach();

    void release();

    boolean isReleased();

    int getWidth();

    int getHeight();

    IPicture clonePicture();

    void setOnListener(OnListener listener);

    void setPadding(int left, int top, int right, int bottom);

    void scale(ScaleType type, RectF rect, PointF point);

    IPicture scaleNew(ScaleType type, RectF rect, PointF point);

    void draw(IRender render, RectF rect, ScaleType scaleType, PointF point, UiStyle style);

    void draw(IRender render, RectF rect, ScaleType scaleType, UiStyle style);

    interface OnListener {
        void onInvalidate();

        void onRelease();
    }
}
