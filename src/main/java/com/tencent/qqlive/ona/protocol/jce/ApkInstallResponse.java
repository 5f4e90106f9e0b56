/*
 * Carries a required int at tag 0, an optional int at tag 1 and an optional string at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApkInstallResponse extends JceStruct
{
	public int errCode = 0;
	public int tipsShowTime = 0;
	public String tipsText = "";
	public ApkInstallResponse()
	{
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.tipsShowTime = _is.read(this.tipsShowTime, 1, false);
		this.tipsText = _is.readString(2, false);
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// The int at tag 1 is written even when it is 0, since an int field cannot be null, while
		// the string at tag 2 is skipped when null.
		_os.write(this.tipsShowTime, 1);
		if (this.tipsText != null)
		{
			_os.write(this.tipsText, 2);
		}
	}
	
	public ApkInstallResponse(int errCode, int tipsShowTime, String tipsText)
	{
		this.errCode = errCode;
		this.tipsShowTime = tipsShowTime;
		this.tipsText = tipsText;
	}
}
