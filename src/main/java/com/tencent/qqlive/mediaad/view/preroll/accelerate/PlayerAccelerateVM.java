/*
 * Holds the state of the long-press speed-up feature for pre-roll ads. It parses a JSON config
 * into a speed ratio and a usage cap, and exposes live fields for the tip mode, the speed bound to
 * the view and whether the feature is on. One stored counter rises by 1 each time the short tip
 * auto-shows and by 7 for each long press. The short tip auto-shows only while that counter is
 * below the cap. The constructor runs init before it starts observing mPlayerSpeedRatio, so the
 * observer gets the initial value 1 at once and copies it into mViewSpeedRatio.
 */
package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccelerateVM extends MVVMViewModel {
    private static final String TAG = "PlayerAccelerateVM";

    private static final String CONFIG_KEY_MAX_USAGE_COUNT = "max_usage_count";
    private static final String CONFIG_KEY_SPEED_RATIO = "speed_ratio";
    private static final String ACCELERATE_TIP_USAGE_COUNT = "accelerate_tip_usage_count";
    /**
     * Weights added to the stored counter. With the default cap of 35, a fresh counter allows 35
     * auto-shows. Five long presses alone also use it up (5 × 7 = 35), after which checkAutoShow
     * sees 35 < 35 as false and sets mode 0.
     */
    private static final int CONSUME_COUNT_BY_USE = 7;
    private static final int CONSUME_COUNT_BY_SHOW = 1;
    private static final int DEFAULT_MAX_USAGE_COUNT = 35;
    /**
     * Delay passed to execOnUiThreadDelay before the dismiss runnable clears the tip.
     */
    private static final int DEFAULT_SHOW_DURATION = 5000;

    public QAdShowAccelerateField mShowAccelerate = new QAdShowAccelerateField(); //应该显示的tip内容
    public QAdPlayerSpeedField mViewSpeedRatio = new QAdPlayerSpeedField(); //view绑定的倍速
    public QAdEnableAccelerateField mEnableAccelerate = new QAdEnableAccelerateField(); // 是否启用长按加速功能
    public MutableLiveData<Float> mPlayerSpeedRatio = new MutableLiveData<>();  //真正的倍速值
    private String mConfigJson = "";
    /**
     * Stays 1 unless the config gives a value, and 1 leaves the feature disabled in init.
     */
    private float mSpeedRatio = 1f;
    private int mMaxUsageCount = DEFAULT_MAX_USAGE_COUNT;

    // 0: 不显示提示
    private final Runnable mDismissAccelerateTip = () -> mShowAccelerate.setValue(0);

    public PlayerAccelerateVM(String config) {
        super(QADUtilsConfig.getAppContext());
        mConfigJson = config;
        init();
        mPlayerSpeedRatio.observeForever(aFloat -> mViewSpeedRatio.setValue(aFloat));
    }


    private void init() {
        QAdLog.i(TAG, "init mConfigJson=" + mConfigJson);
        // MutableLiveData.setValue must run on the main thread, so the VM has to be built there.
        mPlayerSpeedRatio.setValue(1f);
        if (TextUtils.isEmpty(mConfigJson)) {
            mEnableAccelerate.setValue(false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(mConfigJson);
            // Missing keys fall back to 1 and 35. If parsing throws, both fields keep their
            // defaults. For example, {"speed_ratio":2,"max_usage_count":10} gives ratio 2.0, cap
            // 10 and the feature enabled.
            mSpeedRatio = (float) jsonObject.optDouble(CONFIG_KEY_SPEED_RATIO, 1f);
            mMaxUsageCount = jsonObject.optInt(CONFIG_KEY_MAX_USAGE_COUNT, DEFAULT_MAX_USAGE_COUNT);
        } catch (JSONException e) {
            QAdLog.e(TAG, "JSONException=" + e.getCause());
        }
        QAdLog.i(TAG, "init ratio=" + mSpeedRatio + " maxUsageCount" + mMaxUsageCount);
        // Only a ratio strictly above 1 enables the feature, so 1 or below turns it off.
        boolean enableAccelerate = mSpeedRatio > 1f;
        mEnableAccelerate.setValue(enableAccelerate);
    }

    public void checkAutoShow() {
        // The counter is shared across all VM instances through storage, so it keeps counting
        // between ads.
        int usageCount = QADStorage.getInt(ACCELERATE_TIP_USAGE_COUNT, 0);
        QAdLog.i(TAG, "usageCount=" + usageCount);
        if (usageCount < mMaxUsageCount) {
            // 1: 显示简短提示
            mShowAccelerate.setValue(1);
            QADStorage.putInt(ACCELERATE_TIP_USAGE_COUNT, usageCount + CONSUME_COUNT_BY_SHOW);
        } else {
            mShowAccelerate.setValue(0);
        }
        // Scheduled in both branches, so the tip is reset to 0 after the delay even when nothing
        // was shown.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mDismissAccelerateTip, DEFAULT_SHOW_DURATION);
    }


    public boolean enableAccelerate() {
        // Compares against Boolean.TRUE so an unset field reads as disabled instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(mEnableAccelerate.getValue());
    }

    public float getConfigSpeedRatio() {
        return mSpeedRatio;
    }

    /**
     * 长按事件结束，恢复自动播放并且隐藏提示
     */
    public void onLongPressEnd() {
        QAdLog.i(TAG, "onLongPressEnd");
        //恢复播放以及隐藏提示
        mPlayerSpeedRatio.setValue(1f);
        mShowAccelerate.setValue(0);
    }

    /**
     * 长按开始 倍速播放，并且显示长按倍速提示
     */
    public void onLongPressStart() {
        QAdLog.i(TAG, "onLongPressStart");
        // Cancelling the pending dismiss keeps the auto-show timer from hiding the mode 2 tip
        // while the press is held.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mDismissAccelerateTip);
        //设置倍率倍速播放
        mPlayerSpeedRatio.setValue(mSpeedRatio);
        //显示长按倍速提示（2: 显示倍速提示）
        mShowAccelerate.setValue(2);
        //记录长按使用次数
        int usageCount = QADStorage.getInt(ACCELERATE_TIP_USAGE_COUNT, 0);
        // For example, a counter at 3 becomes 10 after one press.
        int consumeCount = usageCount + CONSUME_COUNT_BY_USE;
        QADStorage.putInt(ACCELERATE_TIP_USAGE_COUNT, consumeCount);
    }


}
