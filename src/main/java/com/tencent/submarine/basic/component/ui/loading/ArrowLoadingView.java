/*
 * Compound loading view that inflates a layout into itself and keeps references to a loading
 * animation and two tip text views found in it. The layout id comes from getContentLayout, which
 * subclasses override. Because initView runs from the constructor, an override cannot rely on
 * fields that the subclass's own constructor sets.
 */
package com.tencent.submarine.basic.component.ui.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.submarine.basic.component.R;

public class ArrowLoadingView extends ConstraintLayout {

    public LoadingWebpView loadingView;
    public TextView bottomTipsView;
    public TextView endTipsView;

    public ArrowLoadingView(Context context) {
        this(context, null);
    }

    public ArrowLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called through initView during construction. An override may return another layout, but it
     * must use the same view ids, or the fields stay null.
     */
    public int getContentLayout() {
        return R.layout.arrow_loading_view;
    }

    public void setBottomTips(String tips) {
        // A null or empty tip leaves the current text unchanged rather than clearing it. A layout
        // without this view makes the call a no-op.
        if (bottomTipsView != null && !TextUtils.isEmpty(tips)) {
            bottomTipsView.setText(tips);
        }
    }

    public void setEndTips(String tips) {
        if (endTipsView != null && !TextUtils.isEmpty(tips)) {
            endTipsView.setText(tips);
        }
    }

    public final void initView(Context context) {
        // Attaches the inflated layout to this view, so the findViewById lookups below search
        // inside it.
        LayoutInflater.from(context).inflate(getContentLayout(), this, true);
        loadingView = findViewById(R.id.loading_view);
        bottomTipsView = findViewById(R.id.bottom_tips);
        endTipsView = findViewById(R.id.end_tips);
    }
}
