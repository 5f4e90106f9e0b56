/*
 * Carries a live-entry card as a JCE struct: a list of image strings, three text lines, an action
 * tip, a click action and three reporting strings under tags 0 to 8. readFrom decodes each
 * optional tag in order and writeTo mirrors it, omitting null fields, so adding a field means
 * picking a new tag and updating both methods. The static block gives cache_imageList one empty
 * string, which only tells the stream that tag 0 holds a list of strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiStarLiveData extends JceStruct {
    public static ArrayList<String> cache_imageList = new ArrayList<>();
    public static Action cache_clickAction = new Action();
    public ArrayList<String> imageList = null;
    public String title = "";
    public String subTitle = "";
    public String thirdLine = "";
    public String actionTips = "";
    public Action clickAction = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_imageList.add("");
    }

    public DokiStarLiveData() {
    }

    /**
     * Nine arguments map in order to tags 0 through 8; the list and action references are stored
     * as given, not copied.
     */
    public DokiStarLiveData(ArrayList<String> imageList, String title, String subTitle, String thirdLine, String actionTips, Action clickAction, String reportEventId, String reportKey, String reportParams) {
        this.imageList = imageList;
        this.title = title;
        this.subTitle = subTitle;
        this.thirdLine = thirdLine;
        this.actionTips = actionTips;
        this.clickAction = clickAction;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here is read as optional, so a stream carrying only some fields still decodes;
        // absent string tags overwrite the fields with readString's result rather than keeping the
        // empty defaults.
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 0, false);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.thirdLine = jceInputStream.readString(3, false);
        this.actionTips = jceInputStream.readString(4, false);
        this.clickAction = (Action) jceInputStream.read(cache_clickAction, 5, false);
        this.reportEventId = jceInputStream.readString(6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 0);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 3);
        }
        if (this.actionTips != null) {
            jceOutputStream.write(this.actionTips, 4);
        }
        // clickAction at tag 5 sits between string tags; its number must match the read of
        // cache_clickAction in readFrom.
        if (this.clickAction != null) {
            jceOutputStream.write(this.clickAction, 5);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
    }
}
