/*
 * A tip that offers to continue playback when mobile data is not yet allowed. Tapping it allows
 * mobile playback, posts FlagHolder(false), and then resumes a paused video or loads the current
 * one. Each show refreshes the text with the current definition's file size, and falls back to a
 * default string when the size is unknown.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.tip;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 点击确认非wifi播放用的组件
 **/
public class FullscreenMobileTipLayer extends ComponentLayer {

    private TextView tipView;

    public FullscreenMobileTipLayer(PlayerContext playerContext, int... layerResId) {
        super(playerContext, layerResId);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The permission is stored on the PlayerConfigMgr.INSTANCE singleton rather than on
            // this layer.
            PlayerConfigMgr.INSTANCE.setAllowMobile(true);
            getEventBus().post(new FlagHolder(false));
            if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getPlayerFeatures().resume();
            } else {
                playerContext.getPlayerFeatures().loadVideo(playerContext.getCurrentVideo());
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void initViews(LayerHost layerHost, int... viewId) {
        tipView = (TextView) layerHost.findView(viewId[0]);
        tipView.setOnClickListener(clickListener);
        tipView.setEnabled(focused);
    }

    @Override
    public void show() {
        super.show();
        // A missing video or definition gives a size of 0, which selects the plain text without a
        // size.
        updateCacheSize(playerContext.getCurrentVideo() != null && playerContext.getCurrentVideo().getDefinition() != null
                ? playerContext.getCurrentVideo().getDefinition().getFileSize() : 0);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (tipView != null) {
            tipView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        tipView.setText(playerContext.getContext().getString(R.string.ig));
    }

    private void updateCacheSize(long cacheSize) {
        if (cacheSize > 0) {
            final String str = playerContext.getContext().getString(R.string.ii, formatSize(cacheSize));
            final int color = ColorUtils.getColor(R.color.b4, AppGlobals.getAppContext());
            final SpannableString spannable = new SpannableString(str);
            // Colours everything except the final two characters of the formatted text.
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(spannable);
        } else {
            tipView.setText(playerContext.getContext().getString(R.string.ig));
        }
    }

    /**
     * Converts bytes to a short size string, always rounding up. For example, 1.21 GiB gives
     * "1.3G" through ".0", 5.2 MiB gives "6M" through "#", and 300 KiB (0.29 MiB) gives "0.3M"
     * through "0.0".
     */
    private String formatSize(long value) {
        if (value <= 0) {
            return "0";
        }

        final String unit;
        final String ret;

        // The thresholds are binary, at 1024^3 and 1024^2 bytes, and the division is done in
        // float.
        if (value >= 1024 * 1024 * 1024) {
            unit = "G";
            DecimalFormat df = new DecimalFormat(".0");
            df.setRoundingMode(RoundingMode.UP);
            ret = df.format(value / (float) (1024 * 1024 * 1024));
        } else if (value >= 1024 * 1024) {
            unit = "M";
            DecimalFormat df = new DecimalFormat("#");
            df.setRoundingMode(RoundingMode.UP);
            ret = df.format(value / (float) (1024 * 1024));
        } else {
            // Rounding up to one decimal means even 1 byte shows as "0.1M", never "0.0M".
            unit = "M";
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.UP);
            ret = df.format(value / (float) (1024 * 1024));
        }
        return ret + unit;
    }
}
