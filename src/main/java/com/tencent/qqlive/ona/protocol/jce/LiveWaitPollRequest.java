/*
 * Builds a poll request as a Jce struct. pollDataKey sits at required tag 0, followed by the
 * optional pollContext, requestType, waitSessionKey and a String-to-Long map at tag 4. writeTo
 * omits null strings and a null map, and readFrom reads the same tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LiveWaitPollRequest extends JceStruct {
    /**
     * Single-entry prototype map that tells the reader tag 4 maps String keys to Long values; it
     * is shared by every instance.
     */
    public static Map<String, Long> cache_curSupportMap = new HashMap<>();
    public String pollDataKey = "";
    public String pollContext = "";
    public int requestType = 0;
    public String waitSessionKey = "";
    public Map<String, Long> curSupportMap = null;

    static {
        cache_curSupportMap.put("", Long.valueOf(0));
    }

    public LiveWaitPollRequest(String pollDataKey, String pollContext, int requestType, String waitSessionKey, Map<String, Long> curSupportMap) {
        this.pollDataKey = pollDataKey;
        this.pollContext = pollContext;
        this.requestType = requestType;
        this.waitSessionKey = waitSessionKey;
        this.curSupportMap = curSupportMap;
    }

    public LiveWaitPollRequest() {
    }

    public void readFrom(JceInputStream _os) {
        this.pollDataKey = _os.readString(0, true);
        this.pollContext = _os.readString(1, false);
        // requestType keeps its current value when tag 2 is absent, so a new instance reads 0.
        this.requestType = _os.read(this.requestType, 2, false);
        this.waitSessionKey = _os.readString(3, false);
        this.curSupportMap = (Map) _os.read(cache_curSupportMap, 4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pollDataKey, 0);
        if (this.pollContext != null) {
            _os.write(this.pollContext, 1);
        }
        _os.write(this.requestType, 2);
        if (this.waitSessionKey != null) {
            _os.write(this.waitSessionKey, 3);
        }
        if (this.curSupportMap != null) {
            _os.write(this.curSupportMap, 4);
        }
    }
}
