/*
 * Carries a discussion card's title, subtitle, avatar string list, reply count text, report
 * fields, a DrViewInfo and an Action, and serialises them as JCE tags 0 to 8. Every tag is
 * optional: writeTo skips any null field and readFrom passes required=false for each one. The
 * static caches, built once in the static block, only tell the decoder which types to create.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiDiscussCard extends JceStruct {
    public static Action cache_action;
    public static ArrayList<String> cache_avatorList;
    public static DrViewInfo cache_drviewInfo;
    public Action action;
    public ArrayList<String> avatorList;
    public String discussReplyNum;
    public DrViewInfo drviewInfo;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;

    /**
     * Strings default to empty and objects to null, so a default instance writes tags 0, 1, 3, 4,
     * 5 and 6 and omits 2, 7 and 8.
     */
    public ONADokiDiscussCard() {
        this.title = "";
        this.subTitle = "";
        this.avatorList = null;
        this.discussReplyNum = "";
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.drviewInfo = null;
        this.action = null;
    }

    static {
        // The one empty string marks tag 2 as a list of String elements for the decoder.
        cache_avatorList = new ArrayList<>();
        cache_avatorList.add("");
        cache_drviewInfo = new DrViewInfo();
        cache_action = new Action();
    }

    /**
     * Keeps the given references directly. A null passed here makes writeTo drop that field's tag.
     */
    public ONADokiDiscussCard(String title, String subTitle, ArrayList<String> avatorList, String discussReplyNum, String reportEventId, String reportKey, String reportParams, DrViewInfo drviewInfo, Action action) {
        this.title = "";
        this.subTitle = "";
        this.avatorList = null;
        this.discussReplyNum = "";
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.drviewInfo = null;
        this.action = null;
        this.title = title;
        this.subTitle = subTitle;
        this.avatorList = avatorList;
        this.discussReplyNum = discussReplyNum;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.drviewInfo = drviewInfo;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required in this struct, so a missing field never triggers the required-field
        // failure.
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.avatorList = (ArrayList) jceInputStream.read(cache_avatorList, 2, false);
        this.discussReplyNum = jceInputStream.readString(3, false);
        this.reportEventId = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        // cache_drviewInfo and cache_action are templates that give the type to decode for tags 7
        // and 8.
        this.drviewInfo = (DrViewInfo) jceInputStream.read(cache_drviewInfo, 7, false);
        this.action = (Action) jceInputStream.read(cache_action, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // These tags must stay equal to those in readFrom. Changing one breaks reading data
        // written with the other numbering.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.avatorList != null) {
            jceOutputStream.write(this.avatorList, 2);
        }
        if (this.discussReplyNum != null) {
            jceOutputStream.write(this.discussReplyNum, 3);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.drviewInfo != null) {
            jceOutputStream.write(this.drviewInfo, 7);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 8);
        }
    }
}
