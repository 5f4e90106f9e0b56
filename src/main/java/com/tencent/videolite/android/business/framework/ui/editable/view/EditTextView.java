/*
 * A title-bar text button that switches between a normal label and an edit label and forwards
 * clicks. Clicks go through internalClickListener, which calls the listener stored by
 * setClickListener and then reports the click to EventCollector. The view does not attach that
 * listener to itself. A host takes it from getClickListener and installs it, so the external
 * listener can be swapped at any later time and the next click uses the new one.
 */
package com.tencent.videolite.android.business.framework.ui.editable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.business.framework.ui.editable.contract.EditEntryView;
import com.tencent.videolite.android.business.framework.ui.titlebar.ToolView;

public class EditTextView extends TextView implements EditEntryView, ToolView {
    private static final int normalTextRes = R.string.nc;
    private static final int editTextRes = R.string.n_;

    private View.OnClickListener externalClickListener; // 外层点击回调

    // 点击事件
    private View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click with no external listener set is still reported to the event collector.
            if (externalClickListener != null) {
                externalClickListener.onClick(view);
            }

            EventCollector.getInstance().onViewClicked(view);
        }
    };

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(getResources().getColor(R.color.az));
        // The dimension is read as whole pixels, so COMPLEX_UNIT_PX keeps the size from being
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dz));
        TextViewUtil.setBold(this, true);
    }

    @Override
    public void setEnable(boolean isEnable) {
        DensityUtils.setViewEnabled(this, isEnable);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Each call replaces the whole label: editTextRes in edit mode, normalTextRes otherwise.
        if (isEditMode) {
            setText(getResources().getString(editTextRes));
        } else {
            setText(getResources().getString(normalTextRes));
        }
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        externalClickListener = onClickListener;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return internalClickListener;
    }

    @Override
    public View getView() {
        return this;
    }
}
