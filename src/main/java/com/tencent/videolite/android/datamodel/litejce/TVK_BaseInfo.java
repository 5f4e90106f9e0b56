/*
 * Holds base reply data and converts it to and from JCE tags 0 to 11. The data is two int codes, a
 * message, a time value, several strings, a retry count and a long id. Every tag is required on
 * read, so a stream missing any one of the twelve fails to decode. writeTo writes all twelve with
 * no null check.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_BaseInfo extends JceStruct {
    public int em = 0;
    public int exem = 0;
    public String message = "";
    public long currentTime = 0;
    public String ckeyRandNum = "";
    public String userIp = "";
    public String country = "";
    public String province = "";
    public String city = "";
    public String isp = "";
    public int retry = 0;
    public long testID = 0;

    public TVK_BaseInfo() {
    }

    /**
     * Arguments are assigned in declared order. Several neighbouring String parameters share a
     * type, so a swapped pair compiles without warning.
     */
    public TVK_BaseInfo(int em, int exem, String message, long currentTime, String ckeyRandNum, String userIp, String country, String province, String city, String isp, int retry, long testID) {
        this.em = em;
        this.exem = exem;
        this.message = message;
        this.currentTime = currentTime;
        this.ckeyRandNum = ckeyRandNum;
        this.userIp = userIp;
        this.country = country;
        this.province = province;
        this.city = city;
        this.isp = isp;
        this.retry = retry;
        this.testID = testID;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        // Each field goes out under the tag matching its position, 0 to 11, and readFrom reads
        // them back in the same order.
        JceOutputStream.write(this.em, 0);
        JceOutputStream.write(this.exem, 1);
        JceOutputStream.write(this.message, 2);
        JceOutputStream.write(this.currentTime, 3);
        JceOutputStream.write(this.ckeyRandNum, 4);
        JceOutputStream.write(this.userIp, 5);
        JceOutputStream.write(this.country, 6);
        JceOutputStream.write(this.province, 7);
        JceOutputStream.write(this.city, 8);
        JceOutputStream.write(this.isp, 9);
        JceOutputStream.write(this.retry, 10);
        JceOutputStream.write(this.testID, 11);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        // Every read passes true, so decoding stops with an error as soon as a tag is absent
        // instead of keeping the field's prior value.
        this.em = JceInputStream.read(this.em, 0, true);
        this.exem = JceInputStream.read(this.exem, 1, true);
        this.message = JceInputStream.readString(2, true);
        this.currentTime = JceInputStream.read(this.currentTime, 3, true);
        this.ckeyRandNum = JceInputStream.readString(4, true);
        this.userIp = JceInputStream.readString(5, true);
        this.country = JceInputStream.readString(6, true);
        this.province = JceInputStream.readString(7, true);
        this.city = JceInputStream.readString(8, true);
        this.isp = JceInputStream.readString(9, true);
        this.retry = JceInputStream.read(this.retry, 10, true);
        this.testID = JceInputStream.read(this.testID, 11, true);
    }
}
