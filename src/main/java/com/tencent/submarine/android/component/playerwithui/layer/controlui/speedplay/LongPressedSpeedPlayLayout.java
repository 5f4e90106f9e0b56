/*
 * Shows the playback speed hint over the player while the speed-play gesture is active. bind()
 * stores the player, the gesture control and the control UI, then attaches two observers to the
 * gesture control's view model. The first observer shows or hides this view and switches the
 * control bar's auto-hide. The second observer applies each speed value to the player and shows it
 * as text. The observers stay attached until unBind() or release() removes them, and neither
 * observer does anything useful before bind().
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.SpeedPlayGestureControl;
import com.tencent.submarine.android.component.playerwithui.view.BaseControlFrameLayout;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

/**
 * 播放倍速的提示View
 */
public class LongPressedSpeedPlayLayout extends BaseControlFrameLayout {

    private static final String TAG = "LongPressedSpeedPlayLayout";

    private RichPlayer player;

    private BasePlayerControlUI playerControlUI;

    private final TextView textViewTips;

    private final TXImageView imageViewAnim;

    private SpeedPlayViewModel speedPlayViewModel;

    /**
     * The view is shown only for a true value while the player is playing. Any other value,
     * including null, hides it.
     */
    private final Observer<Boolean> visibleObserver = visible -> {
        // 如果已停止或者暂停播放，不要显示
        if (visible != null && visible && player != null && player.isPlayingVideo()) {
            QQLiveLog.i(TAG, "visible");
            setVisibility(View.VISIBLE);
            // 播放倍速的时候关闭自动隐藏
            if (playerControlUI != null) {
                playerControlUI.turnOffAutoHideControlBar();
            }
            // Reports the "holdon_forward" event each time a true value arrives while the video is
            // playing.
            report();
        } else {
            // Because the visibility is checked before hiding, auto-hide is turned back on only
            // when the view goes from shown to hidden. This matches the turnOff call above, and
            // repeated false values have no further effect.
            if (playerControlUI != null && getVisibility() == View.VISIBLE) {
                playerControlUI.turnOnAutoHideControlBar();
            }
            setVisibility(View.GONE);
        }
    };

    /**
     * Nothing happens before bind() sets the player, or when the value is null. The text comes
     * from concatenating the Float, so a speed of 2f is shown as "2.0X".
     */
    private final Observer<Float> speedDataObserver = new Observer<Float>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onChanged(Float speed) {
            if (player != null && speed != null) {
                QQLiveLog.i(TAG, "onChanged:" + speed);
                player.setPlaySpeedRatio(speed);
                // 同时修改文案的数值
                textViewTips.setText(speed + "X");
            }
        }
    };

    private SpeedPlayGestureControl speedPlayGestureControl;

    public LongPressedSpeedPlayLayout(@NonNull Context context) {
        this(context, null);
    }

    public LongPressedSpeedPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressedSpeedPlayLayout(@NonNull Context context,
                                      @Nullable
                                              AttributeSet attrs,
                                      int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    /**
     * The other three constructors pass their arguments down to this one. It inflates the layout
     * into this view and looks up the text and image children that the observers use.
     */
    public LongPressedSpeedPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        new BasicInflater(context).inflate(R.layout.layout_long_pressed_speed_play, this);
        textViewTips = findViewById(R.id.text_play_speed);
        imageViewAnim = findViewById(R.id.image_play_speed);
    }

    public void bind(@NonNull RichPlayer player,
                     @NonNull
                             SpeedPlayGestureControl speedPlayGestureControl,
                     @NonNull
                             BasePlayerControlUI playerControlUI) {
        this.player = player;
        this.playerControlUI = playerControlUI;
        this.speedPlayGestureControl = speedPlayGestureControl;
        speedPlayViewModel = speedPlayGestureControl.getModel();
        // Both observers stay registered on the fields until unBind() removes them.
        speedPlayViewModel.speedViewVisibleFiled.observeForever(visibleObserver);
        speedPlayViewModel.speedPlayField.observeForever(speedDataObserver);
        // The animation image is loaded only when the view model has a non-empty URL. Otherwise
        // the image view keeps whatever the inflated layout gave it.
        if (speedPlayViewModel != null && !Utils.isEmpty(speedPlayViewModel.getAnimImageUrl())) {
            TXImageViewUtil.updateImageView(imageViewAnim, new TXImageInfo(speedPlayViewModel.getAnimImageUrl()));
        }
    }

    @Override
    public void release() {
        unBind();
    }

    /**
     * Does nothing unless bind() has set the gesture control and the view model.
     */
    public void unBind() {
        if (speedPlayGestureControl != null && speedPlayViewModel != null && speedPlayViewModel.enableSpeedPlayFiled != null) {
            // The visible field is reset to false while visibleObserver is still registered, so
            // this change can still reach its hide branch.
            speedPlayViewModel.speedViewVisibleFiled.setValue(false);
            speedPlayViewModel.speedViewVisibleFiled.removeObserver(visibleObserver);
            speedPlayViewModel.speedPlayField.removeObserver(speedDataObserver);
            speedPlayGestureControl.unRegisterCallback();
        }
    }

    @Override
    public float getExpectedMargin() {
        return 0;
    }

    /**
     * State comes from the view model attached in bind(), so the live-data getter is not used.
     */
    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
    }

    @Override
    public void setUIType(PlayerLayerType uiType) {
    }

    private void report() {
        VideoReportUtils.manualReportEvent(false, this, "holdon_forward", null);
    }
}
