/*
 * Describes a live broadcast entry and maps it to JCE tags 0 to 7. It holds a live status code, a
 * list of icon strings, a title and subtitle, a click action, a VideoAttentItem and two reporting
 * strings. readFrom requires only tag 0 and leaves any other absent reference field null. writeTo
 * writes the status every time and writes every other field only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiLiveBroadcast extends JceStruct {
    /**
     * Holds one empty string, added in the static block, so the decoder reads tag 1 as a list of
     * strings.
     */
    public static ArrayList<String> cache_iconList = new ArrayList<>();
    /**
     * Template instances for tags 4 and 5, which tell the decoder which struct type to create.
     */
    public static Action cache_liveAction = new Action();
    public static VideoAttentItem cache_attentItemData = new VideoAttentItem();
    public VideoAttentItem attentItemData = null;
    public ArrayList<String> iconList = null;
    public int liveStatus = 0;
    public Action liveAction = null;
    public String reportKey = "";
    public String reportParams = "";
    public String subTitle = "";
    public String title = "";

    static {
        cache_iconList.add("");
    }

    public ONADokiLiveBroadcast() {
    }

    public ONADokiLiveBroadcast(int liveStatus, ArrayList<String> iconList, String title, String subTitle, Action liveAction, VideoAttentItem attentItemData, String reportKey, String reportParams) {
        this.liveStatus = liveStatus;
        this.iconList = iconList;
        this.title = title;
        this.subTitle = subTitle;
        this.liveAction = liveAction;
        this.attentItemData = attentItemData;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // liveStatus is required, so a message without tag 0 fails to decode instead of keeping
        // the default 0.
        this.liveStatus = jceInputStream.read(this.liveStatus, 0, true);
        this.iconList = (ArrayList) jceInputStream.read(cache_iconList, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.subTitle = jceInputStream.readString(3, false);
        this.liveAction = (Action) jceInputStream.read(cache_liveAction, 4, false);
        this.attentItemData = (VideoAttentItem) jceInputStream.read(cache_attentItemData, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields go out in ascending tag order, the same order readFrom looks for them.
        jceOutputStream.write(this.liveStatus, 0);
        if (this.iconList != null) {
            jceOutputStream.write(this.iconList, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 3);
        }
        if (this.liveAction != null) {
            jceOutputStream.write(this.liveAction, 4);
        }
        if (this.attentItemData != null) {
            jceOutputStream.write(this.attentItemData, 5);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
    }
}
