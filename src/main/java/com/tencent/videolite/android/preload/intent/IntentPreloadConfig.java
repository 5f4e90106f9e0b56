/*
 * Bundles the intent-based preload pieces into one PreloadItem: a loader that routes by target
 * activity and a key store that keeps the preload key in the intent extras.
 */
package com.tencent.videolite.android.preload.intent;

import android.content.Intent;

import com.tencent.videolite.android.preload.item.PreloadItem;
import com.tencent.videolite.android.preload.item.PreloadIdStore;
import com.tencent.videolite.android.preload.item.PreloadLoader;

public final class IntentPreloadConfig implements PreloadItem<Intent> {
    /**
     * 预加载加载器，会根据不同的Intent分发到对接的业务方
     */
    public static ActivityPreloadRouter resolver = new ActivityPreloadRouter();

    /**
     * A separate key holder is made per config instance, but the holder has no state, so instances
     * behave alike.
     */
    private IntentKeyHolder keyHolder;

    public IntentPreloadConfig() {
        keyHolder = new IntentKeyHolder();
    }


    /**
     * Always returns the static router, so loaders registered on IntentPreloadConfig.resolver
     * serve every config instance.
     */
    @Override
    public PreloadLoader<Intent> getLoader() {
        return resolver;
    }

    @Override
    public PreloadIdStore<Intent> getKeyStore() {
        return keyHolder;
    }
}
