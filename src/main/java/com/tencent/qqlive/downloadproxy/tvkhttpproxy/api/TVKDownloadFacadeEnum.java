package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Default values of the download facade's user data.
 */
public class TVKDownloadFacadeEnum {
    /** The platform id the proxy falls back to when none is configured. */
    public static final int platForm_AndroidPhoneApp = 10303;
    /** No default online sdtfrom is known; the app sets "sdtfrom_online". */
    public static final String SDTFROM_PLAY = "";
}
