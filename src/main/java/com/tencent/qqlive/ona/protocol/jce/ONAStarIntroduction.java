/*
 * Describes a star introduction as a JCE struct: the star's ActorInfo, key-value items, an action,
 * report strings, a nested ONAStarList and an ONABulletinBoardV2 video block. Tag 0 is required
 * when reading, and writeTo writes starInfo without a null check. The other six tags are optional
 * and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarIntroduction extends JceStruct {
    public static Action cache_action;
    public static ONABulletinBoardV2 cache_introductionVideo;
    public static ArrayList<KVItem> cache_kvItemList;
    public static ONAStarList cache_starList;
    /**
     * Unlike the other templates, this one is created in its field initializer rather than in the
     * static block; both run once when the class is initialized.
     */
    public static ActorInfo cache_starInfo = new ActorInfo();
    public ActorInfo starInfo = null;
    public ArrayList<KVItem> kvItemList = null;
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";
    public ONAStarList starList = null;
    public ONABulletinBoardV2 introductionVideo = null;

    public ONAStarIntroduction() {
    }

    public ONAStarIntroduction(ActorInfo actorInfo, ArrayList<KVItem> kvItemList, Action action, String reportKey, String reportParams, ONAStarList starList, ONABulletinBoardV2 introductionVideo) {
        this.starInfo = actorInfo;
        this.kvItemList = kvItemList;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.starList = starList;
        this.introductionVideo = introductionVideo;
    }

    static {
        cache_kvItemList = new ArrayList<>();
        cache_kvItemList.add(new KVItem());
        cache_action = new Action();
        cache_starList = new ONAStarList();
        cache_introductionVideo = new ONABulletinBoardV2();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it makes the read fail instead of leaving
        // starInfo unset.
        this.starInfo = (ActorInfo) jceInputStream.read(cache_starInfo, 0, true);
        this.kvItemList = (ArrayList) jceInputStream.read(cache_kvItemList, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        // ONAStarList requires its own tags 0 and 1, so a starList present under tag 5 must carry
        // them.
        this.starList = (ONAStarList) jceInputStream.read(cache_starList, 5, false);
        this.introductionVideo = (ONABulletinBoardV2) jceInputStream.read(cache_introductionVideo, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read of tag 0.
        jceOutputStream.write(this.starInfo, 0);
        if (this.kvItemList != null) {
            jceOutputStream.write(this.kvItemList, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.starList != null) {
            jceOutputStream.write(this.starList, 5);
        }
        if (this.introductionVideo != null) {
            jceOutputStream.write(this.introductionVideo, 6);
        }
    }
}
