/*
 * Response mapping each queried id to a UserRelationshipItem, alongside a required error code at
 * tag 0. The map at tag 1 is optional and is decoded through the static cache_relationDict sample.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserRelationshipResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 被查询的目标的id和其关系信息的映射关系
     */

    public Map<String, UserRelationshipItem> relationDict;

    public UserRelationshipResponse() {
        this.errCode = 0;
        this.relationDict = null;
    }

    public UserRelationshipResponse(int errCode, Map<String, UserRelationshipItem> relationDict) {
        this.errCode = errCode;
        this.relationDict = relationDict;
    }

    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        // The map's key and value types are taken from the single entry in cache_relationDict.
        this.relationDict = (Map) _os.read(cache_relationDict, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // errCode is always written; the map only when non-null.
        _os.write(this.errCode, 0);
        if (this.relationDict != null) {
            _os.write(this.relationDict, 1);
        }
    }

    public static Map<String, UserRelationshipItem> cache_relationDict;

    static {
        cache_relationDict = new HashMap();
        // The single entry pairs an empty string key with a default UserRelationshipItem, giving
        // the stream both the key and value classes.
        cache_relationDict.put("", new UserRelationshipItem());
    }
}
