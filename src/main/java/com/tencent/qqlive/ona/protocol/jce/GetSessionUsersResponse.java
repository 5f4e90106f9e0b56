/*
 * Response listing the users of a session. A required status code and message sit at tags 0 and 1,
 * an optional public info struct at tag 2 and an optional list of users at tag 3. Each optional
 * field is written only when not null, and readFrom decodes all four in tag order using the static
 * templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionUsersResponse extends JceStruct
{

    public GetSessionUsersResponse()
    {
        errCode = 0;
        errMsg = "";
        publicInfo = null;
        users = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        errMsg = jceinputstream.readString(1, true);
        // Tags 2 and 3 are optional, so a response carrying only the code and message decodes
        // without them.
        publicInfo = (SessionPublicInfo)jceinputstream.read(cache_publicInfo, 2, false);
        users = (ArrayList)jceinputstream.read(cache_users, 3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(errMsg, 1);
        if (publicInfo != null)
            jceoutputstream.write(publicInfo, 2);
        if (users != null)
            jceoutputstream.write(users, 3);
    }

    /**
     * Shared templates built in the static block: one default struct for tag 2, and a list holding
     * one default UserInfo that marks the element type for tag 3.
     */
    public static SessionPublicInfo cache_publicInfo;
    public static ArrayList<UserInfo> cache_users;
    public int errCode;
    public String errMsg;
    public SessionPublicInfo publicInfo;
    public ArrayList<UserInfo> users;

    static 
    {
        cache_publicInfo = new SessionPublicInfo();
        cache_users = new ArrayList<>();
        UserInfo userinfo = new UserInfo();
        cache_users.add(userinfo);
    }

    /**
     * The defaults are set and then replaced, so null publicInfo or users arguments cause those
     * tags to be skipped on write.
     */
    public GetSessionUsersResponse(int errCode, String errMsg, SessionPublicInfo publicInfo, ArrayList<UserInfo> users)
    {
        this.errCode = 0;
        this.errMsg = "";
        this.publicInfo = null;
        this.users = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.publicInfo = publicInfo;
        this.users = users;
    }
}
