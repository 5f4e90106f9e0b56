/*
 * Wraps one optional string-to-string map under JCE tag 0. The map is encoded only when it is set,
 * and it is decoded with the static one-entry map as its key and value type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdBusinessInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static Map<String, String> cache_frequencyInfo;
    @Nullable
    public Map<String, String> frequencyInfo = null;

    static {
        cache_frequencyInfo = new HashMap();
        cache_frequencyInfo.put("", "");
    }

    public AdBusinessInfo() {
    }

    public AdBusinessInfo(@Nullable Map<String, String> frequencyInfo) {
        this.frequencyInfo = frequencyInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.frequencyInfo = (Map) jceInputStream.read(cache_frequencyInfo, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null map writes nothing, so the encoded struct is then empty.
        if (this.frequencyInfo != null) {
            jceOutputStream.write(this.frequencyInfo, 0);
        }
    }
}
