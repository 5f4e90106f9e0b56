/*
 * Holds a list card's header text, actor entries, mark labels, flags, share item, report data and
 * group sizes, and encodes them as JCE tags 0 to 15. Every tag is optional: readFrom asks for each
 * with required false, and writeTo skips any field that is null. A default instance therefore
 * writes its empty-string text fields but none of its lists or structs. The static cache_ fields
 * are prepared once and shared by all instances as decoding templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAChinaVoiceList extends JceStruct {
    /**
     * Decoding templates passed to JceInputStream.read. The reader takes the target type from each
     * one, and since all instances share them, altering one changes decoding everywhere.
     */
    public static Action cache_action = new Action();
    public static ArrayList<ActorInfo> cache_actorInfoList = new ArrayList<>();
    public static ArrayList<String> cache_blackList = new ArrayList<>();
    public static ArrayList<Integer> cache_groupSizeList = new ArrayList<>();
    /**
     * These two start as null and are created in the static block, unlike the list caches created
     * at declaration. Class initialisation runs before any instance method, so each holds one
     * element before readFrom can use it.
     */
    public static ArrayList<MarkLabel> cache_markLabelList = null;
    public static ArrayList<String> cache_optFlags = null;
    public static ShareItem cache_shareItem = new ShareItem();
    /**
     * Lists and structs start as null and text as empty strings. The nulls are what writeTo tests
     * when deciding whether to emit a tag.
     */
    public Action action = null;
    public ArrayList<ActorInfo> actorInfoList = null;
    public ArrayList<String> blackList = null;
    public String dataKey = "";
    public String desc = "";
    public ArrayList<Integer> groupSizeList = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public ArrayList<String> optFlags = null;
    public String propsDataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public ShareItem shareItem = null;
    public String subhead = "";
    public String title = "";
    public String type = "";
    public String unit = "";

    static {
        cache_actorInfoList.add(new ActorInfo());
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new MarkLabel());
        cache_optFlags = new ArrayList<>();
        cache_optFlags.add("");
        cache_blackList.add("");
        // The boxed Integer zero marks groupSizeList as a list of ints.
        cache_groupSizeList.add(0);
    }

    public ONAChinaVoiceList() {
    }

    /**
     * Arguments come in tag order, not field-declaration order. Lists and structs are stored as
     * the passed references.
     */
    public ONAChinaVoiceList(String type, String dataKey, ArrayList<ActorInfo> actorInfoList, String propsDataKey, String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, ArrayList<String> optFlags, String unit, String desc, ShareItem shareItem, String reportParams, ArrayList<String> blackList, String reportKey, ArrayList<Integer> groupSizeList) {
        this.type = type;
        this.dataKey = dataKey;
        this.actorInfoList = actorInfoList;
        this.propsDataKey = propsDataKey;
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.optFlags = optFlags;
        this.unit = unit;
        this.desc = desc;
        this.shareItem = shareItem;
        this.reportParams = reportParams;
        this.blackList = blackList;
        this.reportKey = reportKey;
        this.groupSizeList = groupSizeList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in ascending order matching writeTo, each with required false, so an
        // absent tag does not stop decoding of the rest.
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        // The raw ArrayList cast is unchecked; the element type comes from the single ActorInfo
        // entry in cache_actorInfoList.
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 2, false);
        this.propsDataKey = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.subhead = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 7, false);
        this.optFlags = (ArrayList) jceInputStream.read(cache_optFlags, 8, false);
        this.unit = jceInputStream.readString(9, false);
        this.desc = jceInputStream.readString(10, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.blackList = (ArrayList) jceInputStream.read(cache_blackList, 13, false);
        this.reportKey = jceInputStream.readString(14, false);
        this.groupSizeList = (ArrayList) jceInputStream.read(cache_groupSizeList, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is copied to a local, tested for null and written from that local.
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 0);
        }
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 1);
        }
        ArrayList<ActorInfo> actorInfoList = this.actorInfoList;
        if (actorInfoList != null) {
            jceOutputStream.write(actorInfoList, 2);
        }
        String propsDataKey = this.propsDataKey;
        if (propsDataKey != null) {
            jceOutputStream.write(propsDataKey, 3);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 4);
        }
        String subhead = this.subhead;
        if (subhead != null) {
            jceOutputStream.write(subhead, 5);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 6);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 7);
        }
        ArrayList<String> optFlags = this.optFlags;
        if (optFlags != null) {
            jceOutputStream.write(optFlags, 8);
        }
        String unit = this.unit;
        if (unit != null) {
            jceOutputStream.write(unit, 9);
        }
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 10);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 11);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 12);
        }
        ArrayList<String> blackList = this.blackList;
        if (blackList != null) {
            jceOutputStream.write(blackList, 13);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 14);
        }
        ArrayList<Integer> groupSizeList = this.groupSizeList;
        if (groupSizeList != null) {
            jceOutputStream.write(groupSizeList, 15);
        }
    }
}
