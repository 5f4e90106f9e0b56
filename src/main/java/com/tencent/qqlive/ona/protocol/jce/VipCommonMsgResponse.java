/*
 * Holds the reply to a VIP message request. It carries an error code, two generic maps of named
 * numbers and named strings, report key-value pairs, a data version string and the list of
 * VipCommonMsg entries. readFrom decodes JCE tags 0 to 5 into these fields, and writeTo emits them
 * in the same order. Any null field is skipped except errCode, which is required on read and
 * always written. Each of the four static cache_ collections holds one sample entry, so the
 * decoder can infer the key, value or element types of the generic containers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VipCommonMsgResponse extends JceStruct {
    /**
     * Static templates shared by all instances; only the types of their single entries matter to
     * the decoder, not their contents.
     */
    public static Map<String, Long> cache_numberMap;
    public static Map<String, String> cache_stringMap;
    public static ArrayList<ExtraReportKV> cache_extraReportKVs;
    public static ArrayList<VipCommonMsg> cache_vipCommonMsgs;
    public int errCode = 0;
    public Map<String, Long> numberMap = null;
    public Map<String, String> stringMap = null;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public String dataVersion = "";
    public ArrayList<VipCommonMsg> vipCommonMsgs = null;

    static {
        cache_numberMap = new HashMap<>();
        // The entry's types (String to Long here, String to String for the next map) are what
        // readFrom relies on to decode tags 1 and 2.
        cache_numberMap.put("", 0L);
        cache_stringMap = new HashMap<>();
        cache_stringMap.put("", "");
        cache_extraReportKVs = new ArrayList<>();
        cache_extraReportKVs.add(new ExtraReportKV());
        cache_vipCommonMsgs = new ArrayList<>();
        cache_vipCommonMsgs.add(new VipCommonMsg());
    }

    public VipCommonMsgResponse() {
    }

    public VipCommonMsgResponse(int errCode, Map<String, Long> numberMap, Map<String, String> stringMap, ArrayList<ExtraReportKV> extraReportKVs, String dataVersion, ArrayList<VipCommonMsg> vipCommonMsgs) {
        this.errCode = errCode;
        this.numberMap = numberMap;
        this.stringMap = stringMap;
        this.extraReportKVs = extraReportKVs;
        this.dataVersion = dataVersion;
        this.vipCommonMsgs = vipCommonMsgs;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Raw casts are needed because read returns an object typed after the template, not after
        // this field's declared generic type.
        this.numberMap = (Map) jceInputStream.read(cache_numberMap, 1, false);
        this.stringMap = (Map) jceInputStream.read(cache_stringMap, 2, false);
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 3, false);
        // dataVersion becomes null when tag 4 is missing, since an optional readString returns
        // null rather than keeping the empty default.
        this.dataVersion = jceInputStream.readString(4, false);
        // The template list's single VipCommonMsg tells the decoder to decode each item with
        // VipCommonMsg.readFrom.
        this.vipCommonMsgs = (ArrayList) jceInputStream.read(cache_vipCommonMsgs, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is written unconditionally at tag 0, while every later field below is written
        // only when non-null.
        jceOutputStream.write(this.errCode, 0);
        Map<String, Long> numberMap = this.numberMap;
        if (numberMap != null) {
            jceOutputStream.write(numberMap, 1);
        }
        Map<String, String> stringMap = this.stringMap;
        if (stringMap != null) {
            jceOutputStream.write(stringMap, 2);
        }
        ArrayList<ExtraReportKV> extraReportKVs = this.extraReportKVs;
        if (extraReportKVs != null) {
            jceOutputStream.write(extraReportKVs, 3);
        }
        String dataVersion = this.dataVersion;
        if (dataVersion != null) {
            jceOutputStream.write(dataVersion, 4);
        }
        ArrayList<VipCommonMsg> vipCommonMsgs = this.vipCommonMsgs;
        if (vipCommonMsgs != null) {
            jceOutputStream.write(vipCommonMsgs, 5);
        }
    }
}
