/*
 * The bottom bar of edit mode inflates a layout holding a select-all view and an action view. It
 * hands both out through the EditToolView getters and shows or hides itself on request.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;

public class EditBottomView extends ConstraintLayout implements EditToolView {

    SelectAllView selectAllView;
    ActionView actionView;

    public EditBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fs, this);
        selectAllView = findViewById(R.id.rw);
        actionView = findViewById(R.id.ej);

    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding uses INVISIBLE rather than GONE, so the bar keeps its space in the parent layout.
        if (visible) {
            ViewUtils.setVisibility(this, VISIBLE);
        }  else {
            ViewUtils.setVisibility(this, INVISIBLE);
        }
    }

    @Override
    public SelectAllView2 getSelectAllView() {
        return selectAllView;
    }

    @Override
    public EditActionView getActionView() {
        return actionView;
    }
}
