/*
 * Carries a single required string-to-string map at tag 0 as the whole body of a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserStudyListRequest extends JceStruct {
    public static Map<String, String> cache_data = new HashMap<>();
    public Map<String, String> data = null;

    public void readFrom(JceInputStream jceInputStream) {
        this.data = (Map) jceInputStream.read(cache_data, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.data, 0);
    }

    static {
        // Gives the prototype map one String entry so the stream can tell the key and value types
        // when readFrom decodes tag 0.
        cache_data.put("", "");
    }

    public UserStudyListRequest() {
    }

    public UserStudyListRequest(Map<String, String> data) {
        this.data = data;
    }
}
