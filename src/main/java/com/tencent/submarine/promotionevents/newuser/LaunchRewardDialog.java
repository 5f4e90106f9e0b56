/*
 * Cold-start reward dialog that inflates its own title, button, logo and close views, which
 * callers fill through the setters and wire to one shared action listener. The close icon
 * dismisses the dialog. setReportInfo reads the stored title, so setTitleText must run before it
 * for the title parameter to be filled.
 */
package com.tencent.submarine.promotionevents.newuser;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import java.util.Map;

/**
 * 冷启弹窗
 */
public class LaunchRewardDialog extends ImmersiveDialog {

    private final View contentView;
    private final TextView titleView;
    private final TextView buttonView;
    private final TXImageView logoView;
    private String title;

    public LaunchRewardDialog(@NonNull final Context context) {
        this(context, 0);
    }

    public LaunchRewardDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        // The inflated view is handed to the base dialog through getContentView.
        contentView = getLayoutInflater().inflate(R.layout.layout_launch_reward, null);
        titleView = contentView.findViewById(R.id.tv_title);
        buttonView = contentView.findViewById(R.id.tv_button);
        logoView = contentView.findViewById(R.id.iv_icon);
        final View closeBtn = contentView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(v -> {
            // onViewClickedBefore and onViewClicked bracket the dismiss so the click is recorded
            // around it.
            EventCollector.getInstance().onViewClickedBefore(v);
            dismiss();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void initReport() {
        VideoReportUtils.setPageId(this, "page_cold_start");
    }

    /**
     * Title, button and logo all trigger the same listener, so any of them acts as the main call
     * to action.
     */
    public void setActionClickListener(@NonNull View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
        buttonView.setOnClickListener(listener);
        logoView.setOnClickListener(listener);
    }

    public void setButtonText(String buttonText) {
        // A null or empty text hides the button instead of showing an empty label.
        if (StringUtils.isEmpty(buttonText)) {
            buttonView.setVisibility(View.GONE);
            return;
        }
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setText(buttonText);
    }

    public void setLogo(String logoUrl) {
        // Without a logo URL the dialog is dismissed rather than shown without its image.
        if (StringUtils.isEmpty(logoUrl)) {
            dismiss();
            return;
        }
        TXImageViewUtil.updateImageView(logoView, logoUrl);
    }

    public void setReportInfo(Map<String, String> reportInfo) {
        VideoReportUtils.setPageParams(this, reportInfo);
        VideoReportUtils.setElementId(buttonView, "button");
        // Uses the title stored by setTitleText; if that has not been called yet, the value passed
        // is null.
        VideoReportUtils.setElementParams(buttonView, "title", this.title);
        VideoReportUtils.setElementId(titleView, "button");
        VideoReportUtils.setElementParams(titleView, "title", this.title);
        VideoReportUtils.setElementId(logoView, "button");
        VideoReportUtils.setElementParams(logoView, "title", this.title);

        // Title and logo get exposure reporting set to none, while the button is left without that
        // setting.
        VideoReportUtils.setElementExposureReportNone(titleView);
        VideoReportUtils.setElementExposureReportNone(logoView);
    }

    public void setTitleText(String title) {
        // Stored even when empty so setReportInfo reports the same value the title view was given.
        this.title = title;
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }
}
