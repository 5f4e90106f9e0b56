/*
 * Groups a required list of ONASelfVideoFeed with report strings, a UI style, a total count and an
 * optional group page Action, encoded under JCE tags 0 to 6. The fields are declared in a
 * different order from their tags, but readFrom and writeTo both follow tag order. Building the
 * feed template in the static block also initialises ONASelfVideoFeed's own static templates,
 * which decode each nested feed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASelfVideoFeedList extends JceStruct {
    public static ArrayList<ONASelfVideoFeed> cache_feedList;
    public static Action cache_groupPageAction;
    public Action groupPageAction;
    public ArrayList<ONASelfVideoFeed> feedList;

    public String reportKey;
    public String reportParams;
    /**
     * Written under tag 5 even though it is declared before reportEventId (tag 3) and uiStyle (tag
     * 4).
     */
    public int totalNum;
    public String reportEventId;
    public int uiStyle;

    static {
        cache_feedList = new ArrayList<ONASelfVideoFeed>();
        // One ONASelfVideoFeed element is enough for the reader to decode every feed in tag 0's
        // list.
        ONASelfVideoFeed feed = new ONASelfVideoFeed();
        cache_feedList.add(feed);
        cache_groupPageAction = new Action();
    }

    public ONASelfVideoFeedList() {
        this.feedList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.uiStyle = 0;
        this.totalNum = 0;
        this.groupPageAction = null;
    }

    /**
     * Tags are read from 0 up to 6 because the stream scans forward. Only tag 0 is required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.feedList = (ArrayList) jceInputStream.read(this.cache_feedList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
        // Both ints fall back to their current values when absent. After the default constructor,
        // a stream with only tag 0 leaves uiStyle and totalNum at 0.
        this.uiStyle = jceInputStream.read(this.uiStyle, 4, false);
        this.totalNum = jceInputStream.read(this.totalNum, 5, false);
        this.groupPageAction = (Action) jceInputStream.read(this.cache_groupPageAction, 6, false);
    }

    /**
     * feedList, uiStyle and totalNum are always written. The three strings and groupPageAction are
     * written only when non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 3);
        }
        jceOutputStream.write(this.uiStyle, 4);
        jceOutputStream.write(this.totalNum, 5);
        if (this.groupPageAction != null) {
            jceOutputStream.write((JceStruct) this.groupPageAction, 6);
        }
    }

    /**
     * The parameter order follows the tags except that groupPageAction (tag 6) comes last.
     * Arguments are stored without copying.
     */
    public ONASelfVideoFeedList(ArrayList<ONASelfVideoFeed> feedList,
                                String reportKey, String reportParams, String reportEventId,
                                int uiStyle, int totalNum, Action groupPageAction) {
        this.feedList = feedList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.uiStyle = uiStyle;
        this.totalNum = totalNum;
        this.groupPageAction = groupPageAction;
    }

}
