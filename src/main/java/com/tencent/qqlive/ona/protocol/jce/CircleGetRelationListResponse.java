/*
 * Reply listing related users with an error code and paging state, on JCE tags 0 to 3. Unlike the
 * other replies here, the user list at tag 1 is required along with errCode, so readFrom fails if
 * either one is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetRelationListResponse extends JceStruct {
    public static ArrayList<RelationUserInfo> cache_vecUserList = new ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public ArrayList<RelationUserInfo> vecUserList = null;

    static {
        cache_vecUserList.add(new RelationUserInfo());
    }

    public CircleGetRelationListResponse() {
    }

    public CircleGetRelationListResponse(int errCode, ArrayList<RelationUserInfo> vecUserList, boolean hasNextPage, String pageContext) {
        this.errCode = errCode;
        this.vecUserList = vecUserList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Decoding builds the list's elements from the one-entry cache_vecUserList template, and
        // because this tag is required, a stream lacking it makes the read fail.
        this.vecUserList = (ArrayList) jceInputStream.read(cache_vecUserList, 1, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // vecUserList is written without a null check, since tag 1 must be present for any reader
        // that requires it.
        jceOutputStream.write(this.vecUserList, 1);
        jceOutputStream.write(this.hasNextPage, 2);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
    }
}
