// plain stand-in for the canvas ad engine's page view: it keeps its settings and listeners and shows nothing
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;
import android.widget.FrameLayout;

public class LNView extends FrameLayout implements ILNView {
    private boolean isVideoDefaultMute;
    private boolean isTitleShareVisable;
    private boolean isVertical = true;
    private String jsonUrl;
    private OnPagerStateChangedListener pagerStateChangedListener;
    private OnTitleClickListener titleClickListener;
    /**
     * No listener is ever called by this stub, so no pager, title or video event reaches the
     * caller.
     */
    private OnVideoStateChangedListener videoStateChangedListener;

    public LNView(Context context) {
        super(context);
    }

    public void setIsVideoDefaultMute(boolean isVideoDefaultMute) {
        this.isVideoDefaultMute = isVideoDefaultMute;
    }

    public void setTitleShareVisable(boolean titleShareVisable) {
        this.isTitleShareVisable = titleShareVisable;
    }

    public void setJsonUrl(String jsonUrl, boolean isVertical) {
        this.jsonUrl = jsonUrl;
        this.isVertical = isVertical;
    }

    public boolean isVertical() {
        return isVertical;
    }

    @Override
    public void setOnPagerStateChangedListener(OnPagerStateChangedListener listener) {
        this.pagerStateChangedListener = listener;
    }

    @Override
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    @Override
    public void setOnVideoStateChangedListener(OnVideoStateChangedListener listener) {
        this.videoStateChangedListener = listener;
    }

    /**
     * The lifecycle notices do nothing here, except that destroy drops the three listeners.
     */
    public void notifyActivityCreate() {
    }

    public void notifyActivityResume() {
    }

    public void notifyActivityPause() {
    }

    public void notifyActivityDestroy() {
        pagerStateChangedListener = null;
        titleClickListener = null;
        videoStateChangedListener = null;
    }
}
