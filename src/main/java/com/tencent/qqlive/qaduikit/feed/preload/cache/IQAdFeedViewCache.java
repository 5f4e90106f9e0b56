/*
 * Contract shared by every cache level, plus the PreloadParams bundle that travels with each call.
 * Params are built by forGetView (config and component type) or by forPreload (config and count).
 * The style level clones them once per component type, and each level reads the config-derived
 * values it needs to compute its key.
 */
package com.tencent.qqlive.qaduikit.feed.preload.cache;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewComponentType;
import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewPreloadStrategy;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;

public interface IQAdFeedViewCache {
    /**
     * 获取view
     */
    View getView(@NonNull Context context, PreloadParams params);

    /**
     * 预加载，本质是创建View
     */
    void preloadQAdFeedView(@NonNull Context context, PreloadParams params);

    /**
     * Maps a request to this level's map key. The manager's destroy passes null params, so an
     * implementation used there must not read params.
     */
    int generateIdentifier(@NonNull Context context, PreloadParams params);

    /**
     * 销毁
     */
    void destroy(Context context);

    class PreloadParams implements Cloneable {

        public IFeedLayoutConfig mFeedLayoutConfig;
        public QAdFeedViewComponentType mComponentType;
        /**
         * Defaults to 1. forGetView leaves it there and forPreload overwrites it; the style cache
         * starts preloads only when it is above zero.
         */
        public int mPreloadCount = 1;
        public QAdFeedViewPreloadStrategy mLoadViewStrategy = QAdFeedViewPreloadStrategy.ASYNC;

        public static PreloadParams forGetView(IFeedLayoutConfig config, QAdFeedViewComponentType componentType) {
            return new PreloadParams(config, componentType);
        }

        /**
         * mComponentType stays null here. The style cache fills it in for each type through
         * cloneWithNewComponentType before it computes keys.
         */
        public static PreloadParams forPreload(IFeedLayoutConfig config, int preloadCount) {
            return new PreloadParams(config, preloadCount);
        }

        private PreloadParams() {
        }

        private PreloadParams(IFeedLayoutConfig config, int preloadCount) {
            mFeedLayoutConfig = config;
            mPreloadCount = preloadCount;
        }

        private PreloadParams(IFeedLayoutConfig config, QAdFeedViewComponentType componentType) {
            mFeedLayoutConfig = config;
            mComponentType = componentType;
        }

        public PreloadParams cloneWithNewComponentType(QAdFeedViewComponentType componentType) {
            PreloadParams params = clone();
            params.mComponentType = componentType;
            return params;
        }

        public QAdFeedViewComponentType getComponentType() {
            return mComponentType;
        }

        /**
         * All config-backed getters need a non-null mFeedLayoutConfig; a null config throws
         * NullPointerException.
         */
        public int getDataType() {
            return mFeedLayoutConfig.getAdFeedDataType();
        }

        public int getFeedStyle() {
            return mFeedLayoutConfig.getAdFeedType();
        }

        public QAdFeedViewPreloadStrategy getLoadViewStrategy() {
            return mLoadViewStrategy;
        }

        public int getPreloadCount() {
            return mPreloadCount;
        }

        public int getUISize() {
            return mFeedLayoutConfig.getUiSizeType();
        }

        public boolean isNewEndMask() {
            return mFeedLayoutConfig.getMaskEndUIParams() != null && mFeedLayoutConfig.getMaskEndUIParams().isShowNewEndMask();
        }

        public boolean isNineVersionUI() {
            return mFeedLayoutConfig.isNineVersionUI();
        }

        public void setLoadViewStrategy(QAdFeedViewPreloadStrategy loadViewStrategy) {
            mLoadViewStrategy = loadViewStrategy;
        }

        /**
         * Builds the copy field by field with the private constructor instead of Object.clone. It
         * takes the config from buildNewConfigForPreload rather than reusing this instance's
         * reference.
         */
        @Override
        public PreloadParams clone() {
            PreloadParams params = new PreloadParams();
            params.mComponentType = mComponentType;
            params.mPreloadCount = mPreloadCount;
            params.mLoadViewStrategy = mLoadViewStrategy;
            params.mFeedLayoutConfig = mFeedLayoutConfig.buildNewConfigForPreload();
            return params;
        }
    }

}
