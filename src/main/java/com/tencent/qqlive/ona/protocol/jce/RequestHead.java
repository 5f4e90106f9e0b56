/*
 * The header of a JCE request: app and command ids, device and login data, the report and safety
 * substructures and the request id, under tags 0 to 11. readFrom reads the tags in ascending order
 * and requires none of them; it uses the static cache_ values only as type samples for the nested
 * structs and lists. writeTo always emits the ints and the boolean, and it skips every string,
 * struct or list that is null. The class applies no checks of its own to the values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: appId 0, cmdId 1, contentType 2, extentAccountList 3, guid 4, isSupportDolby 5, logReport 6, oemPlatform 7, qua 8, requestId 9, safeInfo 10, token 11. Every tag is optional on read; null objects are not written.
 */
public final class RequestHead extends JceStruct implements Cloneable {
    /**
     * Every RequestHead shares these. Each list holds one sample element, added in the static
     * block, so tags 3 and 11 decode as lists of that element type.
     */
    public static ArrayList<ExtentAccount> cache_extentAccountList = new ArrayList<>();
    public static LogReport cache_logReport = new LogReport();
    public static QUA cache_qua = new QUA();
    public static SafeInfo cache_safeInfo = new SafeInfo();
    public static ArrayList<LoginToken> cache_token = new ArrayList<>();
    public String appId = "";
    public int cmdId = 0;
    public int contentType = 0;
    public ArrayList<ExtentAccount> extentAccountList = null;
    public String guid = "";
    public boolean isSupportDolby = false;
    public LogReport logReport = null;
    public int oemPlatform = 0;
    public QUA qua = null;
    public int requestId = 0;
    public SafeInfo safeInfo = null;
    public ArrayList<LoginToken> token = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_extentAccountList.add(new ExtentAccount());
        cache_token.add(new LoginToken());
    }

    public RequestHead() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // appId and guid are read with no fallback value, so after a read they hold whatever
        // readString returns, not their previous value; the null checks in writeTo cover that
        // result.
        this.appId = jceInputStream.readString(0, false);
        // Primitive reads pass the current value as their fallback: decoding a stream without tag
        // 9 into a fresh head leaves requestId at 0.
        this.cmdId = jceInputStream.read(this.cmdId, 1, false);
        this.contentType = jceInputStream.read(this.contentType, 2, false);
        this.extentAccountList = (ArrayList) jceInputStream.read(cache_extentAccountList, 3, false);
        this.guid = jceInputStream.readString(4, false);
        this.isSupportDolby = jceInputStream.read(this.isSupportDolby, 5, false);
        this.logReport = (LogReport) jceInputStream.read(cache_logReport, 6, false);
        this.oemPlatform = jceInputStream.read(this.oemPlatform, 7, false);
        this.qua = (QUA) jceInputStream.read(cache_qua, 8, false);
        this.requestId = jceInputStream.read(this.requestId, 9, false);
        this.safeInfo = (SafeInfo) jceInputStream.read(cache_safeInfo, 10, false);
        this.token = (ArrayList) jceInputStream.read(cache_token, 11, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appId != null) {
            jceOutputStream.write(this.appId, 0);
        }
        // cmdId, contentType, isSupportDolby, oemPlatform and requestId are written
        // unconditionally, so a 0 or false is sent explicitly rather than left out.
        jceOutputStream.write(this.cmdId, 1);
        jceOutputStream.write(this.contentType, 2);
        if (this.extentAccountList != null) {
            jceOutputStream.write(this.extentAccountList, 3);
        }
        if (this.guid != null) {
            jceOutputStream.write(this.guid, 4);
        }
        jceOutputStream.write(this.isSupportDolby, 5);
        if (this.logReport != null) {
            jceOutputStream.write(this.logReport, 6);
        }
        jceOutputStream.write(this.oemPlatform, 7);
        if (this.qua != null) {
            jceOutputStream.write(this.qua, 8);
        }
        jceOutputStream.write(this.requestId, 9);
        if (this.safeInfo != null) {
            jceOutputStream.write(this.safeInfo, 10);
        }
        if (this.token != null) {
            jceOutputStream.write(this.token, 11);
        }
    }
}
