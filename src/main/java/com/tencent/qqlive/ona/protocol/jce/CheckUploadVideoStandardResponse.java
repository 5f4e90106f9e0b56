/*
 * Decodes and encodes an error code at required tag 0 and an optional string at tag 1 in JCE form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckUploadVideoStandardResponse extends JceStruct
{
  	public int errCode = 0;
  	public String bid = "";

	public CheckUploadVideoStandardResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.bid = jceInputStream.readString(1, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// A null bid is left out of the output, matching its optional read.
		if(this.bid != null) {
			jceOutputStream.write(this.bid, 1);
		}
	}
    
	public CheckUploadVideoStandardResponse(int errCode, String bid)
	{
		this.errCode = errCode;
		this.bid = bid;
	}
}
