/*
 * Control bar for a video player, with a play/pause/replay button, current and total time labels,
 * a seek bar and a fullscreen button. Player callbacks update the button icon, the labels and the
 * seek bar, and user clicks and seeks go to a PlayerControlListener, with positions in
 * milliseconds. The seek bar runs from 0 to 1000, and positions are scaled against the total time
 * held by mTotal, so onVideoPrepared or update must set the duration first. The bar hides itself 5
 * s after construction, after a touch ends, or after switchControlView shows it; a touch down
 * cancels a pending hide.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer;
import com.tencent.vectorlayout.core.view.IVLViewAttachListener;
import com.tencent.vectorlayout.core.view.IVNPageEventView;
import com.tencent.vectorlayout.vlcomponent.R;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

public class PlayerControlView extends LinearLayout implements SeekBar.OnSeekBarChangeListener,
        IVLVideoPlayer.OnVideoPreparedListener, IVLVideoPlayer.OnPlayerOperatedListener,
        IVLVideoPlayer.OnPlayPositionChangeListener, IVLVideoPlayer.OnCompletionListener, IVLViewAttachListener,
        IVNPageEventView {

    /**
     * Image levels of the play button's drawable; the current level both picks the icon and
     * decides which listener call a click makes.
     */
    private static final int LEVEL_PLAY = 0;
    private static final int LEVEL_PAUSE = 1;
    private static final int LEVEL_REPLAY = 2;

    /**
     * Seek bar resolution: progress 1000 stands for the full duration.
     */
    private static final int PROGRESS_MAX_LENGTH = 1000;

    private ImageView mPlay;
    private TimeTextView mTotal, mCurrent;
    private AnimationSeekBar mProgress;
    private PlayerControlListener mControlListener;
    private View mFullscreen;

    /**
     * Posted on the main thread with a 5000 ms delay from several places; this same instance is
     * removed to cancel a pending hide.
     */
    private Runnable mHideRunnable = new Runnable() {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    private void initFullscreen() {
        mFullscreen = findViewById(R.id.player_full_button);
        mFullscreen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reporting calls to EventCollector bracket the listener call.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mControlListener != null) {
                    mControlListener.toggleFullScreen();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initPlay() {
        mPlay = (ImageView) findViewById(R.id.player_play_button);
        mPlay.setImageLevel(LEVEL_PLAY);
        mPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mControlListener != null) {
                    // Dispatch follows the icon being shown: the play icon starts playback, the
                    // replay icon restarts, and level 1 or any other level pauses.
                    switch (mPlay.getDrawable().getLevel()) {
                        case LEVEL_PLAY:
                            mControlListener.togglePlay();
                            break;
                        case LEVEL_REPLAY:
                            mControlListener.toggleReplay();
                            break;
                        default:
                            mControlListener.togglePause();
                            break;
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initProgress() {
        mProgress = (AnimationSeekBar) findViewById(R.id.player_progress_seekbar);
        mProgress.setMax(PROGRESS_MAX_LENGTH);
        mProgress.incrementProgressBy(10);
        Drawable thumb = getResources().getDrawable(R.drawable.vectorlayout_component_res__player_thumb);
        mProgress.setThumb(thumb);
        mProgress.setOnSeekBarChangeListener(this);
    }

    private void initTimeText() {
        mTotal = (TimeTextView) findViewById(R.id.player_total_textview);
        mCurrent = (TimeTextView) findViewById(R.id.player_current_textview);
    }

    private void updateProgress(long currentTime) {
        mCurrent.setTime(currentTime);
        // Maps milliseconds to seek bar units: 30000 ms of a 120000 ms total gives 250 of 1000.
        // The multiply is done in long before the float division.
        float percent = (float) (currentTime * PROGRESS_MAX_LENGTH) / mTotal.getTimeMs();
        mProgress.setProgress((int) percent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the bar visible while a finger is down, and restarts the 5 s hide countdown when
        // the gesture ends or is cancelled; the event still goes on to the children.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                VLThreadManager.getInstance().removeCallbacksMain(mHideRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VLThreadManager.getInstance().postDelayedMain(mHideRunnable, 5000);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public PlayerControlView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The layout must be inflated before the init helpers look up their child views by id.
     */
    public void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vectorlayout_component_res__layout_player_controller, this);
        initPlay();
        initTimeText();
        initProgress();
        initFullscreen();
        VLThreadManager.getInstance().postDelayedMain(mHideRunnable, 5000);
    }

    @Override
    public void onCompletion(IVLVideoPlayer vPlayer) {
        mPlay.setImageLevel(LEVEL_REPLAY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A temporary detach, flagged by viewWillDetachTemporary, leaves visibility and the
        // pending hide untouched; a real detach hides the bar and cancels the hide.
        if (!mViewTogglingState) {
            setVisibility(GONE);
            VLThreadManager.getInstance().removeCallbacksMain(mHideRunnable);
        }
    }

    @Override
    public void onPause() {
        mPlay.setImageLevel(LEVEL_PLAY);
    }

    @Override
    public void onPlayPositionChange(IVLVideoPlayer vPlayer, long curPos) {
        updateProgress(curPos);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here. Progress set by updateProgress arrives with
        // fromUser false and is skipped, since that path already set the label. Example: progress
        // 500 with a 120000 ms total shows 60000 ms.
        if (fromUser) {
            int progressTime = (int) (mTotal.getTimeMs() * (progress / 1000f));
            mCurrent.setTime(progressTime);
        }
    }

    @Override
    public void onPageUnload() {
        // Cancels the pending hide so the runnable does not run after the page unloads.
        VLThreadManager.getInstance().removeCallbacksMain(mHideRunnable);
    }

    @Override
    public void onPageLoad() {

    }

    @Override
    public void onPageReload() {

    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    public boolean onKeyEvent(int keyEvent) {
        return false;
    }

    @Override
    public void onStart() {
        // Playback has started, so the button shows the pause icon.
        mPlay.setImageLevel(LEVEL_PAUSE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        resetState();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        if (mControlListener != null) {
            // The player learns the new position only on release: progress 250 with a 120000 ms
            // total sends 30000.
            int progressTime = (int) (mTotal.getTimeMs() * (seekBar.getProgress() / 1000f));
            mControlListener.toggleProgressChange(progressTime);
        }
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    @Override
    public void onVideoPrepared(IVLVideoPlayer vPlayer) {
        // Sets the total time that later conversions between milliseconds and seek bar units
        // depend on.
        mTotal.setTime(vPlayer.getDuration());
    }

    /**
     * Returns to the play icon, zero progress and a 00:00 current time; the total time is kept.
     */
    public void resetState() {
        mPlay.setImageLevel(LEVEL_PLAY);
        mProgress.setProgress(0);
        mCurrent.setTime(0);
    }

    public void setControlListener(PlayerControlListener listener) {
        mControlListener = listener;
    }

    public void showFullscreenBtn(boolean isShow) {
        if (mFullscreen == null) {
            return;
        }
        // GONE lets the other children of this LinearLayout take the freed space.
        mFullscreen.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showProgress(boolean isShow) {
        if (mProgress == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the space of the seek bar and the time labels, so the
        // buttons do not shift.
        mProgress.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        mCurrent.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        mTotal.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Showing the bar restarts the 5 s auto-hide; hiding it cancels any pending hide.
     */
    public void switchControlView() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(GONE);
            VLThreadManager.getInstance().removeCallbacksMain(mHideRunnable);
        } else {
            setVisibility(View.VISIBLE);
            VLThreadManager.getInstance().postDelayedMain(mHideRunnable, 5000);
        }
    }

    /**
     * The total is set before currentTime is converted, because updateProgress scales by mTotal's
     * time.
     */
    public void update(long duration, long currentTime, boolean isPlaying) {
        mTotal.setTime(duration);
        updateProgress(currentTime);
        mPlay.setImageLevel(isPlaying ? LEVEL_PAUSE : LEVEL_PLAY);
    }

    /**
     * True between viewWillDetachTemporary and viewDidAttachBack; onDetachedFromWindow reads it.
     */
    private boolean mViewTogglingState;

    @Override
    public void viewWillDetachTemporary(View view) {
        mViewTogglingState = true;
    }

    @Override
    public void viewDidAttachBack(View view) {
        mViewTogglingState = false;
    }

    /**
     * Callbacks for user actions; positions are in milliseconds.
     */
    public interface PlayerControlListener {

        void toggleFullScreen();

        void togglePause();

        void togglePlay();

        void toggleProgressChange(int position);

        void toggleReplay();
    }
}
