/*
 * Integer codes for web page events and messages; all fourteen values differ, 1 through 13 plus
 * 100, so one int switch tells them apart.
 */
package com.tencent.submarine.basic.webview.webclient;

public class MessageInfo {

    /**
     * Sits at 100, apart from the page and message codes 1 to 13.
     */
    public static final int MSG_JAVASCRIPT = 100;

    public static final int MSG_OVERRIDE_URL = 12;

    public static final int MSG_RECEIVE_TITLE = 11;

    public static final int MSG_START_SCHEMA = 10;

    public static final int MSG_UPDATE_NOTIFY_ICON = 9;

    public static final int MSG_UPDATE_SHARE_NOTIFY_BAR = 8;

    public static final int PAGE_COMPLETE = 13;

    public static final int PAGE_FINISHED = 1;

    public static final int PAGE_LOAD_PROGRESS = 5;

    public static final int PAGE_OVER_RIDE_LOADING = 4;

    public static final int PAGE_READY = 7;

    public static final int PAGE_RECEIVE_ERROR = 3;

    public static final int PAGE_RETRY_LOAD = 6;

    public static final int PAGE_STARTED = 2;
}
