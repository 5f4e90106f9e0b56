/*
 * Returns the favorites top-bar entries with an error code, as JCE tags 0 and 1. The static block
 * seeds cache_itemList with one FavoritesTopBarItem so that readFrom can decode the list's element
 * type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesTopBarResponse extends JceStruct
{
    /**
     * Shared by every instance and used only as the decode template for tag 1; its single element
     * sets the element type.
     */
    public static ArrayList<FavoritesTopBarItem> cache_itemList = new ArrayList<FavoritesTopBarItem>();
    public int errCode;
    public ArrayList<FavoritesTopBarItem> itemList;

    public FavoritesTopBarResponse()
    {
        errCode = 0;
        itemList = null;
    }

    public FavoritesTopBarResponse(int code, ArrayList<FavoritesTopBarItem> items)
    {
        errCode = 0;
        itemList = null;
        errCode = code;
        itemList = items;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // errCode is required and fails decoding when absent; the list is optional, and writeTo
        // omits it when null.
        errCode = inputStream.read(errCode, 0, true);
        itemList = (ArrayList)inputStream.read(cache_itemList, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(errCode, 0);
        if (itemList != null)
        {
            outputStream.write(itemList, 1);
        }
    }

    static 
    {
        FavoritesTopBarItem item = new FavoritesTopBarItem();
        cache_itemList.add(item);
    }
}
