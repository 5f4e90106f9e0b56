/*
 * A bottom bar for edit mode that inflates its layout and keeps its select-all and action child
 * views. It hands those views to callers through the EditBarView contract, so callers can set
 * their labels, states and click handlers. setVisible shows the bar in edit mode and removes it
 * from layout otherwise.
 */
package com.tencent.videolite.android.business.framework.ui.editable.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.editable.contract.EditBarView;

public class EditBottomView extends ConstraintLayout implements EditBarView {

    SelectAllView selectAllView;
    ActionView actionView;

    public EditBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.is, this);

        // These ids must name a SelectAllView and an ActionView of this package in the inflated
        // layout, because the results are assigned to those concrete types.
        selectAllView = findViewById(R.id.rw);
        actionView = findViewById(R.id.ej);
    }

    @Override
    public void setVisible(boolean isEditMode) {
        if (isEditMode) {
            ViewUtils.setVisibility(this, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(this, View.GONE);
        }
    }

    @Override
    public com.tencent.videolite.android.business.framework.ui.editable.contract.SelectAllView getSelectAllView() {
        return selectAllView;
    }

    @Override
    public com.tencent.videolite.android.business.framework.ui.editable.contract.ActionView getActionView() {
        return actionView;
    }
}
