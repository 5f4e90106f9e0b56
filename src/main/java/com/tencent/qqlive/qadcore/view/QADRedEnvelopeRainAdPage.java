/*
 * Half-screen ad page variant for red-envelope rain, with dark toolbar and background colours, a
 * white title and the light back and close icons. It also changes back handling: a visible error
 * layout is dismissed before web history is used, and the previous button stays hidden until the
 * history index reaches 2.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebBackForwardList;

public class QADRedEnvelopeRainAdPage extends QADHalfAdPage {

    public QADRedEnvelopeRainAdPage(Context context, AdCorePageListener listener,
                                    boolean isPreloaded, boolean useSafeInterface, AdCoreServiceHandler handler,
                                    boolean closeWhenFullScreen, boolean isMaxViewPreload) {
        super(context, listener, isPreloaded, useSafeInterface, handler, closeWhenFullScreen, isMaxViewPreload);
    }

    @Override
    public void setTitleBackgroundColor() {
        if (mToolbarLayout != null) {
            mToolbarLayout.setBackgroundColor(Color.parseColor("#181230"));
        }
    }

    @Override
    public void setBackgroundColor() {

        setBackgroundColor(Color.parseColor("#231E3B"));
    }

    @Override
    public void setTitleTextColor() {
        if (mTitleView != null) {
            mTitleView.setTextColor(Color.WHITE);
        }
    }

    @Override
    public String getAdBackImage() {
        return "images/adsdk_back_light.png";
    }

    @Override
    public String getAdCloseImage() {
        return "images/adsdk_close_light.png";
    }

    /**
     * When the error layout is showing, the first press only hides it, restores the last title and
     * shows the web view again. The previous button is hidden when there is no history to go back
     * to. Only when no error is showing does the press navigate back.
     */
    @Override
    public void onPreviousButtonClicked() {
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            if (mLnrError != null && mLnrError.isShown()) {
                mLnrError.setVisibility(View.GONE);
                if (!mWebViewWrapper.canGoBack()) {
                    this.mImgBtnPrevious.setVisibility(View.GONE);
                }
                if (mTitleView != null) {
                    mTitleView.setText(this.mLastTitle);
                }
                mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
            } else {
                mWebViewWrapper.goBack();
            }
        }
    }


    /**
     * Reads the current index from either the platform WebBackForwardList or the
     * com.tencent.smtt.sdk one; any other object keeps index 0. At index 0 or 1 the button is
     * hidden and the parent is not called, so it appears only from index 2. Without a wrapper, the
     * parent handles it directly.
     */
    @Override
    public void showPreviousButton() {
        if(this.mWebViewWrapper != null) {
            Object webBackForwardList = this.mWebViewWrapper.copyBackForwardList();
            int webForwardCurrentIndex = 0;
            if (webBackForwardList instanceof WebBackForwardList) {
                webForwardCurrentIndex = ((WebBackForwardList)webBackForwardList).getCurrentIndex();
            } else if (webBackForwardList instanceof com.tencent.smtt.sdk.WebBackForwardList) {
                webForwardCurrentIndex = ((com.tencent.smtt.sdk.WebBackForwardList)webBackForwardList).getCurrentIndex();
            }

            if(webForwardCurrentIndex <= 1) {
                hidePreviousButton();
                return;
            }
        }
        super.showPreviousButton();
    }
}
