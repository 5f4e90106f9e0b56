/*
 * Share button that inflates its icon, label and tip views, and registers itself for reporting
 * under the share_btn element id. onShareInfoChange switches between an enabled look and a
 * disabled look based on whether share info exists. showShareTips shows a tip through a
 * main-thread post and schedules a hide after five seconds, or schedules an immediate hide for
 * empty text.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.business.report.VideoReportUtils;

public class PlayerShareView extends RelativeLayout {

    private final TextView shareTipsView;
    private ImageView shareImage;
    private TextView shareText;

    public PlayerShareView(Context context) {
        this(context, null);
    }

    public PlayerShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_player_share, this);
        shareImage = findViewById(R.id.iv_player_share);
        shareText = findViewById(R.id.tv_player_share);
        shareTipsView = findViewById(R.id.view_share_tips);
        VideoReportUtils.setElementId(this, "share_btn");
    }

    /**
     * Hides the given view after the delay through a posted message; a delay of 0 still runs
     * later, not inline.
     */
    private void hideTipsView(final View view, long time) {
        HandlerUtils.postDelayed(() -> view.setVisibility(GONE), time);
    }

    public void onShareInfoChange(final ShareInfo shareInfo) {
        // Null share info shows the disabled icon with the white_40 text color; any non-null info
        // restores the normal icon and white text.
        if (shareInfo == null) {
            shareImage.setImageResource(R.drawable.player_icon_share_disable);
            shareText.setTextColor(ColorUtils.getColor(R.color.white_40));
        } else {
            shareImage.setImageResource(R.drawable.player_icon_share);
            shareText.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    public void showShareTips(CharSequence tips) {
        if (TextUtils.isEmpty(tips)) {
            // Empty or null tips hide the tip view rather than showing blank text.
            hideTipsView(shareTipsView, 0);
        } else {
            HandlerUtils.post(() -> {
                shareTipsView.setVisibility(VISIBLE);
                shareTipsView.setText(tips);
            });
            // Scheduled when the show is posted, so the tip disappears 5000 ms after this call.
            hideTipsView(shareTipsView, 5000);
        }
    }
}
