/*
 * Wraps a required list of request items under tag 0 for JCE transfer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckUserValidationBatchRequest extends JceStruct
{
	/**
	 * Holds one placeholder element only so the reader knows the list's element type, and that
	 * entry carries no request data.
	 */
	public static ArrayList<UserValidationReqInfo> cache_reqs = new ArrayList<UserValidationReqInfo>();
	
	static {
		UserValidationReqInfo temp0 = new UserValidationReqInfo();
		cache_reqs.add(temp0);
	}

  	public ArrayList<UserValidationReqInfo> reqs = null;

	public CheckUserValidationBatchRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.reqs = (ArrayList<UserValidationReqInfo>) jceInputStream.read(cache_reqs, 0, true);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// reqs has no null check here because its tag is required, so it must be set before
		// writeTo is called.
		jceOutputStream.write(this.reqs, 0);
	}
    
	public CheckUserValidationBatchRequest(ArrayList<UserValidationReqInfo> reqs)
	{
		this.reqs = reqs;
	}
}
