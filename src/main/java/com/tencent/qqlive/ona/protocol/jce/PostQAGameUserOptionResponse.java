/*
 * Returns an error code, a game params struct and a disable flag on JCE tags 0, 1 and 2. The first
 * two are read as required, with the static instance as the params type template. paramDisable is
 * optional and falls back to its current value, which is false on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostQAGameUserOptionResponse extends JceStruct
{
	public static QAGameUserParams cache_params;
	public int errCode = 0;
	public QAGameUserParams params = null;
	public boolean paramDisable = false;

	static
	{
		cache_params = new QAGameUserParams();
	}

	public PostQAGameUserOptionResponse()
	{
	}

	public PostQAGameUserOptionResponse(int errCode, QAGameUserParams params, boolean paramDisable)
	{
		this.errCode = errCode;
		this.params = params;
		this.paramDisable = paramDisable;
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.params = (QAGameUserParams) _is.read(cache_params, 1, true);
		this.paramDisable = _is.read(this.paramDisable, 2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.params, 1);
		_os.write(this.paramDisable, 2);
	}
}
