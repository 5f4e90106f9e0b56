/*
 * Card host view that picks its implementation once in the constructor:
 * VectorLayout.getVLCardVersion() equal to 2 selects TDFCardViewInternal, and any other value
 * selects VLCardViewInternal. Binding, window attach and detach, visible bounds changes and
 * surface updates are all forwarded to that object, and asView returns this view itself.
 */
package com.tencent.vectorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.facebook.litho.ComponentTree;
import com.tencent.vectorlayout.core.root.IVLSurface;
import com.tencent.vectorlayout.delegate.compat.VLCardViewCompat;
import com.tencent.vectorlayout.delegate.v1.VLCardViewInternal;
import com.tencent.vectorlayout.delegate.v2.TDFCardViewInternal;

// 对于使用方来说 CardView 是一块画布，内部显示什么内容业务方无需感知
public class VLCardView extends FrameLayout implements IVLSurface {
    /**
     * Fixed at construction, so a later change of the card version does not affect views that
     * already exist.
     */
    private final VLCardViewCompat mCardViewCompat;

    public VLCardView(@NonNull Context context) {
        this(context, null);
    }

    public VLCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (VectorLayout.getVLCardVersion() != 2) {
            mCardViewCompat = new VLCardViewInternal(context, this);
        } else {
            mCardViewCompat = new TDFCardViewInternal(context, this);
        }
    }

    public void bindCard(VLCard card) {
        mCardViewCompat.bindCard(card);
    }

    public void bindCard(VLCard card, boolean attachToSurfaceHost) {
        mCardViewCompat.bindCard(card, attachToSurfaceHost);
    }

    @Nullable
    public VLCard getCard() {
        return mCardViewCompat.getCard();
    }

    @UiThread
    public void notifyVisibleBoundsChanged() {
        mCardViewCompat.notifyVisibleBoundsChanged();
    }

    @Override
    public void onAttachedToWindow() {
        // super runs first, so the view is already attached when the delegate reacts.
        super.onAttachedToWindow();
        mCardViewCompat.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCardViewCompat.onDetachedFromWindow();
    }

    @UiThread
    @Override
    public void onSurfaceUpdated(Object placeholder, ComponentTree componentTree) {
        mCardViewCompat.onSurfaceUpdated(placeholder, componentTree);
    }

    @Deprecated
    @UiThread
    public void setCard(VLCard card, boolean isPreview) {
        // isPreview is forwarded as bindCard's attachToSurfaceHost flag.
        bindCard(card, isPreview);
    }

    @Override
    public View asView() {
        return this;
    }
}
