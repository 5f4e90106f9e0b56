/*
 * Handles the volume keys in a full-screen player by changing the music stream volume itself and
 * briefly showing an in-layout volume overlay, with a progress bar and a Lottie animation, instead
 * of the system panel. It also tracks whether a finger is on the screen. Two broadcast topics
 * switch the overlay off or back on through a shared flag. Subclasses must call initView after
 * setting their content view, because it looks up the overlay views and registers the listeners.
 * onDestroy removes both broadcast consumers and any pending hide task.
 */
package com.tencent.submarine.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.panel.SegmentLottieAni;
import com.tencent.submarine.basic.basicapi.broadcast.PlayerBaseBroadcastReceiver;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.component.system.VolumeSysProperty;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;
import com.tencent.submarine.ui.widget.VolumeProgressView;

public abstract class BasePlayerActivity extends BaseBusinessActivity {

    private static final String TAG = "PlayerBaseActivity";

    /**
     * How long the overlay stays visible after the last volume key press, in milliseconds.
     */
    private static final int VOLUME_SHOW_TIME = 2 * 1000;

    /**
     * The flag is set on the first finger down and cleared on up or cancel, before the event is
     * passed on, so isTouched reflects the gesture currently being dispatched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mIsTouched = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mIsTouched = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取硬件音量调节能力
     */
    private final VolumeSysProperty volumeSysProperty = new VolumeSysProperty();

    private AudioManager mAudioManager;

    private VolumeProgressView volumeProgressBar;

    private SegmentLottieAni segmentVolumeLottieAni;

    /**
     * Set by the HIDE_VOLUME broadcast and cleared by SHOW_VOLUME; while true, volume keys still
     * change the volume but no overlay appears.
     */
    private Boolean shouldHideVolume = false;

    private boolean mIsTouched = false;

    /**
     * Default state for subclasses that do not report a richer player UI state.
     */
    public PlayerUiState getPlayerUiState() {
        return PlayerUiState.INIT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Must run after the content view is set, since every lookup here uses findViewById; the
     * overlay is then primed with the current volume without animating.
     */
    public void initView() {
        volumeProgressBar = findViewById(R.id.suspended_volume_progress_bar);
        LottieAnimationView lottieAnimationView = findViewById(R.id.suspended_volume_ani);
        segmentVolumeLottieAni = new SegmentLottieAni(lottieAnimationView);
        PlayerBaseBroadcastReceiver.getInstance().register(volumeHideConsumer, "HIDE_VOLUME");
        PlayerBaseBroadcastReceiver.getInstance().register(volumeShowConsumer, "SHOW_VOLUME");
        FreeFlowController.getInstance().register(iFreeFlowChangeListener);
        initProgressBar();
        // Keeps the volume overlay out of element exposure detection.
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(findViewById(R.id.suspended_volume_layout), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerBaseBroadcastReceiver.getInstance().unRegister(volumeHideConsumer, "HIDE_VOLUME");
        PlayerBaseBroadcastReceiver.getInstance().unRegister(volumeShowConsumer, "SHOW_VOLUME");
        HandlerUtils.removeCallbacks(hideVolumeRunnable);
    }


    /**
     * Held in fields so the same instances are passed to register and unRegister; the broadcast
     * payload is ignored.
     */
    private final Consumer<String> volumeHideConsumer = this::hideVolume;
    private final Consumer<String> volumeShowConsumer = this::showVolume;

    private void hideVolume(String data) {
        shouldHideVolume = true;
    }

    private void showVolume(String data) {
        shouldHideVolume = false;
    }

    /**
     * The Lottie frame is volume as a percentage, truncated: current 7 of max 15 gives 700 / 15 =
     * 46.67, so frame 46. setFrame jumps there, whereas the key path uses changeToFrame.
     */
    private void initProgressBar() {
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volumeSysProperty.getCurrent() / volumeSysProperty.getMax());
        }
        if (segmentVolumeLottieAni != null) {
            segmentVolumeLottieAni.setFrame((int) (volumeSysProperty.getCurrent() * 100f / volumeSysProperty.getMax()));
        }
    }

    private final Runnable hideVolumeRunnable = () ->
            ((ViewGroup) findViewById(R.id.suspended_volume_layout)).setVisibility(View.GONE);

    /**
     * Removing the pending hide before posting a new one means each key press restarts the 2
     * second timer, so the overlay hides 2 seconds after the last press.
     */
    private void showSuspendedVolume() {
        if (shouldHideVolume) return;
        ((ViewGroup) findViewById(R.id.suspended_volume_layout)).setVisibility(View.VISIBLE);
        HandlerUtils.removeCallbacks(hideVolumeRunnable);

        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volumeSysProperty.getCurrent() / volumeSysProperty.getMax());
        }
        if (segmentVolumeLottieAni != null) {

            segmentVolumeLottieAni.changeToFrame((int) (volumeSysProperty.getCurrent() * 100f / volumeSysProperty.getMax()));
        }
        HandlerUtils.postDelayed(hideVolumeRunnable, VOLUME_SHOW_TIME);
    }

    /**
     * Consuming both volume keys with flags 0 stops the system volume UI from appearing; the
     * overlay replaces it. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, 0);
                showSuspendedVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, 0);
                showSuspendedVolume();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //数据流量监听回调
    private final FreeFlowController.IFreeFlowChangeListener iFreeFlowChangeListener = (freeFlow, isNeedShowToast) -> {
        String logStr = freeFlow.toString();
        QQLiveLog.d(TAG, logStr);
    };

    /**
     * 是否正在触摸屏幕
     */
    public boolean isTouched() {
        return mIsTouched;
    }
}
