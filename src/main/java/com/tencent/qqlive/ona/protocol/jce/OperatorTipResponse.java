/*
 * Wraps an error code and one OperatorInfo as required JCE tags 0 and 1, with the static
 * OperatorInfo instance serving as the decoding template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperatorTipResponse extends JceStruct 
{

	/**
	 * 错误码
	 */
	public int errCode = 0;

	/**
	 * 运营提示结构
	 */
	public OperatorInfo operatorTipInfo = null;

	public OperatorTipResponse()
	{
	}

	public OperatorTipResponse(int errCode, OperatorInfo operatorTipInfo)
	{
		this.errCode = errCode;
		this.operatorTipInfo = operatorTipInfo;
	}

	public static OperatorInfo cache_operatorTipInfo = new OperatorInfo();

	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		// Tag 1 is required, so a response without the OperatorInfo struct makes the stream throw
		// instead of leaving the field null.
		operatorTipInfo = (OperatorInfo) _is.read(cache_operatorTipInfo, 1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		_os.write(operatorTipInfo, 1);
	}

}
