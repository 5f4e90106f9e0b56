/*
 * Describes one extended home-tab entry and converts it to and from JCE tags 0 through 9. The
 * entry holds a page type, an icon list, a title, an animation URL, a start and end time, a click
 * action and reporting strings. Every tag is optional on read, so even a message with none of them
 * decodes, and the primitives keep their current values. writeTo always emits the primitive tags
 * 0, 4 and 5 and skips each reference field that is null, so the reader sees those tags as absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HomeTabExtendItemData extends JceStruct {
    public static ArrayList<String> cache_iconList;
    public static Action cache_clickAction;
    public int pageType = 0;
    public ArrayList<String> iconList = null;
    public String tabTitle = "";
    public String lottieUrl = "";
    /**
     * Neither the unit nor the order of startTime and endTime is checked here; both start at 0.
     */
    public long startTime = 0;
    public long endTime = 0;
    public Action clickAction = null;
    public String reportKey = "";
    public String reportParams = "";
    public String uniqueDataId = "";

    static {
        cache_iconList = new ArrayList<>();
        // The empty-string element tells the decoder that tag 1 holds a list of strings.
        cache_iconList.add("");
        cache_clickAction = new Action();
    }

    public HomeTabExtendItemData() {
    }

    public HomeTabExtendItemData(int pageType, ArrayList<String> iconList, String tabTitle, String lottieUrl, long startTime, long endTime, Action clickAction, String reportKey, String reportParams, String uniqueDataId) {
        this.pageType = pageType;
        this.iconList = iconList;
        this.tabTitle = tabTitle;
        this.lottieUrl = lottieUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.clickAction = clickAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uniqueDataId = uniqueDataId;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.pageType = jceInputStream.read(this.pageType, 0, false);
        this.iconList = (ArrayList) jceInputStream.read(cache_iconList, 1, false);
        this.tabTitle = jceInputStream.readString(2, false);
        this.lottieUrl = jceInputStream.readString(3, false);
        // read returns the passed-in value when tag 4 or 5 is missing, so an instance decoded
        // twice keeps its earlier times rather than resetting to 0.
        this.startTime = jceInputStream.read(this.startTime, 4, false);
        this.endTime = jceInputStream.read(this.endTime, 5, false);
        // A missing tag 6 makes clickAction null, so code that handles a click on a decoded entry
        // must allow for having no action.
        this.clickAction = (Action) jceInputStream.read(cache_clickAction, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.uniqueDataId = jceInputStream.readString(9, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageType, 0);
        ArrayList<String> iconList = this.iconList;
        if (iconList != null) {
            jceOutputStream.write(iconList, 1);
        }
        String tabTitle = this.tabTitle;
        if (tabTitle != null) {
            jceOutputStream.write(tabTitle, 2);
        }
        String lottieUrl = this.lottieUrl;
        if (lottieUrl != null) {
            jceOutputStream.write(lottieUrl, 3);
        }
        jceOutputStream.write(this.startTime, 4);
        jceOutputStream.write(this.endTime, 5);
        Action clickAction = this.clickAction;
        if (clickAction != null) {
            jceOutputStream.write(clickAction, 6);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 7);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 8);
        }
        String uniqueDataId = this.uniqueDataId;
        if (uniqueDataId != null) {
            jceOutputStream.write(uniqueDataId, 9);
        }
    }
}
