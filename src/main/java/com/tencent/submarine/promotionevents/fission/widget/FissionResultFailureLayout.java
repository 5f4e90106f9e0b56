/*
 * Builds the failure page shown after an invite bind fails; it tags the page report with
 * is_success FALSE and offers a single button. By default the button calls the registered
 * FissionResultFailCallback's jumpToReInput and then finishes the hosting Activity.
 * updateCustomInfo can replace the button text, click action and report id with values parsed from
 * custom fields. updateErrorMsg shows the error text and attaches it to the button's report
 * params.
 */
package com.tencent.submarine.promotionevents.fission.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.bean.FissionCustomInfoParser;

import java.util.HashMap;
import java.util.Map;

/**
 *fission会在不同的逻辑位置抛出错误引起的失败页面
 */

public class FissionResultFailureLayout extends ConstraintLayout {

    private static final String TAG = "FissionResultFailureLayout";
    private TextView mNextTipTextView;
    private TextView mResultTextView;
    private FissionResultFailCallback mCallback;
    /**
     * Report params for the button; each updateErrorMsg call overwrites its single error entry.
     */
    private HashMap<String, String> mParams = new HashMap<>(1);


    public FissionResultFailureLayout(Context context) {
        this(context, null);
    }

    public FissionResultFailureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FissionResultFailureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_fission_result_failure, this);
        initView();
    }

    private void initView() {
        //report
        VideoReportUtils.setPageId(this, "pg_invite_result");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("is_success", "FALSE");
        // Params are reset before being set, so only is_success is attached to this page at
        // construction.
        VideoReportUtils.resetPageParams(this);
        VideoReportUtils.setPageParams(this, map);

        ImageView imageView = findViewById(R.id.iv_invite_result);
        imageView.setImageResource(R.drawable.verify_fail);
        mResultTextView = findViewById(R.id.tv_invite_result);
        mNextTipTextView = findViewById(R.id.tv_next_tip);
        mNextTipTextView.setText(R.string.fission_reinput);

        // The callback runs before finish, so the receiver acts while this Activity is still
        // alive; finish is skipped when the context is not an Activity.
        mNextTipTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!TimeUtils.isFastClick()) {
                Context context = getContext();
                if (mCallback != null) {
                    mCallback.jumpToReInput();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        VideoReportUtils.setElementId(mNextTipTextView, "enter_input_again_btn");
    }


    public void addCallback(FissionResultFailCallback callback) {
        mCallback = callback;
    }

    public void clearCallback() {
        mCallback = null;
    }

    /**
     * 根据自定义字段更新按钮文案、点击跳转和上报信息
     *
     * @param map 自定义字段
     */
    public void updateCustomInfo(@Nullable Map<String, String> map) {
        FissionCustomInfoParser parser = new FissionCustomInfoParser();
        // A null or empty map, or missing resources, leaves the default button text and re-input
        // behavior unchanged.
        if (map == null || map.size() <= 0 || getContext() == null
                || getContext().getResources() == null) {
            return;
        }
        String buttonName = parser.parseButtonTextFromCustomInfo(map);
        QQLiveLog.i(TAG, "updateCustomInfo , btn text is : " + buttonName);
        String btnTextDef  = getContext().getResources().getString(R.string.fission_invite_tips);

        // 没有配置按钮文案时使用默认文案
        mNextTipTextView.setText(TextUtils.isEmpty(buttonName) ? btnTextDef : buttonName);
        //按钮跳转
        mNextTipTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!TimeUtils.isFastClick()) {
                Context context = getContext();
                Action action = parser.parseButtonActionFromCustomInfo(map);
                if (action != null && action.url != null) {
                    QQLiveLog.i(TAG, "updateCustomInfo , action url is : " + action.url);
                    ActionUtils.doAction(context, action);
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        //report
        String report = parser.parseButtonReportId(map);
        // Without a report id in the custom fields, the button keeps the enter_input_again_btn
        // element id.
        if (!TextUtils.isEmpty(report)) {
            VideoReportUtils.setElementId(mNextTipTextView, report);
            VideoReportUtils.setElementParams(mNextTipTextView,
                    parser.parseButtonReportParams(map));
        }
    }


    public void updateErrorMsg(String errorMsg) {
        mResultTextView.setText(errorMsg);
        // For example, updateErrorMsg("x") followed by updateErrorMsg("y") leaves mParams as
        // {error=y}.
        mParams.put("error", errorMsg);
        VideoReportUtils.setElementParams(mNextTipTextView, mParams);

    }

    public interface FissionResultFailCallback {
        void jumpToReInput();
    }


}
