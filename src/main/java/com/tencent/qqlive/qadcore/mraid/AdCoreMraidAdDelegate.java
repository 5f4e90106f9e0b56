/*
 * Holds the feature switches an MRAID page may use; they start all off and can only be turned on
 * together by setFeatureSupportHandlerAllTrue, which writes the nested handler's private fields
 * directly.
 */
package com.tencent.qqlive.qadcore.mraid;

/**
 * MRAID 广告的能力委托：记录页面可用的设备能力（短信、电话、日历、存图、内嵌视频）。
 */
public class AdCoreMraidAdDelegate {

    /**
     * Created once per delegate and returned by the getter, so switches turned on later are seen
     * by any holder of the handler.
     */
    private final FeatureSupportHandler mFeatureSupportHandler = new FeatureSupportHandler();

    /**
     * 各项能力是否对页面开放；默认都不开放。
     */
    public static class FeatureSupportHandler {
        /**
         * Fields default to false, and the nested class has no setters, so only the outer class
         * changes them.
         */
        private boolean supportSMS;
        private boolean supportPhone;
        private boolean supportCalendar;
        private boolean supportStorePicture;
        private boolean supportPlayVideo;

        public boolean shouldSupportSMS() {
            return supportSMS;
        }

        public boolean shouldSupportPhone() {
            return supportPhone;
        }

        public boolean shouldSupportCalendar() {
            return supportCalendar;
        }

        public boolean shouldSupportStorePicture() {
            return supportStorePicture;
        }

        public boolean shouldShouldPlayVideo() {
            return supportPlayVideo;
        }
    }

    public FeatureSupportHandler getFeatureSupportHandler() {
        return mFeatureSupportHandler;
    }

    /**
     * 开放所有能力。
     */
    public void setFeatureSupportHandlerAllTrue() {
        mFeatureSupportHandler.supportSMS = true;
        mFeatureSupportHandler.supportPhone = true;
        mFeatureSupportHandler.supportCalendar = true;
        mFeatureSupportHandler.supportStorePicture = true;
        mFeatureSupportHandler.supportPlayVideo = true;
    }
}
