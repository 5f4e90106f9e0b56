/*
 * Carries a resource URL, a resource type code and two description lines, every one of them an
 * optional JCE field on tags 0 to 3. readFrom and writeTo share that numbering, so the object
 * round-trips through a JCE stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAExceptionTips extends JceStruct {
	
	public ONAExceptionTips() {
		
	}

	public ONAExceptionTips(String resourceUrl, int resourceType,
			String firstLine, String secondLine) {
		super();
		this.resourceUrl = resourceUrl;
		this.resourceType = resourceType;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
	}
	
	public String resourceUrl = "";
	

	public int resourceType = 0;
	
	
	/**
	* 描述第一行
	*/
	public String firstLine = "";
	
	
	/**
	* 描述第二行
	*/
	public String secondLine = "";

	
	
	public void readFrom(JceInputStream _is)
	{
	    this.resourceUrl = _is.readString(0, false);
	    // The current resourceType is passed as the default, so an absent tag 1 keeps 0 on a fresh
	    // instance.
	    this.resourceType = _is.read(this.resourceType, 1, false);
	    this.firstLine = _is.readString(2, false);
	    this.secondLine = _is.readString(3, false);
	}
	
	
	public void writeTo(JceOutputStream _os)
	{
	    if (this.resourceUrl != null)
	        _os.write(this.resourceUrl, 0);
	    _os.write(this.resourceType, 1);
	    if (this.firstLine != null)
	        _os.write(this.firstLine, 2);
	    if (this.secondLine != null)
	        _os.write(this.secondLine, 3);
	}
	
	
}
