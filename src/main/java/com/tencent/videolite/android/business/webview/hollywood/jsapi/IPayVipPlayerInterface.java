/*
 * Declares the callbacks that the pay-VIP H5 bridge uses to read the player view's state and JSON,
 * and to pass clicks, H5 size and pay errors to it.
 */
package com.tencent.videolite.android.business.webview.hollywood.jsapi;

public interface IPayVipPlayerInterface {

    public String getPagePlayerViewJson();

    public String getViewState();

    public String getPageRightTopButtonJson();

    public void onStarVipPlayClick();

    public void onReplayClick();

    public boolean isWebViewShowing();

    public void onRetrieveH5SizeInfo(float width, float height);

    public void onPayDataError(int errCode, String errTips);
}
