/*
 * This request struct holds a followType, a followBusiness and a pageContext string on tags 0 to
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowListRequest extends JceStruct
{

    public FollowListRequest()
    {
        followType = 0;
        followBusiness = 0;
        pageContext = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Only followType is required on read. followBusiness keeps its current value when tag 1
        // is absent, which is 0 on a fresh instance.
        followType = jceinputstream.read(followType, 0, true);
        followBusiness = jceinputstream.read(followBusiness, 1, false);
        pageContext = jceinputstream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Both ints are always written, while a null pageContext is omitted, leaving tag 2 out.
        jceoutputstream.write(followType, 0);
        jceoutputstream.write(followBusiness, 1);
        if (pageContext != null)
            jceoutputstream.write(pageContext, 2);
    }

    public int followType;
    public int followBusiness;
    public String pageContext;

    public FollowListRequest(int followType, int followBusiness, String pageContext)
    {
        this.followType = 0;
        this.followBusiness = 0;
        this.pageContext = "";
        this.followType = followType;
        this.followBusiness = followBusiness;
        this.pageContext = pageContext;
    }
}
