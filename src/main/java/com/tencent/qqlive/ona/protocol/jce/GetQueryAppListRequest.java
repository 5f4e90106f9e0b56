/*
 * Request holding one required string key at tag 0, which readFrom and writeTo each handle under
 * that tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQueryAppListRequest extends JceStruct
{

    public GetQueryAppListRequest()
    {
        dataKey = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        dataKey = jceinputstream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(dataKey, 0);
    }

    public String dataKey;

    /**
     * The empty default is replaced at once, so a null argument leaves dataKey null.
     */
    public GetQueryAppListRequest(String dataKey)
    {
        this.dataKey = "";
        this.dataKey = dataKey;
    }
}
