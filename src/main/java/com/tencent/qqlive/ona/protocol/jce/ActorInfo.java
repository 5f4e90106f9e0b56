/*
 * Describes one actor or user profile as a JCE struct with 27 fields under tags 0 to 26. It holds
 * the name and ids, images, vote identifiers, labels, fan, VIP, subscription, medal and degree
 * data, report keys and identity info. When reading, only actorName at tag 0 is required and every
 * other tag is optional. The fields are not declared in tag order, so the tag numbers in readFrom,
 * writeTo and the full constructor define the wire layout, and all three follow 0 to 26. writeTo
 * mirrors readFrom tag for tag, so an instance it writes can be read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorInfo extends JceStruct {
    /**
     * Static decoding prototypes, one per struct or list field, shared by every instance; each
     * list holds one element only to tell the stream its element type.
     */
    public static ArrayList<KVItem> cache_detailInfo;
    public static VoteData cache_voteData;
    public static Action cache_action;
    public static MarkLabel cache_nameMarkLable;
    public static ArrayList<MarkLabel> cache_markLable;
    public static FanInvolveItem cache_fanItem;
    public static UserBasicVipInfo cache_userBasicVipInfo;
    public static VRSSItem cache_vrssItem;
    public static ActionBarInfo cache_medalInfo;
    public static DegreeLabel cache_dokiDegreeInfo;
    public static DegreeLabel cache_adminDegreeInfo;
    public static DegreeLabel cache_animDegreeInfo;
    public static IdentityInfo cache_identityInfo;
    public int acountType;
    public String actorAliases;
    public String actorId;
    public String actorName;
    public String actorTagUrl;
    public Action action;
    public DegreeLabel adminDegreeInfo;
    public DegreeLabel animDegreeInfo;
    public FanInvolveItem fanItem;
    public String faceImageUrl;
    public IdentityInfo identityInfo;
    /**
     * idType and acountType are plain ints with no range check here; any value is stored and
     * written as given.
     */
    public int idType;
    public DegreeLabel dokiDegreeInfo;
    public ArrayList<KVItem> detailInfo;
    public String signatureText;
    public ArrayList<MarkLabel> markLable;
    public ActionBarInfo medalInfo;
    public MarkLabel nameMarkLable;
    public String reportKey;
    public String reportParams;
    public String voteId;
    public String voteOptionId;
    public String voteSubjectId;
    public UserBasicVipInfo userBasicVipInfo;
    public byte userType;
    public VoteData voteData;
    public VRSSItem vrssItem;

    static {
        cache_detailInfo = new ArrayList();
        cache_detailInfo.add(new KVItem());
        cache_voteData = new VoteData();
        cache_action = new Action();
        cache_nameMarkLable = new MarkLabel();
        cache_markLable = new ArrayList();
        cache_markLable.add(new MarkLabel());
        cache_fanItem = new FanInvolveItem();
        cache_userBasicVipInfo = new UserBasicVipInfo();
        cache_vrssItem = new VRSSItem();
        cache_medalInfo = new ActionBarInfo();
        cache_dokiDegreeInfo = new DegreeLabel();
        cache_adminDegreeInfo = new DegreeLabel();
        cache_animDegreeInfo = new DegreeLabel();
        cache_identityInfo = new IdentityInfo();
    }

    /**
     * Strings start empty and struct and list fields start null, so writeTo skips those struct and
     * list tags on a fresh instance; the three numeric fields start at 0 and are still written.
     */
    public ActorInfo() {
        this.actorName = "";
        this.actorId = "";
        this.faceImageUrl = "";
        this.detailInfo = null;
        this.voteData = null;
        this.action = null;
        this.voteId = "";
        this.voteSubjectId = "";
        this.voteOptionId = "";
        this.nameMarkLable = null;
        this.markLable = null;
        this.fanItem = null;
        this.userBasicVipInfo = null;
        this.acountType = 0;
        this.vrssItem = null;
        this.actorAliases = "";
        this.idType = 0;
        this.medalInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        // userType is a byte, so it holds -128 to 127 and goes through the byte overloads of both
        // streams.
        this.userType = (byte) 0;
        this.dokiDegreeInfo = null;
        this.adminDegreeInfo = null;
        this.signatureText = "";
        this.animDegreeInfo = null;
        this.identityInfo = null;
        this.actorTagUrl = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // actorName is the only required tag; without it decoding fails, while any other missing
        // tag yields the stream's default for that field.
        this.actorName = jceInputStream.readString(0, true);
        this.actorId = jceInputStream.readString(1, false);
        this.faceImageUrl = jceInputStream.readString(2, false);
        // The list prototype makes the stream decode a list of KVItem; markLable at tag 10 uses
        // the same one-element pattern with MarkLabel.
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 3, false);
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
        this.voteId = jceInputStream.readString(6, false);
        this.voteSubjectId = jceInputStream.readString(7, false);
        this.voteOptionId = jceInputStream.readString(8, false);
        this.nameMarkLable = (MarkLabel) jceInputStream.read(cache_nameMarkLable, 9, false);
        this.markLable = (ArrayList) jceInputStream.read(cache_markLable, 10, false);
        this.fanItem = (FanInvolveItem) jceInputStream.read(cache_fanItem, 11, false);
        this.userBasicVipInfo = (UserBasicVipInfo) jceInputStream.read(cache_userBasicVipInfo, 12, false);
        // Primitives pass their current value as the default, so a missing tag 13, 16 or 20 leaves
        // acountType, idType or userType as it was, 0 on a new instance.
        this.acountType = jceInputStream.read(this.acountType, 13, false);
        this.vrssItem = (VRSSItem) jceInputStream.read(cache_vrssItem, 14, false);
        this.actorAliases = jceInputStream.readString(15, false);
        this.idType = jceInputStream.read(this.idType, 16, false);
        this.medalInfo = (ActionBarInfo) jceInputStream.read(cache_medalInfo, 17, false);
        this.reportKey = jceInputStream.readString(18, false);
        this.reportParams = jceInputStream.readString(19, false);
        this.userType = jceInputStream.read(this.userType, 20, false);
        // Tags 21, 22 and 24 all decode a DegreeLabel, each through its own prototype.
        this.dokiDegreeInfo = (DegreeLabel) jceInputStream.read(cache_dokiDegreeInfo, 21, false);
        this.adminDegreeInfo = (DegreeLabel) jceInputStream.read(cache_adminDegreeInfo, 22, false);
        this.signatureText = jceInputStream.readString(23, false);
        this.animDegreeInfo = (DegreeLabel) jceInputStream.read(cache_animDegreeInfo, 24, false);
        this.identityInfo = (IdentityInfo) jceInputStream.read(cache_identityInfo, 25, false);
        this.actorTagUrl = jceInputStream.readString(26, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally because tag 0 is required on read; each reference-typed field
        // after it is written only when non-null.
        jceOutputStream.write(this.actorName, 0);
        if (this.actorId != null) {
            jceOutputStream.write(this.actorId, 1);
        }
        if (this.faceImageUrl != null) {
            jceOutputStream.write(this.faceImageUrl, 2);
        }
        // Example: with detailInfo null and markLable set to an empty list, tag 10 is written but
        // tag 3 is not, since only null drops a field.
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 3);
        }
        if (this.voteData != null) {
            jceOutputStream.write(this.voteData, 4);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 5);
        }
        if (this.voteId != null) {
            jceOutputStream.write(this.voteId, 6);
        }
        if (this.voteSubjectId != null) {
            jceOutputStream.write(this.voteSubjectId, 7);
        }
        if (this.voteOptionId != null) {
            jceOutputStream.write(this.voteOptionId, 8);
        }
        if (this.nameMarkLable != null) {
            jceOutputStream.write(this.nameMarkLable, 9);
        }
        if (this.markLable != null) {
            jceOutputStream.write(this.markLable, 10);
        }
        if (this.fanItem != null) {
            jceOutputStream.write(this.fanItem, 11);
        }
        if (this.userBasicVipInfo != null) {
            jceOutputStream.write(this.userBasicVipInfo, 12);
        }
        // Numeric tags 13, 16 and 20 are written every time, so even a default 0 appears in the
        // output, unlike a null string, which is dropped entirely.
        jceOutputStream.write(this.acountType, 13);
        if (this.vrssItem != null) {
            jceOutputStream.write(this.vrssItem, 14);
        }
        if (this.actorAliases != null) {
            jceOutputStream.write(this.actorAliases, 15);
        }
        jceOutputStream.write(this.idType, 16);
        if (this.medalInfo != null) {
            jceOutputStream.write(this.medalInfo, 17);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 18);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 19);
        }
        jceOutputStream.write(this.userType, 20);
        if (this.dokiDegreeInfo != null) {
            jceOutputStream.write(this.dokiDegreeInfo, 21);
        }
        if (this.adminDegreeInfo != null) {
            jceOutputStream.write(this.adminDegreeInfo, 22);
        }
        if (this.signatureText != null) {
            jceOutputStream.write(this.signatureText, 23);
        }
        if (this.animDegreeInfo != null) {
            jceOutputStream.write(this.animDegreeInfo, 24);
        }
        if (this.identityInfo != null) {
            jceOutputStream.write(this.identityInfo, 25);
        }
        if (this.actorTagUrl != null) {
            // writeTo ends at tag 26 just as readFrom does; a tag handled by one method and not
            // the other would be lost when an instance is read and written again.
            jceOutputStream.write(this.actorTagUrl, 26);
        }
    }

    /**
     * Parameters follow tag order 0 to 26, not field declaration order; each is stored by
     * reference, so lists and structs stay shared with the caller.
     */
    public ActorInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo, VoteData voteData, Action action, String voteId, String voteSubjectId, String voteOptionId, MarkLabel nameMarkLable, ArrayList<MarkLabel> markLable, FanInvolveItem fanItem, UserBasicVipInfo userBasicVipInfo, int acountType, VRSSItem vrssItem, String actorAliases, int idType, ActionBarInfo medalInfo, String reportKey, String reportParams, byte userType, DegreeLabel dokiDegreeInfo, DegreeLabel adminDegreeInfo, String signatureText, DegreeLabel animDegreeInfo, IdentityInfo identityInfo, String actorTagUrl) {
        this.actorName = actorName;
        this.actorId = actorId;
        this.faceImageUrl = faceImageUrl;
        this.detailInfo = detailInfo;
        this.voteData = voteData;
        this.action = action;
        this.voteId = voteId;
        this.voteSubjectId = voteSubjectId;
        this.voteOptionId = voteOptionId;
        this.nameMarkLable = nameMarkLable;
        this.markLable = markLable;
        this.fanItem = fanItem;
        this.userBasicVipInfo = userBasicVipInfo;
        this.acountType = acountType;
        this.vrssItem = vrssItem;
        this.actorAliases = actorAliases;
        this.idType = idType;
        this.medalInfo = medalInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.userType = userType;
        this.dokiDegreeInfo = dokiDegreeInfo;
        this.adminDegreeInfo = adminDegreeInfo;
        this.signatureText = signatureText;
        this.animDegreeInfo = animDegreeInfo;
        this.identityInfo = identityInfo;
        this.actorTagUrl = actorTagUrl;
    }
}
