/*
 * Bottom control bar that inflates its own layout, hands each icon to a controller held by an
 * IconControllerManager, and shows a "current / total" time text driven by a ProgressState's live
 * duration and progress. setUIType should come before initFunctions, because initFunctions reads
 * the stored type to decide whether the next-item controller is added. setUIType also hides the
 * episode and next icons for three layer types. Observers are attached with observeForever, so
 * release must be called to remove them and to release the controllers.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.PlayControlIconController;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDownloadController;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerEpisodeIconController;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerMoreIconController;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerNextController;
import com.tencent.submarine.android.component.playerwithui.controller.controllbar.ControlBarActionRequester;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.IconControllerManager;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.ProgressState;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

public class PlayerBottomControlFunctionLayout extends BaseControlRelativeLayout {

    /**
     * Last values from the two live streams; each callback combines its new value with the other
     * stored one to build the text.
     */
    private long currentProgress = 0;
    private long duration = 0;

    private final IconControllerManager iconFunctionManager;

    /**
     * ProgressState currently observed, or null before the first set and after release.
     */
    private ProgressState progressState;
    // 多uiType复用，用于特殊处理
    private PlayerLayerType uiType;

    private TextView progressView;

    /**
     * Kept as fields so that removeObserver receives the same instances that were registered; a
     * fresh lambda would not match.
     */
    private final Observer<Long> onDurationChanged = lDuration -> onDurationChanged(lDuration);
    private final Observer<Long> onProgressChanged = lProgress -> onProgressChanged(lProgress);

    public PlayerBottomControlFunctionLayout(Context context) {
        this(context, null);
    }

    public PlayerBottomControlFunctionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBottomControlFunctionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child ids looked up in initFunctions and setUIType come from this inflated layout.
        new BasicInflater(context).inflate(R.layout.layout_player_bottom_function, this);
        iconFunctionManager = new IconControllerManager();
    }

    public void initFunctions(@NonNull ControlBarActionRequester actionRequester, @NonNull RichPlayer player) {
        this.iconFunctionManager.setControlBarActionRequester(actionRequester);
        // The casts assume the layout uses ImageView and TextView for these ids; any other widget
        // type throws ClassCastException here.
        this.iconFunctionManager.addController(new PlayControlIconController((ImageView) findViewById(R.id.play_control_button), player));
        this.iconFunctionManager.addController(new PlayerEpisodeIconController((TextView) findViewById(R.id.player_icon_episode), player));
        this.iconFunctionManager.addController(new PlayerMoreIconController((ImageView) findViewById(R.id.player_icon_more), player));
        this.iconFunctionManager.addController(new PlayerDownloadController(findViewById(R.id.player_icon_download), player));
        // uiType is still null if setUIType has not run, and in that case the next controller is
        // not added.
        if (uiType == PlayerLayerType.CONTROL_LAYER) {
            this.iconFunctionManager.addController(new PlayerNextController(findViewById(R.id.player_icon_next), player));
        }
        // Until this runs, progressView is null and progress callbacks only store values without
        // updating the text.
        progressView = findViewById(R.id.tv_progress);
    }

    @Override
    public void setUIType(PlayerLayerType playerLayerType) {
        this.uiType = playerLayerType;
        // A null type throws NullPointerException in this switch. Icons hidden here are not shown
        // again by a later call with another type.
        switch (playerLayerType) {
            case MAIN_TITLE_CONTROL_LAYER:
            case CREATOR_CONTROL_LAYER:
            case CREATOR_FEEDS_CONTROL_LAYER:
                View episodeIcon = findViewById(R.id.player_icon_episode);
                View switchVideoIcon = findViewById(R.id.player_icon_next);
                if (episodeIcon != null) {
                    episodeIcon.setVisibility(GONE);
                }
                if (switchVideoIcon != null) {
                    switchVideoIcon.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        this.iconFunctionManager.setLiveDataGetter(liveDataGetter);
    }

    public void setProgressState(@NonNull final ProgressState progressState) {
        // Passing the same instance again does nothing, which avoids registering the observers
        // twice.
        if (this.progressState != null && this.progressState == progressState) {
            return;
        }
        // 先释放旧观察者
        releaseStateObservers();

        // observeForever delivers the current value at once if one is set, so the text can update
        // before the next change.
        progressState.getLiveDuration().observeForever(onDurationChanged);
        progressState.getLiveProgress().observeForever(onProgressChanged);
        this.progressState = progressState;
    }

    @Override
    public void release() {
        iconFunctionManager.release();
        // Controllers are released first, and then progressState is cleared so that a later
        // setProgressState can attach again.
        releaseStateObservers();
    }

    /**
     * 清除观察者
     */
    private void releaseStateObservers() {
        if (progressState != null) {
            progressState.getLiveDuration().removeObserver(onDurationChanged);
            progressState.getLiveProgress().removeObserver(onProgressChanged);
        }
        progressState = null;
    }

    @Override
    public float getExpectedMargin() {
        // Fixed 12dp margin converted to pixels, independent of the layout params.
        return UIUtils.dip2px(BasicConfig.getContext(), 12);
    }

    /**
     * 获取播放总时长
     */
    private void onDurationChanged(long lDuration) {
        duration = lDuration;
        if (progressView != null) {
            // Example: a progress of 65000 ms and a duration of 3600000 ms are each formatted
            // through TimeUtils and joined with " / ".
            progressView.setText(formatProgress(currentProgress, lDuration));
        }
    }

    /**
     * 获取播放当前时长
     */
    private void onProgressChanged(Long lProgress) {
        // lProgress is unboxed here, so the stream must not emit null.
        currentProgress = lProgress;
        if (progressView != null) {
            progressView.setText(formatProgress(lProgress, duration));
        }
    }

    private String formatProgress(long currentProgress, long duration) {
        return TimeUtils.millionSecondsTohhMMSS(currentProgress) + " / " + TimeUtils.millionSecondsTohhMMSS(duration);
    }
}
