/*
 * Encodes and decodes a JCE response with a required error code at tag 0 and five optional fields:
 * a message string at tag 1, a list of strings at tag 2, and three more strings at tags 3 to 5.
 * Every reference field is written only when non-null, and readFrom walks the tags in the same
 * order as writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVoiceSearchRecommendWordsResponse extends JceStruct {
    /**
     * Static sample list shared by all instances. The static block adds one String element to it
     * so the decoder reads tag 2 as a list of String.
     */
    public static ArrayList<String> cache_recommendWords = new ArrayList();
    public String debugLog;
    public String errMsg;
    public int errCode;
    /**
     * recommendWords starts null, so a default-built response omits tag 2 entirely, whereas an
     * empty non-null list would still be written.
     */
    public ArrayList<String> recommendWords = null;
    public String reportKey;
    public String reportParams;

    public GetVoiceSearchRecommendWordsResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.reportKey = "";
        this.reportParams = "";
        this.debugLog = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.recommendWords = (ArrayList) jceInputStream.read(cache_recommendWords, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.debugLog = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.recommendWords != null) {
            jceOutputStream.write(this.recommendWords, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.debugLog != null) {
            jceOutputStream.write(this.debugLog, 5);
        }
    }

    public GetVoiceSearchRecommendWordsResponse(int errCode, String errMsg, ArrayList<String> recommendWords, String reportKey, String reportParams, String debugLog) {
        this.errCode = 0;
        this.errMsg = "";
        this.reportKey = "";
        this.reportParams = "";
        this.debugLog = "";
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.recommendWords = recommendWords;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.debugLog = debugLog;
    }

    static {
        cache_recommendWords.add("");
    }
}
