/*
 * Page of user entries for a list query. A required error code and user list sit at tags 0 and 1,
 * then an optional has-next flag and paging context at tags 2 and 3, all handled in the same order
 * by readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetDefBlackListResponse extends JceStruct
{
	/**
	 * One placeholder element gives the reader the list's element type.
	 */
	public static ArrayList<RelationUserInfo> cache_vecUserList = new ArrayList<RelationUserInfo>();
	
	static {
		RelationUserInfo temp0 = new RelationUserInfo();
		cache_vecUserList.add(temp0);
	}

  	public int errCode = 0;
  	public ArrayList<RelationUserInfo> vecUserList = null;
  	public boolean hasNextPage = true;
  	public String pageContext = "";

	public CircleGetDefBlackListResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.vecUserList = (ArrayList<RelationUserInfo>) jceInputStream.read(cache_vecUserList, 1, true);
		// When tag 2 is absent, hasNextPage keeps its current value, which is true on a fresh
		// instance.
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
		this.pageContext = jceInputStream.readString(3, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// vecUserList is required, so it is written without a null check and must be set before
		// writeTo is called.
		jceOutputStream.write(this.vecUserList, 1);
		jceOutputStream.write(this.hasNextPage, 2);
		if(this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 3);
		}
	}
    
	public CircleGetDefBlackListResponse(int errCode, ArrayList<RelationUserInfo> vecUserList, boolean hasNextPage, String pageContext)
	{
		this.errCode = errCode;
		this.vecUserList = vecUserList;
		this.hasNextPage = hasNextPage;
		this.pageContext = pageContext;
	}
}
