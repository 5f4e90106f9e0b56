/*
 * Mutable holder for one image request: its URL, an opaque context object and a cache-check level,
 * read through the VBImageRequestInfo getters. The nested builder collects the starting values,
 * and build passes the builder itself to the constructor, which copies them. The setters then let
 * one instance be refilled for each new request. Any value never set stays null.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;

public class VBDefaultImageRequestInfo implements VBImageRequestInfo {

    private String mImgUrl;
    private Object mContext;
    private VBImageScheduleCheckCacheLevel mVBImageScheduleCheckCacheLevel;

    /**
     * The values are copied, so changing the builder after build does not affect this object.
     */
    public VBDefaultImageRequestInfo(ImageRequestInfoBuilder builder) {
        mImgUrl = builder.mImgUrl;
        mVBImageScheduleCheckCacheLevel = builder.mVBImageScheduleCheckCacheLevel;
        mContext = builder.mContext;
    }

    @Override
    public Object getContext() {
        return mContext;
    }

    @Override
    public String getImgUrl() {
        return mImgUrl;
    }

    @Override
    public VBImageScheduleCheckCacheLevel getRequestLevel() {
        return mVBImageScheduleCheckCacheLevel;
    }

    public void setContext(Object context) {
        mContext = context;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setRequestLevel(VBImageScheduleCheckCacheLevel requestLevel) {
        mVBImageScheduleCheckCacheLevel = requestLevel;
    }

    /**
     * Each setter returns the builder for chaining. Each build call makes a separate instance
     * holding the builder's values at that moment.
     */
    public static class ImageRequestInfoBuilder {

        private String mImgUrl;
        private Object mContext;
        private VBImageScheduleCheckCacheLevel mVBImageScheduleCheckCacheLevel;

        public VBDefaultImageRequestInfo build() {
            return new VBDefaultImageRequestInfo(this);
        }

        public ImageRequestInfoBuilder setContext(Object context) {
            mContext = context;
            return this;
        }

        public ImageRequestInfoBuilder setImageUrl(String imageUrl) {
            mImgUrl = imageUrl;
            return this;
        }

        public ImageRequestInfoBuilder setRequestLevel(VBImageScheduleCheckCacheLevel requestLevel) {
            mVBImageScheduleCheckCacheLevel = requestLevel;
            return this;
        }
    }

}
