/*
 * Wires the feed player manager with this module's implementations: the player factory, the
 * view-controller factory, the activity lifecycle observer and the preload adapter, followed by
 * the caller's converter map.
 */
package com.tencent.videolite.android.playerinit;

import android.content.Context;

import com.tencent.videolite.android.feedplayer.FeedPlayerManager;
import com.tencent.videolite.android.feedplayer.player.DataConverter;
import com.tencent.videolite.android.lifecycle.ActivityLifecycleObserver;
import com.tencent.videolite.android.feedplayer2.FeedPlayerFactory;
import com.tencent.videolite.android.feedplayer2.PlayerEngineAdapter;
import com.tencent.videolite.android.feedplayer3.ViewHelperFactory;

import java.util.HashMap;

public class PlayerBootstrap {

    private static Context appContext;

    public static void initialize(Context context, HashMap<Class, DataConverter.Converter> converters) {
        // Only the application context is kept, so an Activity passed in is not retained by the
        // static field.
        appContext = context.getApplicationContext();
        // 初始化Player
        FeedPlayerManager.setListener(new FeedPlayerFactory());
        FeedPlayerManager.setFactory(new ViewHelperFactory());
        FeedPlayerManager.setVisibilityManager(new ActivityLifecycleObserver());
        FeedPlayerManager.setCacheManager(new PlayerEngineAdapter());
        // The caller's map from source class to DataConverter.Converter is handed over last, after
        // all the other collaborators are set.
        FeedPlayerManager.registerViewHolders(converters);
    }
}
