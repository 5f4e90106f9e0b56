/*
 * Tracks whether the clipboard may be read, and turns reading off when the ScanQRActivityState
 * screen resumes right after an image was picked from the gallery. One shared instance holds a
 * volatile read flag, the last reported state and two one-shot markers. clickGallery and
 * onActivityResult set the markers, and updateScanQRActivityState reads and clears them on resume.
 * Stop, destroy and default states turn reading back on, and exitOrEnterLimitedPage sets the flag
 * directly.
 */
package com.tencent.submarine.business.framework.clipboard;

import androidx.annotation.IntDef;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClipboardReadSceneRecognition {
    private ClipboardReadSceneRecognition() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ScanQRActivityState.STATE_DEFAULT,
            ScanQRActivityState.STATE_DESTROY,
            ScanQRActivityState.STATE_RESUME,
            ScanQRActivityState.STATE_STOP
    })
    public @interface ScanQRActivityState {
        /**
         * 默认状态
         */
        int STATE_DEFAULT = 0;
        int STATE_STOP = 1;
        int STATE_RESUME = 2;
        int STATE_DESTROY = 3;

    }

    private static final String TAG = "ClipboardReadSceneRecognition";

    /**
     * Starts true, so reading is allowed until a resume after a gallery pick or
     * exitOrEnterLimitedPage turns it off; volatile so a read on another thread sees the latest
     * write.
     */
    private volatile boolean mCanReadClipboard = true;
    private int mState;
    private boolean mClickGallery;
    private boolean mActivityResult;

    /**
     * Holder idiom: the JVM creates sInstance once, when this nested class is first initialized,
     * which happens on the first getInstance call.
     */
    public static final class SingleInstance {
        private static final ClipboardReadSceneRecognition sInstance = new ClipboardReadSceneRecognition();

        private SingleInstance() {
        }

        public static ClipboardReadSceneRecognition getInstance() {
            return sInstance;
        }
    }

    public static ClipboardReadSceneRecognition getInstance() {
        return ClipboardReadSceneRecognition.SingleInstance.getInstance();
    }

    private void enableReadClipboard(boolean enable) {
        this.mCanReadClipboard = enable;
    }

    public boolean canReadClipboard() {
        return mCanReadClipboard;
    }

    public void clickGallery() {
        mClickGallery = true;
    }

    /**
     * 进入或退出受限页面
     *
     * @param canReadClipboard 是否允许读取剪贴板
     */
    public void exitOrEnterLimitedPage(boolean canReadClipboard) {
        this.mCanReadClipboard = canReadClipboard;
    }

    public void onActivityResult() {
        mActivityResult = true;
    }

    public void updateScanQRActivityState(@ScanQRActivityState int scanQRActivityState) {
        // The previous state is captured before overwriting, because the resume check below needs
        // to know whether a stop came just before.
        int previous = mState;
        mState = scanQRActivityState;

        if (ScanQRActivityState.STATE_RESUME == scanQRActivityState) {
            QQLiveLog.i(TAG, "updateScanQRActivityState resume state"
                    + " mClickGallery:" + mClickGallery
                    + " mActivityResult:" + mActivityResult + " previous:" + previous);
            // All three must hold. For example, clickGallery(), STOP, onActivityResult(), RESUME
            // disables reading. A RESUME with no STOP before it sees previous as RESUME or DEFAULT
            // and leaves the flag as it is.
            if (mClickGallery && mActivityResult && previous == ScanQRActivityState.STATE_STOP) {
                // 从相册选图返回后禁用剪切板读取
                enableReadClipboard(false);
            }
            // Markers are cleared on every resume, so a gallery click counts only for the next
            // resume.
            mClickGallery = false;
            mActivityResult = false;
        } else if (ScanQRActivityState.STATE_STOP == scanQRActivityState) {
            // Stop re-enables reading but returns early without clearing the markers, so the
            // following resume can still see them.
            enableReadClipboard(true);
            return;
        } else if (ScanQRActivityState.STATE_DESTROY == scanQRActivityState
                || ScanQRActivityState.STATE_DEFAULT == scanQRActivityState) {
            enableReadClipboard(true);
            mClickGallery = false;
            mActivityResult = false;
            QQLiveLog.i(TAG, "updateScanQRActivityState default or destroy state");
            return;
        }
        // Reached only for RESUME or for a value outside the four known states.
        QQLiveLog.i(TAG, "updateScanQRActivityState scanQRActivityState:" + scanQRActivityState);
    }
}
