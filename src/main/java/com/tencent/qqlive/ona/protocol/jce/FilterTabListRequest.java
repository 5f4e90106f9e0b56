/*
 * Wraps a single int flag as a JCE struct, serialized under tag 0 in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterTabListRequest extends JceStruct
{

    public FilterTabListRequest()
    {
        flag = 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // This read is optional: when tag 0 is absent, the current value is kept, which is 0 after
        // construction.
        flag = jceinputstream.read(flag, 0, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(flag, 0);
    }

    public int flag;

    public FilterTabListRequest(int flag)
    {
        this.flag = 0;
        this.flag = flag;
    }
}
