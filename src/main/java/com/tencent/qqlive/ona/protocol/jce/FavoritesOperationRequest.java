/*
 * Request to apply one operation to a list of feed IDs. The IDs go at tag 0, a feed type byte at
 * tag 1 and an operation byte at tag 2, and all three are optional on decode. A null ID list is
 * left out when encoding, but both bytes are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesOperationRequest extends JceStruct
{
    /**
     * Element-type template for decoding tag 0. The static block gives it one String so that the
     * stream decodes the list elements as strings.
     */
    public static ArrayList<String> cache_feedIdList;
    public byte feedType;
    public ArrayList<String> feedIdList;
    public byte operationType;

    public FavoritesOperationRequest()
    {
        feedIdList = null;
        feedType = 0;
        operationType = 0;
    }

    public FavoritesOperationRequest(ArrayList<String> ids, byte type, byte operation)
    {
        feedIdList = null;
        feedType = 0;
        operationType = 0;
        // Arguments are assigned after the defaults, so a null list stays null and is skipped by
        // writeTo.
        feedIdList = ids;
        feedType = type;
        operationType = operation;
    }

    public void readFrom(JceInputStream inputStream)
    {
        feedIdList = (ArrayList)inputStream.read(cache_feedIdList, 0, false);
        // Byte tags pass their current value as the default, so absent tags leave 0 on a fresh
        // object.
        feedType = inputStream.read(feedType, 1, false);
        operationType = inputStream.read(operationType, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (feedIdList != null)
        {
            outputStream.write(feedIdList, 0);
        }
        outputStream.write(feedType, 1);
        outputStream.write(operationType, 2);
    }

    static 
    {
        cache_feedIdList = new ArrayList<String>();
        cache_feedIdList.add("");
    }
}
