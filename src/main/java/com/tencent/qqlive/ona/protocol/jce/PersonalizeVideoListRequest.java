/*
 * Requests a page of personalized videos by page size and message type, optionally carrying a list
 * of PersonalizeVideoItem, and encodes it in JCE form over tags 0 to 2. Only the item list is
 * optional; cache_itemList holds one empty item, added in the static block, so the reader knows
 * the list's element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalizeVideoListRequest extends JceStruct {
    public static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
    public ArrayList<PersonalizeVideoItem> itemList;
    public int msgtype;
    public int pageSize;

    public void readFrom(JceInputStream _is) {
        // pageSize and msgtype are required, so decoding fails if tag 0 or 1 is missing.
        this.pageSize = _is.read(this.pageSize, 0, true);
        this.msgtype = _is.read(this.msgtype, 1, true);
        this.itemList = (ArrayList) _is.read(cache_itemList, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pageSize, 0);
        _os.write(this.msgtype, 1);
        ArrayList<PersonalizeVideoItem> itemList = this.itemList;
        if (itemList != null) {
            _os.write(itemList, 2);
        }
    }

    public PersonalizeVideoListRequest() {
        this.pageSize = 0;
        this.msgtype = 0;
        this.itemList = null;
    }

    public PersonalizeVideoListRequest(int pageSize, int msgtype, ArrayList<PersonalizeVideoItem> itemList) {
        this.pageSize = 0;
        this.msgtype = 0;
        this.itemList = null;
        this.pageSize = pageSize;
        this.msgtype = msgtype;
        this.itemList = itemList;
    }

    static {
        cache_itemList.add(new PersonalizeVideoItem());
    }
}
