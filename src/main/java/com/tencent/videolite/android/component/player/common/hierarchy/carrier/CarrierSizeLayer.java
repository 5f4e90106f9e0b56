/*
 * Shows tappable text built from the value of getBufferTime, formatted as a byte count in M or G.
 * A tap allows mobile-data playback and then resumes or reloads the video. If the config is
 * missing or the value is not above zero, a fixed string is shown instead. The view's enabled flag
 * follows focus at init and visibility after that, so taps only work while the layer is visible.
 * onExit puts back the fixed string.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.carrier;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CarrierSizeLayer extends ComponentLayer {

    private TextView sizeView;

    /**
     * Allows mobile data first and posts FlagHolder(false). A pausing player is set to PLAYING and
     * resumed; any other state reloads the current video. The toast and click report follow either
     * way.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlayerConfigMgr.INSTANCE.setAllowMobile(true);
            getEventBus().post(new FlagHolder(false));
            if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getPlayerFeatures().resume();
            } else {
                playerContext.getPlayerFeatures().loadVideo(playerContext.getCurrentVideo());
            }

            ToastUtils.showShortText(playerContext.getContext(), playerContext.getContext().getResources().getString(R.string.ih));
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public CarrierSizeLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        // viewIds[0] must be the id of a TextView; otherwise the cast throws.
        sizeView = (TextView) host.findView(viewIds[0]);
        sizeView.setOnClickListener(clickListener);
        // Starts enabled only if the layer is focused, so the text cannot be tapped before that.
        sizeView.setEnabled(focused);
    }

    @Override
    public void show() {
        super.show();
        long size;
        // A null config is treated as size 0, which leads to the fixed fallback text.
        if (getPlayerConfig() != null) {
            size = getPlayerConfig().getBufferTime();
        } else {
            size = 0;
        }
        showSize(size);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if (sizeView != null) {
            sizeView.setEnabled(isVisible);
        }
    }

    @Override
    public void onExit() {
        sizeView.setText(playerContext.getContext().getString(R.string.ig));
    }

    private void showSize(long size) {
        if (size > 0) {

            String s = playerContext.getContext().getString(R.string.ii, formatSize(size));
            int color = ColorUtils.getColor(R.color.b4, BasicConfig.getContext());
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // Colours every character except the last two. For a 10-character string, characters 0
            // to 7 are coloured; the string must be at least 2 characters long.
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeView.setText(spannableString);
        } else {
            sizeView.setText(playerContext.getContext().getString(R.string.ig));
        }
    }

    /**
     * Values of at least 1 GB use one decimal with G, so 1.55 GB becomes "1.6G". Values from 1 MB
     * up to 1 GB are whole megabytes, so 2.1 MB becomes "3M". Smaller values give "0.x" with M, so
     * 307200 bytes becomes "0.3M". Every case rounds up.
     */
    private String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }

        long MB = 1024 * 1024;
        long GB = MB * 1024;

        String s;
        DecimalFormat df;
        if (size >= GB) {
            df = new DecimalFormat(".0");
            // 舍弃尾数正进一法
            df.setRoundingMode(RoundingMode.UP);
            s = df.format(((float) size / GB)) + "G";
        } else if (size >= MB) {
            df = new DecimalFormat("#");
            // 舍弃尾数正进一法
            df.setRoundingMode(RoundingMode.UP);
            s = df.format(((float) size / MB)) + "M";
        } else {
            df = new DecimalFormat("0.0");
            // 舍弃尾数正进一法
            df.setRoundingMode(RoundingMode.UP);
            s = df.format(((float) size / MB)) + "M";
        }
        return s;
    }
}
