/*
 * Carries one player or split-page report event from publishers through PlayerEventObserver to its
 * listeners. eventId selects one of the constants below, and the other fields hold the time
 * offset, failure reason, extra payload and ad player data that belong to that event.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

public class PlayerEvent {
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    public static final int COMPLETE = 4;
    public static final int ERROR = 5;
    public static final int INTERRUPT = 6;
    public static final int LOAD_VIDEO = 7;
    /**
     * Shares the value 7 with LOAD_VIDEO, so listeners comparing eventId cannot tell the two
     * apart.
     */
    public static final int RENDING = 7;
    public static final int SHOW_MASK = 8;
    public static final int TITLE_VIEW_CLICK = 9;
    public static final int GET_SPLIT_DATA = 10;
    public static final int GET_CLICK_ID = 11;
    public static final int END_MASK_LEFT_CLICK = 12;
    public static final int END_MASK_RIGHT_CLICK = 13;
    public static final int PROGRESS = 14;

    public static final int ID_OPEN_APP_TRY_XS = 15;
    public static final int ID_OPEN_APP_SUCC_XS = 16;
    public static final int ID_OPEN_APP_FAIL_XS = 17;
    public static final int RESTART = 18;

    public int eventId;
    public int timeOffset;
    public int failReason;
    /**
     * Untyped payload; for GET_SPLIT_DATA the fragment puts its AdSplitPageParams here.
     */
    public Object extraData;
    public AdPlayerData adPlayerData;
}
