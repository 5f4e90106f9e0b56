/*
 * Asks for one FeedDetailOperator action on the item named by dataKey, with an optional seq string
 * at tag 2. Tags 0 and 1 are both required on decode, and cache_operation is the type template for
 * decoding the nested operator at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperateRequest extends JceStruct
{
    /**
     * Shared by all instances and used only to tell the stream which struct type to decode at tag
     * 1.
     */
    public static FeedDetailOperator cache_operation = new FeedDetailOperator();
    public String dataKey;
    public FeedDetailOperator operation;
    public String seq;

    public FeedDetailOperateRequest()
    {
        dataKey = "";
        operation = null;
        seq = "";
    }

    public FeedDetailOperateRequest(String key, FeedDetailOperator operator, String sequence)
    {
        dataKey = "";
        operation = null;
        seq = "";
        dataKey = key;
        operation = operator;
        seq = sequence;
    }

    public void readFrom(JceInputStream inputStream)
    {
        dataKey = inputStream.readString(0, true);
        // Both tags are required, so input missing the key or the operator fails to decode.
        operation = (FeedDetailOperator)inputStream.read(cache_operation, 1, true);
        seq = inputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(dataKey, 0);
        // Written with no null check, so operation is expected to be set before encoding; only seq
        // is optional on write.
        outputStream.write(operation, 1);
        if (seq != null)
        {
            outputStream.write(seq, 2);
        }
    }
}
