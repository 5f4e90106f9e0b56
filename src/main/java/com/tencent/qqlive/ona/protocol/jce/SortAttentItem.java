/*
 * Encodes one sorted entry: an int type at tag 0 and a string id at tag 1, both required and
 * always written. It also carries an optional VideoAttentItem at tag 2, which is written only when
 * set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SortAttentItem extends JceStruct {
    /**
     * Type template passed to the reader for tag 2.
     */
    public static VideoAttentItem cache_stItem = new VideoAttentItem();
    public int iAttentType = 0;
    public String sRid = "";
    public VideoAttentItem stItem = null;

    public SortAttentItem(int _iAttentType, String _sRid, VideoAttentItem _stItem) {
        this.iAttentType = _iAttentType;
        this.sRid = _sRid;
        this.stItem = _stItem;
    }

    public SortAttentItem() {
    }

    public void readFrom(JceInputStream _is) {
        this.iAttentType = _is.read(this.iAttentType, 0, true);
        this.sRid = _is.readString(1, true);
        // Optional. An entry without tag 2 still decodes, and only its type and id are filled in.
        this.stItem = (VideoAttentItem) _is.read(cache_stItem, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iAttentType, 0);
        _os.write(this.sRid, 1);
        if (this.stItem != null) {
            _os.write((JceStruct) this.stItem, 2);
        }
    }
}
