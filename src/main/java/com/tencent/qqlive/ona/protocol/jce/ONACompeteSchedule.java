/*
 * Holds a two-sided schedule entry encoded as JCE tags 0 to 14. It carries a status, an icon and
 * title for the top and bottom sides, two text lines and a score per side. It also carries an
 * optional follow item, Action and action bars, an info title and report data. Tags 0 to 4 are
 * required on read and written without null checks. Later strings, lists and structs are written
 * only when non-null, while the two int scores are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACompeteSchedule extends JceStruct {
    /**
     * Shared decoding templates for tags 9, 10 and 11; every instance decodes through these same
     * objects.
     */
    public static Action cache_action = new Action();
    public static ArrayList<ActionBarInfo> cache_actionBars = new ArrayList<>();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public Action action = null;
    public ArrayList<ActionBarInfo> actionBars = null;
    public VideoAttentItem attentItem = null;
    public String btmIcon = "";
    public int btmScore = 0;
    public String btmTitle = "";
    public String firstLine = "";
    public String infoTitle = "";
    public String reportKey = "";
    public String reportParams = "";
    public String secondLine = "";
    /**
     * status, topScore and btmScore are ints, so writeTo never skips them; they are 0 on a fresh
     * instance.
     */
    public int status = 0;
    public String topIcon = "";
    public String topTitle = "";
    public int topScore = 0;

    static {
        // Gives the actionBars template its single sample element, so the reader decodes
        // ActionBarInfo items.
        cache_actionBars.add(new ActionBarInfo());
    }

    public ONACompeteSchedule() {
    }

    /**
     * Argument order follows the tag numbers, placing topScore and btmScore before attentItem,
     * unlike the field declarations.
     */
    public ONACompeteSchedule(int status, String topIcon, String topTitle, String btmIcon, String btmTitle, String firstLine, String secondLine, int topScore, int btmScore, VideoAttentItem attentItem, Action action, ArrayList<ActionBarInfo> actionBars, String infoTitle, String reportKey, String reportParams) {
        this.status = status;
        this.topIcon = topIcon;
        this.topTitle = topTitle;
        this.btmIcon = btmIcon;
        this.btmTitle = btmTitle;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.topScore = topScore;
        this.btmScore = btmScore;
        this.attentItem = attentItem;
        this.action = action;
        this.actionBars = actionBars;
        this.infoTitle = infoTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The first five tags are read with required true, so the stream must carry all of them.
        this.status = jceInputStream.read(this.status, 0, true);
        this.topIcon = jceInputStream.readString(1, true);
        this.topTitle = jceInputStream.readString(2, true);
        this.btmIcon = jceInputStream.readString(3, true);
        this.btmTitle = jceInputStream.readString(4, true);
        this.firstLine = jceInputStream.readString(5, false);
        this.secondLine = jceInputStream.readString(6, false);
        // Scores are optional on read; the current field value is passed in as the fallback for
        // tags 7 and 8.
        this.topScore = jceInputStream.read(this.topScore, 7, false);
        this.btmScore = jceInputStream.read(this.btmScore, 8, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 9, false);
        this.action = (Action) jceInputStream.read(cache_action, 10, false);
        this.actionBars = (ArrayList) jceInputStream.read(cache_actionBars, 11, false);
        this.infoTitle = jceInputStream.readString(12, false);
        this.reportKey = jceInputStream.readString(13, false);
        this.reportParams = jceInputStream.readString(14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The four required strings at tags 1 to 4 are written with no null check, so they must be
        // set before writeTo.
        jceOutputStream.write(this.status, 0);
        jceOutputStream.write(this.topIcon, 1);
        jceOutputStream.write(this.topTitle, 2);
        jceOutputStream.write(this.btmIcon, 3);
        jceOutputStream.write(this.btmTitle, 4);
        String firstLine = this.firstLine;
        if (firstLine != null) {
            jceOutputStream.write(firstLine, 5);
        }
        String secondLine = this.secondLine;
        if (secondLine != null) {
            jceOutputStream.write(secondLine, 6);
        }
        // The score tags sit between optional strings and structs but are written every time,
        // since ints cannot be null.
        jceOutputStream.write(this.topScore, 7);
        jceOutputStream.write(this.btmScore, 8);
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            jceOutputStream.write(attentItem, 9);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 10);
        }
        ArrayList<ActionBarInfo> actionBars = this.actionBars;
        if (actionBars != null) {
            jceOutputStream.write(actionBars, 11);
        }
        String infoTitle = this.infoTitle;
        if (infoTitle != null) {
            jceOutputStream.write(infoTitle, 12);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 13);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 14);
        }
    }
}
