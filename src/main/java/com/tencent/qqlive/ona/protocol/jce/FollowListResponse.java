/*
 * This response struct carries errCode, a list of FollowUserItem entries, a pageContext string and
 * a hasNextPage flag on tags 0 to 3. Only errCode is required when reading, and writeTo leaves out
 * the list and the string when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FollowListResponse extends JceStruct
{

    public FollowListResponse()
    {
        errCode = 0;
        followUserList = null;
        pageContext = "";
        // hasNextPage starts as true, so a response read without tag 3 still reports a next page.
        hasNextPage = true;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // cache_followUserList acts only as a type prototype that tells the reader to build
        // FollowUserItem elements.
        followUserList = (ArrayList)jceinputstream.read(cache_followUserList, 1, false);
        pageContext = jceinputstream.readString(2, false);
        hasNextPage = jceinputstream.read(hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        if (followUserList != null)
            jceoutputstream.write(followUserList, 1);
        if (pageContext != null)
            jceoutputstream.write(pageContext, 2);
        // The boolean is always written, unlike followUserList and pageContext, which are skipped
        // when null.
        jceoutputstream.write(hasNextPage, 3);
    }

    public int errCode;
    public ArrayList<FollowUserItem> followUserList;
    public String pageContext;
    public boolean hasNextPage;
    public static ArrayList<FollowUserItem> cache_followUserList;

    static 
    {
        cache_followUserList = new ArrayList<>();
        FollowUserItem followuseritem = new FollowUserItem();
        cache_followUserList.add(followuseritem);
    }

    /**
     * Assigns every field from the arguments, including a false hasNextPage or a null list.
     */
    public FollowListResponse(int errCode, ArrayList<FollowUserItem> followUserList, String pageContext, boolean hasNextPage)
    {
        this.errCode = 0;
        this.followUserList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.followUserList = followUserList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
