/*
 * Encodes and decodes a user-center activities reply as a JCE struct with five tagged fields.
 * errCode and errMsg at tags 0 and 1 are mandatory, while the poster, button and string map at
 * tags 2 to 4 are optional. writeTo and readFrom visit the tags in the same ascending order. The
 * static cache_ objects serve readFrom only as type templates for the nested values.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserCenterActivitiesResponse extends JceStruct {
    /**
     * Shared by all instances and only handed to the reader as templates for the nested types.
     */
    static PosterInfo cache_leftPoster = new PosterInfo();
    static ButtonInfo cache_btn = new ButtonInfo();
    static Map<String, String> cache_businessMsg = new HashMap();

    static {
        // The one entry gives the reader a String-to-String sample so it knows the map's key and
        // value types.
        cache_businessMsg.put("", "");
    }

    public int errCode = 0;
    public String errMsg = "";
    public PosterInfo leftPoster = null;
    public ButtonInfo btn = null;
    public Map<String, String> businessMsg = null;

    public UserCenterActivitiesResponse() {
    }

    public UserCenterActivitiesResponse(int errCode, String errMsg, PosterInfo leftPoster, ButtonInfo btn, Map<String, String> businessMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.leftPoster = leftPoster;
        this.btn = btn;
        this.businessMsg = businessMsg;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null check because readFrom treats tag 1 as required.
        jceOutputStream.write(this.errMsg, 1);
        PosterInfo leftPoster = this.leftPoster;
        if (leftPoster != null) {
            jceOutputStream.write(leftPoster, 2);
        }
        ButtonInfo btn = this.btn;
        if (btn != null) {
            jceOutputStream.write(btn, 3);
        }
        Map<String, String> businessMsg = this.businessMsg;
        if (businessMsg != null) {
            jceOutputStream.write(businessMsg, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.leftPoster = (PosterInfo) jceInputStream.read(cache_leftPoster, 2, false);
        this.btn = (ButtonInfo) jceInputStream.read(cache_btn, 3, false);
        this.businessMsg = (Map) jceInputStream.read(cache_businessMsg, 4, false);
    }
}
