/*
 * A VideoView whose measured size comes from a width and height stored by setVideoSize; both are 0
 * until that method is called.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.VideoView;

public class QADAdVideoView extends VideoView {
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    public QADAdVideoView(Context context) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the stored size only for an UNSPECIFIED spec; under EXACTLY or
        // AT_MOST the parent's spec size wins.
        setMeasuredDimension(getDefaultSize(mVideoWidth, widthMeasureSpec), getDefaultSize(mVideoHeight, heightMeasureSpec));
    }

    /**
     * Triggers no layout pass, so the new size applies at the next measure.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }
}
