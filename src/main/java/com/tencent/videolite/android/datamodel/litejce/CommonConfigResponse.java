/*
 * Returns config data as a JCE struct: a required errCode on tag 0 and a required map from string
 * keys to byte arrays on tag 1. The map is decoded through a static one-entry sample map.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CommonConfigResponse extends JceStruct
{
    static Map<String, byte[]> cache_datas;
    public int errCode = 0;
    public Map<String, byte[]> datas = null;
    
    public CommonConfigResponse()
    {
    }
    
    public CommonConfigResponse(int errCode, Map<String, byte[]> datas)
    {
        this.errCode = errCode;
        this.datas = datas;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // The map is written with no null guard and read as required, so datas must be non-null,
        // even if empty, before encoding.
        stream.write(datas, 1);
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        datas = ((Map<String, byte[]>)stream.read(cache_datas, 1, true));
    }
    
    /**
     * Builds the map sample once; its single entry only supplies the key type and the byte-array
     * value type for decoding.
     */
    static
    {
        cache_datas = new HashMap<>();
        byte[] sampleValue = new byte[1];
        sampleValue[0] = 0;
        cache_datas.put("", sampleValue);
    }
}
