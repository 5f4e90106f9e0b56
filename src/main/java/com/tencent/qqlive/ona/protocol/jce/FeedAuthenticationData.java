/*
 * Authentication data for a feed: cFrom at tag 0, an authentication key at tag 1 and subScene at
 * tag 2, all optional on decode. Both ints are always written, while the key is written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedAuthenticationData extends JceStruct
{
    public String authenticationKey;
    public int cFrom;
    public int subScene;

    public FeedAuthenticationData()
    {
        cFrom = 0;
        authenticationKey = "";
        subScene = 0;
    }

    public FeedAuthenticationData(int from, String key, int scene)
    {
        cFrom = 0;
        authenticationKey = "";
        subScene = 0;
        // The defaults are overwritten, so a null key stays null and is skipped on write.
        cFrom = from;
        authenticationKey = key;
        subScene = scene;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The int tags pass their current value as the default, so absent tags leave 0 on a fresh
        // object.
        cFrom = inputStream.read(cFrom, 0, false);
        authenticationKey = inputStream.readString(1, false);
        subScene = inputStream.read(subScene, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(cFrom, 0);
        if (authenticationKey != null)
        {
            outputStream.write(authenticationKey, 1);
        }
        outputStream.write(subScene, 2);
    }
}
