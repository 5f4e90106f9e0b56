package com.tencent.qqlive.tvkplayer.ad.logic;

import adregistry.AdRegistry;

import com.tencent.qqlive.tvkplayer.ad.api.AdInitializer;

public class TVKAdInit implements AdInitializer {
    public static final int DEFAULT_AD_TYPE = 0;
    private static TVKAdInit mInstance = null;

    private TVKAdInit() {
    }

    /**
     * Created lazily. The lock is taken only while no instance exists, and the second null check
     * stops two racing threads from each building one.
     */
    public static AdInitializer getInstance() {
        if (mInstance == null) {
            synchronized (TVKAdInit.class) {
                if (mInstance == null) {
                    mInstance = new TVKAdInit();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void init() {
        AdRegistry.setLightInteractiveView(new LightInteractiveView());
        AdRegistry.setAdDataProvider(new AdDataProvider());
    }
}
