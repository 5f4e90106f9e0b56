/*
 * Describes a video introduction in the JCE wire format: a required poster at tag 0, then optional
 * text, actor lists, line labels, data keys, key-value detail rows, a subhead, an action and two
 * mark label lists at tags 1 to 11. readFrom reads the tags in ascending order and writeTo writes
 * them in the same order. writeTo omits null optional fields, so they decode as absent. Nine
 * static cache_ objects, shared by every instance, are built once at class initialization and
 * passed to the reader only as type templates; each list cache holds one sample element for that
 * purpose.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoIntroduction extends JceStruct {
    public static Action cache_action;
    public static ArrayList<ActorList> cache_actorInfo;
    public static ArrayList<KVItem> cache_detailInfo;
    public static ArrayList<String> cache_lineLabel;
    public static ArrayList<MarkLabel> cache_markLabelList;
    public static Poster cache_poster;
    public static ArrayList<String> cache_relateDataKey;
    public static ArrayList<KVItem> cache_subDetailInfo;
    public static ArrayList<MarkLabel> cache_subMarkLabelList;
    /**
     * Fields are declared in a different order from their tags; the tag numbers in readFrom and
     * writeTo, not this declaration order, define the wire layout.
     */
    public ArrayList<ActorList> actorInfo = null;
    public Action action = null;
    public String datakey = "";
    public ArrayList<KVItem> detailInfo = null;
    public ArrayList<String> lineLabel = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public Poster poster = null;
    public ArrayList<String> relateDataKey = null;
    public ArrayList<MarkLabel> subMarkLabelList = null;
    public String subhead = "";
    public ArrayList<KVItem> subDetailInfo = null;
    public String text = "";

    static {
        cache_poster = new Poster();
        ArrayList<ActorList> actorLists = new ArrayList<>();
        cache_actorInfo = actorLists;
        actorLists.add(new ActorList());
        ArrayList<String> lineLabels = new ArrayList<>();
        cache_lineLabel = lineLabels;
        // An empty string element marks tag 3 as a list of strings; the tag 5 cache below uses the
        // same approach.
        lineLabels.add("");
        ArrayList<String> relateDataKeys = new ArrayList<>();
        cache_relateDataKey = relateDataKeys;
        relateDataKeys.add("");
        // Tags 6 and 10 hold the same element type but get separate template lists.
        cache_detailInfo = new ArrayList<>();
        cache_detailInfo.add(new KVItem());
        cache_action = new Action();
        ArrayList<MarkLabel> subMarkLabels = new ArrayList<>();
        cache_subMarkLabelList = subMarkLabels;
        subMarkLabels.add(new MarkLabel());
        ArrayList<KVItem> subDetailItems = new ArrayList<>();
        cache_subDetailInfo = subDetailItems;
        subDetailItems.add(new KVItem());
        ArrayList<MarkLabel> markLabels = new ArrayList<>();
        cache_markLabelList = markLabels;
        markLabels.add(new MarkLabel());
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The poster is the only required tag; reading fails if the input lacks tag 0.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.text = jceInputStream.readString(1, false);
        this.actorInfo = (ArrayList) jceInputStream.read(cache_actorInfo, 2, false);
        this.lineLabel = (ArrayList) jceInputStream.read(cache_lineLabel, 3, false);
        this.datakey = jceInputStream.readString(4, false);
        this.relateDataKey = (ArrayList) jceInputStream.read(cache_relateDataKey, 5, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 6, false);
        this.subhead = jceInputStream.readString(7, false);
        this.action = (Action) jceInputStream.read(cache_action, 8, false);
        this.subMarkLabelList = (ArrayList) jceInputStream.read(cache_subMarkLabelList, 9, false);
        // Two MarkLabel lists, sub and main, sit under distinct tags 9 and 11, with the key-value
        // list at tag 10 read between them.
        this.subDetailInfo = (ArrayList) jceInputStream.read(cache_subDetailInfo, 10, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 11, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, in line with the required read of tag 0.
        jceOutputStream.write(this.poster, 0);
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 1);
        }
        ArrayList<ActorList> actorInfo = this.actorInfo;
        if (actorInfo != null) {
            jceOutputStream.write(actorInfo, 2);
        }
        ArrayList<String> lineLabel = this.lineLabel;
        if (lineLabel != null) {
            jceOutputStream.write(lineLabel, 3);
        }
        String datakey = this.datakey;
        if (datakey != null) {
            jceOutputStream.write(datakey, 4);
        }
        ArrayList<String> relateDataKey = this.relateDataKey;
        if (relateDataKey != null) {
            jceOutputStream.write(relateDataKey, 5);
        }
        ArrayList<KVItem> detailInfo = this.detailInfo;
        if (detailInfo != null) {
            jceOutputStream.write(detailInfo, 6);
        }
        String subhead = this.subhead;
        if (subhead != null) {
            jceOutputStream.write(subhead, 7);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 8);
        }
        ArrayList<MarkLabel> subMarkLabelList = this.subMarkLabelList;
        if (subMarkLabelList != null) {
            jceOutputStream.write(subMarkLabelList, 9);
        }
        ArrayList<KVItem> subDetailInfo = this.subDetailInfo;
        if (subDetailInfo != null) {
            jceOutputStream.write(subDetailInfo, 10);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 11);
        }
    }

    public VideoIntroduction() {
    }

    /**
     * Takes values in tag order 0 to 11 and stores each reference directly, so later changes to a
     * passed list show through the struct's field.
     */
    public VideoIntroduction(Poster poster, String text, ArrayList<ActorList> actorInfo, ArrayList<String> lineLabel, String datakey, ArrayList<String> relateDataKey, ArrayList<KVItem> detailInfo, String subhead, Action action, ArrayList<MarkLabel> subMarkLabelList, ArrayList<KVItem> subDetailInfo, ArrayList<MarkLabel> markLabelList) {
        this.poster = poster;
        this.text = text;
        this.actorInfo = actorInfo;
        this.lineLabel = lineLabel;
        this.datakey = datakey;
        this.relateDataKey = relateDataKey;
        this.detailInfo = detailInfo;
        this.subhead = subhead;
        this.action = action;
        this.subMarkLabelList = subMarkLabelList;
        this.subDetailInfo = subDetailInfo;
        this.markLabelList = markLabelList;
    }
}
