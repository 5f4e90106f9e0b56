/*
 * Batch response with a required status code and message at tags 0 and 1, and an optional map at
 * tag 2 from string keys to per-session result structs. readFrom and writeTo follow the same tag
 * order, and the map is left out of the output when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSessionMessagesBatchResponse extends JceStruct
{

    public GetSessionMessagesBatchResponse()
    {
        errCode = 0;
        errMsg = "";
        rsps = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        errMsg = jceinputstream.readString(1, true);
        rsps = (Map)jceinputstream.read(cache_rsps, 2, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(errMsg, 1);
        if (rsps != null)
            jceoutputstream.write(rsps, 2);
    }

    /**
     * Template map with one entry, an empty-string key mapped to a default value, so the decoder
     * knows both the key type and the value type for tag 2. The entry's contents serve only as
     * type markers.
     */
    public static Map<String, SessionMessagesResInfo> cache_rsps;
    public int errCode;
    public String errMsg;
    public Map<String, SessionMessagesResInfo> rsps;

    static 
    {
        cache_rsps = new HashMap<>();
        SessionMessagesResInfo sessionmessagesresinfo = new SessionMessagesResInfo();
        cache_rsps.put("", sessionmessagesresinfo);
    }

    /**
     * Arguments overwrite the defaults, so a null map here means tag 2 is not written.
     */
    public GetSessionMessagesBatchResponse(int errCode, String errMsg, Map<String, SessionMessagesResInfo> rsps)
    {
        this.errCode = 0;
        this.errMsg = "";
        this.rsps = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.rsps = rsps;
    }
}
