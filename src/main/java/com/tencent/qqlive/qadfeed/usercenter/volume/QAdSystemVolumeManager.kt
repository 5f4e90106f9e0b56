/*
 * Wraps the music stream of the system AudioManager. It reads and sets the volume as a fraction of
 * the stream maximum, mutes the stream, and reports mute changes through a single callback.
 * VolumeReceiver feeds that callback once registerVolumeReceiver attaches it to the app context
 * for the volume-changed broadcast, and unRegisterVolumeReceiver detaches it. The AudioManager and
 * the maximum are fetched once at construction, so without an app context the setters and setMute
 * do nothing.
 */
package com.tencent.qqlive.qadfeed.usercenter.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.common.kotlin.delegate.WeakReferenceDelegate
import com.tencent.qqlive.qadutils.QAdLog

class QAdSystemVolumeManager {

    private var mOnChange: ((isMute: Boolean) -> Unit)? = null
    private var mVolumeReceiver: VolumeReceiver? = null
    private var mAudioManager: AudioManager? = null
    private var mMaxVolume = 0f

    init {
        mAudioManager = QADUtilsConfig.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        mMaxVolume = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0.0F
    }

    private fun onSystemVolumeChange(isMute: Boolean) {
        mOnChange?.invoke(isMute)
    }

    fun setOnMuteChangeListener(onChange: (isMute: Boolean) -> Unit) {
        mOnChange = onChange
    }

    fun registerVolumeReceiver() {

        if (mVolumeReceiver == null) {
            // Created once and reused, so unRegisterVolumeReceiver always targets the same
            // receiver instance that was registered.
            mVolumeReceiver = VolumeReceiver(this)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        QADUtilsConfig.getAppContext()?.registerReceiver(mVolumeReceiver, intentFilter)
    }

    fun unRegisterVolumeReceiver() {
        try {
            // Errors, such as unregistering a receiver that was never registered, are logged and
            // swallowed.
            QADUtilsConfig.getAppContext()?.unregisterReceiver(mVolumeReceiver)
        } catch (e: Throwable) {
            QAdLog.e("QAdSystemVolumeManager", e)
        }
    }

    fun setMute(mute: Boolean) {
        mAudioManager?.setStreamMute(AudioManager.STREAM_MUSIC, mute)
    }

    fun setVolume(fVolume: Float) {
        // fVolume is a fraction of the maximum, truncated to an index: with a maximum of 15, 0.5
        // gives index 7. Flags 0 means no system volume UI is shown.
        val volume = (fVolume * mMaxVolume).toInt()
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    fun getVolume(): Float {
        // Returns the current index over the maximum, so 7 of 15 gives about 0.47.
        return (mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0F) / mMaxVolume
    }

    class VolumeReceiver(volumeManager: QAdSystemVolumeManager) : BroadcastReceiver() {
        /**
         * Read through the delegate as nullable; when that read yields null, every broadcast is
         * ignored.
         */
        private var mVolumeManager by WeakReferenceDelegate<QAdSystemVolumeManager?>(volumeManager)

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                if (mVolumeManager?.mAudioManager != null) {
                    val currVolume = mVolumeManager?.mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
                    // -1 marks a missing manager or AudioManager, so only a real reading is
                    // reported, and index 0 counts as mute.
                    if (currVolume != -1) {
                        QAdLog.d(TAG, "currVolume:$currVolume")
                        mVolumeManager?.onSystemVolumeChange(currVolume == 0)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "QAdSystemVolumeManager"
    }
}
