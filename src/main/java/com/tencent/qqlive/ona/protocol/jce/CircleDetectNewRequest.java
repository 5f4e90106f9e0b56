/*
 * Request carrying a single optional string at JCE tag 0, which readFrom and writeTo each handle.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleDetectNewRequest extends JceStruct
{
	
  	public String flag = "";

	public CircleDetectNewRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.flag = jceInputStream.readString(0, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// A null flag is omitted, leaving tag 0 absent on the wire.
		if(this.flag != null) {
			jceOutputStream.write(this.flag, 0);
		}
	}
    
	public CircleDetectNewRequest(String flag)
	{
		this.flag = flag;
	}
}
