/*
 * Reply struct with a required common response at tag 0 and two optional AccountInfo sub-structs,
 * for fans and idol, at tags 1 and 2. The three static instances are shared type templates that
 * let readFrom decode each tag as the right struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEncrpyResponse extends JceStruct {
    public static CommRsp cache_stCommRsp;
    public static AccountInfo cache_stFansInfo;
    public static AccountInfo cache_stIdolInfo;
    public CommRsp stCommRsp;
    public AccountInfo stFansInfo;
    public AccountInfo stIdolInfo;

    public CheckEncrpyResponse() {
        this.stCommRsp = null;
        this.stFansInfo = null;
        this.stIdolInfo = null;
    }

    public void readFrom(JceInputStream stream) {
        // Tag 0 is required, so a stream without it fails to decode; tags 1 and 2 may be absent.
        this.stCommRsp = (CommRsp)stream.read(cache_stCommRsp, 0, true);
        this.stFansInfo = (AccountInfo)stream.read(cache_stFansInfo, 1, false);
        this.stIdolInfo = (AccountInfo)stream.read(cache_stIdolInfo, 2, false);
    }

    public void writeTo(JceOutputStream stream) {
        // Written without a null check, matching the reader's demand for tag 0.
        stream.write(this.stCommRsp, 0);
        if (this.stFansInfo != null) {
            stream.write(this.stFansInfo, 1);
        }

        if (this.stIdolInfo != null) {
            stream.write(this.stIdolInfo, 2);
        }

    }

    public CheckEncrpyResponse(CommRsp stCommRsp, AccountInfo stFansInfo, AccountInfo stIdolInfo) {
        this.stCommRsp = null;
        this.stFansInfo = null;
        this.stIdolInfo = null;
        this.stCommRsp = stCommRsp;
        this.stFansInfo = stFansInfo;
        this.stIdolInfo = stIdolInfo;
    }

    static {
        cache_stCommRsp = new CommRsp();
        cache_stFansInfo = new AccountInfo();
        cache_stIdolInfo = new AccountInfo();
    }
}
