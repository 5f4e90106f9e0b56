/*
 * Encodes and decodes a JCE response with a required error code at tag 0 and eight optional fields
 * at tags 1 to 8: three string identifiers, an int download state, a tips string, a nested Action
 * and two more strings. writeTo always emits the two ints and skips any null reference. readFrom
 * reads the same tags in the same order, so a tag change must be made in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoDownloadInfoResponse extends JceStruct {
    /**
     * Static template shared by all instances; the decoder uses it to learn that tag 6 holds an
     * Action struct.
     */
    public static Action cache_action = new Action();
    public Action action;
    public String cid;
    public int downloadState;
    public int errCode;
    public String lid;
    public String negativeBtn;
    public String positiveBtn;
    public String tips;
    public String vid;

    public GetVideoDownloadInfoResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.tips = "";
        // action starts null, unlike the string fields, so a default-built response writes no tag
        // 6.
        this.action = null;
        this.negativeBtn = "";
        this.positiveBtn = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.downloadState = jceInputStream.read(this.downloadState, 4, false);
        this.tips = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.negativeBtn = jceInputStream.readString(7, false);
        this.positiveBtn = jceInputStream.readString(8, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        jceOutputStream.write(this.downloadState, 4);
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        if (this.negativeBtn != null) {
            jceOutputStream.write(this.negativeBtn, 7);
        }
        if (this.positiveBtn != null) {
            jceOutputStream.write(this.positiveBtn, 8);
        }
    }

    /**
     * Assigns every argument as given after the defaults are set. A null passed for a string or
     * for action leaves that field null, and writeTo then omits its tag.
     */
    public GetVideoDownloadInfoResponse(int errCode, String lid, String cid, String vid, int downloadState, String tips, Action action, String negativeBtn, String positiveBtn) {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.tips = "";
        this.action = null;
        this.negativeBtn = "";
        this.positiveBtn = "";
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.tips = tips;
        this.action = action;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }
}
