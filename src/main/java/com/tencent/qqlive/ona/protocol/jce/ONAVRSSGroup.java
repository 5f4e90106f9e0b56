/*
 * Groups a required list of ONAVRSSFeed with a title, subtitle, mark labels, a title Action and
 * report strings, serialized under JCE tags 0 to 6. Only rssFeeds at tag 0 is required on read;
 * writeTo writes it unconditionally and skips any other field that is null. Each nested feed
 * decodes through ONAVRSSFeed.readFrom, so a feed missing its own required tags fails the whole
 * group read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSGroup extends JceStruct {
    /**
     * These three static templates are shared by every instance. Each list holds one entry so the
     * stream knows the element type for tags 0 and 3.
     */
    public static ArrayList<ONAVRSSFeed> cache_rssFeeds = new ArrayList<>();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static Action cache_titleAction = new Action();
    public ArrayList<MarkLabel> markLabelList = null;
    public String reportKey;
    public String reportParams;
    public ArrayList<ONAVRSSFeed> rssFeeds = null;
    public String subTitle;
    public Action titleAction = null;

    static {
        ONAVRSSFeed feed = new ONAVRSSFeed();
        cache_rssFeeds.add(feed);
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
    }

    public ONAVRSSGroup() {
        this.groupTitle = "";
        this.reportParams = "";
        this.subTitle = "";
        this.reportKey = "";
    }
    /**
     * Declared after the constructor but with no initializer, so its position has no effect; both
     * constructors set it.
     */
    public String groupTitle;

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags are read in the same ascending order that writeTo emits them, because the stream
        // scans forward to each tag; reportParams sits at tag 2 and reportKey at tag 6.
        this.rssFeeds = (ArrayList) _is.read(cache_rssFeeds, 0, true);
        this.groupTitle = _is.readString(1, false);
        this.reportParams = _is.readString(2, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 3, false);
        this.titleAction = (Action) _is.read(cache_titleAction, 4, false);
        this.subTitle = _is.readString(5, false);
        this.reportKey = _is.readString(6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rssFeeds, 0);
        if (this.groupTitle != null) {
            _os.write(this.groupTitle, 1);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 2);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 3);
        }
        if (this.titleAction != null) {
            _os.write(this.titleAction, 4);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 5);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 6);
        }
    }

    public ONAVRSSGroup(ArrayList<ONAVRSSFeed> rssFeeds, String groupTitle, String reportParams, ArrayList<MarkLabel> markLabelList, Action titleAction, String subTitle, String reportKey) {
        this.groupTitle = "";
        this.reportParams = "";
        this.subTitle = "";
        this.reportKey = "";
        this.rssFeeds = rssFeeds;
        this.groupTitle = groupTitle;
        this.reportParams = reportParams;
        this.markLabelList = markLabelList;
        this.titleAction = titleAction;
        this.subTitle = subTitle;
        this.reportKey = reportKey;
    }
}
