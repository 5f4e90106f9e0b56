/*
 * Extends LottieAnimationView to load animations by URL through VBLottieDownloader, with the view
 * itself acting as the download listener. It keeps its own playback STATE and DownloadState and
 * forwards animator events to a weakly held VBLottieAnimatorListener. setAnimationFromUrl records
 * the current URL and either starts a download or reuses the earlier result for the same URL.
 * onSuccess and onFailure drop results for any other URL, apply the composition, optionally
 * auto-play, then notify the weakly held OnLoadFinishedListener once and clear it. The view
 * listens to its own animator only while attached, saves progress on detach and restores it on
 * attach. It reports play time once per load through VBLottie's reporter.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;

import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VBLottieAnimationView extends LottieAnimationView implements IVBLottieDownloadListener, Animator.AnimatorListener {
    private static final String TAG = "VBLottieAnimationView";

    public enum STATE {
        INIT, //初始化
        PLAY,
        PAUSE,
        CANCEL
    }

    public enum DownloadState {
        IDLE,
        DOWNLOADING,
        DOWNLOAD_FAILED,
        DOWNLOAD_SUCCESS
    }

    /**
     * -1 means no saved progress; onAttachedToWindow restores only values of 0 or more.
     */
    private float mProgressOnDetached = -1;
    private String mAnimationUrl;
    private DownloadState mDownloadState = DownloadState.IDLE;
    private WeakReference<OnLoadFinishedListener> mLoadFinishedListener = null;
    private boolean mIsAutoPlayAfterLoadSuccess;
    private WeakReference<VBLottieAnimatorListener> mLottieAnimatorListener;
    private boolean mIsResumeOnAttached = true;
    /**
     * 0 means not timed yet, a positive value is the uptime at which playback started, and -1
     * means already reported for this load.
     */
    private long mAnimationStartTime = 0;

    private STATE mState = STATE.INIT;   //记录动画播放的State

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VBLottieAnimationView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VBLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VBLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        // The application context is passed up, so getContext() returns it rather than the context
        // given here.
        super(context.getApplicationContext(), attrs, defStyle);
    }

    public interface OnLoadFinishedListener {
        //错误码回调
        void onFinish(VBLottieAnimationView animationView, int error, String errorMsg);
    }

    /**
     * 设置加载url结束监听器,有可能这个方法是异步执行的，请在onFinished判断VBLottieAnimationView是否已经release了
     *
     * @param onLoadFinishedListener
     */
    @Deprecated
    public void setOnLoadFinishedListener(@Nullable OnLoadFinishedListener onLoadFinishedListener) {
        // Held weakly: the caller must keep its own reference, or the callback is silently lost.
        this.mLoadFinishedListener = new WeakReference<OnLoadFinishedListener>(onLoadFinishedListener);
    }

    public void setIsResumeOnAttached(boolean isResumeOnAttached) {
        this.mIsResumeOnAttached = isResumeOnAttached;
    }

    @Deprecated
    public void setIsAutoPlayAfterLoaded(boolean isAutoPlayAfterLoaded) {
        mIsAutoPlayAfterLoadSuccess = isAutoPlayAfterLoaded;
    }

    public void setLoopTimes(@IntRange(from = 0) int loopTimes) {
        // Converts a play count into a repeat count. For example, 1 gives 0 (play once) and 3
        // gives 2. 0 gives -1, the value of ValueAnimator.INFINITE.
        setRepeatCount(loopTimes - 1);
    }

    public void setAnimatorListener(VBLottieAnimatorListener animatorListener) {
        mLottieAnimatorListener = new WeakReference<VBLottieAnimatorListener>(animatorListener);
    }

    @Override
    public void onAttachedToWindow() {
        // Registered on every attach and removed on every detach, so animator events reach this
        // view only while it is attached.
        addAnimatorListener(this);
        super.onAttachedToWindow();
        if (mIsResumeOnAttached) {
            // Restores the progress saved at the last detach; reset sets it back to -1 to skip
            // this.
            if (mProgressOnDetached >= 0) {
                setProgress(mProgressOnDetached);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeAnimatorListener(this);
        // Progress is captured before the superclass detach runs.
        mProgressOnDetached = getProgress();
        super.onDetachedFromWindow();
    }

    public void playAnimation() {
        VBLottieLog.d(TAG, "playAnimation " + hashCode());
        // A null flag leaves the current render mode unchanged; otherwise true selects AUTOMATIC
        // and false selects SOFTWARE.
        if (VBLottie.isEnableHardwareAccelerate() != null) {
            // 优化LottieAnimationView性能
            if (VBLottie.isEnableHardwareAccelerate()) {
                setRenderMode(RenderMode.AUTOMATIC);
            } else {
                setRenderMode(RenderMode.SOFTWARE);
            }
        }
        super.playAnimation();
        // The state becomes PLAY only if playback really started, for example not when no
        // composition is set yet.
        if (isAnimating()) {
            mState = STATE.PLAY;
        }
    }

    @Override
    public void pauseAnimation() {
        VBLottieLog.d(TAG, "pauseAnimation " + hashCode());
        boolean isOldAnimating = isAnimating();
        super.pauseAnimation();
        // Only a real change from animating to stopped counts as a pause.
        if (isOldAnimating && !isAnimating()) {
            mState = STATE.PAUSE;
        }
    }

    @Override
    public void resumeAnimation() {
        VBLottieLog.d(TAG, "resumeAnimation " + hashCode());
        super.resumeAnimation();
        if (isAnimating()) {
            mState = STATE.PLAY;
        }
    }

    public void cancelAnimation() {
        VBLottieLog.d(TAG, "cancelAnimation " + hashCode());
        boolean isOldAnimating = isAnimating();
        super.cancelAnimation();
        // Cancelling while a download is pending also marks CANCEL, so processDowloadSuccess will
        // not auto-play when the download finishes.
        if ((isOldAnimating && !isAnimating()) || mDownloadState == DownloadState.DOWNLOADING) {
            mState = STATE.CANCEL;
        }
    }

    @Override
    public void setAnimation(String fileName) {
        // reset clears the URL state: the same URL later downloads again, and callbacks from a
        // pending download are ignored because mAnimationUrl is null.
        reset();
        super.setAnimation(fileName);
    }

    @Override
    public void setAnimation(int resId) {
        reset();
        super.setAnimation(resId);
    }

    @Override
    public void setAnimationFromUrl(@NonNull String fileUrl) {
        // The defaults are auto-play after loading and cache use.
        setAnimationFromUrl(fileUrl, true, true, null);
    }

    public void setAnimationFromUrl(@NonNull String fileUrl, @Nullable OnLoadFinishedListener loadFinishedListener) {
        setAnimationFromUrl(fileUrl, true, true, loadFinishedListener);
    }

    /**
     * 从url下载并设置动画，isAutoPlayAfterLoaded为true时加载成功后自动播放
     *
     * @param fileUrl
     */
    public void setAnimationFromUrl(@NonNull String fileUrl, boolean isAutoPlayAfterLoaded, boolean isUseCache, @Nullable OnLoadFinishedListener loadFinishedListener) {
        // An empty URL reports -1 synchronously and leaves all state unchanged.
        if (TextUtils.isEmpty(fileUrl)) {
            if (null != loadFinishedListener) {
                loadFinishedListener.onFinish(this, -1, "ERROR:url is empty");
            }
            return;
        }

        VBLottieLog.d(TAG, "startAnimationFileUrl url:" + fileUrl + " " + hashCode());
        // The flag and listener are replaced even for the same URL, so an earlier listener is
        // never called.
        mIsAutoPlayAfterLoadSuccess = isAutoPlayAfterLoaded;
        mLoadFinishedListener = new WeakReference<OnLoadFinishedListener>(loadFinishedListener);
        // Re-arms timing so that the next onAnimationStart measures this load.
        mAnimationStartTime = 0;
        // A new URL, or any URL after reset when mAnimationUrl is null, stops current playback and
        // starts a fresh download.
        if (!fileUrl.equals(mAnimationUrl)) {
            cancelAnimation();
            this.mAnimationUrl = fileUrl;
            mState = STATE.INIT;
            this.mDownloadState = DownloadState.DOWNLOADING;
            VBLottieLog.d(TAG, "startAnimationFileUrl load");
            VBLottieDownloader.getInstance().loadLottie(fileUrl, isUseCache, this);
        } else {
            //对于同一个url的执行进行优化，不再走下载的流程
            if (mDownloadState == DownloadState.DOWNLOAD_SUCCESS) {
                // Same URL already loaded: nothing is downloaded, and auto-play and the success
                // callback happen synchronously.
                if (mIsAutoPlayAfterLoadSuccess) {
                    playAnimation();
                }
                if (loadFinishedListener != null) {
                    loadFinishedListener.onFinish(this, 0, null);
                }
            } else if (mDownloadState == DownloadState.IDLE || mDownloadState == DownloadState.DOWNLOAD_FAILED) {
                //之前下载失败
                this.mDownloadState = DownloadState.DOWNLOADING;
                mState = STATE.INIT;
                // After clearUrlData (IDLE) or a failed download, the same URL is downloaded
                // again.
                VBLottieDownloader.getInstance().loadLottie(fileUrl, isUseCache, this);
            } else if (mDownloadState == DownloadState.DOWNLOADING) {
                // A download is already pending: only the state is reset, clearing any CANCEL, so
                // the coming result can auto-play with the new flag and listener.
                mState = STATE.INIT;
            }
        }
    }

    @Override
    @Deprecated
    public void setAnimationFromUrl(@NonNull String fileUrl, @Nullable String imageAssetsFolder) {
        // imageAssetsFolder is ignored; this behaves like the single-argument overload.
        setAnimationFromUrl(fileUrl, true, true, null);
    }


    @Override
    public void onSuccess(String url, @NonNull IVBLottieComposition composition) {
        VBLottieLog.d(TAG, "onSuccess: url:" + url + " " + hashCode());
        // Results for a URL other than the current one are dropped, for example after a switch to
        // another URL or after reset.
        if (url == null || !url.equals(mAnimationUrl)) {
            return; //防止生命周期的不一致性，这里必须保证下载任务的一致性
        }
        try {
            // Any exception while applying the composition is reported as error -3 with its stack
            // trace.
            processDowloadSuccess(composition);
        } catch (Exception e) {
            VBLottieLog.e(TAG, e);
            if (null != mLoadFinishedListener && mLoadFinishedListener.get() != null) {
                mLoadFinishedListener.get().onFinish(this, -3, Log.getStackTraceString(e));
            }
        }
        // The listener and the auto-play flag serve one load only, whether it succeeded or failed.
        mLoadFinishedListener = null;
        mIsAutoPlayAfterLoadSuccess = false;
    }

    @Override
    public void onFailure(String url, int errorCode, String errorMsg) {
        VBLottieLog.d(TAG, "onFailure: animationFileUrl:" + this.mAnimationUrl + " " + hashCode());
        if (url == null || !url.equals(mAnimationUrl)) {
            return; //防止生命周期的不一致性，这里必须保证下载任务的一致性
        }
        // mAnimationUrl is kept, so calling again with the same URL retries the download.
        mDownloadState = DownloadState.DOWNLOAD_FAILED;
        if (null != mLoadFinishedListener && mLoadFinishedListener.get() != null) {
            mLoadFinishedListener.get().onFinish(this, errorCode, errorMsg);
        }
        mLoadFinishedListener = null;
        mIsAutoPlayAfterLoadSuccess = false;
    }


    private void processDowloadSuccess(@NonNull IVBLottieComposition composition) {
        if (setAnimationFromComposition(composition)) {
            VBLottieLog.d(TAG, "setAnimationFromComposition success");
            //此时代表success
            mDownloadState = DownloadState.DOWNLOAD_SUCCESS;

            // Auto-play is skipped if the view was cancelled or released while downloading.
            if (mIsAutoPlayAfterLoadSuccess && mState != STATE.CANCEL) {
                playAnimation();
            }
            if (null != mLoadFinishedListener && mLoadFinishedListener.get() != null) {
                mLoadFinishedListener.get().onFinish(this, 0, null);
            }
        } else {
            // Reached when the composition is not a VBLottieCompositionImpl; error -3 is reported.
            if (null != mLoadFinishedListener && mLoadFinishedListener.get() != null) {
                mLoadFinishedListener.get().onFinish(this, -3, "IVBLottieComposition must is instanceof VBLottieCompositionImpl");
            }
        }
    }

    /**
     * 设置动画，如果Composition是VBLottiecompositionImpl返回true，否则返回false
     */
    public boolean setAnimationFromComposition(@NonNull IVBLottieComposition composition) {
        if (!(composition instanceof VBLottieCompositionImpl)) {
            return false;
        }

        VBLottieCompositionImpl cacheComposition = ((VBLottieCompositionImpl) composition);
        VBLottieLog.d(TAG, "setAnimationFromComposition " + ((VBLottieCompositionImpl) composition).getLottieComposition()
                + " " + cacheComposition.getAssetDelegate());
        // The delegate is installed only when non-null, before setComposition; otherwise any
        // earlier delegate stays.
        if (null != cacheComposition.getAssetDelegate()) {
            setImageAssetDelegate(cacheComposition.getAssetDelegate());
        }
        setComposition(((VBLottieCompositionImpl) composition).getLottieComposition());
        return true;
    }

    public void releaseAnimation() {
        VBLottieLog.d(TAG, "releaseAnimation " + hashCode());
        // CANCEL suppresses the onAnimationEnd callback and auto-play after a pending download;
        // setImageResource(0) replaces the drawable.
        mState = STATE.CANCEL;
        setImageResource(0);
    }

    /**
     * 是否已经取消下载或者已经取消动画
     *
     * @return 是否canceled
     */
    public boolean isCancel() {
        return mState == STATE.CANCEL;
    }

    /**
     * 是否处于暂停状态
     */
    public boolean isPausing() {
        return mState == STATE.PAUSE;
    }

    /**
     * 是否处于播放状态
     */
    public boolean isPlaying() {
        return mState == STATE.PLAY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The state is also driven by animator events, not only by the play, pause and resume
        // calls.
        mState = STATE.PLAY;
        if (mLottieAnimatorListener != null && mLottieAnimatorListener.get() != null) {
            mLottieAnimatorListener.get().onAnimationStart(this, animation);
        }
        // Timing starts only for URL-loaded animations, only on the first start of a load, and
        // only when a reporter exists.
        if (mAnimationUrl != null && mAnimationStartTime == 0 && VBLottie.getReporter() != null) {
            mAnimationStartTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // CANCEL survives the end event; any other state returns to INIT.
        if (!isCancel()) {
            mState = STATE.INIT;
        }
        if (mAnimationStartTime > 0) {
            reportPlayCondition(animation);
        }
        if (mLottieAnimatorListener != null && mLottieAnimatorListener.get() != null && !isCancel()) {
            // 已取消时不回调onAnimationEnd
            mLottieAnimatorListener.get().onAnimationEnd(this, animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (mLottieAnimatorListener != null && mLottieAnimatorListener.get() != null) {
            mLottieAnimatorListener.get().onAnimationCancel(this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Reporting happens on whichever of the first repeat or the end comes first, because
        // reportPlayCondition then sets the start time to -1.
        if (mAnimationStartTime > 0) {
            reportPlayCondition(animation);
        }

        if (mLottieAnimatorListener != null && mLottieAnimatorListener.get() != null) {
            mLottieAnimatorListener.get().onAnimationRepeat(this, animation);
        }
    }

    private void reportPlayCondition(Animator animation) {
        IVBLottieReport reporter = VBLottie.getReporter();
        if (mAnimationStartTime > 0 && reporter != null && !TextUtils.isEmpty(mAnimationUrl)) {
            // Reports code 2, the URL's hashCode, the animator duration and the elapsed time. For
            // example, a start at uptime 1000 ms and a first repeat at 3500 ms gives 2500 ms.
            reporter.reportUrlPlayCondition(2, mAnimationUrl.hashCode(),
                    animation.getDuration(), SystemClock.uptimeMillis() - mAnimationStartTime);
            // -1 blocks further reports and also keeps onAnimationStart from re-arming, since that
            // needs exactly 0.
            mAnimationStartTime = -1;
        }
    }

    /**
     * 重置属性
     */
    private void reset() {
        VBLottieLog.d(TAG, "reset " + hashCode());
        mProgressOnDetached = -1;
        mState = STATE.INIT;
        clearUrlData();
        // Clears any image asset delegate left from a URL-loaded composition.
        setImageAssetDelegate(null);
    }

    /**
     * 清除url相关数据
     */
    public void clearUrlData() {
        // A pending download is not stopped; its callback is dropped because mAnimationUrl is now
        // null.
        mDownloadState = DownloadState.IDLE;
        mLoadFinishedListener = null;
        mIsAutoPlayAfterLoadSuccess = false;
        mAnimationUrl = null;
        mAnimationStartTime = 0;
    }
}
