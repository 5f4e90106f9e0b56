/*
 * Carries one star hot-rank entry as a JCE struct: an actor, key-value detail items, related fan
 * portraits, detail and more actions, report strings, a type, gift parameters and a UI type.
 * readFrom fills the public fields from a JceInputStream by tag, and writeTo emits them under the
 * same tags, so the two methods must be changed together. Every tag is optional on read. On write,
 * object and string fields are skipped when null, while the int and the byte are always written.
 * Neither method uses tag 3, so the numbering jumps from 2 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarHotRankInfo extends JceStruct {
    /**
     * Static templates shared by all instances and built once in the static block. readFrom passes
     * them to the stream only to tell it which type to decode for each tag.
     */
    public static ActorInfo cache_actor;
    public static Action cache_detailAction;
    public static ArrayList<KVItem> cache_detailInfo;
    public static PresentGiftParam cache_giftParam;
    public static ActionBarInfo cache_moreAction;
    public static ArrayList<PortraitInfo> cache_relateFans;
    public ActorInfo actor = null;
    public ArrayList<KVItem> detailInfo = null;
    public ArrayList<PortraitInfo> relateFans = null;
    public Action detailAction = null;
    public ActionBarInfo moreAction = null;
    public String reportKey = "";
    public String reportParams = "";
    public int type = 0;
    public PresentGiftParam giftParam = null;
    public byte uiType = 0;

    public ONAStarHotRankInfo() {
    }

    /**
     * Stores the passed references directly, so the lists stay shared with the caller.
     */
    public ONAStarHotRankInfo(ActorInfo actorInfo, ArrayList<KVItem> detailInfo, ArrayList<PortraitInfo> relateFans, Action action, ActionBarInfo actionBarInfo, String reportKey, String reportParams, int type, PresentGiftParam presentGiftParam, byte uiType) {
        this.actor = actorInfo;
        this.detailInfo = detailInfo;
        this.relateFans = relateFans;
        this.detailAction = action;
        this.moreAction = actionBarInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.type = type;
        this.giftParam = presentGiftParam;
        this.uiType = uiType;
    }

    static {
        cache_actor = new ActorInfo();
        cache_detailInfo = new ArrayList<>();
        // The one KVItem gives the reader the element type for the detailInfo list.
        cache_detailInfo.add(new KVItem());
        cache_relateFans = new ArrayList<>();
        cache_relateFans.add(new PortraitInfo());
        cache_detailAction = new Action();
        cache_moreAction = new ActionBarInfo();
        cache_giftParam = new PresentGiftParam();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 0, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 1, false);
        this.relateFans = (ArrayList) jceInputStream.read(cache_relateFans, 2, false);
        this.detailAction = (Action) jceInputStream.read(cache_detailAction, 4, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read(cache_moreAction, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
        // The current value is passed as the default, so when tag 8 is absent type keeps what it
        // held, which is 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 8, false);
        this.giftParam = (PresentGiftParam) jceInputStream.read(cache_giftParam, 9, false);
        this.uiType = jceInputStream.read(this.uiType, 10, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.actor != null) {
            jceOutputStream.write(this.actor, 0);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 1);
        }
        if (this.relateFans != null) {
            jceOutputStream.write(this.relateFans, 2);
        }
        if (this.detailAction != null) {
            jceOutputStream.write(this.detailAction, 4);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 5);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
        // Primitives have no null state, so type and uiType are written even when 0, unlike the
        // guarded fields.
        jceOutputStream.write(this.type, 8);
        if (this.giftParam != null) {
            jceOutputStream.write(this.giftParam, 9);
        }
        jceOutputStream.write(this.uiType, 10);
    }
}
