/*
 * Batch response with a required status code and message at tags 0 and 1, and an optional map from
 * string keys to public info structs at tag 2. Decoding uses the static template map to learn the
 * key and value types, and encoding writes the map only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSessionPublicInfoBatchResponse extends JceStruct
{

    public GetSessionPublicInfoBatchResponse()
    {
        errCode = 0;
        errMsg = "";
        publicInfos = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        errMsg = jceinputstream.readString(1, true);
        // The map is optional, so a response that only reports an error code and message still
        // decodes.
        publicInfos = (Map)jceinputstream.read(cache_publicInfos, 2, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(errMsg, 1);
        if (publicInfos != null)
            jceoutputstream.write(publicInfos, 2);
    }

    /**
     * Template with one entry, an empty key mapped to a default SessionPublicInfo, built once and
     * shared by all instances so the decoder knows the map's key and value types.
     */
    public static Map<String, SessionPublicInfo> cache_publicInfos;
    public int errCode;
    public String errMsg;
    public Map<String, SessionPublicInfo> publicInfos;

    static 
    {
        cache_publicInfos = new HashMap<>();
        SessionPublicInfo sessionpublicinfo = new SessionPublicInfo();
        cache_publicInfos.put("", sessionpublicinfo);
    }

    /**
     * Arguments overwrite the defaults, so a null map is kept and omitted by writeTo.
     */
    public GetSessionPublicInfoBatchResponse(int errCode, String errMsg, Map<String, SessionPublicInfo> publicInfos)
    {
        this.errCode = 0;
        this.errMsg = "";
        this.publicInfos = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.publicInfos = publicInfos;
    }
}
