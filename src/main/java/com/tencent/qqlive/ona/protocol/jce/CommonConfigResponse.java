/*
 * Returns an error code and a required map from string keys to raw byte arrays at tags 0 and 1,
 * which readFrom and writeTo handle in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CommonConfigResponse extends JceStruct {
    /**
     * The single entry added in the static block only gives the decoder the key and value types.
     */
    public static Map<String, byte[]> cache_datas;
    public int errCode = 0;
    public Map<String, byte[]> datas = null;

    static {
        (cache_datas = new HashMap<>()).put("", new byte[]{0});
    }

    public CommonConfigResponse() {
    }

    public CommonConfigResponse(int errCode, Map<String, byte[]> datas) {
        this.errCode = errCode;
        this.datas = datas;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        // Both tags are required, so a response lacking the map fails to decode instead of
        // yielding null.
        this.datas = (Map) _os.read(cache_datas, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // There is no null check, so datas must be set before writing.
        _os.write(this.datas, 1);
    }
}
