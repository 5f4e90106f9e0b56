/*
 * Request naming a player and a game by two strings at tags 0 and 1, both required on read and
 * written unconditionally, in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQAGameUserInfoRequest extends JceStruct
{

    public GetQAGameUserInfoRequest()
    {
        pid = "";
        gameId = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        pid = jceinputstream.readString(0, true);
        gameId = jceinputstream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(pid, 0);
        jceoutputstream.write(gameId, 1);
    }

    public String gameId;
    public String pid;

    /**
     * The empty defaults are replaced at once by the arguments, so null passes straight through.
     */
    public GetQAGameUserInfoRequest(String pid, String gameId)
    {
        this.pid = "";
        this.gameId = "";
        this.pid = pid;
        this.gameId = gameId;
    }
}
