/*
 * Entry point for ads. A lazily built single instance owns one AdDetailRepository, which fetches
 * ads, and one AdViewRenderer, which draws them. requestAd forwards to the repository and
 * renderAds forwards to the renderer, so the renderer's view pool lives as long as this instance.
 */
package com.tencent.videolite.android.ad;

import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.ad.data.AdDetailRepository;
import com.tencent.videolite.android.ad.data.AdRequest;
import com.tencent.videolite.android.ad.data.AdResult;
import com.tencent.videolite.android.util.common.LazyValue;

public final class AdManager {
    private static LazyValue<AdManager> factory = new LazyValue<AdManager>() {
        @Override
        protected AdManager create(Object... args) {
            return new AdManager();
        }
    };

    public static AdManager getInstance() {
        return factory.get();
    }

    private AdDetailRepository dataSource;

    private final AdViewRenderer viewRenderer;

    private AdManager() {
        viewRenderer = new AdViewRenderer();
        dataSource = new AdDetailRepository();
    }

    public void requestAd(AdRequest adRequest, AdDetailRepository.Callback callback) {
        dataSource.requestAd(adRequest, callback);
    }

    /**
     * Every call reuses the same renderer, so all containers rendered here share its
     * RecycledViewPool.
     */
    public AdEventBus renderAds(AdResult adResult, RecyclerView containerView, AdCallback adCallback) {
        viewRenderer.bindAdsToView(adResult, containerView, adCallback);
        return null;
    }
}
