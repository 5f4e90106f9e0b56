/*
 * Result of a favorites operation, encoded as JCE tags 0 to 5. It holds an error code and a
 * message, then the current and maximum favorite counts for QA items and for feeds. Only errCode
 * is required on decode. The four counts are always written, while a null errMsg is left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesOperationResponse extends JceStruct
{
    public int errCode;
    public String errMsg;
    public int feedFavoritesCount;
    public int maxFeedFavoritesCount;
    public int maxQAFavoritesCount;
    public int qaFavoritesCount;

    public FavoritesOperationResponse()
    {
        errCode = 0;
        errMsg = "";
        qaFavoritesCount = 0;
        feedFavoritesCount = 0;
        maxQAFavoritesCount = 0;
        maxFeedFavoritesCount = 0;
    }

    /**
     * The argument order (qaCount, feedCount, maxQaCount, maxFeedCount) follows tag order 2 to 5,
     * not the order of the field declarations. Mixing these up swaps the counts without any error.
     */
    public FavoritesOperationResponse(int code, String message, int qaCount, int feedCount, int maxQaCount, int maxFeedCount)
    {
        errCode = 0;
        errMsg = "";
        qaFavoritesCount = 0;
        feedFavoritesCount = 0;
        maxQAFavoritesCount = 0;
        maxFeedFavoritesCount = 0;
        errCode = code;
        errMsg = message;
        qaFavoritesCount = qaCount;
        feedFavoritesCount = feedCount;
        maxQAFavoritesCount = maxQaCount;
        maxFeedFavoritesCount = maxFeedCount;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Tag 0 is required, so a response without an error code fails to decode. The count tags
        // are optional and keep their current value (0 on a fresh object) when absent.
        errCode = inputStream.read(errCode, 0, true);
        errMsg = inputStream.readString(1, false);
        qaFavoritesCount = inputStream.read(qaFavoritesCount, 2, false);
        feedFavoritesCount = inputStream.read(feedFavoritesCount, 3, false);
        maxQAFavoritesCount = inputStream.read(maxQAFavoritesCount, 4, false);
        maxFeedFavoritesCount = inputStream.read(maxFeedFavoritesCount, 5, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(errCode, 0);
        // A null message is not written, while all four counts are written even when 0.
        if (errMsg != null)
        {
            outputStream.write(errMsg, 1);
        }
        outputStream.write(qaFavoritesCount, 2);
        outputStream.write(feedFavoritesCount, 3);
        outputStream.write(maxQAFavoritesCount, 4);
        outputStream.write(maxFeedFavoritesCount, 5);
    }
}
