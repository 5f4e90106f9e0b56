/*
 * Describes one user's VIP membership record. It holds a user id, begin and end times, status,
 * level, score, service type and id, open days, type, app id, a VIP id, an annual flag with its
 * own begin and end times, and a last-given date string. Its sixteen fields map to JCE tags 0 to
 * 15, and readFrom and writeTo walk them in the same order. Only strUserId at tag 0 is required on
 * read. Every numeric field is always written, the three later strings are skipped when null, and
 * strUserId is written without a check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipInfo extends JceStruct {
    /**
     * Fields are declared alphabetically, not in tag order; each field's tag comes only from its
     * place in readFrom and writeTo, which must stay in step.
     */
    public int iIsAnnual;
    public int iOpenDay;
    public int iServiceId;
    public int iStatus;
    public int iType;
    public int iVipLevel;
    public int iVipScore;
    /**
     * The time values are plain longs with no unit fixed by this class; both methods pass them
     * through unchanged.
     */
    public long ldAnualBeginTime;
    public long ldAnualEndTime;
    public long ldBeginTime;
    public long ldEndTime;
    public long ldVipid;
    public String strAppid;
    public String strLastgivedate;
    public String strServiceType;
    public String strUserId;

    /**
     * Unlike the other structs here, defaults are set in this constructor rather than in field
     * initializers; the sixteen-argument constructor applies no defaults, so a null string passed
     * to it stays null.
     */
    public VipInfo() {
        this.strUserId = "";
        this.ldBeginTime = 0L;
        this.ldEndTime = 0L;
        this.iStatus = 0;
        this.iVipLevel = 0;
        this.iVipScore = 0;
        this.strServiceType = "";
        this.iOpenDay = 0;
        this.iType = 0;
        this.strAppid = "";
        this.ldVipid = 0L;
        this.iIsAnnual = 0;
        this.ldAnualBeginTime = 0L;
        this.ldAnualEndTime = 0L;
        this.iServiceId = 0;
        this.strLastgivedate = "";
    }

    public VipInfo(String strUserId, long ldBeginTime, long ldEndTime, int iStatus, int iVipLevel, int iVipScore, String strServiceType, int iOpenDay, int iType, String strAppid, long ldVipid, int iIsAnnual, long ldAnualBeginTime, long ldAnualEndTime, int iServiceId, String strLastgivedate) {
        this.strUserId = strUserId;
        this.ldBeginTime = ldBeginTime;
        this.ldEndTime = ldEndTime;
        this.iStatus = iStatus;
        this.iVipLevel = iVipLevel;
        this.iVipScore = iVipScore;
        this.strServiceType = strServiceType;
        this.iOpenDay = iOpenDay;
        this.iType = iType;
        this.strAppid = strAppid;
        this.ldVipid = ldVipid;
        this.iIsAnnual = iIsAnnual;
        this.ldAnualBeginTime = ldAnualBeginTime;
        this.ldAnualEndTime = ldAnualEndTime;
        this.iServiceId = iServiceId;
        this.strLastgivedate = strLastgivedate;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // strUserId is the one required tag, so a record without it fails to decode; it is also
        // the only string that cannot come back null from a successful read.
        this.strUserId = jceInputStream.readString(0, true);
        // Optional numeric reads return the passed value when the tag is missing, so a fresh
        // object keeps 0 and a reused one keeps its previous value.
        this.ldBeginTime = jceInputStream.read(this.ldBeginTime, 1, false);
        this.ldEndTime = jceInputStream.read(this.ldEndTime, 2, false);
        this.iStatus = jceInputStream.read(this.iStatus, 3, false);
        this.iVipLevel = jceInputStream.read(this.iVipLevel, 4, false);
        this.iVipScore = jceInputStream.read(this.iVipScore, 5, false);
        this.strServiceType = jceInputStream.readString(6, false);
        this.iOpenDay = jceInputStream.read(this.iOpenDay, 7, false);
        this.iType = jceInputStream.read(this.iType, 8, false);
        this.strAppid = jceInputStream.readString(9, false);
        this.ldVipid = jceInputStream.read(this.ldVipid, 10, false);
        // iIsAnnual is stored as the int read, with no mapping to a boolean.
        this.iIsAnnual = jceInputStream.read(this.iIsAnnual, 11, false);
        this.ldAnualBeginTime = jceInputStream.read(this.ldAnualBeginTime, 12, false);
        this.ldAnualEndTime = jceInputStream.read(this.ldAnualEndTime, 13, false);
        this.iServiceId = jceInputStream.read(this.iServiceId, 14, false);
        this.strLastgivedate = jceInputStream.readString(15, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // strUserId is written without the null check the other strings get, so it needs a value
        // before writeTo; the no-argument constructor supplies one.
        jceOutputStream.write(this.strUserId, 0);
        jceOutputStream.write(this.ldBeginTime, 1);
        jceOutputStream.write(this.ldEndTime, 2);
        jceOutputStream.write(this.iStatus, 3);
        jceOutputStream.write(this.iVipLevel, 4);
        jceOutputStream.write(this.iVipScore, 5);
        // A null optional string is left out, so the reader sees the tag as absent and readFrom
        // returns null for it.
        String strServiceType = this.strServiceType;
        if (strServiceType != null) {
            jceOutputStream.write(strServiceType, 6);
        }
        jceOutputStream.write(this.iOpenDay, 7);
        jceOutputStream.write(this.iType, 8);
        String strAppid = this.strAppid;
        if (strAppid != null) {
            jceOutputStream.write(strAppid, 9);
        }
        jceOutputStream.write(this.ldVipid, 10);
        jceOutputStream.write(this.iIsAnnual, 11);
        jceOutputStream.write(this.ldAnualBeginTime, 12);
        jceOutputStream.write(this.ldAnualEndTime, 13);
        jceOutputStream.write(this.iServiceId, 14);
        String strLastgivedate = this.strLastgivedate;
        if (strLastgivedate != null) {
            jceOutputStream.write(strLastgivedate, 15);
        }
    }
}
