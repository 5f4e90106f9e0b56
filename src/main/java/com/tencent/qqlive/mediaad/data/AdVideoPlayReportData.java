package com.tencent.qqlive.mediaad.data;

/**
 * One play report of a video ad as QAdBaseReportController builds it: the event (uvEventId, 4
 * play finish), the object the VR params come from (the order item), the error, whether the max
 * view shows, where the play came from and the player's play data.
 */
public class AdVideoPlayReportData {
    public int uvEventId;
    public Object vrObject;
    public int errorCode;
    public boolean isMaxViewShowing;
    public int from;
    public AdVideoPlayData playData;
}
