/*
 * Describes a fan item with fifteen tagged values, from the required fanId at tag 0 through
 * optional strings, ints, lists and nested structs up to littleHouse at tag 14. readFrom decodes
 * them in tag order and writeTo encodes them in the same order. The static cache_ objects serve as
 * type prototypes for the nested and list reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanInvolveItem extends JceStruct {
    /**
     * These static prototypes are shared by all instances; moreAction and signMoreAction use two
     * separate ActionBarInfo prototypes even though they have the same type.
     */
    public static ArrayList<KVItem> cache_detailInfo = new ArrayList<>();
    public static ArrayList<PortraitInfo> cache_relateFans = new ArrayList<>();
    public static ActionBarInfo cache_moreAction = new ActionBarInfo();
    public static ActionBarInfo cache_signMoreAction = new ActionBarInfo();
    public static Action cache_signedAction = new Action();
    public static FanLittleHouse cache_littleHouse = new FanLittleHouse();
    public String artImageUrl = "";
    public String backgroundUrl = "";
    public String faceImageUrl = "";
    public String fanAttendKey = "";
    public String fanId = "";
    public String fanTitle = "";
    public int fanType = 0;
    public int fansFlag = 0;
    public FanLittleHouse littleHouse = null;
    public ArrayList<KVItem> detailInfo = null;
    public ActionBarInfo moreAction = null;
    public ActionBarInfo signMoreAction = null;
    public ArrayList<PortraitInfo> relateFans = null;
    public Action signedAction = null;
    public int signCount = 0;

    public FanInvolveItem() {
    }

    /**
     * Parameters follow tag order (fanId is tag 0, littleHouse tag 14), not the order of the field
     * declarations above, so match arguments by position in that tag sequence.
     */
    public FanInvolveItem(String fanId, String fanAttendKey, ArrayList<KVItem> detailInfo, ArrayList<PortraitInfo> relateFans, int fansFlag, int fanType, String fanTitle, String faceImageUrl, String backgroundUrl, ActionBarInfo moreAction, int signCount, ActionBarInfo signMoreAction, Action signedAction, String artImageUrl, FanLittleHouse littleHouse) {
        this.fanId = fanId;
        this.fanAttendKey = fanAttendKey;
        this.detailInfo = detailInfo;
        this.relateFans = relateFans;
        this.fansFlag = fansFlag;
        this.fanType = fanType;
        this.fanTitle = fanTitle;
        this.faceImageUrl = faceImageUrl;
        this.backgroundUrl = backgroundUrl;
        this.moreAction = moreAction;
        this.signCount = signCount;
        this.signMoreAction = signMoreAction;
        this.signedAction = signedAction;
        this.artImageUrl = artImageUrl;
        this.littleHouse = littleHouse;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only fanId is required; every later tag is read with required set to false.
        this.fanId = jceInputStream.readString(0, true);
        this.fanAttendKey = jceInputStream.readString(1, false);
        // The list reads pass the shared prototype lists, and the raw ArrayList cast means the
        // element type is not checked at compile time.
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 2, false);
        this.relateFans = (ArrayList) jceInputStream.read(cache_relateFans, 3, false);
        // For the int tags 4, 5 and 10 the current field value is the default, so on a fresh
        // object a missing tag leaves fansFlag, fanType or signCount at 0.
        this.fansFlag = jceInputStream.read(this.fansFlag, 4, false);
        this.fanType = jceInputStream.read(this.fanType, 5, false);
        this.fanTitle = jceInputStream.readString(6, false);
        this.faceImageUrl = jceInputStream.readString(7, false);
        this.backgroundUrl = jceInputStream.readString(8, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read(cache_moreAction, 9, false);
        this.signCount = jceInputStream.read(this.signCount, 10, false);
        this.signMoreAction = (ActionBarInfo) jceInputStream.read(cache_signMoreAction, 11, false);
        this.signedAction = (Action) jceInputStream.read(cache_signedAction, 12, false);
        this.artImageUrl = jceInputStream.readString(13, false);
        this.littleHouse = (FanLittleHouse) jceInputStream.read(cache_littleHouse, 14, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // fanId is the one value written without a null check, matching its required tag.
        jceOutputStream.write(this.fanId, 0);
        String fanAttendKey = this.fanAttendKey;
        if (fanAttendKey != null) {
            jceOutputStream.write(fanAttendKey, 1);
        }
        ArrayList<KVItem> detailInfo = this.detailInfo;
        if (detailInfo != null) {
            jceOutputStream.write(detailInfo, 2);
        }
        ArrayList<PortraitInfo> relateFans = this.relateFans;
        if (relateFans != null) {
            jceOutputStream.write(relateFans, 3);
        }
        // Ints are written every time, even at 0, while each nullable object field below is
        // written only when non-null.
        jceOutputStream.write(this.fansFlag, 4);
        jceOutputStream.write(this.fanType, 5);
        String fanTitle = this.fanTitle;
        if (fanTitle != null) {
            jceOutputStream.write(fanTitle, 6);
        }
        String faceImageUrl = this.faceImageUrl;
        if (faceImageUrl != null) {
            jceOutputStream.write(faceImageUrl, 7);
        }
        String backgroundUrl = this.backgroundUrl;
        if (backgroundUrl != null) {
            jceOutputStream.write(backgroundUrl, 8);
        }
        ActionBarInfo moreAction = this.moreAction;
        if (moreAction != null) {
            jceOutputStream.write(moreAction, 9);
        }
        jceOutputStream.write(this.signCount, 10);
        ActionBarInfo signMoreAction = this.signMoreAction;
        if (signMoreAction != null) {
            jceOutputStream.write(signMoreAction, 11);
        }
        Action action = this.signedAction;
        if (action != null) {
            jceOutputStream.write(action, 12);
        }
        String artImageUrl = this.artImageUrl;
        if (artImageUrl != null) {
            jceOutputStream.write(artImageUrl, 13);
        }
        FanLittleHouse fanLittleHouse = this.littleHouse;
        if (fanLittleHouse != null) {
            jceOutputStream.write(fanLittleHouse, 14);
        }
    }

    // Prototype elements tell the Jce reader which type the lists hold
    static {
        // After class loading, each list holds one element; removing it or adding others through
        // these public fields would change what the reader is given for tags 2 and 3.
        cache_detailInfo.add(new KVItem());
        cache_relateFans.add(new PortraitInfo());
    }
}
