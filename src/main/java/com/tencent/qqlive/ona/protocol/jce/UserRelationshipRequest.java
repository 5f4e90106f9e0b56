/*
 * Request listing the target ids whose relationship data is wanted, sent as a required string list
 * at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserRelationshipRequest extends JceStruct {
    /**
     * 被查询的目标的id列表
     */

    public ArrayList<String> dataKeyList;

    public UserRelationshipRequest() {
        this.dataKeyList = null;
    }

    public UserRelationshipRequest(ArrayList<String> dataKeyList) {
        this.dataKeyList = dataKeyList;
    }

    public void readFrom(JceInputStream _os) {
        // Tag 0 is required, and the list's element type comes from the single empty string in
        // cache_dataKeyList.
        this.dataKeyList = (ArrayList) _os.read(cache_dataKeyList, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        // The list is written without a null check, matching the required flag on the read side.
        _os.write(this.dataKeyList, 0);
    }

    public static ArrayList<String> cache_dataKeyList;

    static {
        cache_dataKeyList = new ArrayList();
        // A placeholder string element marks the list as a list of strings for decoding.
        cache_dataKeyList.add("");
    }
}
