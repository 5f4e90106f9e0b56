/*
 * This request struct has three int fields and two strings on tags 0 to 4, and every field is
 * optional when read. The ints keep their prior values when absent on read and are always written.
 * The strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowActionRequest extends JceStruct
{

    public FollowActionRequest()
    {
        followType = 0;
        followBusiness = 0;
        followKey = "";
        actionType = 0;
        dataKey = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each int read passes the field's current value as the default. A fresh instance
        // therefore reads a missing tag 0, 1 or 3 as 0.
        followType = jceinputstream.read(followType, 0, false);
        followBusiness = jceinputstream.read(followBusiness, 1, false);
        followKey = jceinputstream.readString(2, false);
        actionType = jceinputstream.read(actionType, 3, false);
        dataKey = jceinputstream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(followType, 0);
        jceoutputstream.write(followBusiness, 1);
        // followKey and dataKey are skipped when null, so tags 2 and 4 do not appear in the stream
        // in that case.
        if (followKey != null)
            jceoutputstream.write(followKey, 2);
        jceoutputstream.write(actionType, 3);
        if (dataKey != null)
            jceoutputstream.write(dataKey, 4);
    }

    public int followType;
    public int followBusiness;
    public String followKey;
    public int actionType;
    public String dataKey;

    public FollowActionRequest(int followType, int followBusiness, String followKey, int actionType, String dataKey)
    {
        this.followType = 0;
        this.followBusiness = 0;
        this.followKey = "";
        this.actionType = 0;
        this.dataKey = "";
        this.followType = followType;
        this.followBusiness = followBusiness;
        this.followKey = followKey;
        this.actionType = actionType;
        this.dataKey = dataKey;
    }
}
