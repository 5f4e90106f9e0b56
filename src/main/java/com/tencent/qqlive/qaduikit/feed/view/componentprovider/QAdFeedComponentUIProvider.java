/*
 * Builds the view for one feed-ad component by looking up a provider keyed on the component type
 * in the preload params. One shared instance holds a map from each of nine component types to a
 * small provider. Each provider passes the style, size or version flags it needs from the params
 * to one QadFeedUIFactory build method. Callers use getInstance then provide, and a type with no
 * entry throws instead of yielding a view. The map is filled only in the private constructor.
 */
package com.tencent.qqlive.qaduikit.feed.view.componentprovider;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewComponentType;
import com.tencent.qqlive.qaduikit.feed.preload.cache.IQAdFeedViewCache;
import com.tencent.qqlive.qaduikit.feed.view.QadFeedUIFactory;

import java.util.HashMap;

/**
 * 广告流内各个组件(Component)UI的提供工具类。
 */
public class QAdFeedComponentUIProvider implements IQAdFeedComponentUIProvider {

    /**
     * Keys are QAdFeedViewComponentType constants, one provider per type; put calls appear only in
     * the constructor.
     */
    private HashMap<Enum, IQAdFeedComponentUIProvider> mProviderMap = new HashMap<>();

    public static class QAdFeedComponentUIProviderInstance {

        /**
         * The JVM initializes this holder class once, on its first use by getInstance, so INSTANCE
         * is built once.
         */
        private static QAdFeedComponentUIProvider INSTANCE = new QAdFeedComponentUIProvider();

        private QAdFeedComponentUIProviderInstance() {}
    }

    public static QAdFeedComponentUIProvider getInstance() {

        return QAdFeedComponentUIProviderInstance.INSTANCE;
    }

    @Override
    public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

        // A type that the constructor did not register returns null here and reaches the throw
        // below, so a new component type needs its own put.
        IQAdFeedComponentUIProvider provider = mProviderMap.get(params.getComponentType());
        if (provider == null) {
            throw new IllegalArgumentException("Unknown QAdFeedViewComponentType: " + params.getComponentType());
        }
        // The chosen provider builds a new view on each call; this class keeps none of the views.
        return provider.provide(context, params);
    }

    /**
     * Private, so getInstance is the only entry point.
     */
    private QAdFeedComponentUIProvider() {

        mProviderMap.put(QAdFeedViewComponentType.ROOT, new FeedRootUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.TOP, new FeedTopUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.POSTER, new FeedPosterUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.BOTTOM, new FeedBottomUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.REMARK, new FeedRemarkUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.PLAYER_END_MASK, new FeedPlayEndMaskUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.PENDANT, new FeedPendantUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.PLACEHOLDER, new FeedPlaceHolderUIProvider());
        mProviderMap.put(QAdFeedViewComponentType.NO_INTEREST, new FeedNoInterestingMaskProvider());
    }

    public static class FeedRootUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            // Root, pendant and end mask are the builders that also take isNineVersionUI.
            return QadFeedUIFactory.buildFeedRootUI(context, params.getFeedStyle(), params.isNineVersionUI());
        }
    }

    public static class FeedTopUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildFeedTitleTopUI(context, params.getFeedStyle());
        }
    }

    public static class FeedPosterUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildFeedPosterUI(context, params.getFeedStyle());
        }
    }

    public static class FeedBottomUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            // Only the bottom bar needs the UI size from the params; the other builders take the
            // style and, for some, version flags.
            return QadFeedUIFactory.buildFeedBottomUI(context, params.getUISize(), params.getFeedStyle());
        }
    }

    public static class FeedRemarkUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildRemarktingUI(context, params.getFeedStyle());
        }
    }

    public static class FeedPlayEndMaskUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            // The end mask is the only builder given both isNewEndMask and isNineVersionUI.
            return QadFeedUIFactory.buildPlayerEndMaskUI(context, params.getFeedStyle(),
                    params.isNewEndMask(), params.isNineVersionUI());
        }
    }

    public static class FeedPendantUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildPendantUI(context, params.getFeedStyle(), params.isNineVersionUI());
        }
    }

    public static class FeedPlaceHolderUIProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildPlaceHolderUI(context, params.getFeedStyle());
        }
    }

    public static class FeedNoInterestingMaskProvider implements IQAdFeedComponentUIProvider {


        @Override
        public View provide(Context context, IQAdFeedViewCache.PreloadParams params) {

            return QadFeedUIFactory.buildNoInterestingMaskUI(context, params.getFeedStyle());
        }
    }
}
