/*
 * Base for new-user reward dialogs: it inflates a layout with a reward image and a close icon and
 * treats a click anywhere on the content as the dialog's action. Subclasses decide through
 * showCloseBtn whether the close icon is shown and wired. Callers set the action URL, report
 * parameters and image; an empty image URL dismisses the dialog.
 */
package com.tencent.submarine.promotionevents.newuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import java.util.Map;

public abstract class NewUserRewardDialog extends ImmersiveDialog {
    public TXImageView imageView;
    public ImageView closeView;
    public String actionUrl;

    private final View contentView;
    /**
     * Wraps onDialogClickListener in click-event collection, so subclass overrides are recorded
     * the same way.
     */
    private final View.OnClickListener onClickListener = v -> {
        EventCollector.getInstance().onViewClickedBefore(v);
        onDialogClickListener();
        EventCollector.getInstance().onViewClicked(v);
    };


    @SuppressLint("InflateParams")
    public NewUserRewardDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        contentView = getLayoutInflater().inflate(R.layout.dialog_new_user_reward, null);
        contentView.setOnClickListener(onClickListener);
        // initView runs inside the base constructor and calls showCloseBtn, so overrides run
        // before subclass fields are set and must not depend on them.
        initView();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void initReport() {
        VideoReportUtils.setPageId(this, "page_cold_start");
    }

    public void initView() {
        imageView = contentView.findViewById(R.id.txv_reward_image);
        closeView = contentView.findViewById(R.id.iv_close);
        imageView.setPressDarKenEnable(false);
        if (showCloseBtn()) {
            closeView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            });
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    /**
     * The default action only dismisses; subclasses may open actionUrl instead.
     */
    public void onDialogClickListener() {
        dismiss();
    }

    public void setAction(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setReportInfo(Map<String, String> reportMap) {
        VideoReportUtils.setPageParams(this, reportMap);
    }

    public void updateImage(@NonNull String imageUrl) {
        // A null image view or empty URL dismisses the dialog instead of showing a blank reward.
        if (imageView == null || StringUtils.isEmpty(imageUrl)) {
            dismiss();
            return;
        }
        imageView.updateImageView(imageUrl, ScalingUtils.ScaleType.CENTER_INSIDE, 0);
    }

    /**
     * 是否显示关闭按钮
     */
    public abstract boolean showCloseBtn();
}
