/*
 * Plays a sequence of image ads as if they were one video, using a countdown runnable on its own
 * thread for timing and a file fetcher for images. openPlayer turns the items into poster
 * wrappers, sums their durations and advances to the first poster. Each advance or seek sets the
 * countdown total to the end time of the current poster and its count to that poster's start, then
 * loads the poster and preloads the next one. When the countdown finishes, the player moves to the
 * next poster until all have been shown. Fetch results update the stored bitmap, show it on the UI
 * thread when it is not a preload, and report events to the registered callback.
 */
package com.tencent.qqlive.mediaad.player;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.AdPosterWrapper;
import com.tencent.qqlive.playerinterface.IQAdImagePlayerView;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QAdImagePlayer implements IQAdMediaPlayer, QAdImagePlayerCountDown.OnCountDownListener,
        QAdFileFetcher.FileFetcherListener {
    private static final String TAG = "QAdImagePlayer";
    /**
     * Created with this player as its listener, so countdown ticks update mPlayedDuration and the
     * end of a countdown advances the poster.
     */
    @NonNull
    private final QAdImagePlayerCountDown mCountDownRunnable = new QAdImagePlayerCountDown(this);
    @NonNull
    private final QAdFileFetcher mFileFetcher = new QAdFileFetcher();
    /**
     * Stays null when the view passed in is not an image player view; loading and display then
     * only log.
     */
    private IQAdImagePlayerView mPlayerView;
    private IQAdMediaPlayerCallBack mPlayerCallBack;
    /**
     * Holds only image items with a non-empty URL, in input order; mCurrentAdNum indexes into it.
     */
    private List<AdPosterWrapper> mPosterList;
    /**
     * Recreated by start when it is absent or has ended; otherwise start resumes the existing
     * runnable.
     */
    private Thread mCountDownThread;
    private long mTotalDuration; // 全部图片的总时长

    @NonNull
    private final ConcurrentHashMap<String, AdPosterWrapper> mUrl2PosterWrapperMap = new ConcurrentHashMap<>();
    private int mTotalAdNum; //发起播放的全部图片广告总数
    /**
     * Starts at -1 because seekToNextVideo increments before use, which makes the first poster
     * index 0.
     */
    private int mCurrentAdNum = -1; // 第几个展示的广告
    /**
     * Position in ms across all posters; countdown ticks update it, and start seeks back to it.
     */
    private long mPlayedDuration;
    private long mPreAndCurDuration; // 第一个到第几个全部图片总时长


    public QAdImagePlayer(IQAdPlayerView qAdPlayerView) {
        if (qAdPlayerView instanceof IQAdImagePlayerView) {
            mPlayerView = (IQAdImagePlayerView) qAdPlayerView;
        } else {
            QAdLog.e(TAG, "updateRenderSurface qadPlayerView is not IQAdImagePlayerView");
        }
        mFileFetcher.setFileFetcherListenner(this);
    }

    /**
     * Preloads never show the loading state, so only the poster about to be displayed affects the
     * view.
     */
    private void showLoading(boolean isPreload) {
        if (isPreload) {
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mPlayerView == null) {
                QAdLog.i(TAG, "showLoading mPlayerView is null");
                return;
            }
            mPlayerView.showLoading();
        });
    }

    private void calculateAllPosterDuration() {
        mTotalDuration = 0;
        for (AdPosterWrapper posterWrapper : mPosterList) {
            if (posterWrapper == null) {
                continue;
            }
            mTotalDuration += posterWrapper.duration;
        }
        QAdLog.i(TAG, "openPlayer mTotalDuration:" + mTotalDuration);
    }

    private void calculatePreAndCurAdTotalDuration() {
        // Sums the durations of posters 0 through mCurrentAdNum, which gives the end time of the
        // current poster. With durations 3000, 5000 and 2000 and mCurrentAdNum 1, minLength is 2
        // and the result is 8000; the min keeps the loop inside the list.
        int minLength = Math.min(mPosterList.size(), mCurrentAdNum + 1);
        int preAndCurPositionMs = 0;
        for (int i = 0; i < minLength; i++) {
            AdPosterWrapper adPosterWrapper = mPosterList.get(i);
            if (adPosterWrapper == null) {
                continue;
            }
            preAndCurPositionMs += adPosterWrapper.duration;
        }

        mPreAndCurDuration = preAndCurPositionMs;
        QAdLog.i(TAG, "QAdImagePlayer openPlayer mPreAndCurDuration:" + mPreAndCurDuration);
    }

    /**
     * Returns the index of the poster whose time range holds the position, or the list size when
     * the position is at or past the total. With durations 3000, 5000 and 2000, position 3000
     * gives 1 (3000 minus 3000 is not negative), and 10000 gives 3.
     */
    private int getPosterByPosition(long seekPositionMs) {
        long pastDuration = 0;
        if (mPosterList == null) {
            return 0;
        }
        for (int i = 0; i < mPosterList.size(); i++) {
            AdPosterWrapper posterWrapper = mPosterList.get(i);
            if (posterWrapper == null) {
                continue;
            }
            pastDuration += posterWrapper.duration;
            if (seekPositionMs - pastDuration < 0) {
                return i;
            }
        }
        return mPosterList.size();
    }

    private void loadPoster(int index, boolean isPreload) {
        QAdLog.i(TAG, "loadPoster index=" + index + ", isPreload=" + isPreload);
        if (mPosterList == null) {
            QAdLog.w(TAG, "loadPoster mPosterList is null");
            return;
        }
        // Catches both a seek past the end and the preload of the index after the last poster.
        if (index >= mTotalAdNum) {
            QAdLog.w(TAG, "loadPoster mPosterList.size()=" + mPosterList.size() + " out of range, isPreload=" + isPreload);
            return;
        }
        AdPosterWrapper poster = mPosterList.get(index);
        if (poster == null) {
            QAdLog.w(TAG, "loadPoster poster is null");
            return;
        }
        // Set before the fetch so the result handler and showPicWhenLoaded know whether to display
        // the image; a poster preloaded earlier switches to false here when it becomes current.
        poster.isPreload = isPreload;
        if (mPlayerView == null) {
            QAdLog.w(TAG, "loadPoster mPlayerView is null");
            return;
        }
        QAdLog.w(TAG, "loadPoster imageUrl is " + poster.imageUrl);
        // The fetch runs on an IO thread, so its result arrives after this method returns.
        QAdThreadManager.INSTANCE.execIo(() -> fetchFodder(poster));


        // A visible load preloads only the next poster; that call passes true, so the recursion
        // stops after one step.
        if (!isPreload) {
            loadPoster(index + 1, true);
        }
    }

    @MainThread
    private void setDataToView(@NonNull AdPosterWrapper posterWrapper) {
        QAdLog.i(TAG, "setDataToView: url=" + posterWrapper.imageUrl);

        Bitmap bitmap = posterWrapper.bitmap;
        if (bitmap == null) {
            QAdLog.e(TAG, "setDataToView bitmap is null");
            return;
        }
        IQAdImagePlayerView iqAdImagePlayerView = mPlayerView;
        if (iqAdImagePlayerView == null) {
            QAdLog.e(TAG, "setDataToView mPlayerView is null");
            return;
        }
        iqAdImagePlayerView.loadPic(bitmap);
    }

    /**
     * Reuses a bitmap already stored on the wrapper, for example from an earlier preload, and
     * shows it on the UI thread without fetching again.
     */
    private boolean showPicWhenLoaded(@NonNull AdPosterWrapper posterWrapper) {
        if (posterWrapper.bitmap != null && !posterWrapper.isPreload) {
            QAdLog.i(TAG, "fetchFodder posterWrapper.bitmap is already exist and not isPreload");
            QAdThreadManager.INSTANCE.execOnUiThread(() ->
                    setDataToView(posterWrapper));
            return true;
        }
        return false;
    }

    private void fetchFodder(@NonNull AdPosterWrapper posterWrapper) {
        if (TextUtils.isEmpty(posterWrapper.imageUrl)) {
            QAdLog.e(TAG, "fetchFodder posterWrapper.imageUrl is empty");
            return;
        }
        QAdLog.i(TAG, "fetchFodder showLoading, isPreload=" + posterWrapper.isPreload);
        showLoading(posterWrapper.isPreload);
        if (showPicWhenLoaded(posterWrapper)) {
            return;
        }
        // The result comes back through onFetchImgSuccessed or onFetchFailed.
        mFileFetcher.fetchImg(posterWrapper.imageUrl, "");
    }

    @Override
    public long getCurrentPositionMs() {
        return mCountDownRunnable.getCurrentCountDown();
    }

    @Override
    public long getPlayDuration() {
        return mTotalDuration;
    }

    @Override
    public boolean isPausing() {
        return mCountDownRunnable.isPausing();
    }

    @Override
    public boolean isPlaying() {
        // Derived only as the opposite of the countdown's pause state.
        return !mCountDownRunnable.isPausing();
    }

    @Override
    public void seekToAccuratePos(long l) {
        seekTo(l);
    }

    @Override
    public void setAudioGainRatio(float v) {
    }

    @Override
    public boolean setLoopPlay(boolean b) {
        return false;
    }

    @Override
    public boolean setOutputMute(boolean b) {
        return false;
    }

    @Override
    public void setPlayerOptionalParams(Map<Integer, Object> map) {
    }

    @Override
    public void setSpeedRatio(float v) {
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
    }

    @Override
    public void onCountDown(long currentCount, long totalCount) {
        QAdLog.i(TAG, "onCountDown currentCountDown=" + currentCount + " totalCountDown=" + totalCount);
        // Keeps the latest count so a later start can seek back to it.
        mPlayedDuration = currentCount;
    }

    @Override
    public void onCountDownFinish() {
        QAdLog.i(TAG, "onCountDownFinish");
        // A negative index means no poster has been advanced to yet, so the finish is ignored.
        if (mCurrentAdNum < 0) {
            QAdLog.i(TAG, "onCountDownFinish, mCurrentAdNum <= 0");
            return;
        }

        // A seek past the last poster reports completion here; otherwise seekToNextVideo advances
        // and reports completion itself after the last poster.
        if (mCurrentAdNum >= mTotalAdNum) {
            QAdLog.i(TAG, "onCountDownFinish: all ad finish, mCurrentAdNum="
                    + mCurrentAdNum + " mTotalAdNum=" + mTotalAdNum);
            notifyCallback(0);
            return;
        }
        seekToNextVideo();
    }

    @Override
    public void onFetchFailed(int errorType, String url, int requestThreadId, String md5,
                              String targetPath) {
        QAdLog.i(TAG, "[状态] 图片拉取失败 ErrorCode=" + errorType + ", url=" + targetPath);
        // Event 3 is posted on the UI thread for any failed fetch, preloads included.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> notifyCallback(3));
    }

    @Override
    public void onFetchFileSuccessed(File file, String source, boolean fromCache) {
    }

    @Override
    public void onFetchImgSuccessed(Bitmap srcBitmap, String originURL, String targetUrl,
                                    boolean fromCache) {
        if (mPosterList == null) {
            QAdLog.i(TAG, "onFetchImgSuccess mPosterList is null");
            return;
        }
        // Results are ignored once playback has moved past the last poster.
        if (mCurrentAdNum >= mPosterList.size()) {
            QAdLog.i(TAG, "onFetchImgSuccess out of range, current=" + mCurrentAdNum
                    + ", size=" + mPosterList.size());
            return;
        }

        AdPosterWrapper posterWrapper = mUrl2PosterWrapperMap.get(targetUrl);
        if (posterWrapper == null) {
            QAdLog.i(TAG, "onFetchImgSuccess get poster form map is null");
            return;
        }
        QAdLog.i(TAG, "onFetchImgSuccess isPreload=" + posterWrapper.isPreload + ", url=" + targetUrl);
        // A null bitmap is handled as a failure with error type 3.
        if (srcBitmap == null) {
            QAdLog.e(TAG, "onFetchImgSuccess bitmap is null");
            onFetchFailed(3, originURL, 0, "",
                    targetUrl);
            return;
        }

        QAdLog.e(TAG, "onFetchImgSuccess" + posterWrapper + " --- " + srcBitmap);
        posterWrapper.bitmap = srcBitmap;
        QAdLog.i(TAG, "[状态] 图片拉取成功");
        // Only a poster that is being shown posts event 4 and is displayed; every stored bitmap,
        // preload or not, then posts event 1.
        if (!posterWrapper.isPreload) {
            notifyCallback(4);
            QAdThreadManager.INSTANCE.execOnUiThread(() -> setDataToView(posterWrapper));
        }
        notifyCallback(1);
    }

    @Override
    public void openPlayer(List<QAdVideoItem> adImageItemList, long l)
            throws IllegalArgumentException, IllegalStateException {
        // A null list returns quietly, while a list that yields no usable poster or a zero total
        // throws after release.
        if (adImageItemList == null) {
            QAdLog.w(TAG, "openPlayer adImageItemList is null");
            return;
        }
        // Cleared before the conversion refills it, so results for URLs from an earlier list find
        // no poster.
        mUrl2PosterWrapperMap.clear();
        mPosterList = convertToPosterWrapper(adImageItemList);
        mTotalAdNum = mPosterList.size();
        mCurrentAdNum = -1;

        QAdLog.w(TAG, "QAdImagePlayer openPlayer mTotalAdNum:" + mTotalAdNum);
        calculateAllPosterDuration();

        // Needs at least one poster and a positive total; the countdown first gets the full total,
        // then seekToNextVideo narrows it to the end of the first poster.
        if (mTotalAdNum > 0 && mTotalDuration > 0) {
            mCountDownRunnable.updateTotalCountdown(mTotalDuration);
            seekToNextVideo();
            return;
        }
        QAdLog.w(TAG, "openPlayer error mTotalAdNum:" + mTotalAdNum + ", mTotalDuration" + mTotalDuration);
        release();
        throw new IllegalArgumentException("eadVideoItemList invalid!");
    }

    @NonNull
    private ArrayList<AdPosterWrapper> convertToPosterWrapper(@NonNull List<QAdVideoItem> list) {
        ArrayList<AdPosterWrapper> posterList = new ArrayList<>();
        for (QAdVideoItem item : list) {
            if (item == null) {
                continue;
            }
            // Items that are not images or have no URL are dropped, so mTotalAdNum can be smaller
            // than the input list.
            if (item.isImage() && !TextUtils.isEmpty(item.getImageUrl())) {
                AdPosterWrapper posterWrapper = new AdPosterWrapper(item.getImageUrl(), item.getImageDurationMs());
                posterList.add(posterWrapper);
                mUrl2PosterWrapperMap.put(item.getImageUrl(), posterWrapper);
            }
        }
        return posterList;
    }

    @Override
    public void pause() {
        mCountDownRunnable.pause();
    }

    @Override
    public void release() {
        mCountDownRunnable.stop();
        mCountDownRunnable.release();
    }

    @Override
    public void seekTo(long seekPositionMs) {
        QAdLog.w(TAG, "seek To");
        // For a position at or past the end, the index equals mTotalAdNum, the countdown is left
        // untouched and loadPoster only logs that it is out of range.
        mCurrentAdNum = getPosterByPosition(seekPositionMs);

        QAdLog.i(TAG, "seekTo positionMs=" + seekPositionMs + " mCurrentAdNum=" + mCurrentAdNum);
        // With durations 3000, 5000 and 2000, seeking to 4000 picks index 1, sets the total to
        // 8000 and the count to 4000, then loads poster 1 and preloads poster 2.
        if (mCurrentAdNum < mTotalAdNum) {
            calculatePreAndCurAdTotalDuration();
            mCountDownRunnable.updateTotalCountdown(mPreAndCurDuration);
            mPlayedDuration = seekPositionMs;
            mCountDownRunnable.updateCountDown(mPlayedDuration);
        }
        loadPoster(mCurrentAdNum, false);
    }

    @Override
    public void seekToNextVideo() {
        QAdLog.w(TAG, "seekToNextVideo");
        // Increments before the check, so the first call after openPlayer moves from -1 to 0.
        if (++mCurrentAdNum >= mTotalAdNum) {
            QAdLog.i(TAG, "seekToNextVideo finish");
            notifyCallback(0);
            return;
        }

        calculatePreAndCurAdTotalDuration();
        mCountDownRunnable.updateTotalCountdown(mPreAndCurDuration);
        // Sets the count to the start of the current poster: for index 1 with durations 3000, 5000
        // and 2000 it is 8000 minus 5000, so the countdown runs from 3000 to 8000.
        mPlayedDuration = mPreAndCurDuration - mPosterList.get(mCurrentAdNum).duration;
        mCountDownRunnable.updateCountDown(mPlayedDuration);
        loadPoster(mCurrentAdNum, false);
    }

    private void notifyCallback(int msgId) {
        QAdLog.i(TAG, "notifyCallback mPlayerCallBack is null?" + (mPlayerCallBack == null) + ", eventId=" + msgId);
        if (mPlayerCallBack != null) {
            mPlayerCallBack.onEvent(msgId, 0, 0, null);
        }
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack qAdMediaPlayerCallBack) {
        mPlayerCallBack = qAdMediaPlayerCallBack;
    }

    @Override
    public void start() {
        // A new thread reuses the same runnable whenever none exists or the last one has ended;
        // otherwise the runnable is resumed.
        if (mCountDownThread == null || !mCountDownThread.isAlive()) {
            mCountDownThread = new Thread(mCountDownRunnable);
            mCountDownThread.start();
            QAdLog.i(TAG, "start");
        } else {
            mCountDownRunnable.resume();
            QAdLog.i(TAG, "resume");
        }
        // Seeking to the stored position resets the countdown and reloads the current poster, so a
        // resume shows the right image and time.
        seekTo(mPlayedDuration);

        // 通知开始播放了
        notifyCallback(10);
    }

    @Override
    public void stop() {
        mCountDownRunnable.stop();
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView qAdPlayerView) {
        // A view of another type is ignored and the previous view is kept.
        if (qAdPlayerView instanceof IQAdImagePlayerView) {
            QAdLog.i(TAG, "updateRenderSurface: qAdPlayerView" + qAdPlayerView);
            mPlayerView = (IQAdImagePlayerView) qAdPlayerView;
        } else {
            QAdLog.e(TAG, "updateRenderSurface qadPlayerView is not IQAdImagePlayerView, " +
                    "qadPlayerView is null = " + (qAdPlayerView == null));
        }
    }

    @Override
    public void onCountDownContinue() {
        // The player is added to CountDownListenerUtils while counting continues and removed again
        // when the countdown pauses.
        CountDownListenerUtils.addCountDownListener(this);
    }

    @Override
    public void onCountDownPause() {
        CountDownListenerUtils.removeCountDownListener(this);
    }
}
