/*
 * Shows and labels a full-video button over a preroll ad, driven by playback progress. bindAdItem
 * resets the state for each ad and decides from the ad data whether the long-video rules apply.
 * onProgress then reveals the button once its show time is reached, and asks the listener to skip
 * to the next ad once the play duration is reached. View changes are posted to the main thread
 * through MainThreadHandler, except in updateButtonTime, which sets the text directly. Each click
 * reports the last progress position to the listener and is also passed to EventCollector.
 */
package com.tencent.qqlive.mediaad.view.preroll.fullvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLongVideoInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;

public class FullVideoButtonPresenter implements View.OnClickListener {

    private static final String TAG = "a";

    private Button button;

    private AdInsideVideoItem adItem;
    private AdLongVideoInfo longVideoInfo;

    private FullVideoButtonListener callback;
    /** 当前的播放位置，点击时回传 **/
    private int currentPosition;
    /** 本广告对应的 longvideoinfo 是否合法 **/
    private boolean longVideoValid;

    //.**VVV*******************************  初始化 (绑定视图) **********************************VVV**/

    public FullVideoButtonPresenter(ViewGroup parent) {
        bindButton(parent);
    }

    private void bindButton(ViewGroup parent) {
        // The parent layout must contain a Button with id am; otherwise findViewById returns null
        // and the next line throws.
        button = parent.findViewById(R.id.am);
        button.setOnClickListener(this);
    }

    //.**VVV*******************************  绑定数据 **********************************VVV**/

    public synchronized void bindAdItem(AdInsideVideoItem adItem) {
        this.adItem = adItem;
        // Each new ad starts at position zero with the button hidden, so a button shown for the
        // previous ad does not carry over.
        currentPosition = 0;
        // Must run after adItem is assigned, because the check reads it and also captures
        // longVideoInfo for the button text.
        longVideoValid = hasValidLongVideo();
        hideButton();
        refreshButtonText();
    }

    //.**VVV*******************************  响应回调 **********************************VVV**/

    public void setCallback(FullVideoButtonListener callback) {
        this.callback = callback;
    }

    //.**VVV*******************************  触发视图更新（UI线程） **********************************VVV**/

    private void refreshButtonText () {
        // Posted so the text is set on the main thread; getButtonText is evaluated when the
        // runnable runs, so it reads whatever longVideoInfo holds at that moment.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                button.setText(getButtonText());
            }
        });
    }

    //.**VVV*******************************  get、set、check类 **********************************VVV**/

    private boolean hasValidLongVideo() {
        if (adItem == null
                || adItem.videoPoster == null
                || adItem.videoPoster.longVideoInfo == null
                || adItem.videoItem == null) {
            return false;
        }

        // Captured only when every link in the chain is present; the early return above leaves any
        // earlier value in place.
        this.longVideoInfo = adItem.videoPoster.longVideoInfo;
        int longVideoPlayDuration = adItem.videoPoster.longVideoInfo.playDuration;
        long oriVideoDuration = adItem.videoItem.duration;

        // Example: playDuration 15000 with duration 30000 is valid; a playDuration of 0, or one
        // equal to or above the full duration, is not, and then onProgress does nothing.
        boolean longVideoValid = longVideoPlayDuration > 0 && longVideoPlayDuration < oriVideoDuration;
        return longVideoValid;
    }

    private String getButtonText() {
        return longVideoInfo != null ? longVideoInfo.fullVideoButtonText : "";
    }

    private int getVideoDuration() {
        // Narrows the long duration to int, and gives zero when the ad or its video item is
        // missing.
        return adItem != null && adItem.videoItem != null ? (int) adItem.videoItem.duration : 0;
    }

    private void showButton() {
        // The early exit avoids posting a runnable on every progress tick once the button is
        // visible; the check is repeated inside because the state may change before the runnable
        // runs.
        if (button.getVisibility() == View.VISIBLE) {
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (button != null && button.getVisibility() != View.VISIBLE) {
                    // Fades from fully transparent to opaque over 500 ms.
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(500);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    button.startAnimation(animation);
                    button.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void hideButton() {
        // Skips the post when the button is already gone, which is the common case on each new ad.
        if (button.getVisibility() == View.GONE) {
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
            }
        });
    }


    public void onProgress(int singlePos) {
        // Does nothing unless bindAdItem judged the current ad valid.
        if (!longVideoValid) {
            return;
        }

        if (adItem == null
                || adItem.videoPoster == null
                || adItem.videoPoster.longVideoInfo == null
                || adItem.videoItem == null) {
            return;
        }
        // Remembered so that a later click can report where playback was.
        currentPosition = singlePos;
        int longVideoPlayDuration = adItem.videoPoster.longVideoInfo.playDuration;
        long oriVideoDuration = adItem.videoItem.duration;

        // singlePos is compared with fullVideoButtonShowTime in the same units; showButton ignores
        // repeated calls.
        if (singlePos >= adItem.videoPoster.longVideoInfo.fullVideoButtonShowTime) {
            showButton();
        }

        // No flag records that the skip was requested, so onSkipToNext is called again on every
        // later onProgress call at or past playDuration.
        if (singlePos >= longVideoPlayDuration) {
            QAdLog.info(TAG, "skip to next ad, singlePos:" + singlePos + " playDuration:"
                    + longVideoPlayDuration + " oriDuration:" + oriVideoDuration);
            if (callback != null) {
                callback.onSkipToNext();
            }
        }
    }

    public void updateButtonTime(int changeResult) {
        StringBuilder sb = new StringBuilder(getButtonText());
        // Only changeResult 2 appends the duration; any other value restores the plain button
        // text.
        boolean needShowTime = changeResult == 2;
        if (needShowTime) {
            int videoDuration = getVideoDuration();
            // When the duration is unknown, the text is left unchanged.
            if (videoDuration == 0) {
                return;
            }
            // The duration is treated as milliseconds. Example: 95000 gives 95 s and minutes 1,
            // appended as "1:35"; seconds are not zero-padded, so 65000 shows "1:5".
            int second = videoDuration / 1000;
            int minutes = second / 60;
            sb.append("  ");
            sb.append(minutes).append(":").append(second - minutes * 60);
        }

        // Set directly rather than posted, so callers must be on the main thread.
        button.setText(sb.toString());

    }

    @Override
    public void onClick(View view) {
        // currentPosition stays zero until the first valid onProgress call after binding.
        if (view.getId() == R.id.am) {
            if (callback != null) {
                callback.onButtonClick(currentPosition);
            }
        }
        // Forwarded for every click, whatever the id and whether or not a callback is set.
        EventCollector.getInstance().onViewClicked(view);
    }
}
