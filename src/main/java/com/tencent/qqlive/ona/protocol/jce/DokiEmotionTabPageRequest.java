/*
 * Requests an emotion tab page with a single optional data key at JCE tag 0. A null key is left
 * out when encoding, and a missing tag is accepted when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiEmotionTabPageRequest extends JceStruct {

    public String datakey = "";

    public DokiEmotionTabPageRequest() {
    }

    public DokiEmotionTabPageRequest(String datakey) {
        this.datakey = datakey;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.datakey = _os.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.datakey != null) {
            _os.write(this.datakey, 0);
        }
    }
}
