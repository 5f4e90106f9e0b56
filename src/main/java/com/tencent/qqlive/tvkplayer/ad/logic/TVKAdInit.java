/*
 * Lazily created singleton. Its init() gives the ad manager constructor references, so the ad side
 * can build the player's ad media player and capability objects.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.playerinterface.QAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.AdInitializer;
import com.tencent.qqlive.tvkplayer.ad.hls.AdMediaPlayer;
import com.tencent.qqlive.tvkplayer.ad.hls.AdPlayerCapability;

public class TVKAdInit implements AdInitializer {
    public static final int DEFAULT_AD_TYPE = 0;
    private static TVKAdInit mInstance = null;

    private TVKAdInit() {
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists. The
     * second stops two threads that both saw null from each building one.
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


    /** Registers the player's side with the ads: their media player and the decoding capability. */
    @Override
    public void init() {
        QAdManager.setQAdMediaPlayerCreator(AdMediaPlayer::new);
        QAdManager.setQAdPlayerCapabilityCreator(AdPlayerCapability::new);
    }
}
