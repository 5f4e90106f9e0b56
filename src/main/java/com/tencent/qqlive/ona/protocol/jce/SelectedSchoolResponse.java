/*
 * Wraps a single int status code that is always written and is read as required at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelectedSchoolResponse extends JceStruct
{

	/**
	 * 错误码：0成功，其他值为失败；
	 * 
	 */
	public int errCode = 0;

	public SelectedSchoolResponse()
	{
	}

	public SelectedSchoolResponse(int errCode)
	{
		this.errCode = errCode;
	}


	public void readFrom(JceInputStream _os)
	{
		// The current errCode is passed in, which selects the int overload of read.
		this.errCode = _os.read(this.errCode, 0, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
	}

}
