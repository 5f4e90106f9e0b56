/*
 * Response for related queries, with a required status code, message and list of lines at tags 0
 * to 2. All three are written unconditionally and required on read, so a stream missing any of
 * them fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRelatedQueryResponse extends JceStruct
{

    public GetRelatedQueryResponse()
    {
        errCode = 0;
        errMsg = "";
        data = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        errMsg = jceinputstream.readString(1, true);
        data = (ArrayList)jceinputstream.read(cache_data, 2, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(errMsg, 1);
        jceoutputstream.write(data, 2);
    }

    /**
     * A shared list holding one default TempletLine, which tells the decoder the element type for
     * the tag 2 list.
     */
    public static ArrayList<TempletLine> cache_data;
    public ArrayList<TempletLine> data;
    public int errCode;
    public String errMsg;

    static 
    {
        cache_data = new ArrayList<>();
        TempletLine templetline = new TempletLine();
        cache_data.add(templetline);
    }

    /**
     * Arguments replace the defaults unchanged, so a null data list is stored as null.
     */
    public GetRelatedQueryResponse(int errCode, String errMsg, ArrayList<TempletLine> data)
    {
        this.errCode = 0;
        this.errMsg = "";
        this.data = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
    }
}
