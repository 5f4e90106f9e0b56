/*
 * Wire struct for a request that adds entries to a blacklist. readFrom and writeTo handle the same
 * three tagged fields in the same tag order, so the two methods must change together to keep
 * encoded data readable.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AddOneBlacklistRequest extends JceStruct {
    public long ddwUin = 0;
    public Map<Long, Integer> mapBlacklistUin = null;
    public int iVerson = 0;
    public AddOneBlacklistRequest() {
    }

    /**
     * Shared prototype passed to the reader for tag 2. Its single 0L to 0 entry only shows the
     * reader the key and value types to decode.
     */
    public static Map<Long, Integer> cache_mapBlacklistUin = new HashMap<Long, Integer>();

    static {
        cache_mapBlacklistUin.put(0L, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag numbers, not declaration order, set the layout: iVerson is tag 0 even though it is
        // declared last.
        this.iVerson = jceInputStream.read(this.iVerson, 0, true);
        this.ddwUin = jceInputStream.read(this.ddwUin, 1, true);
        this.mapBlacklistUin = (Map<Long, Integer>) jceInputStream.read(cache_mapBlacklistUin, 2, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVerson, 0);
        jceOutputStream.write(this.ddwUin, 1);
        jceOutputStream.write(this.mapBlacklistUin, 2);
    }
    public AddOneBlacklistRequest(int iVerson, long ddwUin, Map<Long, Integer> mapBlacklistUin) {
        this.iVerson = iVerson;
        this.ddwUin = ddwUin;
        this.mapBlacklistUin = mapBlacklistUin;
    }

}
