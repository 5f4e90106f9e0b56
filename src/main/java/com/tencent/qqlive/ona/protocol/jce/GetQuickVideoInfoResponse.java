/*
 * Response for the quick video info call with three required fields at tags 0 to 2: a status code,
 * a link string and a completeness flag. writeTo writes all three without checks, and readFrom
 * expects all three to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQuickVideoInfoResponse extends JceStruct
{

    public GetQuickVideoInfoResponse()
    {
        errCode = 0;
        vlink = "";
        // isComplete defaults to true, not false, and the parameterized constructor sets the same
        // default before applying its argument.
        isComplete = true;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        vlink = jceinputstream.readString(1, true);
        isComplete = jceinputstream.read(isComplete, 2, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(vlink, 1);
        jceoutputstream.write(isComplete, 2);
    }

    public int errCode;
    public boolean isComplete;
    public String vlink;

    /**
     * Each argument overwrites its default, so isComplete ends up exactly as passed.
     */
    public GetQuickVideoInfoResponse(int errCode, String vlink, boolean isComplete)
    {
        this.errCode = 0;
        this.vlink = "";
        this.isComplete = true;
        this.errCode = errCode;
        this.vlink = vlink;
        this.isComplete = isComplete;
    }
}
