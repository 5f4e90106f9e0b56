/*
 * Describes how rewarded-ad media gets loaded. A caller builds an image or video descriptor
 * through the static factories, with an optional md5, and hands it with a callback to loadAsync.
 * The callback reports start, the resulting File, or an error message. abortLoad takes the same
 * descriptor-and-handler pair.
 */
package com.tencent.ams.xsad.rewarded.loader;

import java.io.File;
import java.util.Locale;

/**
 * 激励视频素材加载器。
 */
public interface RewardedAdResLoader {
    class RewardedAdRes {
        public static final int TYPE_IMAGE = 0;
        public static final int TYPE_VIDEO = 1;

        public int type = -1;
        public String url;
        public String md5;

        /**
         * The constructor is private, so instances come only from the factories, and the -1
         * default of type is always overwritten.
         */
        private RewardedAdRes(int type, String url, String md5) {
            this.type = type;
            this.url = url;
            this.md5 = md5;
        }

        public static RewardedAdRes image(String url) {
            // The one-argument factories pass a null md5.
            return image(url, null);
        }

        public static RewardedAdRes image(String url, String md5) {
            return new RewardedAdRes(TYPE_IMAGE, url, md5);
        }

        public static RewardedAdRes video(String url) {
            return video(url, null);
        }

        public static RewardedAdRes video(String url, String md5) {
            return new RewardedAdRes(TYPE_VIDEO, url, md5);
        }

        @Override
        public String toString() {
            // Formatting uses the device's default locale.
            return String.format(Locale.getDefault(), "(type:%d, url:%s, md5:%s)", type, url, md5);
        }
    }

    interface LoadHandler {
        void onLoadStart(RewardedAdRes res);

        void onLoadFinish(RewardedAdRes res, File file);

        void onLoadFailed(RewardedAdRes res, String errMsg);
    }

    void loadAsync(RewardedAdRes res, LoadHandler handler);

    void abortLoad(RewardedAdRes res, LoadHandler handler);
}
