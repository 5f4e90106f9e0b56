/*
 * Sends an isCollect flag for a list of picture data keys, with an optional sequence string,
 * encoded as JCE tags 0 to 2. The key list and the flag are required; cache_dataKey holds one ""
 * entry, added in the static block, so the reader knows the list holds strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PicCollectRequest extends JceStruct {
    public static ArrayList<String> cache_dataKey;
    public ArrayList<String> dataKey;
    public boolean isCollect;
    public String seq;

    public void readFrom(JceInputStream _is) {
        this.dataKey = (ArrayList) _is.read(cache_dataKey, 0, true);
        this.isCollect = _is.read(this.isCollect, 1, true);
        this.seq = _is.readString(2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // dataKey is written without a null check while both constructors start it as null, so it
        // has to be assigned before encoding.
        _os.write(this.dataKey, 0);
        _os.write(this.isCollect, 1);
        String seq = this.seq;
        if (seq != null) {
            _os.write(seq, 2);
        }
    }

    public PicCollectRequest() {
        this.dataKey = null;
        this.isCollect = false;
        this.seq = "";
    }

    public PicCollectRequest(ArrayList<String> dataKey, boolean isCollect, String seq) {
        this.dataKey = null;
        this.isCollect = false;
        this.seq = "";
        this.dataKey = dataKey;
        this.isCollect = isCollect;
        this.seq = seq;
    }

    static {
        cache_dataKey = new ArrayList<>();
        cache_dataKey.add("");
    }
}
