package com.tencent.videolite.android.business.webview.hollywood;

import android.content.Context;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.business.webview.NewPayWebView;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.IPayVipPlayerInterface;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.PayVipInteractJSApi;

import java.lang.ref.WeakReference;

/**
 * The pay page that the player's pay layers show over the video: the pay H5 view plus the player state the page's
 * bridge (hollywood/jsapi/PayVipInteractJSApi) answers with: the player to call back, the screen orientation and
 * whether the video is in its free preview.
 */
public class HollywoodPayWebView extends NewPayWebView {
    private WeakReference<IPayVipPlayerInterface> playerRef;
    private boolean portrait = true;
    private boolean trySee = true;
    /** Made while the base view builds its web view (before this class's field initialisers run). */
    private PayVipInteractJSApi payVipJsApi;

    public HollywoodPayWebView(Context context) {
        super(context);
    }

    /** The page's bridge is the pay-VIP one, which answers with the values held here. */
    @Override
    protected BaseJsApi getJsApiImpl() {
        if (payVipJsApi == null) {
            payVipJsApi = new PayVipInteractJSApi(getActivity(), 0);
        }
        return payVipJsApi;
    }

    /** Held weakly, so the page does not keep the player's layer alive. */
    public void setPayVipPlayerInterface(IPayVipPlayerInterface player) {
        playerRef = new WeakReference<>(player);
        payVipJsApi.setPlayerJsApiInterface(player);
    }

    public IPayVipPlayerInterface getPayVipPlayerInterface() {
        return playerRef == null ? null : playerRef.get();
    }

    public void setOrientation(boolean portrait) {
        this.portrait = portrait;
        payVipJsApi.setOrientation(portrait);
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setIsTrySee(boolean trySee) {
        this.trySee = trySee;
        payVipJsApi.setIsTrySee(trySee);
    }

    public boolean isTrySee() {
        return trySee;
    }
}
