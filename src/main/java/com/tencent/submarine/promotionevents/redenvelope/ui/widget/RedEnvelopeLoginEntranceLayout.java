/*
 * Builds the red envelope pendant entry point. Construction inflates the layout and finds the
 * pendant image. It sets the pendant's report element id and loads a static or an animated WebP
 * from assets through Fresco, depending on the device rank. A tap on the pendant goes to
 * clickListener if one is set; otherwise showDialogAsync posts showRedPacketDialog. That method
 * skips while the previous dialog is still showing, so taps made during that time do not open a
 * second dialog. Otherwise it builds a fresh RedEnvelopeDialogHelper on the current top activity
 * and shows it.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.baseactivity.output.VBBaseActivityStackManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;
import com.tencent.submarine.promotionevents.redenvelope.ui.RedEnvelopeDialogHelper;

/**
 * 红包入口控件
 */
public class RedEnvelopeLoginEntranceLayout extends ConstraintLayout {

    public SimpleDraweeView pendantView;
    /**
     * Holds the helper from the latest showRedPacketDialog; it stays null until the first dialog
     * is requested.
     */
    public RedEnvelopeDialogHelper dialogHelper;

    public RedEnvelopeLoginEntranceLayout(Context context) {
        this(context, null);
    }

    public RedEnvelopeLoginEntranceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeLoginEntranceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.red_envelope_login_entrance, this);
        initView(context);
    }

    /**
     * Only logs; no state in this layout is reset when the dialog closes.
     */
    public static void onDialogDismiss(DialogInterface dialog) {
        QQLiveLog.i("RedEnvelopeLoginEntranceLayout", "on redEnvelopeDialog dismiss callback");
    }

    private void showRedPacketDialog() {
        QQLiveLog.i("RedEnvelopeLoginEntranceLayout", "showRedPacketDialog");
        // Only a helper whose dialog is still showing blocks a new one; a helper left over after a
        // dismiss is simply replaced below.
        if (dialogHelper != null && dialogHelper.isDialogShowing()) {
            QQLiveLog.i("RedEnvelopeLoginEntranceLayout", "showRedPacketDialog cancel, dialog isShowing");
            return;
        }
        dialogHelper = new RedEnvelopeDialogHelper(VBBaseActivityStackManager.getTopActivity());
        dialogHelper.setOnDismissListener(RedEnvelopeLoginEntranceLayout::onDialogDismiss);
        dialogHelper.showRedEnvelope();
    }

    private void onViewClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // A custom listener fully replaces the default behaviour, so no dialog opens while one is
        // set.
        if (clickListener != null) {
            clickListener.onClick(view);
        } else {
            showDialogAsync();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void reportGoldCoinsExposure() {
        VideoReportUtils.setElementId(this.pendantView, "get_gold_coins");
    }

    public final void showDialogAsync() {
        HandlerUtils.post(this::showRedPacketDialog);
    }

    public View.OnClickListener clickListener;

    /**
     * Passing null brings back the default tap behaviour of showing the dialog.
     */
    public void setWidgetOnClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must run after inflation, because it looks up red_envelope_pendant inside the inflated
     * layout.
     */
    public final void initView(Context context) {
        pendantView = findViewById(R.id.red_envelope_pendant);
        pendantView.setOnClickListener(this::onViewClick);
        reportGoldCoinsExposure();

        // 动画资源
        Uri uri;
        // 低端机显示静态图
        Rank deviceLevel = DeviceClassifierHelper.getRank(context);
        // Only the LOW rank gets the static image; every other rank, including unrecognised ones,
        // gets the animated one.
        if (deviceLevel == Rank.LOW) {
            uri = Uri.parse("asset://com.tencent.submarine.promotionevents/red_envelope_pendant_static.webp");
        } else {
            uri = Uri.parse("asset://com.tencent.submarine.promotionevents/red_envelope_anim.webp");
        }

        // Auto-play lets the animated WebP start once it has loaded, without any further call.
        PipelineDraweeControllerBuilder controller =
                Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        pendantView.setController(controller.build());
    }
}
