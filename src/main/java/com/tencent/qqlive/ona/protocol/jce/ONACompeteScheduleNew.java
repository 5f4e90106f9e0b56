/*
 * Carries one schedule entry as a JCE struct with fourteen tagged fields: a status number, left
 * and right sides each with an icon URL and a title, several titles and colors, an optional Action
 * and two reporting strings. readFrom decodes the fields by tag from a JceInputStream, and writeTo
 * encodes them under the same tags, so the two methods must stay in step whenever a field is added
 * or renumbered. Tags 0 to 4 are required on read and written unconditionally. Tags 5 to 13 are
 * optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACompeteScheduleNew extends JceStruct {
    /**
     * Template instance built once in the static block and handed to the stream in readFrom so it
     * knows to decode tag 7 as an Action; the decoded result is assigned to action, not to this
     * field.
     */
    public static Action cache_action;
    public Action action;
    public String bgEndColor;
    public String bgStartColor;
    public String infoTitle;
    public String leftTeamIconUrl;
    public String leftTeamTitle;
    public String reportKey;
    public String reportParams;
    public String rightTeamIconUrl;
    public String rightTeamTitle;
    public int status;
    public String statusBgColor;
    public String statusTitle;
    public String topInfoTitle;

    static {
        cache_action = new Action();
    }

    /**
     * Strings start empty rather than null, so writeTo emits their tags; action starts null, so
     * tag 7 is left out until an Action is assigned.
     */
    public ONACompeteScheduleNew() {
        status = 0;
        leftTeamIconUrl = "";
        leftTeamTitle = "";
        rightTeamIconUrl = "";
        rightTeamTitle = "";
        infoTitle = "";
        statusTitle = "";
        action = null;
        bgStartColor = "";
        bgEndColor = "";
        reportKey = "";
        reportParams = "";
        topInfoTitle = "";
        statusBgColor = "";
    }

    /**
     * The defaults are assigned first and then overwritten by every argument, so a null passed for
     * an optional string stays null and is skipped by writeTo.
     */
    public ONACompeteScheduleNew(int status, String leftTeamIconUrl, String leftTeamTitle, String rightTeamIconUrl, String rightTeamTitle, String infoTitle, String statusTitle, Action action, String bgStartColor, String bgEndColor, String reportKey, String reportParams, String topInfoTitle, String statusBgColor) {
        this.status = 0;
        this.leftTeamIconUrl = "";
        this.leftTeamTitle = "";
        this.rightTeamIconUrl = "";
        this.rightTeamTitle = "";
        this.infoTitle = "";
        this.statusTitle = "";
        this.action = null;
        this.bgStartColor = "";
        this.bgEndColor = "";
        this.reportKey = "";
        this.reportParams = "";
        this.topInfoTitle = "";
        this.statusBgColor = "";
        this.status = status;
        this.leftTeamIconUrl = leftTeamIconUrl;
        this.leftTeamTitle = leftTeamTitle;
        this.rightTeamIconUrl = rightTeamIconUrl;
        this.rightTeamTitle = rightTeamTitle;
        this.infoTitle = infoTitle;
        this.statusTitle = statusTitle;
        this.action = action;
        this.bgStartColor = bgStartColor;
        this.bgEndColor = bgEndColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.topInfoTitle = topInfoTitle;
        this.statusBgColor = statusBgColor;
    }

    /**
     * Fields are read in ascending tag order; the true flag marks tags 0 to 4 as required, and the
     * false flag lets tags 5 to 13 be absent from the stream.
     */
    public void readFrom(JceInputStream stream) {
        status = stream.read(status, 0, true);
        leftTeamIconUrl = stream.readString(1, true);
        leftTeamTitle = stream.readString(2, true);
        rightTeamIconUrl = stream.readString(3, true);
        rightTeamTitle = stream.readString(4, true);
        infoTitle = stream.readString(5, false);
        statusTitle = stream.readString(6, false);
        action = (Action)stream.read(cache_action, 7, false);
        bgStartColor = stream.readString(8, false);
        bgEndColor = stream.readString(9, false);
        reportKey = stream.readString(10, false);
        reportParams = stream.readString(11, false);
        topInfoTitle = stream.readString(12, false);
        statusBgColor = stream.readString(13, false);
    }

    public void writeTo(JceOutputStream stream) {
        // Tags 0 to 4 are written with no null check, unlike the optional tags below, so the four
        // strings must be set before writing.
        stream.write(status, 0);
        stream.write(leftTeamIconUrl, 1);
        stream.write(leftTeamTitle, 2);
        stream.write(rightTeamIconUrl, 3);
        stream.write(rightTeamTitle, 4);
        // Each optional field is copied to a local, checked for null and written only when
        // present, so a reader sees the tag as absent rather than receiving a null.
        String text = infoTitle;
        if (text != null) {
            stream.write(text, 5);
        }

        text = statusTitle;
        if (text != null) {
            stream.write(text, 6);
        }

        Action currentAction = action;
        if (currentAction != null) {
            stream.write(currentAction, 7);
        }

        text = bgStartColor;
        if (text != null) {
            stream.write(text, 8);
        }

        text = bgEndColor;
        if (text != null) {
            stream.write(text, 9);
        }

        text = reportKey;
        if (text != null) {
            stream.write(text, 10);
        }

        text = reportParams;
        if (text != null) {
            stream.write(text, 11);
        }

        text = topInfoTitle;
        if (text != null) {
            stream.write(text, 12);
        }

        text = statusBgColor;
        if (text != null) {
            stream.write(text, 13);
        }

    }
}
