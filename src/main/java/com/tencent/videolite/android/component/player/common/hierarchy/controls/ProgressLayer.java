/*
 * Mirrors the playback position in a progress bar and a time label, fed by duration events, show()
 * and seekBy(). The duration handler stores the duration and places the bar at the later of the
 * skip start and the saved position. show() uses the saved position only. seekBy() shifts the bar
 * by a fraction and derives the label from the stored duration. onExit() zeroes both views but
 * keeps the duration. The layer registers on the event bus in its constructor and unregisters in
 * release().
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.ui.TimeTextView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

/**
 * Slim progress bar with the current time on the same 0-1000 scale. show() refreshes it and shows
 * view q0; hide() makes q0 invisible.
 */
public class ProgressLayer extends ComponentLayer {
    private TimeTextView currentTime;
    private ProgressBar progressBar;
    /**
     * Last duration from a TimestampHolder. show() and seekBy() both read it, and it is 0 until
     * the first event.
     */
    private long videoDuration;

    public ProgressLayer(PlayerContext playerContext,
                         int... layerId) {
        super(playerContext, layerId);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost parentLayer,
                          int... ids) {
        currentTime = (TimeTextView) parentLayer.findView(ids[0]);
        progressBar = (ProgressBar) parentLayer.findView(ids[1]);
        // A max of 1000 gives steps of a tenth of a percent, and every position below is mapped
        // onto this scale.
        progressBar.setMax(1000);
        progressBar.setEnabled(focused);
        currentTime.setTime(0);
    }

    @Subscribe
    public void onGetVideoDurationEvent(TimestampHolder event) {
        long pos = 0;
        if (playerContext.getCurrentVideo() != null) {
            // Example: a skip start of 5000 ms and a saved position of 0 give pos 5000.
            pos = Math.max(playerContext.getCurrentVideo().getVideoSkipStart(),
                    playerContext.getCurrentVideo().getPlayPosition());
        }

        videoDuration = event.getTimeMs();
        long duration = videoDuration;
        // Positions outside 0..duration leave both views unchanged, but the duration is still
        // stored. Example: pos 30000 with duration 120000 gives 0.25 * 1000 = 250.
        if (pos <= duration && pos >= 0) {
            int percent = (int) ((pos / (float) duration) * 1000);
            progressBar.setProgress(percent);
            currentTime.setTime(pos);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (progressBar != null) {
            progressBar.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        // Only the views are reset. videoDuration keeps its last value for later show() and
        // seekBy() calls.
        currentTime.setTime(0);
        progressBar.setProgress(0);
    }


    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    @Override
    public void show() {
        long pos = 0;
        if (playerContext.getCurrentVideo() != null) {
            // Unlike the duration handler, this ignores the skip start and uses only the saved
            // play position.
            pos = playerContext.getCurrentVideo().getPlayPosition();
        }

        long duration = videoDuration;
        // While the duration is still 0, only pos 0 passes. Then 0 / 0f is NaN, and the int cast
        // turns it into 0.
        if (pos <= duration && pos >= 0) {
            int percent = (int) ((pos / (float) duration) * 1000);
            progressBar.setProgress(percent);
            currentTime.setTime(pos);
        }
        // The view is made visible before the base show() runs.
        ViewUtils.setVisibility(parentLayer.findView(R.id.q0), View.VISIBLE);
        super.show();
    }

    @Override
    public void hide() {
        // The view is made invisible before the base hide() runs.
        ViewUtils.setVisibility(parentLayer.findView(R.id.q0), View.INVISIBLE);
        super.hide();
    }

    public void seekBy(float position) {
        // position is a fraction of the whole, so 0.05 adds 50 units. ProgressBar clamps the
        // result to 0..1000.
        progressBar.setProgress(progressBar.getProgress() + (int) (position * 1000));
        // At the end the label shows the exact duration instead of a rounded product. Otherwise
        // progress 500 with duration 120000 gives 60000 ms.
        if (progressBar.getProgress() == 1000) {
            currentTime.setTime(videoDuration);
        } else {
            currentTime.setTime((long) ((progressBar.getProgress() / 1000.0f) * (videoDuration)));
        }
    }
}
