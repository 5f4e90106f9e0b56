/*
 * Wraps a SeekBar as a display-only playback progress bar on a 0 to 1000 scale. Each constructor
 * inflates the layout and configures the bar. Callers then push values through setProgress, and
 * setData ignores the item. Touches on the bar are consumed so the user cannot drag it.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;

/**
 * 自定义的进度条播放
 */
public class QAdInteractiveImmersiveProgressView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> {

    // 进度条的默认大小
    public static final int PROGRESS_TOTAL_TIME = 1000;
    private static final int PROGRESS_TOTAL_BUFFER = 10;
    private static final String TAG = "QAdInteractiveImmersiveProgressView";

    public SeekBar mSeekBar;

    public QAdInteractiveImmersiveProgressView(Context context) {
        super(context);
        initView(context);
    }

    // 初始化View
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_progress_view, this);
        mSeekBar = (SeekBar)findViewById(R.id.progress_seek_bar);
        // 1.进度先增加一个缓冲值
        mSeekBar.incrementProgressBy(PROGRESS_TOTAL_BUFFER);
        // 2.设置进度条最大值
        mSeekBar.setMax(PROGRESS_TOTAL_TIME);
        // 3.拦截触摸事件，禁止拖动
        mSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch before the SeekBar's own handling, so its
                // thumb never moves by hand.
                return true;
            }
        });
    }

    public void setProgress(int progress) {
        // Skips the call when the bar is missing; values above 1000 are clamped to the max by the
        // SeekBar.
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }

    @Override
    public void setData(QAdImmersiveItem data) {

    }

    public QAdInteractiveImmersiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAdInteractiveImmersiveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
