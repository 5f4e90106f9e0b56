/*
 * Shows a tappable tip in the carrier layer. When shown, it formats the player config's
 * getBufferTime value as a size such as 5M and colors most of the message. It falls back to a
 * plain message when that value is missing or not positive. Tapping allows mobile data, posts
 * FlagHolder(false) on the event bus, then resumes a paused player or loads the current video.
 * setVisible keeps the view's enabled state equal to the visibility it sets.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.carrier;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MobileDataButton extends ComponentLayer {

    /**
     * Assigned in initViews, which must run before show or onExit because those use it unguarded.
     */
    private TextView tipView;


    public MobileDataButton(PlayerContext playerContext, int... viewId) {
        super(playerContext, viewId);
    }

    @Override
    public void initViews(LayerHost container, int... viewId) {
        // Only the first id is used; any further ids are ignored.
        tipView = (TextView) container.findView(viewId[0]);
        tipView.setOnClickListener(clickListener);
        tipView.setEnabled(focused);
    }

    @Override
    public void show() {
        super.show();
        // Without a config the value is 0, which updateSizeText turns into the plain message.
        long duration = getPlayerConfig() != null ? getPlayerConfig().getBufferTime() : 0;
        updateSizeText(duration);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The null check lets this run before initViews has assigned the view.
        if (tipView != null) {
            tipView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        // Resets to the same plain message used when no positive size is known.
        tipView.setText(playerContext.getContext().getString(R.string.ig));
    }

    private void updateSizeText(long size) {
        if (size > 0) {
            String formatSize = formatSize(size);
            String text = playerContext.getContext().getString(R.string.ii, formatSize);
            int primaryColor = ColorUtils.getColor(R.color.b4, BasicConfig.getContext());
            SpannableString spannableString = new SpannableString(text);
            // Colors every character except the last two with R.color.b4; those last two keep the
            // view's default color.
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(spannableString);
        } else {
            tipView.setText(playerContext.getContext().getString(R.string.ig));
        }
    }

    /**
     * Scales bytes by powers of 1024 and rounds up. For example, 1610612736 gives 1.5, so 1.5G;
     * 5000000 gives 4.77, rounded to 5M; 500000 gives 0.48, rounded to 0.5M. Below 1 MiB the unit
     * stays M with one decimal.
     */
    private String formatSize(long size) {
        if (size <= 0) {
            // Not reached from updateSizeText, which only calls this for positive sizes.
            return "0";
        }
        DecimalFormat df = null;

        String unit = "M";

        String fileSize;
        if (size >= 1024L * 1024 * 1024) {
            unit = "G";
            df = new DecimalFormat(".0");
            df.setRoundingMode(RoundingMode.UP);
            fileSize = df.format((float) size / (1024L * 1024 * 1024));
        } else if (size >= 1024L * 1024) {
            df = new DecimalFormat("#");
            df.setRoundingMode(RoundingMode.UP);
            fileSize = df.format((float) size / (1024 * 1024));
        } else {
            df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.UP);
            fileSize = df.format((float) size / (1024 * 1024));
        }

        return fileSize + unit;
    }

    /**
     * Mobile data is allowed globally first, then playback restarts. A paused player gets PLAYING
     * posted and is resumed; any other state reloads the current video. The click is reported to
     * EventCollector last.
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
            EventCollector.getInstance().onViewClicked(v);
        }
    };
}
