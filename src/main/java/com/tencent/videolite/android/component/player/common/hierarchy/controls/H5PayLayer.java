/*
 * Hosts a pay web page in a container view and feeds it the pay state that arrives on the player
 * event bus, registering in the constructor and unregistering in release. When a video starts
 * loading, it clears the cached JSON, creates the web view once and tells the page. Later pay
 * results store the two JSON strings, show or hide the container based on the right-top button
 * JSON, and publish both to the page. Compact display-mode events tell the page it is shown when
 * the screen mode matches this layer's orientation.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.os.Message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.paylogic.PayModel.PayStateInfo;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodPayWebView;
import com.tencent.videolite.android.webview.H5BaseView;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.IPayVipPlayerInterface;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayResultHolder;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class H5PayLayer extends ComponentLayer implements IPayVipPlayerInterface {

    /**
     * Orientation this instance serves; it is compared with the full-screen flag before the page
     * is told it is shown.
     */
    private boolean landscape;

    private HollywoodPayWebView webView;

    private FrameLayout container;

    /**
     * Cached pay JSON, cleared when a new video loads and read back by the page through the two
     * getters.
     */
    private String pagePlayerViewJson;
    private String rightTopButtonJson;

    public H5PayLayer(PlayerContext playerContext, boolean landscape, int... resIds) {
        super(playerContext, resIds);
        this.landscape = landscape;
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        container = (FrameLayout) host.findView(resIds[0]);
        // The container starts hidden; only applyPayInfo makes it visible.
        container.setEnabled(focused);
        container.setVisibility(View.GONE);
    }

    /**
     * Idempotent: the web view is built, configured, loaded and attached to the container only on
     * the first call, and later calls do nothing.
     */
    private void createWebView() {
        if (webView == null) {
            webView = new HollywoodPayWebView(getActivity());
            webView.setOrientation(landscape);
            webView.setIsTrySee(true);
            webView.setPayVipPlayerInterface(this);
            webView.loadUrl("https://h5.example/h5/player/pay-view/index.html?_bid=76&view=righttop");
            container.addView(webView);
            webView.setH5LifeCycleListener(new H5BaseView.H5LifeCycleListener() {
                @Override
                public void onPageStarted(Message msg) {
                }

                @Override
                public void onPageFinished(Message msg, boolean pageError) {
                    // The null checks cover callbacks that arrive after release has dropped the
                    // web view. A page that finished with an error stays hidden.
                    if (webView != null) {
                        webView.setVisibility(pageError ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(Message msg) {
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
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
        }
    }

    @Override
    public String getViewState() {
        return null;
    }

    @Override
    public void onReplayClick() {

    }

    @Override
    public void onStarVipPlayClick() {

    }

    @Override
    public boolean isWebViewShowing() {
        // Reports the layer's active state, not whether the web view itself is on screen.
        return isActive();
    }

    @Override
    public void onPayDataError(int errCode, String errMsg) {

    }

    @Override
    public void onRetrieveH5SizeInfo(float width, float height) {
        if (container != null && container.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Values are in dp, and a non-positive size leaves that dimension unchanged. For
            // example, width 200 and height 0 converts only the width and keeps the old height.
            if (width > 0) {
                layoutParams.width = DensityUtils.dpToPx(width);
            }
            if (height > 0) {
                layoutParams.height = DensityUtils.dpToPx(height);
            }
            container.requestLayout();
        }
    }

    @Subscribe
    public void onUpdatePayResultEvent(PayResultHolder stateHolder) {
        TraceLog.trace("NewPay", "", stateHolder.payState.toString());
        // Pay results that arrive with no current video are dropped.
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        applyPayInfo(stateHolder.payState);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder mainControllerVisibilityEvent) {
        if (mainControllerVisibilityEvent.isCompact()) {
            if (webView != null && webView.isShown()) {
                // Only an instance whose orientation matches the current full-screen state
                // forwards the show event, so an instance built for the other orientation stays
                // silent.
                if (landscape == isFullScreen()) {
                    LogUtil.debug("NewPay", (isFullScreen() ? "small" : "full ") + " mH5RightTopBtn show");
                    webView.sendJsMessage(new H5Message("event", "onWebViewShow", null));
                }
            }
        }
    }

    private void applyPayInfo(PayStateInfo payStateInfo) {
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        TraceLog.trace("NewPay", "", payStateInfo.toString());
        // This needs an existing web view, so pay info is applied only after a LOADING_VIDEO state
        // has created one, and the createWebView call below then does nothing. A null payInfo or
        // vnJsonInfo leaves the cache and the container as they were.
        if (webView != null && payStateInfo.payInfo != null && payStateInfo.payInfo.vnJsonInfo != null) {
            pagePlayerViewJson = payStateInfo.payInfo.vnJsonInfo.vnPagePlayerViewVNJson;
            rightTopButtonJson = payStateInfo.payInfo.vnJsonInfo.vnPageRightTopButtonVNJson;
            // An empty right-top button JSON hides the container; the page-player JSON alone is
            // not enough to show it.
            if (TextUtils.isEmpty(rightTopButtonJson)) {
                container.setVisibility(View.GONE);
            } else {
                createWebView();
                container.setVisibility(View.VISIBLE);
                publishPayInfo();
            }
        }
    }

    private void publishPayInfo() {
        if (webView == null || TextUtils.isEmpty(rightTopButtonJson)) {
            return;
        }
        // Both strings go into one object, and org.json drops a key whose value is null, so a
        // missing page-player JSON is simply absent. The page receives the object wrapped with
        // errCode 0 and an empty errMsg, with the object as result.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pagePlayerViewJson", pagePlayerViewJson);
            jsonObject.put("pageRightTopButtonJson", rightTopButtonJson);
            String jsonStr = jsonObject.toString();
            LogUtil.debug("NewPay", "publish " + jsonStr);
            webView.sendJsMessage(new H5Message("event", "onGetVideoPayInfo",
                    String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", jsonStr)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isFullScreen() {
        return playerContext.getPlayerInfo().hasStatusFlag(2);
    }

    @Override
    public void onExit() {
        // Hides the container but keeps the web view and its loaded page for the next video.
        container.setVisibility(View.GONE);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder playerStateHolder) {
        // A new video invalidates the old pay data, so the cache is cleared before the page is
        // told that loading has begun. This is also where the web view is first created.
        if (playerStateHolder.getPlayerState() == PlayerState.LOADING_VIDEO) {
            clearPayInfo();
            createWebView();
            webView.sendJsMessage(new H5Message("event", "onLoadingVideo", null));
        }
    }

    private void clearPayInfo() {
        pagePlayerViewJson = null;
        rightTopButtonJson = null;
    }

    @Override
    public void release() {
        // After unregistering, no further events reach the layer. The web view is detached from
        // its parent before being destroyed, and the field is nulled so the lifecycle callbacks
        // skip it.
        super.release();
        getEventBus().unregister(this);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.onDestroy();
            webView = null;
        }
    }

    @Override
    public String getPagePlayerViewJson() {
        return pagePlayerViewJson;
    }

    @Override
    public String getPageRightTopButtonJson() {
        return rightTopButtonJson;
    }



}
