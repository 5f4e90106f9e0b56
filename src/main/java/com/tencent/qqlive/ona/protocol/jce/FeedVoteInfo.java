/*
 * Carries a vote card: title texts, a click action, vote id, image, reporting key and parameters,
 * vote type, the options as SimplePoster items and a list of integer percentages. readFrom and
 * writeTo share tag numbers 0 to 9 in the same order. No tag is required on read, so any subset of
 * fields decodes. On write, object fields that are null are skipped, while voteType at tag 7 is
 * always written because a primitive has no null state.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedVoteInfo extends JceStruct {
    public Action action;
    public String imageUrl;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;
    public String voteId;
    public int voteType;
    /**
     * Static struct template shared by all instances for decoding the action at tag 2.
     */
    public static Action cache_action = new Action();
    public static ArrayList<SimplePoster> cache_voteItemInfos = new ArrayList<>();
    public static ArrayList<Integer> cache_votePercentList = new ArrayList<>();
    public ArrayList<SimplePoster> voteItemInfos = null;
    /**
     * votePercentList and voteItemInfos are two independent lists; neither readFrom nor writeTo
     * checks that their sizes agree.
     */
    public ArrayList<Integer> votePercentList = null;

    // Prototype elements that tell the stream which element types to decode.
    static {
        cache_voteItemInfos.add(new SimplePoster());
        cache_votePercentList.add(0);
    }

    public FeedVoteInfo() {
        this.title = "";
        this.subTitle = "";
        // action starts null, unlike the string fields, which start empty, so a default instance
        // writes no tag 2.
        this.action = null;
        this.voteId = "";
        this.imageUrl = "";
        this.reportKey = "";
        this.reportParams = "";
        this.voteType = 0;
    }

    /**
     * Defaults are assigned first and then replaced by the arguments, so null arguments remain
     * null and writeTo omits their tags.
     */
    public FeedVoteInfo(String title, String subTitle, Action action, String voteId, String imageUrl, String reportKey, String reportParams, int voteType, ArrayList<SimplePoster> voteItemInfos, ArrayList<Integer> votePercentList) {
        this.title = "";
        this.subTitle = "";
        this.action = null;
        this.voteId = "";
        this.imageUrl = "";
        this.reportKey = "";
        this.reportParams = "";
        this.voteType = 0;
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.voteId = voteId;
        this.imageUrl = imageUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.voteType = voteType;
        this.voteItemInfos = voteItemInfos;
        this.votePercentList = votePercentList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.voteId = jceInputStream.readString(3, false);
        this.imageUrl = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        // voteType keeps its current value, 0 after construction, as the fallback for tag 7.
        this.voteType = jceInputStream.read(this.voteType, 7, false);
        this.voteItemInfos = (ArrayList) jceInputStream.read(cache_voteItemInfos, 8, false);
        // Integers in tag 9 are decoded with the boxed 0 in cache_votePercentList as the element
        // type.
        this.votePercentList = (ArrayList) jceInputStream.read(cache_votePercentList, 9, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.voteId != null) {
            jceOutputStream.write(this.voteId, 3);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        jceOutputStream.write(this.voteType, 7);
        if (this.voteItemInfos != null) {
            jceOutputStream.write(this.voteItemInfos, 8);
        }
        if (this.votePercentList != null) {
            jceOutputStream.write(this.votePercentList, 9);
        }
    }
}
