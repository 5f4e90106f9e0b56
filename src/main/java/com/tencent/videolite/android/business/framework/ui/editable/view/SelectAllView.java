/*
 * A text button on the edit bar. The caller switches its label between two string resources and
 * gives it a click listener through the contract.
 */
package com.tencent.videolite.android.business.framework.ui.editable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;

public class SelectAllView extends TextView implements com.tencent.videolite.android.business.framework.ui.editable.contract.SelectAllView {

    private static final int selectAllRes = R.string.nd;
    private static final int deselectAllRes = R.string.ne;

    public SelectAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void selectAll() {
        // selectAll and deselectAll only change the label. They select nothing themselves, so the
        // caller decides which label fits the current selection.
        setText(getResources().getString(selectAllRes));
    }

    @Override
    public void deselectAll() {
        setText(getResources().getString(deselectAllRes));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}
