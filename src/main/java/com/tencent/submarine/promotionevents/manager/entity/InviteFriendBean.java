/*
 * Serializable record of two timestamps and two counters, with plain getters and setters and no
 * checks on the values. toStringValue renders it for logs, formatting the stored dates and a time
 * passed by the caller with the pattern yyyy-MM-dd.
 */
package com.tencent.submarine.promotionevents.manager.entity;

import com.tencent.submarine.basic.basicapi.utils.TimeUtils;

import java.io.Serializable;

/**
 * 邀请好友列表的Bean
 */
public class InviteFriendBean implements Serializable {


    private static final String TAG = "InviteFriendBean";

    private long startDate;
    private long currentDate;
    private int showTimes;
    private int inviteTimes;

    public InviteFriendBean(long startDate, long currentDate, int showTimes, int inviteTimes) {
        this.startDate = startDate;
        this.currentDate = currentDate;
        this.showTimes = showTimes;
        this.inviteTimes = inviteTimes;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public int getInviteTimes() {
        return inviteTimes;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public void setInviteTimes(int inviteTimes) {
        this.inviteTimes = inviteTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * The stored currentDate is printed under the label cache, while the currentTime argument is
     * printed as currentDate, so logs show the saved day and the present day side by side.
     */
    public String toStringValue(long currentTime) {
        return " InviteFriendBean{" +
                "startDate=" + TimeUtils.formatTime(startDate, "yyyy-MM-dd") +
                ", cache=" + TimeUtils.formatTime(currentDate, "yyyy-MM-dd") +
                ", currentDate=" + TimeUtils.formatTime(currentTime, "yyyy-MM-dd") +
                ", showTimes=" + showTimes +
                ", inviteTimes=" + inviteTimes +
                '}';
    }


}
