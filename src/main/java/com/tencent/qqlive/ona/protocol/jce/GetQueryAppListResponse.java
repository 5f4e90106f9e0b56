/*
 * Response carrying a required status code at tag 0 and an optional list of strings at tag 1,
 * which writeTo omits when the list is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetQueryAppListResponse extends JceStruct
{

    public GetQueryAppListResponse()
    {
        errCode = 0;
        data = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        data = (ArrayList)jceinputstream.read(cache_data, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        if (data != null)
            jceoutputstream.write(data, 1);
    }

    /**
     * Shared template list holding one empty string, so the decoder can tell the element type of
     * the tag 1 list. The single element only marks that type.
     */
    public static ArrayList<String> cache_data;
    public ArrayList<String> data;
    public int errCode;

    static 
    {
        cache_data = new ArrayList<>();
        cache_data.add("");
    }

    public GetQueryAppListResponse(int errCode, ArrayList<String> data)
    {
        this.errCode = 0;
        this.data = null;
        this.errCode = errCode;
        this.data = data;
    }
}
