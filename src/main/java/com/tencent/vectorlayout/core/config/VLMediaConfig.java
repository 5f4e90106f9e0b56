/*
 * Holds the process-wide media providers: image getter, image view getter and video manager. A
 * Builder creates the config, and setMediaConfig installs it in one static field. The static
 * getters read that field and throw VLException when no config is installed or the requested
 * provider was never set. Callers must install a config before calling any getter, but need no
 * null checks afterwards. setMediaConfig replaces any earlier config, and passing null makes every
 * getter throw.
 */
package com.tencent.vectorlayout.core.config;

import com.tencent.vectorlayout.core.image.IVLImageGetter;
import com.tencent.vectorlayout.core.image.IVLImageViewGetter;
import com.tencent.vectorlayout.core.video.IVLVideoManager;
import com.tencent.vectorlayout.vnutil.tool.VLException;

public class VLMediaConfig {
    private IVLImageGetter mImageGetter;
    private IVLImageViewGetter mImageViewGetter;
    private IVLVideoManager mVideoManager;

    /**
     * Only Builder.build calls this constructor. It copies the builder's fields at that moment, so
     * later builder calls do not change this config.
     */
    private VLMediaConfig(Builder builder) {
        mImageGetter = builder.mImageGetter;
        mImageViewGetter = builder.mImageViewGetter;
        mVideoManager = builder.mVideoManager;
    }

    public static IVLImageGetter getImageGetter() {
        if (sVLMediaConfig == null) {
            throw new VLException("VLMediaConfig is null");
        }
        if (sVLMediaConfig.mImageGetter == null) {
            throw new VLException("IVLImageGetter is null, please set to VLMediaConfig");
        }
        return sVLMediaConfig.mImageGetter;
    }

    public static IVLImageViewGetter getImageViewGetter() {
        if (sVLMediaConfig == null) {
            throw new VLException("VLMediaConfig is null");
        }

        if (sVLMediaConfig.mImageViewGetter == null) {
            throw new VLException("IVLImageViewGetter is null, please set to VLMediaConfig");
        }
        return sVLMediaConfig.mImageViewGetter;
    }

    public static IVLVideoManager getVideoManager() {
        if (sVLMediaConfig == null) {
            throw new VLException("VLMediaConfig is null");
        }

        if (sVLMediaConfig.mVideoManager == null) {
            throw new VLException("IVNVideoManager is null, please set to VLMediaConfig");
        }
        return sVLMediaConfig.mVideoManager;
    }

    public static void setMediaConfig(VLMediaConfig config) {
        sVLMediaConfig = config;
    }

    /**
     * Shared by all the static getters; it stays null until setMediaConfig is called.
     */
    private static VLMediaConfig sVLMediaConfig;

    /**
     * Every provider is optional at build time; a missing one only shows up when its getter is
     * called.
     */
    public static final class Builder {
        private IVLImageGetter mImageGetter;
        private IVLImageViewGetter mImageViewGetter;
        private IVLVideoManager mVideoManager;

        public Builder() {
        }

        public VLMediaConfig build() {
            return new VLMediaConfig(this);
        }

        /**
         * Each setter returns this same builder so calls can be chained.
         */
        public Builder imageGetter(IVLImageGetter imageGetter) {
            this.mImageGetter = imageGetter;
            return this;
        }

        public Builder imageViewGetter(IVLImageViewGetter imageViewGetter) {
            this.mImageViewGetter = imageViewGetter;
            return this;
        }

        public Builder videoManager(IVLVideoManager videoManager) {
            this.mVideoManager = videoManager;
            return this;
        }
    }
}
