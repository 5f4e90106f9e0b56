/*
 * Shared numeric constants for the upgrade module: a message tag, a -1 sentinel, delays in
 * milliseconds, protocol selectors, the value reported when an ordinary gray check begins, and
 * download-state codes.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

public class Constants {

    public static final int MESSAGE_TAG = 1991;
    public static final int NONE = -1;
    public static final int DELAY_MILLIS = 500;
    /**
     * 10 * 1000 milliseconds, which is ten seconds.
     */
    public static final int CHECK_DELAY_MILLIS = 10 * 1000;
    public static final int SHORT_DELAY_MILLIS = 300;

    /**
     * Protocol selectors: 0 and 1 each pick a wire format, and -1 lies outside both.
     */
    public static final int PB_PROTOCOL = 0;
    public static final int JCE_PROTOCOL = 1;
    public static final int ERROR_PROTOCOL = -1;

    public static final int GRAY_NORMAL_BEGIN = 0; //普通升级走到check update方法里检查升级，这个值设置为0



    /**
     * Download states fall into two bands, 0x00–0x04 and 0x05–0x09, and no value is shared between
     * them, so one int can carry a state from either band.
     */
    public static final class DownloadConstants{
        public static final int YYB_APK_PRE_DOWNLOADING = 0x00;
        public static final int YYB_APK_DOWNLOADING = 0x01;
        public static final int YYB_APK_DOWNLOAD_FAILED = 0x02;
        public static final int YYB_APK_DOWNLOAD_COMPLETED = 0x03;
        public static final int YYB_APK_EXIST = 0x04;
        public static final int VIDEO_APK_DOWNLOADING = 0x05;
        public static final int VIDEO_APK_DOWNLOAD_PAUSED = 0x06;
        public static final int VIDEO_APK_DOWNLOAD_FAILED = 0x07;
        public static final int VIDEO_APK_DOWNLOAD_COMPLETED = 0x08;
        public static final int VIDEO_APK_EXIST = 0x09;
    }


}
