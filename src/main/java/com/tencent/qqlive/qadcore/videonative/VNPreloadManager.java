package com.tencent.qqlive.qadcore.videonative;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The preloaded VideoNative landing pages: the page text of each page url, as
 * {@link VNPreloadUtils#loadPageData(String)} read it from the cache or the network.
 */
public class VNPreloadManager {
    private static volatile VNPreloadManager sInstance;

    private final Map<String, String> mPageData = new ConcurrentHashMap<>();

    public static VNPreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (VNPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new VNPreloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the page text of the url; an empty url or text is not kept.
     */
    public void putPageData(String url, String content) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
            return;
        }
        mPageData.put(url, content);
    }

    public void removePageData(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mPageData.remove(url);
    }

    /**
     * Starts loading the VideoNative page that the action's web url names, when the loading-view
     * config allows it (and, if so configured, only on Wi-Fi). The order id is the page's aid.
     */
    public void preload(String orderId, QAdActionWrapper actionWrapper) {
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        if (config == null || !config.enableVNPreload || actionWrapper == null) {
            return;
        }
        if (config.isVNPreloadOnlyWiFi && !AdCoreSystemUtil.isWifiConnected()) {
            return;
        }
        AdAction adAction = actionWrapper.mAdAction;
        if (adAction == null || adAction.action_item == null || adAction.action_item.web_action == null) {
            return;
        }
        String pageUrl = VNPreloadUtils.buildUrl(orderId, adAction.action_item.web_action.url, "", "");
        VNPreloadUtils.loadPageData(pageUrl);
    }
}
