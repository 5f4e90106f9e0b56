/*
 * Half-page web view with a title bar whose close button and colours follow the current
 * orientation. In portrait it closes like its parent; in landscape it leaves closing to an
 * ISplitScreenWebViewCallback. The same callback receives H5 touch events and click-intercept
 * requests from the JS bridge, and every call to it is skipped when none is set. Preloading is
 * turned off.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.Utils;

import org.json.JSONObject;

/**
 * 含有标题栏的半屏web
 */
public class SplitScreenAdHalfPageWebView extends AdHalfPageWebView {
    /**
     * May be null; every use checks it first, and close and onSplitPageEvent read it into a local
     * before checking.
     */
    private ISplitScreenWebViewCallback mSplitScreenWebViewCallback;

    public SplitScreenAdHalfPageWebView(Context context) {
        super(context);
    }

    @Override
    public boolean isSupportPreLoad() {
        return false;
    }

    private void initCloseButton() {
        // Wrap-content sizing lets the icon set the button size; the icon is white in portrait and
        // black in landscape, fixed at the time of the call.
        ViewGroup.LayoutParams layoutParams = mCloseButton.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCloseButton.setLayoutParams(layoutParams);
        if (Utils.isPortrait(getContext())) {
            mCloseButton.setImageResource(R.drawable.qad_split_screen_close_in_white);
        } else {
            mCloseButton.setImageResource(R.drawable.qad_split_screen_close_in_black);
        }
    }

    /**
     * 竖屏时关闭半屏；横屏时通知回调关闭分屏
     */
    @Override
    public void close(Animator exitAnim, int type) {
        // In landscape exitAnim is unused and nothing is closed here; only the type reaches the
        // callback.
        if (Utils.isPortrait(getContext())) {
            super.close(exitAnim, type);
            return;
        }
        ISplitScreenWebViewCallback callback = mSplitScreenWebViewCallback;
        if (callback != null) {
            callback.onCloseSplitScreen(type);
        }
    }

    public void enableInterceptClickEvent(boolean intercept) {
       // Forwards to the inner split-page web view, doing nothing when it is null.
       if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.enableInterceptClickEvent(intercept);
        }
    }

    @Override
    public void onAfterInitView() {
        // The close button is set up before the title bar colours, both from the orientation at
        // this moment.
        initCloseButton();
        resetTitleBarColor();
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent adSplitPageEvent) {
        // The parent handles every event first; this class only adds the relay for id 28.
        super.onSplitPageEvent(adSplitPageEvent);
        // 28: H5 touch event
        if (28 == adSplitPageEvent.eventId) {
            ISplitScreenWebViewCallback callback = mSplitScreenWebViewCallback;
            Object msg = adSplitPageEvent.msg;
            if (callback != null && msg instanceof MotionEvent) {
                callback.onH5Touch(this, (MotionEvent) msg);
            }
        }
    }

    @Override
    public void qAdEnableInterceptClickEvent(JSONObject data, JsCallback jsCallback) {
        super.qAdEnableInterceptClickEvent(data, jsCallback);
        // A missing "enable" key counts as false: {"enable":true} passes true to the callback, {}
        // passes false.
        boolean enable = data.optBoolean("enable", false);
        if (mSplitScreenWebViewCallback != null) {
            mSplitScreenWebViewCallback.enableInterceptClickEvent(enable);
        }
    }

    public void resetTitleBarColor() {
        // Portrait uses a white bar with black text; landscape uses the landscape bar colour with
        // white text.
        if (Utils.isPortrait(getContext())) {
            mTitleBar.setBackgroundResource(R.color.white);
            mTitleView.setTextColor(getResources().getColor(R.color.black));
        } else {
            mTitleBar.setBackgroundResource(R.color.qad_h5_title_bar_color_in_landscape);
            mTitleView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Passing null turns off the landscape close, touch relay and intercept forwarding.
     */
    public void setSplitScreenWebViewCallback(ISplitScreenWebViewCallback callback) {
        mSplitScreenWebViewCallback = callback;
    }
}
