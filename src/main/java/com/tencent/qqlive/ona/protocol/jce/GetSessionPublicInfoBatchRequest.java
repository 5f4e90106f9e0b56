/*
 * Batch request carrying one required list of session id strings at tag 0. The list is written
 * without a null check and is required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionPublicInfoBatchRequest extends JceStruct
{

    public GetSessionPublicInfoBatchRequest()
    {
        sessionIds = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        sessionIds = (ArrayList)jceinputstream.read(cache_sessionIds, 0, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(sessionIds, 0);
    }

    /**
     * Its one empty-string element marks String as the element type for decoding.
     */
    public static ArrayList<String> cache_sessionIds;
    public ArrayList<String> sessionIds;

    static 
    {
        cache_sessionIds = new ArrayList<>();
        cache_sessionIds.add("");
    }

    /**
     * Stores the given list reference directly.
     */
    public GetSessionPublicInfoBatchRequest(ArrayList<String> sessionIds)
    {
        this.sessionIds = null;
        this.sessionIds = sessionIds;
    }
}
