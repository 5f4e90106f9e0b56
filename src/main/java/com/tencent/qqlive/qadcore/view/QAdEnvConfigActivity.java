/*
 * Debug screen with one checkbox that switches the ad tab to its test environment and keeps the
 * choice in QADStorage under "qad_tab_test_env_check". onCreate first reads the stored flag, then
 * builds a vertical layout holding the checkbox, shows it and sets its margins. Touch,
 * configuration and user-interaction callbacks are passed on to EventCollector and
 * SilentCallMonitor around the normal Activity handling.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadstorage.QADStorage;

/**
 * 广告测试环境配置页面
 */
public class QAdEnvConfigActivity extends FragmentActivity {

    private static final String TAG = "QAdConfigActivity";
    /**
     * In-memory copy of the stored flag; init fills it before the checkbox is built, so the box
     * opens in the saved state.
     */
    private boolean mQAdTabTestEnvChecked;

    private void addTabConfigView(LinearLayout root) {
        CheckBox captureCheckBox = new CheckBox(this);
        captureCheckBox.setText("广告Tab使用测试环境");
        captureCheckBox.setTextColor(Color.BLACK);
        captureCheckBox.setTextSize(20);
        captureCheckBox.setChecked(mQAdTabTestEnvChecked);
        // Storage is written only when the new state differs from the cached one, so a repeated
        // event with the same value causes no write; EventCollector hears about the change before
        // and after that work.
        captureCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(captureCheckBox,
                    isChecked);
            if (isChecked != mQAdTabTestEnvChecked) {
                mQAdTabTestEnvChecked = isChecked;
                QADStorage.putBoolean("qad_tab_test_env_check", mQAdTabTestEnvChecked);
            }
            EventCollector.getInstance().onCompoundButtonChecked(captureCheckBox,
                    isChecked);
        });
        root.addView(captureCheckBox);
    }

    private void init() {
        mQAdTabTestEnvChecked = QADStorage.getBoolean("qad_tab_test_env_check", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addTabConfigView, otherwise setChecked would use the field's default
        // false instead of the stored value.
        init();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addTabConfigView(root);
        setContentView(root);
        // Layout params exist only once setContentView has attached root to the window's content
        // parent, so this must come after it; the cast relies on that parent handing out
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
        layoutParams.topMargin = 50;
        layoutParams.leftMargin = 50;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is called twice: before dispatch with a false result and a true flag,
        // then after it with the real result and a false flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The monitor is told of the interaction before the superclass handles it.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

}
