/*
 * Reply to a follow relation check, holding a required error code, a required map from string keys
 * to Integer values, and optional followed and maximum counts. readFrom and writeTo use tags 0 to
 * 3 in the same order. The static map with one empty-string key and a 0 value exists only so the
 * stream knows the key and value types to decode for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckFollowRelationResponse extends JceStruct {
    public static Map<String, Integer> cache_mapVppFollowed;
    public int errCode;
    public Map<String, Integer> mapVppFollowed;
    public int followedNum;
    public int maxFollowNum;

    public CheckFollowRelationResponse() {
        this.errCode = 0;
        this.mapVppFollowed = null;
        this.followedNum = 0;
        this.maxFollowNum = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        // Required on read, matching writeTo, which always emits tag 1.
        this.mapVppFollowed = (Map)stream.read(cache_mapVppFollowed, 1, true);
        // Missing counts keep their current values.
        this.followedNum = stream.read(this.followedNum, 2, false);
        this.maxFollowNum = stream.read(this.maxFollowNum, 3, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.mapVppFollowed, 1);
        stream.write(this.followedNum, 2);
        stream.write(this.maxFollowNum, 3);
    }

    public CheckFollowRelationResponse(int errCode, Map<String, Integer> mapVppFollowed, int followedNum, int maxFollowNum) {
        this.errCode = 0;
        this.mapVppFollowed = null;
        this.followedNum = 0;
        this.maxFollowNum = 0;
        this.errCode = errCode;
        this.mapVppFollowed = mapVppFollowed;
        this.followedNum = followedNum;
        this.maxFollowNum = maxFollowNum;
    }

    static {
        cache_mapVppFollowed = new HashMap();
        Integer integer = 0;
        cache_mapVppFollowed.put("", integer);
    }
}
