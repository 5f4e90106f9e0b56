/*
 * Describes one operation on a feed detail, with a required name and type code at tags 0 and 1. It
 * also holds optional confirmation tips at tag 2 and an opValidTime at tag 3. It is the struct
 * nested at tag 1 of FeedDetailOperateRequest.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperator extends JceStruct
{
    public String confirmTips;
    public String opName;
    public int opType;
    public int opValidTime;

    public FeedDetailOperator()
    {
        opName = "";
        opType = 0;
        confirmTips = "";
        opValidTime = 0;
    }

    public FeedDetailOperator(String name, int type, String tips, int validTime)
    {
        opName = "";
        opType = 0;
        confirmTips = "";
        opValidTime = 0;
        // Arguments are assigned after the defaults, so a null name or tips argument stays null.
        opName = name;
        opType = type;
        confirmTips = tips;
        opValidTime = validTime;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Name and type are required, so an operator lacking either fails to decode. opValidTime
        // keeps its current value when absent.
        opName = inputStream.readString(0, true);
        opType = inputStream.read(opType, 1, true);
        confirmTips = inputStream.readString(2, false);
        opValidTime = inputStream.read(opValidTime, 3, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // opName is written unconditionally, so it is expected to be non-null. Only confirmTips is
        // skipped when null.
        outputStream.write(opName, 0);
        outputStream.write(opType, 1);
        if (confirmTips != null)
        {
            outputStream.write(confirmTips, 2);
        }
        outputStream.write(opValidTime, 3);
    }
}
