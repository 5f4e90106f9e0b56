/*
 * Carries one pick entry: a data key, track name and subject, rank, total pick count, a promotion
 * record and two byte fields. It converts these to and from JCE tags 0 to 10. readFrom requires
 * only tag 0; writeTo uses the same tag order and skips null strings and a null pickAppInfo. The
 * static block at the end sets cache_pickAppInfo during class initialization, before any instance
 * can be decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PickInfo extends JceStruct {
    /**
     * Assigned in the static block below and used only as the decoding template for tag 6.
     */
    public static ImmersivePromotionInfo cache_pickAppInfo;
    public String dataKey = "";    // 0
    public String trackName = "";    // 1
    public String trackSubject = "";    // 2
    public int rank = 0;    // 3
    public long totalPickCount = 0L;    // 4
    public String expandPullAppDesc = "";    // 5
    public ImmersivePromotionInfo pickAppInfo = null;
    public byte pickSwitch = 0;    // 7
    public String reportKey = "";    // 8
    public String reportParams = "";    // 9
    public byte needCertify = 0;    // 10

    public PickInfo() {
    }

    public PickInfo(String dataKey, String trackName, String trackSubject, int rank,
        long totalPickCount, String expandPullAppDesc, ImmersivePromotionInfo pickAppInfo,
        byte pickSwitch, String reportKey, String reportParams, byte needCertify) {
        this.dataKey = dataKey;

        this.trackName = trackName;

        this.trackSubject = trackSubject;

        this.rank = rank;

        this.totalPickCount = totalPickCount;

        this.expandPullAppDesc = expandPullAppDesc;

        this.pickAppInfo = pickAppInfo;

        this.pickSwitch = pickSwitch;

        this.reportKey = reportKey;

        this.reportParams = reportParams;

        this.needCertify = needCertify;
    }

    /**
     * Tag 0 is required, so a missing dataKey stops decoding with the stream's error. Each
     * primitive read passes its field as the fallback; for example, rank stays 0 when tag 3 is
     * absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);

        this.trackName = jceInputStream.readString(1, false);

        this.trackSubject = jceInputStream.readString(2, false);

        this.rank = jceInputStream.read(this.rank, 3, false);

        this.totalPickCount = jceInputStream.read(this.totalPickCount, 4, false);

        this.expandPullAppDesc = jceInputStream.readString(5, false);

        // cache_pickAppInfo only tells the stream which struct type to build; pickAppInfo receives
        // the stream's return value.
        this.pickAppInfo = (ImmersivePromotionInfo) jceInputStream.read(cache_pickAppInfo, 6,
            false);

        this.pickSwitch = jceInputStream.read(this.pickSwitch, 7, false);

        this.reportKey = jceInputStream.readString(8, false);

        this.reportParams = jceInputStream.readString(9, false);

        this.needCertify = jceInputStream.read(this.needCertify, 10, false);
    }

    /**
     * dataKey is written without a null check because tag 0 is required. rank, totalPickCount,
     * pickSwitch and needCertify are always written, even when 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (null != this.trackName) {
            jceOutputStream.write(this.trackName, 1);
        }
        if (null != this.trackSubject) {
            jceOutputStream.write(this.trackSubject, 2);
        }
        jceOutputStream.write(this.rank, 3);
        jceOutputStream.write(this.totalPickCount, 4);
        if (null != this.expandPullAppDesc) {
            jceOutputStream.write(this.expandPullAppDesc, 5);
        }
        if (null != this.pickAppInfo) {
            jceOutputStream.write(this.pickAppInfo, 6);
        }
        jceOutputStream.write(this.pickSwitch, 7);
        if (null != this.reportKey) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (null != this.reportParams) {
            jceOutputStream.write(this.reportParams, 9);
        }
        jceOutputStream.write(this.needCertify, 10);
    }

    static {
        cache_pickAppInfo = new ImmersivePromotionInfo();
    }
}
