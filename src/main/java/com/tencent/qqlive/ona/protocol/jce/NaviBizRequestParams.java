/*
 * Pairs an integer type with a map of string parameters, stored as required JCE tags 0 and 1.
 * readFrom and writeTo handle them in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.HashMap;
import java.util.Map;

public final class NaviBizRequestParams extends com.qq.taf.jce.JceStruct
{

    public NaviBizRequestParams()
    {
        type = 0;
        paramsMap = null;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        type = jceinputstream.read(type, 0, true);
        paramsMap = (Map)jceinputstream.read(cache_paramsMap, 1, true);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(type, 0);
        // paramsMap is written with no null check, so it must be set before writeTo.
        jceoutputstream.write(paramsMap, 1);
    }

    public NaviBizRequestParams(int type, Map<String, String> paramsMap)
    {
        this.type = 0;
        this.paramsMap = null;
        this.type = type;
        this.paramsMap = paramsMap;
    }

    static 
    {
        // The single entry gives the decoder the key and value types for the map at tag 1.
        cache_paramsMap = new HashMap();
        NaviBizRequestParams.cache_paramsMap.put("", "");
    }

    public int type;
    public Map<String, String> paramsMap;
    public static Map<String, String> cache_paramsMap;
}
