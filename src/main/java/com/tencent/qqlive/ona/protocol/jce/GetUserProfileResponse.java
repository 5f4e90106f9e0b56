/*
 * Full user-profile reply made of an error code and message, then up to nine optional nested
 * records: basic info, VIP info, properties, bind check, user key, medals, star, certification and
 * category info. readFrom decodes them by tags 0 to 10, using one static prototype per nested
 * field as the type template. writeTo emits them under the same tags and skips any that are null.
 * errCode and errMsg are the two required fields and are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserProfileResponse extends JceStruct {
    /**
     * Static prototypes, created once in the static block and shared by all instances. readFrom
     * hands each one to the stream to describe the type stored at its tag, so each must match the
     * type of its instance field.
     */
    public static STCertifyInfo cache_stCertifyInfo;
    public static STUserCategoryInfo cache_stCateogryInfo;
    public static CheckBindInfo cache_stCheckBindInfo;
    public static PropertyInfo cache_stProperty;
    public static STStarInfo cache_stStarInfo;
    public static STVideoUserKey cache_stUserKey;
    public static UserBasicInfo cache_stUserBasic;
    public static VipInfo cache_stVipInfo;
    /**
     * This list template holds a single STMedalItem, so tag 7 decodes as a list of medal items.
     */
    public static ArrayList<STMedalItem> cache_vecMedals;
    public STCertifyInfo stCertifyInfo;
    public STUserCategoryInfo stCateogryInfo;
    public CheckBindInfo stCheckBindInfo;
    public PropertyInfo stProperty;
    public STStarInfo stStarInfo;
    public STVideoUserKey stUserKey;
    public UserBasicInfo stUserBasic;
    public VipInfo stVipInfo;
    public int errCode;
    public String errMsg;
    public ArrayList<STMedalItem> vecMedals;

    static {
        cache_stUserBasic = new UserBasicInfo();
        cache_stVipInfo = new VipInfo();
        cache_stProperty = new PropertyInfo();
        cache_stCheckBindInfo = new CheckBindInfo();
        cache_stUserKey = new STVideoUserKey();
        cache_vecMedals = new ArrayList();
        cache_vecMedals.add(new STMedalItem());
        cache_stStarInfo = new STStarInfo();
        cache_stCertifyInfo = new STCertifyInfo();
        cache_stCateogryInfo = new STUserCategoryInfo();
    }

    /**
     * Every nested record starts null, so a fresh instance writes only tags 0 and 1.
     */
    public GetUserProfileResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.stUserBasic = null;
        this.stVipInfo = null;
        this.stProperty = null;
        this.stCheckBindInfo = null;
        this.stUserKey = null;
        this.vecMedals = null;
        this.stStarInfo = null;
        this.stCertifyInfo = null;
        this.stCateogryInfo = null;
    }

    /**
     * After the defaults are overwritten, each argument is stored by reference as given, including
     * the list and nested records.
     */
    public GetUserProfileResponse(int errCode, String errMsg, UserBasicInfo stUserBasic, VipInfo stVipInfo, PropertyInfo stProperty, CheckBindInfo stCheckBindInfo, STVideoUserKey stUserKey, ArrayList<STMedalItem> vecMedals, STStarInfo stStarInfo, STCertifyInfo stCertifyInfo, STUserCategoryInfo stCateogryInfo) {
        this.errCode = 0;
        this.errMsg = "";
        this.stUserBasic = null;
        this.stVipInfo = null;
        this.stProperty = null;
        this.stCheckBindInfo = null;
        this.stUserKey = null;
        this.vecMedals = null;
        this.stStarInfo = null;
        this.stCertifyInfo = null;
        this.stCateogryInfo = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.stUserBasic = stUserBasic;
        this.stVipInfo = stVipInfo;
        this.stProperty = stProperty;
        this.stCheckBindInfo = stCheckBindInfo;
        this.stUserKey = stUserKey;
        this.vecMedals = vecMedals;
        this.stStarInfo = stStarInfo;
        this.stCertifyInfo = stCertifyInfo;
        this.stCateogryInfo = stCateogryInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // errMsg at tag 1 is required as well as errCode, so a stream missing either tag cannot be
        // decoded into this response.
        this.errMsg = jceInputStream.readString(1, true);
        // Each optional nested field takes the value returned by the read call. The cache object
        // passed in only describes the type expected at that tag.
        this.stUserBasic = (UserBasicInfo) jceInputStream.read(cache_stUserBasic, 2, false);
        this.stVipInfo = (VipInfo) jceInputStream.read(cache_stVipInfo, 3, false);
        this.stProperty = (PropertyInfo) jceInputStream.read(cache_stProperty, 4, false);
        this.stCheckBindInfo = (CheckBindInfo) jceInputStream.read(cache_stCheckBindInfo, 5, false);
        this.stUserKey = (STVideoUserKey) jceInputStream.read(cache_stUserKey, 6, false);
        this.vecMedals = (ArrayList) jceInputStream.read(cache_vecMedals, 7, false);
        this.stStarInfo = (STStarInfo) jceInputStream.read(cache_stStarInfo, 8, false);
        this.stCertifyInfo = (STCertifyInfo) jceInputStream.read(cache_stCertifyInfo, 9, false);
        this.stCateogryInfo = (STUserCategoryInfo) jceInputStream.read(cache_stCateogryInfo, 10, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg goes out with no null check, unlike the nested fields below, so it needs a value
        // before writeTo.
        jceOutputStream.write(this.errMsg, 1);
        // Null nested fields are skipped one by one, so any subset of tags 2 to 10 may appear in
        // the output.
        if (this.stUserBasic != null) {
            jceOutputStream.write(this.stUserBasic, 2);
        }
        if (this.stVipInfo != null) {
            jceOutputStream.write(this.stVipInfo, 3);
        }
        if (this.stProperty != null) {
            jceOutputStream.write(this.stProperty, 4);
        }
        if (this.stCheckBindInfo != null) {
            jceOutputStream.write(this.stCheckBindInfo, 5);
        }
        if (this.stUserKey != null) {
            jceOutputStream.write(this.stUserKey, 6);
        }
        if (this.vecMedals != null) {
            jceOutputStream.write(this.vecMedals, 7);
        }
        if (this.stStarInfo != null) {
            jceOutputStream.write(this.stStarInfo, 8);
        }
        if (this.stCertifyInfo != null) {
            jceOutputStream.write(this.stCertifyInfo, 9);
        }
        if (this.stCateogryInfo != null) {
            jceOutputStream.write(this.stCateogryInfo, 10);
        }
    }
}
