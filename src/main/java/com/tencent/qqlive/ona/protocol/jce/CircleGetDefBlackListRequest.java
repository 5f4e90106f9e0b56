/*
 * Paging request with an int at tag 0 and a context string at tag 1, both optional in JCE
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetDefBlackListRequest extends JceStruct
{
	
  	public int flag = 0;
  	public String pageContext = "";

	public CircleGetDefBlackListRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		// If tag 0 is absent, the current flag value is kept, which is 0 on a fresh instance.
		this.flag = jceInputStream.read(this.flag, 0, false);
		this.pageContext = jceInputStream.readString(1, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.flag, 0);
		if(this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 1);
		}
	}
    
	public CircleGetDefBlackListRequest(int flag, String pageContext)
	{
		this.flag = flag;
		this.pageContext = pageContext;
	}
}
