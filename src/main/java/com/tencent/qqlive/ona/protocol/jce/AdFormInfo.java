/*
 * Describes an ad form (title, button texts, input fields, a validity flag, report target, key and
 * extra report pairs) and moves it to and from JCE bytes under tags 0 to 8. The static caches act
 * as type templates so readFrom can decode the list of AdFormInputFieldInfo at tag 3 and the
 * String map at tag 5. writeTo always emits the int and boolean tags and emits each object tag
 * only when it is set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags: bannerShowTime 0, buttonSubmittedTitle 1, buttonTitle 2, inputFieldArray 3, isValid 4, reportMap 5, reportUrl 6, secretKey 7, title 8. Every tag is optional on read; null objects are not written.
 */
public final class AdFormInfo extends JceStruct implements Cloneable {
    /**
     * Static templates used only by readFrom; they are shared by every instance, and their sample
     * entries are what tell the stream the element and key/value types.
     */
    public static ArrayList<AdFormInputFieldInfo> cache_inputFieldArray = new ArrayList<>();
    public static Map<String,String> cache_reportMap = new HashMap<>();
    public int bannerShowTime = 0;
    public String buttonSubmittedTitle = "";
    public String buttonTitle = "";
    /**
     * Stays null until read or set, so tag 3 is left out of writeTo on a new object; an empty list
     * is still written.
     */
    public ArrayList<AdFormInputFieldInfo> inputFieldArray = null;
    public boolean isValid = false;
    /**
     * Same rule as inputFieldArray: null means tag 5 is skipped, while an empty map is written.
     */
    public Map<String,String> reportMap = null;
    public String reportUrl = "";
    public String secretKey = "";
    public String title = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_inputFieldArray.add(new AdFormInputFieldInfo());
        cache_reportMap.put("", "");
    }

    public AdFormInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bannerShowTime = jceInputStream.read(this.bannerShowTime, 0, false);
        this.buttonSubmittedTitle = jceInputStream.readString(1, false);
        this.buttonTitle = jceInputStream.readString(2, false);
        // The raw ArrayList cast relies on the template's element type; each element is decoded as
        // an AdFormInputFieldInfo.
        this.inputFieldArray = (ArrayList) jceInputStream.read(cache_inputFieldArray, 3, false);
        this.isValid = jceInputStream.read(this.isValid, 4, false);
        // Decoded with String keys and values because the template map holds one String pair.
        this.reportMap = (Map) jceInputStream.read(cache_reportMap, 5, false);
        this.reportUrl = jceInputStream.readString(6, false);
        this.secretKey = jceInputStream.readString(7, false);
        this.title = jceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // bannerShowTime is written even when 0, so tag 0 is always present.
        jceOutputStream.write(this.bannerShowTime, 0);
        if (this.buttonSubmittedTitle != null) {
            jceOutputStream.write(this.buttonSubmittedTitle, 1);
        }
        if (this.buttonTitle != null) {
            jceOutputStream.write(this.buttonTitle, 2);
        }
        if (this.inputFieldArray != null) {
            jceOutputStream.write(this.inputFieldArray, 3);
        }
        // isValid goes out at tag 4 whether true or false.
        jceOutputStream.write(this.isValid, 4);
        if (this.reportMap != null) {
            jceOutputStream.write(this.reportMap, 5);
        }
        if (this.reportUrl != null) {
            jceOutputStream.write(this.reportUrl, 6);
        }
        if (this.secretKey != null) {
            jceOutputStream.write(this.secretKey, 7);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 8);
        }
    }
}
