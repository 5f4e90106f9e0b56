/*
 * Request of four strings under JCE tags 0 to 3, where only dataKey at tag 0 is required and the
 * others are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetCoralTimeLineRequest extends JceStruct
{
	
  	public String dataKey = "";
  	public String vid = "";
  	public String pageContext = "";
  	public String reportContext = "";

	public CircleGetCoralTimeLineRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		// A stream without tag 0 makes decoding fail, while tags 1 to 3 may be absent.
		this.dataKey = jceInputStream.readString(0, true);
		this.vid = jceInputStream.readString(1, false);
		this.pageContext = jceInputStream.readString(2, false);
		this.reportContext = jceInputStream.readString(3, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// dataKey is written unconditionally, so it must not be null, and each optional string
		// below is dropped from the output when it is null.
		jceOutputStream.write(this.dataKey, 0);
		if(this.vid != null) {
			jceOutputStream.write(this.vid, 1);
		}
		if(this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 2);
		}
		if(this.reportContext != null) {
			jceOutputStream.write(this.reportContext, 3);
		}
	}
    
	public CircleGetCoralTimeLineRequest(String dataKey, String vid, String pageContext, String reportContext)
	{
		this.dataKey = dataKey;
		this.vid = vid;
		this.pageContext = pageContext;
		this.reportContext = reportContext;
	}
}
