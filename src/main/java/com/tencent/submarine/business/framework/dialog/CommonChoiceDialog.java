/*
 * Two-button version of the common dialog. It inflates a left/right pair into the base button
 * container and maps left clicks to BUTTON_NEGATIVE and right clicks to BUTTON_POSITIVE on the
 * shared listener. Setters change the two labels. The two setReportParams overloads attach
 * reporting ids to the dialog or its root and to each button, skipping empty ids.
 */
package com.tencent.submarine.business.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.report.VideoReportUtils;

/**
 * 通用弹窗-选择项按钮
 */
public class CommonChoiceDialog extends BaseCommonDialog {
    private TextView mLeftTextView;
    private TextView mRightTextView;

    public CommonChoiceDialog(@NonNull Context context, DialogInterface.OnClickListener onClickListener) {
        super(context, onClickListener);
    }

    @Override
    public void initButtonLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing the container as root attaches the buttons to it, which is why they can be found
        // through container right after.
        inflater.inflate(R.layout.dialog_layout_button_choice, container);
        mLeftTextView = container.findViewById(R.id.tv_left);
        mRightTextView = container.findViewById(R.id.tv_right);

        // onDialogClickListener is read at click time, not here, so it is already assigned by
        // then. The constructor's listener must be non-null for these buttons, or a click throws.
        mLeftTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onDialogClickListener.onClick(CommonChoiceDialog.this, DialogInterface.BUTTON_NEGATIVE);
            EventCollector.getInstance().onViewClicked(v);
        });
        mRightTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onDialogClickListener.onClick(CommonChoiceDialog.this, DialogInterface.BUTTON_POSITIVE);
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void setLeftText(String content) {
        mLeftTextView.setText(content);
    }

    public void setRightText(String content) {
        mRightTextView.setText(content);
    }

    /**
     * 设置上报相关参数：页面id、左边的弹窗选项element_id、右边弹窗选项element_id
     * 下述参数说明：
     * pageId：     页面id唯一标识（为空时不设置）
     * leftDialogId： 左侧弹窗选项element_id（为空时不设置）
     * rightDialogId：右侧弹窗选项element_id（为空时不设置）
     */
    public void setReportParams(String pageId, String leftDialogId, String rightDialogId) {
        if (!StringUtils.isEmpty(pageId)) {
            // This overload tags the dialog object itself with a page id, whereas the View
            // overload links rootView to a parent view instead.
            VideoReportUtils.setPageId(this, pageId);
        }
        if (!StringUtils.isEmpty(leftDialogId)) {
            VideoReportUtils.setElementId(mLeftTextView, leftDialogId);
        }
        if (!StringUtils.isEmpty(rightDialogId)) {
            VideoReportUtils.setElementId(mRightTextView, rightDialogId);
        }
    }

    /**
     * 设置上报相关参数：逻辑父节点、左边的弹窗选项element_id、右边弹窗选项element_id
     * 下述参数说明：
     * logicParent：  触发弹窗的控件对象
     * leftDialogId： 左侧弹窗选项element_id（为空时不设置）
     * rightDialogId：右侧弹窗选项element_id（为空时不设置）
     */
    public void setReportParams(View logicParent, String leftDialogId, String rightDialogId) {
        // The logic parent is set unconditionally, unlike the ids below. It ties the dialog root
        // to the view that opened it in the reporting hierarchy.
        VideoReportUtils.setLogicParent(rootView, logicParent);

        if (!StringUtils.isEmpty(leftDialogId)) {
            VideoReportUtils.setElementId(mLeftTextView, leftDialogId);
        }
        if (!StringUtils.isEmpty(rightDialogId)) {
            VideoReportUtils.setElementId(mRightTextView, rightDialogId);
        }
    }

}
