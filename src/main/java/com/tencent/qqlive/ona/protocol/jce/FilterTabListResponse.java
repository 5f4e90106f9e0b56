/*
 * Holds an error code and a list of FilterTabItemInfo entries, read from and written to JCE
 * streams under tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FilterTabListResponse extends JceStruct
{

    public FilterTabListResponse()
    {
        errCode = 0;
        tabList = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // Both tags are required, so a stream lacking either one fails to decode. cache_tabList is
        // passed only as a type prototype for the list.
        tabList = (ArrayList)jceinputstream.read(cache_tabList, 1, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(tabList, 1);
    }

    public int errCode;
    public ArrayList<FilterTabItemInfo> tabList;
    public static ArrayList<FilterTabItemInfo> cache_tabList;

    /**
     * The one-element prototype list tells the JCE reader to build FilterTabItemInfo elements when
     * decoding tag 1.
     */
    static 
    {
        cache_tabList = new ArrayList<>();
        FilterTabItemInfo filtertabiteminfo = new FilterTabItemInfo();
        cache_tabList.add(filtertabiteminfo);
    }

    public FilterTabListResponse(int errCode, ArrayList<FilterTabItemInfo> tabList)
    {
        this.errCode = 0;
        this.tabList = null;
        this.errCode = errCode;
        this.tabList = tabList;
    }
}
