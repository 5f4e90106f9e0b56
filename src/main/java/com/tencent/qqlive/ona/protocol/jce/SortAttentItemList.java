/*
 * Wraps a list of SortAttentItem under JCE tag 0. The tag is optional in both directions: readFrom
 * tolerates its absence, and writeTo emits it only when the list is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SortAttentItemList extends JceStruct {
    public static ArrayList<SortAttentItem> cache_vecSortedAttentList = new ArrayList();
    public ArrayList<SortAttentItem> vecSortedAttentList = null;

    public SortAttentItemList(ArrayList<SortAttentItem> _vecSortedAttentList) {
        this.vecSortedAttentList = _vecSortedAttentList;
    }

    public SortAttentItemList() {
    }

    static {
        // The single sample element tells the reader to decode each entry of tag 0 as a
        // SortAttentItem. This block runs at class initialization, before any readFrom call, even
        // though it sits above it in the file.
        SortAttentItem item = new SortAttentItem();
        cache_vecSortedAttentList.add(item);
    }

    public void readFrom(JceInputStream _is) {
        this.vecSortedAttentList = (ArrayList) _is.read(cache_vecSortedAttentList, 0, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.vecSortedAttentList != null) {
            _os.write(this.vecSortedAttentList, 0);
        }
    }
}
