/*
 * Batch request that holds a single optional list of per-session request structs at tag 0. When
 * the list is null, writeTo emits nothing, so the encoded struct is empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionMessagesBatchRequest extends JceStruct
{

    public GetSessionMessagesBatchRequest()
    {
        reqs = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        reqs = (ArrayList)jceinputstream.read(cache_reqs, 0, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (reqs != null)
            jceoutputstream.write(reqs, 0);
    }

    /**
     * Shared template list with one default element, which gives the decoder the element type for
     * the tag 0 list.
     */
    public static ArrayList<SessionMessagesReqInfo> cache_reqs;
    public ArrayList<SessionMessagesReqInfo> reqs;

    static 
    {
        cache_reqs = new ArrayList<>();
        SessionMessagesReqInfo sessionmessagesreqinfo = new SessionMessagesReqInfo();
        cache_reqs.add(sessionmessagesreqinfo);
    }

    /**
     * Stores the given list reference as is, including null.
     */
    public GetSessionMessagesBatchRequest(ArrayList<SessionMessagesReqInfo> reqs)
    {
        this.reqs = null;
        this.reqs = reqs;
    }
}
