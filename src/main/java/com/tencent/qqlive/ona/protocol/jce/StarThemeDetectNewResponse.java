/*
 * Response with a required error code and update key, a hasNew flag, and optional image URL and id
 * strings, under tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeDetectNewResponse extends JceStruct {
    public int errCode = 0;
    /**
     * Starts as true, and readFrom passes it as the fallback, so a response missing tag 2 reports
     * hasNew as true.
     */
    public boolean hasNew = true;
    public String headImgUrl = "";
    public String startThemeId = "";
    public String updateKey = "";

    public StarThemeDetectNewResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The update key is required in the response though optional in StarThemeDetectNewRequest,
        // so decoding fails when tag 1 is missing.
        this.updateKey = jceInputStream.readString(1, true);
        this.hasNew = jceInputStream.read(this.hasNew, 2, false);
        this.headImgUrl = jceInputStream.readString(3, false);
        this.startThemeId = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written unconditionally to match the required read, so updateKey must be non-null before
        // writeTo.
        jceOutputStream.write(this.updateKey, 1);
        jceOutputStream.write(this.hasNew, 2);
        if (this.headImgUrl != null) {
            jceOutputStream.write(this.headImgUrl, 3);
        }
        if (this.startThemeId != null) {
            jceOutputStream.write(this.startThemeId, 4);
        }
    }

    public StarThemeDetectNewResponse(int errCode, String updateKey, boolean hasNew, String headImgUrl, String startThemeId) {
        this.errCode = errCode;
        this.updateKey = updateKey;
        this.hasNew = hasNew;
        this.headImgUrl = headImgUrl;
        this.startThemeId = startThemeId;
    }
}
