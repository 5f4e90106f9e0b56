/*
 * Extends the message-page response with V1 fields. After the required error code, cursor and
 * more-pages flag at tags 0 to 2 come an optional item list at tag 3, a second more-pages flag for
 * new messages at tag 4, a map from integer keys to updated items at tag 5, and a list version at
 * tag 6. Two static templates steer the decoding of the list and the map, and writeTo skips any of
 * tags 3, 5 and 6 whose field is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MCGetMsgListV1Response extends JceStruct {
    /**
     * Single-item template for decoding tag 3.
     */
    public static ArrayList<MCMessageItem> cache_msgItemList = new ArrayList<>();
    /**
     * Template for tag 5. The static block gives it one entry, keyed 0, and the reader follows
     * that entry's key and value types when decoding the map.
     */
    public static Map<Integer, MCMessageItem> cache_updateInfo;
    public int errCode = 0;
    public boolean hasNextPage = true;
    public boolean hasNextPageNewMsg = true;
    public String listVersion = "";
    public ArrayList<MCMessageItem> msgItemList = null;
    public String pageContext = "";
    public Map<Integer, MCMessageItem> updateInfo = null;

    static {
        cache_msgItemList.add(new MCMessageItem());
        cache_updateInfo = new HashMap<>();
        cache_updateInfo.put(0, new MCMessageItem());
    }

    public MCGetMsgListV1Response() {
    }

    public MCGetMsgListV1Response(int errCode, String pageContext, boolean hasNextPage, ArrayList<MCMessageItem> msgItemList, boolean hasNextPageNewMsg, Map<Integer, MCMessageItem> updateInfo, String listVersion) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.msgItemList = msgItemList;
        this.hasNextPageNewMsg = hasNextPageNewMsg;
        this.updateInfo = updateInfo;
        this.listVersion = listVersion;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, true);
        this.msgItemList = (ArrayList) jceInputStream.read(cache_msgItemList, 3, false);
        // Tags 4 to 6 are optional. An absent tag 4 keeps hasNextPageNewMsg at its current value,
        // which is true on a new instance.
        this.hasNextPageNewMsg = jceInputStream.read(this.hasNextPageNewMsg, 4, false);
        this.updateInfo = (Map) jceInputStream.read(cache_updateInfo, 5, false);
        this.listVersion = jceInputStream.readString(6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.hasNextPage, 2);
        ArrayList<MCMessageItem> arrayList = this.msgItemList;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 3);
        }
        // hasNextPageNewMsg is always written, unlike the object fields around it.
        jceOutputStream.write(this.hasNextPageNewMsg, 4);
        Map<Integer, MCMessageItem> map = this.updateInfo;
        if (map != null) {
            jceOutputStream.write(map, 5);
        }
        String listVersion = this.listVersion;
        if (listVersion != null) {
            jceOutputStream.write(listVersion, 6);
        }
    }
}
