/*
 * Decodes and encodes a batch result as three required JCE tags: an error code, a message, and a
 * map from a string key to a per-item result.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckUserValidationBatchResponse extends JceStruct
{
	/**
	 * The single placeholder entry supplies the key and value types for decoding the map, and its
	 * key and value carry no data.
	 */
	public static Map<String, UserValidationResInfo> cache_rsps = new HashMap<String, UserValidationResInfo>();
	
	static {
		UserValidationResInfo temp0 = new UserValidationResInfo();
		cache_rsps.put("", temp0);
	}

  	public int errCode = 0;
  	public String errMsg = "";
  	public Map<String, UserValidationResInfo> rsps = null;

	public CheckUserValidationBatchResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.errMsg = jceInputStream.readString(1, true);
		this.rsps = (Map<String, UserValidationResInfo>) jceInputStream.read(cache_rsps, 2, true);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// All three tags are written without null checks, so errMsg and rsps must be non-null
		// before this is called.
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.errMsg, 1);
		jceOutputStream.write(this.rsps, 2);
	}
    
	public CheckUserValidationBatchResponse(int errCode, String errMsg, Map<String, UserValidationResInfo> rsps)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.rsps = rsps;
	}
}
