/*
 * Holds one live video item and converts it to and from the Jce tagged binary format. readFrom
 * fills the fields from tags 0 to 26 in ascending order, and writeTo emits the same tags, so both
 * methods must keep identical tag numbers and types for data to round-trip with the peer. The
 * static cache_ prototypes are filled once in the static block and shared by every instance. They
 * are passed to the reader only to tell it which element or struct type to decode for the list and
 * nested-struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVideoItemData extends JceStruct {
    /**
     * Shared by all instances; its single Integer element tells the reader that tag 4 is a list of
     * ints.
     */
    public static ArrayList<Integer> cache_keyPointList = new ArrayList<>();
    public static ArrayList<MarkLabel> cache_titleMarkLabelList;
    public static ShareItem cache_sharItem;
    public static VideoItemExtra cache_extra;
    public static VideoPlayReportInfo cache_playReportInfo;
    public String pid = "";
    public String streamId = "";
    public int payStatus = 0;
    public long startTime = 0;
    public ArrayList<Integer> keyPointList;
    public String title = "";
    public String subTitle = "";
    public ArrayList<MarkLabel> titleMarkLabelList;
    /**
     * The boolean flags default to true, so a freshly built instance read from a stream missing
     * tag 8, 10, 11, 21 or 24 reports true for that flag.
     */
    public boolean isIpLimit = true;
    public String DMContentKey = "";
    public boolean isHaveDM = true;
    public boolean DMIsOpen = true;
    public String horizontalPosterImgUrl = "";
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareSubtitle = "";
    public String shareImgUrl = "";
    public String price = "";
    public String vipPrice = "";
    public String dataKey = "";
    public long endTime = 0;
    public boolean isNoStroeWatchedHistory = true;
    public ShareItem sharItem = null;
    public float streamRatio = 0;
    public boolean isHaveBubbleDM = true;
    public VideoItemExtra extra;
    public VideoPlayReportInfo playReportInfo;

    // Prototype instances that tell the Jce reader which element types to decode
    static {
        cache_keyPointList.add(0);
        cache_titleMarkLabelList = new ArrayList<>();
        cache_titleMarkLabelList.add(new MarkLabel());
        cache_sharItem = new ShareItem();
        cache_extra = new VideoItemExtra();
        cache_playReportInfo = new VideoPlayReportInfo();
    }

    /**
     * keyPointList starts null, so writeTo skips tag 4 until a list is assigned; the other fields
     * keep their declared defaults.
     */
    public LiveVideoItemData() {
        this.keyPointList = null;
    }

    /**
     * Stores every argument by reference with no validation; a null passed for an optional string,
     * list or struct simply leaves its tag out in writeTo.
     */
    public LiveVideoItemData(String pid, String streamId, int payStatus, long startTime, ArrayList<Integer> keyPointList, String title, String subTitle, ArrayList<MarkLabel> titleMarkLabelList, boolean isIpLimit, String DMContentKey, boolean isHaveDM, boolean DMIsOpen, String horizontalPosterImgUrl, String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String price, String vipPrice, String dataKey, long endTime, boolean isNoStroeWatchedHistory, ShareItem sharItem, float streamRatio, boolean isHaveBubbleDM, VideoItemExtra extra, VideoPlayReportInfo playReportInfo) {
        this.keyPointList = null;
        this.pid = pid;
        this.streamId = streamId;
        this.payStatus = payStatus;
        this.startTime = startTime;
        this.keyPointList = keyPointList;
        this.title = title;
        this.subTitle = subTitle;
        this.titleMarkLabelList = titleMarkLabelList;
        this.isIpLimit = isIpLimit;
        this.DMContentKey = DMContentKey;
        this.isHaveDM = isHaveDM;
        this.DMIsOpen = DMIsOpen;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.price = price;
        this.vipPrice = vipPrice;
        this.dataKey = dataKey;
        this.endTime = endTime;
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
        this.sharItem = sharItem;
        this.streamRatio = streamRatio;
        this.isHaveBubbleDM = isHaveBubbleDM;
        this.extra = extra;
        this.playReportInfo = playReportInfo;
    }

    /**
     * Tags 0 to 3 are read with true, so the reader fails on a stream missing pid, streamId,
     * payStatus or startTime; every later tag is optional. Primitive reads pass the current field
     * as the fallback, so an absent tag leaves that field unchanged: with tag 20 missing, endTime
     * stays 0 on a new instance.
     */
    public void readFrom(JceInputStream _os) {
        this.pid = _os.readString(0, true);
        this.streamId = _os.readString(1, true);
        this.payStatus = _os.read(this.payStatus, 2, true);
        this.startTime = _os.read(this.startTime, 3, true);
        // The prototype list fixes the element type, and the raw ArrayList cast is unchecked, so
        // the Integer element type rests on the prototype's contents.
        this.keyPointList = (ArrayList) _os.read(cache_keyPointList, 4, false);
        this.title = _os.readString(5, false);
        this.subTitle = _os.readString(6, false);
        this.titleMarkLabelList = (ArrayList) _os.read(cache_titleMarkLabelList, 7, false);
        this.isIpLimit = _os.read(this.isIpLimit, 8, false);
        this.DMContentKey = _os.readString(9, false);
        this.isHaveDM = _os.read(this.isHaveDM, 10, false);
        this.DMIsOpen = _os.read(this.DMIsOpen, 11, false);
        this.horizontalPosterImgUrl = _os.readString(12, false);
        this.shareUrl = _os.readString(13, false);
        this.shareTitle = _os.readString(14, false);
        this.shareSubtitle = _os.readString(15, false);
        this.shareImgUrl = _os.readString(16, false);
        this.price = _os.readString(17, false);
        this.vipPrice = _os.readString(18, false);
        this.dataKey = _os.readString(19, false);
        this.endTime = _os.read(this.endTime, 20, false);
        this.isNoStroeWatchedHistory = _os.read(this.isNoStroeWatchedHistory, 21, false);
        // Nested structs at tags 22, 25 and 26 are decoded as the types of the shared prototypes
        // passed in.
        this.sharItem = (ShareItem) _os.read(cache_sharItem, 22, false);
        this.streamRatio = _os.read(this.streamRatio, 23, false);
        this.isHaveBubbleDM = _os.read(this.isHaveBubbleDM, 24, false);
        this.extra = (VideoItemExtra) _os.read(cache_extra, 25, false);
        this.playReportInfo = (VideoPlayReportInfo) _os.read(cache_playReportInfo, 26, false);
    }

    /**
     * Writes tags in the same ascending order readFrom expects. Primitives and the required
     * strings are always written. Each optional string, list or struct is written only when
     * non-null, so a null title leaves tag 5 out of the output.
     */
    public void writeTo(JceOutputStream _os) {
        // pid and streamId go out with no null check because readFrom requires tags 0 and 1.
        _os.write(this.pid, 0);
        _os.write(this.streamId, 1);
        _os.write(this.payStatus, 2);
        _os.write(this.startTime, 3);
        if (this.keyPointList != null) {
            _os.write(this.keyPointList, 4);
        }
        if (this.title != null) {
            _os.write(this.title, 5);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 6);
        }
        if (this.titleMarkLabelList != null) {
            _os.write(this.titleMarkLabelList, 7);
        }
        _os.write(this.isIpLimit, 8);
        if (this.DMContentKey != null) {
            _os.write(this.DMContentKey, 9);
        }
        _os.write(this.isHaveDM, 10);
        _os.write(this.DMIsOpen, 11);
        if (this.horizontalPosterImgUrl != null) {
            _os.write(this.horizontalPosterImgUrl, 12);
        }
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 13);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 14);
        }
        if (this.shareSubtitle != null) {
            _os.write(this.shareSubtitle, 15);
        }
        if (this.shareImgUrl != null) {
            _os.write(this.shareImgUrl, 16);
        }
        if (this.price != null) {
            _os.write(this.price, 17);
        }
        if (this.vipPrice != null) {
            _os.write(this.vipPrice, 18);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 19);
        }
        _os.write(this.endTime, 20);
        _os.write(this.isNoStroeWatchedHistory, 21);
        if (this.sharItem != null) {
            _os.write(this.sharItem, 22);
        }
        // Primitives cannot be null, so tags 23 and 24 are always present, even when left at their
        // defaults.
        _os.write(this.streamRatio, 23);
        _os.write(this.isHaveBubbleDM, 24);
        if (this.extra != null) {
            _os.write(this.extra, 25);
        }
        if (this.playReportInfo != null) {
            _os.write(this.playReportInfo, 26);
        }
    }
}
