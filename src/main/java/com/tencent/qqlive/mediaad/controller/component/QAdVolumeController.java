/*
 * Tracks and changes the music stream volume while an ad plays, and restores the level recorded at
 * init unless the volume has changed since. init records the current rate and registers a
 * VolumeReceiver for volume, headset, noisy-audio and app switch broadcasts; release unregisters
 * it. The mute flag lives in mIsMute, while actual muting goes through
 * IVolumeCallback.setVolumeMute. Volume callbacks within 500 ms of a headset or mute change are
 * ignored, and setVolume drops calls within 100 ms of the last one. A GONE window triggers a
 * restore, and VISIBLE reapplies mute after 300 ms.
 */
package com.tencent.qqlive.mediaad.controller.component;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;

import com.tencent.qqlive.mediaad.controller.VolumeReceiver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdVolumeController implements IVolumeController {
    public static final String TAG = "[QAd]QAdVolumeController";
    private final Context mContext;
    /**
     * A rate of max volume; -1 means it has not been read yet. Set in init and by setVolume when
     * the rate changes.
     */
    private float mCurrentVolumeRate = -1.0f; // 当前音量比例
    /**
     * Only read and reset here; when true it makes resumeAdVolume restore regardless of delta.
     */
    private boolean mResumeVolumeWhenAdMutedControl = false;
    private int mMaxSystemVolume = -1; // 系统最大音量
    private boolean mIsVolumeChanged = false;
    public boolean mIsMute = false;
    /**
     * Holds the mute state captured at GONE so the delayed runnable can reapply it after VISIBLE.
     */
    private boolean mVolumeMuteTobeRecover = false;
    /**
     * 0.05 until getCurrentVolumeRate first reads the max, then one volume step: a max of 15 gives
     * about 0.067.
     */
    private float mThresholdOfResumeAdVolume = 0.05f;

    /**
     * -1 until init runs; while it is -1, needResumeAdVolume is false and nothing is restored.
     */
    private float mVolumeRateToBeResume = -1.0f;
    private long mLastChangeVolumeTime;
    private long mLastChangeHeadsetTime;
    private long mLastMuteTime;
    private VolumeReceiver mVolumeReceiver;
    private final IVolumeCallback mIVolumeCallback;

    public QAdVolumeController(Context context, IVolumeCallback iVolumeCallback) {
        this.mContext = context;
        this.mIVolumeCallback = iVolumeCallback;
    }

    /**
     * 设置系统音量
     * @param volume 音量值
     */
    private void changeSystemVolume(int volume) {
        if (mContext == null) {
            return;
        }
        // Raising above 0 while muted unmutes first; setVolumeMute also stamps mLastMuteTime.
        if (volume > 0 && mIsMute) {
            setVolumeMute(false);
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        try {
            // Flag 0 sets the level without showing the system volume UI; any throwable is logged
            // and swallowed.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Throwable t) {
            QAdLog.e(TAG, t);
        }
    }

    /**
     * 按比例设置系统音量
     * @param volumeRate 音量比例
     */
    private void changeSystemVolumeRate(float volumeRate) {
        if (mContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The max is cached on first use, but only getCurrentVolumeRate also updates the resume
        // threshold.
        if (mMaxSystemVolume == -1) {
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // Truncates toward zero: a max of 15 and rate 0.5 give 7.5, which becomes 7.
        int volumeToBeChange = (int) (mMaxSystemVolume * volumeRate);
        QAdLog.d(TAG, "changeSystemVolume, maxSystemVolume: " + mMaxSystemVolume + ", volumeToBeChange: " + volumeToBeChange);
        changeSystemVolume(volumeToBeChange);
    }

    /**
     * 检测是否需要重设音量
     */
    private boolean checkNeedResetVolume() {
        // Headset timing is checked before mute timing; either window of 500 ms suppresses the
        // reset.
        if (System.currentTimeMillis() - this.mLastChangeHeadsetTime < 500) {
            QAdLog.d(TAG, "invalid volume change broadcast after headset plug/unplug.");
            return false;
        } else if (System.currentTimeMillis() - this.mLastMuteTime < 500) {
            QAdLog.d(TAG, "invalid volume change broadcast after setStreamMute called.");
            return false;
        }
        final IVolumeCallback iVolumeCallback = getIVolumeCallback();
        // A missing callback disables resets just as a disabled one does.
        if (iVolumeCallback == null || !iVolumeCallback.isVolumeChangeEnable()) {
            QAdLog.i(TAG, "volume change is unEnable");
            return false;
        }
        return true;
    }

    @Override
    public float getCurrentVolumeRate() {
        if (mContext == null) {
            return 0.0f;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0.0f;
        }
        int currentVolumeSystem = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        QAdLog.d(TAG, "getCurrentVolume: " + currentVolumeSystem);

        if (mMaxSystemVolume == -1) {
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mThresholdOfResumeAdVolume = 1f / mMaxSystemVolume;
            QAdLog.d(TAG, "resumeAdVolume, mThresholdOfResumeAdVolume = " + mThresholdOfResumeAdVolume);
        }

        // Example: 6 of a max of 15 gives 0.4.
        final float volumeRate = currentVolumeSystem / (float)mMaxSystemVolume;
        QAdLog.d(TAG, "getCurrentVolumeRate: " + volumeRate);
        return volumeRate;
    }

    /*** 获取音量回调 */
    private IVolumeCallback getIVolumeCallback() {
        return mIVolumeCallback;
    }

    @Override
    public void init() {
        // 记录当前音量，用于恢复音量
        mCurrentVolumeRate = getCurrentVolumeRate();
        // Both start equal, so setVolume measures change from the starting level, and that level
        // is what gets restored.
        mVolumeRateToBeResume = mCurrentVolumeRate;
        // 注册广播，监测音量改变
        initVolumeReceiver();
    }

    /* 初始化监听音量改变广播 */
    private void initVolumeReceiver() {
        // Registration happens once; a second init keeps the existing receiver.
        if (mVolumeReceiver != null) {
            return;
        }
        mVolumeReceiver = new VolumeReceiver();
        mVolumeReceiver.setVolumeReceiverListener(new VolumeReceiver.VolumeReceiverListener() {
            @Override
            public void onOtherMusicStream(final int progress) {
                QAdLog.d(TAG, "EXTRA_VOLUME_STREAM_VALUE, progress: " + progress + ", mCurrentVolumeRate: " + mCurrentVolumeRate);
                // 检测当前是否需要重设音量
                if (!checkNeedResetVolume()) {
                    return;
                }
                // A positive level while muted only unmutes. Otherwise the mute flag follows the
                // level (0 means muted) and the view is synced.
                if (progress > 0 && mIsMute) {
                    setVolumeMute(false);
                } else {
                    // 接收到广播后更新数值
                    setMutedStatus(progress <= 0);
                    final IVolumeCallback iVolumeCallback = getIVolumeCallback();
                    if (iVolumeCallback != null) {
                        iVolumeCallback.notifyVolumeViewChanged(progress);
                    }
                }
                // Set on every accepted callback, so a user change blocks the later restore.
                mIsVolumeChanged = true;
            }

            @Override
            public void onHeadsetPlug(int state) {
                QAdLog.d(TAG, "ACTION_HEADSET_PLUG, state: " + state + ", mIsMute: " + mIsMute);
                if (state == 0 && !mIsMute) {
                    // 拔出耳机,则设置静音
                    setVolumeMute(true);
                }
                // Stamped whether or not mute was applied, so volume callbacks in the next 500 ms
                // are skipped.
                mLastChangeHeadsetTime = System.currentTimeMillis();
            }

            @Override
            public void onAudioBecomingNoisy() {
                QAdLog.d(TAG, "ACTION_AUDIO_BECOMING_NOISY, mIsMute: " + mIsMute);
                if (!mIsMute) {
                    setVolumeMute(true);
                }
            }
        });
        registerVolumeReceiver();
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public void onWindowVisibilityChanged(int windowVisibility) {
        QAdLog.d(TAG, "onWindowVisibilityChanged, visibility: " + windowVisibility + ", obj: " + this);
        if (windowVisibility == View.GONE) {
            // On GONE, a restore happens only if the volume is unchanged. Resetting
            // mIsVolumeChanged afterwards undoes the true value that setVolume sets, so a later
            // restore can still run.
            if (needResumeAdVolume()) {
                // 记录待恢复的静音状态
                mVolumeMuteTobeRecover = mIsMute;
                // 恢复广告开始前音量
                resumeAdVolume();
                // 恢复音量后，将音量变量恢复
                mIsVolumeChanged = false;
            }

        } else if (windowVisibility == View.VISIBLE) {
            // Posted on each VISIBLE; the 300 ms delay runs the mute check after that visibility
            // change.
            HandlerUtils.postDelayed(delaySetPlayerMuteRunable, 300);
        }
    }

    private final Runnable delaySetPlayerMuteRunable = () -> {
        QAdLog.d(TAG, "onWindowVisibilityChanged - visible, mVolumeMuteTobeRecover:" + mVolumeMuteTobeRecover);
        // Reapplies mute if it was saved at GONE or is set now; the saved flag is cleared only in
        // this branch.
        if (mVolumeMuteTobeRecover || mIsMute) {
            setVolumeMute(true);
            // 恢复状态后，将静音恢复变量归位
            mVolumeMuteTobeRecover = false;
        }
    };

    /*** 注册音量改变广播 */
    private void registerVolumeReceiver() {
        if (mContext == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
            intentFilter.addAction("app_on_switch_background");
            intentFilter.addAction("app_on_switch_foreground");
            this.mContext.registerReceiver(mVolumeReceiver, intentFilter);
            QAdLog.v(TAG, "registerVolumeReceiver:");
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void release() {
        // mVolumeReceiver is nulled only on success; if unregistering throws, a later init skips
        // registration.
        if (mVolumeReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
                QAdLog.v(TAG, "unregister VolumeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);

            }
        }
    }

    /* 是否需要恢复广告音量 */
    private boolean needResumeAdVolume() {
        // Restores only after init has run and while no volume change is recorded.
        return !mIsVolumeChanged && mVolumeRateToBeResume != -1.0f;
    }

    @Override
    public void resumeAdVolume() {

        QAdLog.d(TAG, "resumeAdVolume, mIsVolumeChanged: " + mIsVolumeChanged + ", mVolumeRateToBeResume: " + mVolumeRateToBeResume);
        if (needResumeAdVolume()) {
            float curVolume = getCurrentVolumeRate();
            // Example: a saved 0.5 gives a target of 0.4, with a threshold of 1/15 ≈ 0.067. A
            // current 6/15 = 0.4 gives delta 0 and restores 0.5; a current 10/15 gives delta ≈
            // 0.27 and skips.
            float delta = Math.abs(curVolume - mVolumeRateToBeResume * 0.8f);
            QAdLog.d(TAG, "resumeAdVolume, delta = " + delta);
            if (delta <= mThresholdOfResumeAdVolume || mResumeVolumeWhenAdMutedControl) {
                // 恢复init时记录的音量
                setVolume(mVolumeRateToBeResume);
                mResumeVolumeWhenAdMutedControl = false;
            } else {
                QAdLog.d(TAG, "resumeAdVolume, delta error, skip resume volume.");
            }
        }
    }

    @Override
    public void setMutedStatus(boolean isMute) {
        QAdLog.d(TAG, "setMutedStatus: " + isMute);
        this.mIsMute = isMute;
    }

    @Override
    public void setVolume(float volumeRate) {
        QAdLog.i(TAG, "setVolume: " + volumeRate);
        final float delta = Math.abs(mCurrentVolumeRate - volumeRate);
        final long now = System.currentTimeMillis();
        // The absolute value means a clock that moves backwards is also measured as elapsed time.
        final long deltaChangeTime = Math.abs(now - mLastChangeVolumeTime);
        QAdLog.d(TAG, "delta: " + delta + ", deltaChangeTime: " + deltaChangeTime);
        // A throttled call does nothing at all: no system change, no view sync and no new
        // timestamp.
        if (deltaChangeTime <= 100) {
            QAdLog.d(TAG, "deltaChangeTime <= 100, skip setAdVolume.");
            return;
        }
        final IVolumeCallback iVolumeCallback = getIVolumeCallback();
        // Only a real rate change marks the volume changed and notifies the rate; an equal rate
        // still sets the system volume and syncs the view.
        if (delta > 0) {
            //音量有变化时才保存
            mCurrentVolumeRate = volumeRate;
            //记录音量已经变化，广告后面不再恢复
            mIsVolumeChanged = true;
            if (iVolumeCallback != null) {
                iVolumeCallback.notifyVolumeRate(volumeRate);
            }
        }
        // 更新音量改变时间
        mLastChangeVolumeTime = now;
        // 设置系统音量
        changeSystemVolumeRate(volumeRate);
        if (iVolumeCallback != null) {
            // 同步音量view
            iVolumeCallback.notifyVolumeViewChanged(volumeRate);
        }
    }

    /**
     * 动态设置静音
     */
    private void setVolumeMute(boolean isMute) {
        // Stamped before muting, so a volume broadcast caused by the mute within 500 ms is ignored
        // by checkNeedResetVolume.
        mLastMuteTime = System.currentTimeMillis();
        final IVolumeCallback iVolumeCallback = getIVolumeCallback();
        if (iVolumeCallback != null) {
            iVolumeCallback.setVolumeMute(isMute);
        }
    }
}
