/*
 * Registers the preload handlers. Intent data gets an intent-based preload item, and the
 * fullscreen feeds activity is mapped to its view model factory through that config's static
 * resolver. PreloadItemTable also calls init on first lookup when its table is empty.
 */
package com.tencent.videolite.android.preload;

import android.content.Intent;

import com.tencent.videolite.android.business.fullscreenplayer.data.FullScreenViewModelFactory;
import com.tencent.videolite.android.business.fullscreenplayer.ui.FullscreenFeedsActivity;
import com.tencent.videolite.android.preload.intent.IntentPreloadConfig;

public class PreloadInitializer {

    public static void init() {
        PreloadItemTable.register(Intent.class, new IntentPreloadConfig());
        registerFullscreenPreloads();
    }

    private static void registerFullscreenPreloads() {
        IntentPreloadConfig.resolver.register(
                FullscreenFeedsActivity.class, new FullScreenViewModelFactory());
    }
}
