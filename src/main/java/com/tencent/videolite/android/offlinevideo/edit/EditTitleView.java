/*
 * A bold text button for a title bar that shows one of two strings depending on an edit-mode flag.
 * It notifies an optional EditModeListener on every change. Clicks arrive through the listener
 * returned by getClickListener, which forwards to the delegate stored by setClickListener and then
 * reports the click to EventCollector.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.business.framework.ui.titlebar.ToolView;

/**
 * 编辑的title，受[editMode]参数控制切换文案
 */
public class EditTitleView extends TextView implements ToolView, EditControl {

    private static final int editTextRes = R.string.fx;
    private static final int cancelTextRes = R.string.fm;

    private OnClickListener clickListener;
    private EditModeListener editModeListener;
    /**
     * Wrapper handed out by getClickListener; with a null delegate, the click is still reported.
     */
    private OnClickListener innerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };
    private boolean editMode = false;

    public EditTitleView(Context context) {
        this(context, null);
    }

    public EditTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setTextColor(getResources().getColor(R.color.az));
        // The size is read as a pixel dimension and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dz));
        TextViewUtil.setBold(this, true);
    }

    @Override
    public void setEnable(boolean enable) {
        DensityUtils.setViewEnable(this, enable);
    }

    public interface EditModeListener {
        /**
         * 进入编辑模式
         */
        void onEnterEdit();

        /**
         * 退出编辑模式
         */
        void onExitEdit();
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The listener fires on every call, even when the mode is unchanged. True shows the
        // cancelTextRes string and false shows the editTextRes string.
        this.editMode = editMode;
        if (this.editMode) {
            setText(getResources().getString(cancelTextRes));
            if (editModeListener != null) {
                editModeListener.onEnterEdit();
            }
        } else {
            setText(getResources().getString(editTextRes));
            if (editModeListener != null) {
                editModeListener.onExitEdit();
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the delegate; nothing is attached to the view itself here.
     */
    @Override
    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public OnClickListener getClickListener() {
        return innerClickListener;
    }

    public void setEditEventListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    @Override
    public View getView() {
        return this;
    }
}
