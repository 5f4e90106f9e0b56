/*
 * Seek bar in the more panel that shows and sets the app brightness on a 0 to 100 scale. While
 * shown, it registers a runnable with AppBrightnessController so that every brightness change
 * redraws the bar. hide unregisters that same runnable instance. User drags write brightness
 * through changeBrightness. Redraws from updateBrightnessUI arrive as non-user changes and are not
 * written back.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.component.system.AppBrightnessController;
import com.tencent.submarine.basic.log.QQLiveLog;

public class BrightnessBarView extends MorePanelSeekBar {

    private static final String TAG = "BrightnessBarView";

    private Runnable brightnessChangedRunnable;


    public BrightnessBarView(Context context) {
        super(context);
        // Each constructor creates the runnable up front so hide has an instance to unregister
        // even before show.
        brightnessChangedRunnable = () -> onBrightnessChanged();
    }

    public BrightnessBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        brightnessChangedRunnable = () -> onBrightnessChanged();
    }

    public BrightnessBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        brightnessChangedRunnable = () -> onBrightnessChanged();
    }

    public BrightnessBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        brightnessChangedRunnable = () -> onBrightnessChanged();
    }

    @Override
    public String getElementId() {
        return "brightness";
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        QQLiveLog.i(TAG, "progress = " + progress);
        if (seekBar == null) {
            return;
        }

        // Skipping non-user changes keeps setProgress in updateBrightnessUI from feeding the same
        // value back to the controller.
        if (isFromUser) {
            changeBrightness(progress);
        }
    }

    private void changeBrightness(int progress) {
        // Divides by 100 to get a fraction, e.g. progress 50 becomes 0.5.
        AppBrightnessController.INSTANCE.setBrightness((float) progress / 100);
    }

    @Override
    public int getTitleRes() {
        return R.string.brightness;
    }

    @Override
    public int getRightIconnRes() {
        return R.drawable.brightness_player_icon_max;
    }

    @Override
    public int getLeftIconRes() {
        return R.drawable.brightness_player_icon_min;
    }

    @Override
    public void show() {
        if (brightnessChangedRunnable == null) {
            brightnessChangedRunnable = () -> onBrightnessChanged();
        }
        AppBrightnessController.INSTANCE.register(brightnessChangedRunnable);
        // Syncs the bar at once, since the runnable only fires on later changes.
        updateBrightnessUI();
    }

    @Override
    public void hide() {
        AppBrightnessController.INSTANCE.unregister(brightnessChangedRunnable);
    }

    private void onBrightnessChanged() {
        updateBrightnessUI();
    }

    private void updateBrightnessUI() {
        float brightness = AppBrightnessController.INSTANCE.getBrightness();
        // The cast truncates, e.g. 0.505 gives progress 50.
        seekBar.setProgress((int)(brightness * 100));
    }

}
