/*
 * Wraps a required list of PreCacheRequest entries at tag 0 as the whole body of a JCE request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPreCacheItemListRequest extends JceStruct {
    public static ArrayList<PreCacheRequest> cache_request = new ArrayList<>();
    public ArrayList<PreCacheRequest> request = null;

    public GetPreCacheItemListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.request = (ArrayList) jceInputStream.read(cache_request, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read, so request must be set before
        // writeTo is called.
        jceOutputStream.write(this.request, 0);
    }

    public GetPreCacheItemListRequest(ArrayList<PreCacheRequest> request) {
        this.request = request;
    }

    static {
        // One placeholder entry lets the decoder know to build PreCacheRequest elements.
        cache_request.add(new PreCacheRequest());
    }
}
