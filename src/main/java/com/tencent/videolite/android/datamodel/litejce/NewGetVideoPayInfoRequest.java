/*
 * Builds a pay-info request from a cid, a vid, an int type and an optional string map. These are
 * serialized as JCE tags 0 to 3, and every tag is optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewGetVideoPayInfoRequest extends JceStruct {

    /**
     * Type template for decoding tag 3; its single entry supplies String key and value types to
     * the reader.
     */
    static Map<String, String> cache_extraInfo = new HashMap<>();

    public String cid = "";                            /* cid*/

    public String vid = "";                            /* vid */

    public int type = 0;                                /* 服务调用位置TY_PAY_VIEW_SCENE，播放页面传3*/

    public Map<String, String> extraInfo = null;          /* 扩展信息，边下边看传1，其他为0*/

    public NewGetVideoPayInfoRequest() {

    }

    public NewGetVideoPayInfoRequest(String cid, String vid, int type, Map<String, String> extraInfo) {
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.extraInfo = extraInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings and a null extraInfo are skipped, so their tags are left out. type is an
        // int and is written every time.
        if (null != this.cid) {
            _os.write(this.cid, 0);
        }
        if (null != this.vid) {
            _os.write(this.vid, 1);
        }
        _os.write(this.type, 2);
        if (null != this.extraInfo) {
            _os.write(this.extraInfo, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cid = _is.readString(0, false);
        this.vid = _is.readString(1, false);
        this.type = _is.read(this.type, 2, false);
        this.extraInfo = (Map<String, String>) _is.read(cache_extraInfo, 3, false);
    }

    static {
        cache_extraInfo.put("", "");
    }
}
