/*
 * A LOADING_VIDEO player state clears the stored pay JSON, builds the web view if needed, loads
 * the pay page, marks try-see and notifies the page. PayResultHolder events store the two page
 * JSON strings and publish them. TRY_PLAY_TIMEOUT sets viewState to "watched" and publishes again.
 * The loadCompleted flag gates show(): it is set when the page finishes or an error is shown, and
 * cleared on a page load error, an inactive data error or release. release resets the flags,
 * destroys the web view and leaves the bus.
 */
package com.tencent.videolite.android.component.player.longvideo_player.vippay.h5;

import android.os.Message;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.paylogic.PayModel;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodPayWebView;
import com.tencent.videolite.android.webview.H5BaseView;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.IPayVipPlayerInterface;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.error.ErrorInfo;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayResultHolder;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a HollywoodWebView pay page. Pay JSON arrives through PayResultHolder and is pushed
 * to the page as JS events, and the page calls back through IPayVipPlayerInterface.
 */
public class H5PayVipLayer extends ViewLayer implements IPayVipPlayerInterface {
    /**
     * Built lazily by createWebView. It is null before the first LOADING_VIDEO event and again
     * after release.
     */
    private HollywoodPayWebView webView;
    /**
     * Filled from PayStateInfo and cleared on each LOADING_VIDEO. While it is empty,
     * publishPayInfo sends nothing.
     */
    private String pagePlayerViewJson;
    private String pageRightTopButtonJson;
    /**
     * Null until a try-play timeout sets it to "watched", and reset to null on each LOADING_VIDEO.
     */
    private String viewState;
    /**
     * When true, the next createWebView loads the page URL. It starts true and is set true again
     * by release.
     */
    private boolean needLoadUrl = true;
    /**
     * onPageFinished sets this true even when pageError is true. Only onReceivedError, an inactive
     * onPayDataError or release clear it.
     */
    private boolean loadCompleted = false;
    /**
     * Holds the last error reported while the layer was inactive. show() reads it when
     * loadCompleted is false.
     */
    private int payErrorCode;
    private String payErrorMessage;

    public H5PayVipLayer(PlayerContext playerContext, int root, Layer view) {
        super(playerContext, root, view);
        registerBus();
    }

    private void registerBus() {
        getEventBus().register(this);
    }

    private void createWebView() {
        // The web view is built at most once per lifecycle: only when the layer view exists and no
        // web view has been made yet. This layer becomes its JS callback target.
        if (view != null && webView == null) {
            ViewGroup viewContainer = (ViewGroup) view.findViewById(R.id.o2);
            webView = new HollywoodPayWebView(view.getContext());
            webView.setPayVipPlayerInterface(this);
            webView.setBackgroundResource(R.color.af);
            webView.setH5LifeCycleListener(new H5BaseView.H5LifeCycleListener() {
                @Override
                public void onPageStarted(Message msg) {
                }

                @Override
                public void onPageFinished(Message msg, boolean pageError) {
                    loadCompleted = true;
                }

                @Override
                public void onReceivedError(Message msg) {
                    loadCompleted = false;
                }

                @Override
                public void onRetry(Message msg) {
                }

                @Override
                public void onReceivedTitle(Message msg) {
                }

                @Override
                public void onProgressChanged(Message msg) {
                }

                @Override
                public void onStartSchema(Message msg) {
                }

                @Override
                public void onOverrideUrl(Message msg) {
                }
            });

            // The web view fills its container in both directions.
            ViewGroup.LayoutParams webViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewContainer.addView(webView, webViewLayoutParams);
        }

        // Loads on the first call after construction or release(), and again on every call while
        // loadCompleted is not set; needLoadUrl stays false afterwards.
        if (needLoadUrl || !loadCompleted) {
            webView.loadUrl("https://video.example/h5/player/pay-view/index.html?_bid=76&view=full");
            needLoadUrl = false;
        }
    }

    @Subscribe
    public void onUpdatePayResultEvent(PayResultHolder holder) {
        // Disabled holders are ignored, so the previously stored JSON stays in place.
        if (holder.enabled) {
            applyPayInfo(holder.payState);
        }
    }

    private void applyPayInfo(PayModel.PayStateInfo payState) {
        // Expects payInfo and vnJsonInfo to be non-null; both strings are overwritten together.
        pagePlayerViewJson = payState.payInfo.vnJsonInfo.vnPagePlayerViewVNJson;
        pageRightTopButtonJson = payState.payInfo.vnJsonInfo.vnPageRightTopButtonVNJson;

        // If the web view is not built yet, publishing returns early. The values stay stored, and
        // the page can still read them through the getters below.
        publishPayInfo();
    }

    // 向页面发送支付信息
    private void publishPayInfo() {
        // Only pagePlayerViewJson must be non-empty. With org.json, putting a null value removes
        // the key, so a null viewState or button JSON is left out of the object.
        if (webView == null || TextUtils.isEmpty(pagePlayerViewJson)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pagePlayerViewJson", pagePlayerViewJson);
            jsonObject.put("pageRightTopButtonJson", pageRightTopButtonJson);
            jsonObject.put("viewState", viewState);
            String result = jsonObject.toString();
            LogUtil.debug("NewPay", "publish " + result);

            // The result object is inserted as raw JSON rather than as a quoted string, for
            // example {"errCode":0, "errMsg":"", "result":{"pagePlayerViewJson":"…"}}.
            webView.sendJsMessage(new H5Message(
                    "event",
                    "onGetVideoPayInfo",
                    String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", result)
            ));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isSmallScreen() {
        // Reads status flag 2 from PlayerInfo; here it only picks the wording of the debug log in
        // show().
        return playerContext.getPlayerInfo().hasStatusFlag(2);
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder holder) {
        if (webView != null) {
            // Passes true for portrait and false for landscape.
            webView.setOrientation(holder.getOrientation() == Orientation.PORTRAIT);
        }
    }

    @Override
    public void onReplayClick() {
        // hide() runs first; skip start and position are zeroed and playback restarted only
        // when a current video exists.
        hide();

        VideoInfo vi = playerContext.getCurrentVideo();
        if (vi != null) {
            vi.setVideoSkipStart(0L);
            vi.setPlayPosition(0L);
            playerContext.getPlayerFeatures().restartPlay();
        }
    }

    @Override
    public void onStarVipPlayClick() {
        // Unlike onReplayClick, this resumes playback with no current-video check.
        hide();
        playerContext.getPlayerFeatures().resume();
    }

    @Override
    public void onRetrieveH5SizeInfo(float width, float height) {

    }

    @Override
    public String getPagePlayerViewJson() {
        return pagePlayerViewJson;
    }

    @Override
    public String getPageRightTopButtonJson() {
        return pageRightTopButtonJson;
    }

    @Override
    public String getViewState() {
        return viewState;
    }

    @Override
    public boolean isWebViewShowing() {
        // Reports whether the layer is active, not whether the WebView itself is visible.
        return isActive();
    }

    @Override
    public void onPayDataError(int errCode, String errMsg) {
        // While inactive, the error is stored and loadCompleted cleared, so the next show() shows
        // this error instead of the page.
        if (!isActive()) {
            loadCompleted = false;
            payErrorCode = errCode;
            payErrorMessage = errMsg;
            return;
        }

        // While the layer is active, the error is shown at once and nothing is stored.
        showPayError(errCode, errMsg);
    }

    private void showPayError(int errCode, String errMsg) {
        // Setting this means the next show() displays the page instead of repeating the error.
        loadCompleted = true;

        // 显示支付错误
        ErrorInfo errInfo = new ErrorInfo(30003, errCode, PlayerState.ERROR_CHECK_PAY, errMsg);
        // Playback is stopped and the error recorded before the state is posted. The holder goes
        // straight onto the bus, so PlayerInfo.setState is not called here.
        playerContext.getPlayerFeatures().stop();
        playerContext.getPlayerInfo().setPlayerErrorInfo(errInfo);

        playerContext.getEventBus().post(new PlayerStateHolder(PlayerState.ERROR_CHECK_PAY));
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.LOADING_VIDEO) {
            // Stored JSON from the previous video is cleared before the web view is built or
            // loaded, so it cannot be republished for the new one.
            clearPayInfo();

            createWebView();

            // Every loading pass turns try-see on; only a try-play timeout turns it off again.
            markTrySee();

            webView.sendJsMessage(new H5Message(
                    "event",
                    "onLoadingVideo",
                    null
            ));
        } else if (holder.getPlayerState() == PlayerState.TRY_PLAY_TIMEOUT) {
            onTrySeeTimeout();
        }
    }

    private void markTrySee() {
        if (webView != null) {
            webView.setIsTrySee(true);
        }
    }

    private void clearPayInfo() {
        pagePlayerViewJson = null;
        pageRightTopButtonJson = null;
        viewState = null;
    }

    private void onTrySeeTimeout() {
        // The page receives "watched" only if pagePlayerViewJson is non-empty; otherwise the state
        // waits for the next publish.
        viewState = "watched";

        publishPayInfo();
        if (webView != null) {
            webView.setIsTrySee(false);
        }
    }

    @Override
    public void show() {
        // Until loadCompleted is set, show() shows a pay error with the last stored code and
        // message instead of the page. That is 0/null before any error and -1/null after release().
        if (!loadCompleted) {
            showPayError(payErrorCode, payErrorMessage);
        } else {
            super.show();
            // onWebViewShow is sent only when the WebView is actually shown in the view hierarchy,
            // not merely when the layer is shown.
            if (webView != null && this.webView.isShown()) {
                LogUtil.debug("NewPay", (isSmallScreen() ? "small" : "full ") + " mH5PayVipView show");
                this.webView.sendJsMessage(new H5Message("event", "onWebViewShow", null));
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // After this reset, the next createWebView reloads the URL, and show() displays an error,
        // with code -1, until the page finishes loading again.
        needLoadUrl = true;
        loadCompleted = false;
        payErrorCode = -1;
        payErrorMessage = null;

        // registerBus runs only in the constructor, so after release this instance receives no
        // more events.
        getEventBus().unregister(this);
        if (webView != null) {
            // The web view is detached from its parent before onDestroy, and the field is nulled
            // so later calls skip it.
            ViewGroup parentVp = (ViewGroup) webView.getParent();
            if (parentVp != null) {
                parentVp.removeView(webView);
            }
            webView.onDestroy();
            webView = null;
        }
    }
}
