/*
 * Loads the home channel list and publishes it to observers through wrapperCache. loadChannels
 * shows the stored list at once, or arms a delayed fallback when nothing is stored, then fires one
 * PB or JCE request. Both request paths hand their result to dispatchResult, which uses fromCache
 * and lastCacheTime (set by loadChannels) to decide whether the fresh list still replaces what is
 * on screen. Every result also records a strategy layer in LayerStrategyChain through saveWrapper.
 * loadChannels must run before any response arrives, because dispatchResult reads the state it
 * sets.
 */
package com.tencent.videolite.android.ui.home;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.channel_list.ChannelListRequest;
import com.tencent.videolite.android.datamodel.channel_list.ChannelListResponse;
import com.tencent.videolite.android.datamodel.model.ChannelItemListWrapper;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategy;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.util.common.ObservableValue;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Publishes the home channel list through wrapperCache. A stored list is shown at once. Without
 * one, the screen waits up to CHANNEL_WAIT_DURATION for the network before it uses a fallback list.
 */
public class ChannelModel {

    /**
     * Time the screen started waiting, from SystemClock.elapsedRealtime; it is only set when no
     * stored list exists.
     */
    private long          lastCacheTime;
    ObservableValue<ChannelItemListWrapper> wrapperCache = new ObservableValue<>();
    /**
     * True when no stored list was shown and the screen is still waiting for the network; false
     * once a stored list was published.
     */
    private boolean fromCache;
    /**
     * Reads the stored list again when it runs, so a list saved by a network callback in the
     * meantime is used; if the store is still EMPTY it builds the built-in local list.
     */
    private Runnable localFallbackTask = new Runnable() {
        @Override
        public void run() {
            ChannelItemListWrapper channelItemListWrapper = ConfigKeys.defaultChannelItemList.get();
            // Identity comparison with the EMPTY sentinel that the store returns when nothing was
            // saved.
            if (channelItemListWrapper == ChannelItemListWrapper.EMPTY) {
                channelItemListWrapper = ChannelItemListWrapper.createLocalChannelItemListWrapper();
            }
            wrapperCache.setValue(channelItemListWrapper);
        }
    };

    public void loadChannels() {
        ChannelItemListWrapper channelItemListWrapper = ConfigKeys.defaultChannelItemList.get();
        if (channelItemListWrapper == ChannelItemListWrapper.EMPTY) {
            LogUtil.warn("ChannelModel", "channelItemListWrapper is Empty");
            // Starts the wait window that isCacheValid measures.
            lastCacheTime = SystemClock.elapsedRealtime();
            fromCache = true;
            // The fallback fires after CHANNEL_WAIT_DURATION unless dispatchResult removes it
            // first.
            MainThreadHandler.postDelayed(localFallbackTask, ConfigFlags.CHANNEL_WAIT_DURATION.get());
        } else {
            LogUtil.warn("ChannelModel", "use cache, channelItemListWrapper size = " + (channelItemListWrapper.channelList ==null?0:channelItemListWrapper.channelList.size()));
            // With a stored list on screen, the later network result is not published in this
            // session; it is only saved to the store and used on the next load.
            wrapperCache.setValue(channelItemListWrapper);
            fromCache = false;
        }
        // Test mode forces the PB request whatever AppConfig says.
        if (AppConfig.isUsePbChannelRequest() || AppGlobals.isTestMode()) {
            loadChannelsByPb();
        } else {
            loadChannelsByJce();
        }
    }

    private void loadChannelsByPb() {
        LogUtil.warn("ChannelModel", "loadDataByPb");
        HttpEngine.create(QmfPbRequestHandler.class)
                .setTag(new ChannelListRequest.Builder().setScene("").buildRequest())
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int type, Request request, Response response) {
                        ChannelListResponse extra = (ChannelListResponse) response.getExtra();

                        // A missing response or an empty channel list is treated the same as a
                        // failure.
                        if (extra == null || AndroidUtils.isEmpty(extra.channelList)) {
                            dispatchResult(null);
                        } else {
                            ChannelItemListWrapper newChannelList = ChannelItemListWrapper.createChannelItemListWrapper(extra);
                            // Dispatching before saving matters: saveWrapper compares the new
                            // strategy with the one in ConfigKeys.defaultChannelItemList, and
                            // saving first would make the two always equal.
                            dispatchResult(newChannelList);
                            ConfigKeys.defaultChannelItemList.setValue(newChannelList);
                            LogUtil.warn("ChannelModel", "pb newChannelList.size = " + newChannelList.channelList.size());
                        }
                    }

                    @Override
                    public void onFailure(int type, Request request, Response response,
                            Throwable throwable) {
                        // A failure still goes through dispatchResult so a waiting screen gets its
                        // fallback at once and a strategy layer is still recorded.
                        dispatchResult(null);
                        throwable.printStackTrace();
                    }
                }).send();
    }

    private void loadChannelsByJce() {
        LogUtil.warn("ChannelModel", "loadDataByJce");

        // Same flow as loadChannelsByPb, using the JCE request and response types.
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(new com.tencent.videolite.android.datamodel.litejce.ChannelListRequest())
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int type, Request request, Response response) {
                        com.tencent.videolite.android.datamodel.litejce.ChannelListResponse extra = (com.tencent.videolite.android.datamodel.litejce.ChannelListResponse) response
                                .getExtra();
                        if (extra == null || AndroidUtils.isEmpty(extra.channelList)) {
                            dispatchResult(null);
                        } else {
                            ChannelItemListWrapper newChannelList = ChannelItemListWrapper.createChannelItemListWrapper(extra);
                            // Dispatch comes before the store write for the same reason as in the
                            // PB path.
                            dispatchResult(newChannelList);
                            ConfigKeys.defaultChannelItemList.setValue(newChannelList);
                            LogUtil.warn("ChannelModel",
                                    "jce newChannelList.size = " + newChannelList.channelList.size());
                        }
                    }

                    @Override
                    public void onFailure(int type, Request request, Response response,
                            Throwable throwable) {
                        dispatchResult(null);
                        throwable.printStackTrace();
                    }
                }).send();
    }

    /**
     * Three cases: a list arriving inside the wait window replaces the screen and cancels the
     * fallback; null inside the window runs the fallback now instead of waiting out the window;
     * anything else (stored list already shown, or window over) only records strategy.
     */
    private void dispatchResult(final ChannelItemListWrapper newChannelList) {
        if (fromCache && isCacheValid()) {
            if (newChannelList != null) {
                saveWrapper(newChannelList, true);
                MainThreadHandler.remove(localFallbackTask);
                // setValue is posted to the main thread, the same thread the fallback runs on.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperCache.setValue(newChannelList);
                    }
                });
            } else {
                saveWrapper(null, false);
                // Removing before posting keeps the fallback from running twice, once now and once
                // when the delay ends.
                MainThreadHandler.remove(localFallbackTask);
                MainThreadHandler.post(localFallbackTask);
            }

        } else {
            // The list is not published here; after the window ends the delayed fallback has
            // already put a list on screen.
            saveWrapper(newChannelList, false);
        }
    }

    /**
     * Turns false once CHANNEL_WAIT_DURATION milliseconds have passed since loadChannels set
     * lastCacheTime.
     */
    public boolean isCacheValid() {
        // Example: with CHANNEL_WAIT_DURATION 3000 and lastCacheTime 10000, a response at 12500
        // gives 2500 < 3000 (valid) and one at 13200 gives 3200 (not valid).
        return (SystemClock.elapsedRealtime() - lastCacheTime < ConfigFlags.CHANNEL_WAIT_DURATION.get());
    }

    /**
     * Builds a rule code from a strategy and an affair code and adds it under layer "sp_UI".
     * loadFromServer is true only when a fresh list replaced the screen inside the wait window.
     */
    private void saveWrapper(ChannelItemListWrapper newChannelList, boolean loadFromServer) {
        int affair = 1; //1-使用新策略,0-使用缓存策略,2-无新数据
        String finalStrategy = null;

        String newStrategy = getStrategy(newChannelList);
        String cacheStrategy = getStrategy(ConfigKeys.defaultChannelItemList.get());

        // A published server list wins outright when it carries a strategy.
        if (loadFromServer && !TextUtils.isEmpty(newStrategy)) {
            finalStrategy = newStrategy;
        } else if (!TextUtils.isEmpty(newStrategy) && StringUtils.isEqual(newStrategy, cacheStrategy)) {
            finalStrategy = newStrategy;
        } else {
            finalStrategy = cacheStrategy;
            affair = 0;
        }

        // No new list overrides the code to 2. newStrategy is then null, so finalStrategy is the
        // stored strategy.
        if (newChannelList == null) {
            affair = 2;
        }

        if (!TextUtils.isEmpty(finalStrategy)) {
            // Example: stored strategy "B", new list with "A" that arrived after a stored list was
            // shown gives finalStrategy "B" and rule code "B_0".
            String ruleCode = finalStrategy + "_" + affair;
            LayerStrategyChain.getInstance().addLayer(new LayerStrategy("sp_UI", ruleCode));
        }
        reportBusiness(newChannelList);
    }

    /**
     * Adds the new list's own layer and strategy pair, only when both values are present and
     * non-empty.
     */
    private void reportBusiness(ChannelItemListWrapper newChannelList) {
        if (newChannelList == null || newChannelList.businessMap == null) {
            return;
        }
        String layer = newChannelList.businessMap.get("layer");
        String strategy = newChannelList.businessMap.get("strategy");
        if (TextUtils.isEmpty(layer) || TextUtils.isEmpty(strategy)) {
            return;
        }
        LayerStrategyChain.getInstance().addStrategy(new LayerStrategy(layer, strategy));
    }

    /**
     * Returns null for a null wrapper or a wrapper without a business map.
     */
    private static String getStrategy(ChannelItemListWrapper channelItemListWrapper) {
        String strategy = null;
        if (channelItemListWrapper == null || channelItemListWrapper.businessMap == null) {
            return null;
        }
        strategy = channelItemListWrapper.businessMap.get("strategy");
        return strategy;
    }
}
