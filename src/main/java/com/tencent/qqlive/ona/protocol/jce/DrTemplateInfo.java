/*
 * Describes one template by version, id, state and template code text, decoded and encoded as JCE
 * tags 0–3, all of them optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DrTemplateInfo extends JceStruct {

	public int templateVersion = 0;
	public long templateId = 0L;
	public int state = 0;
	public String templateCode = "";

	public DrTemplateInfo () {
	}

	public DrTemplateInfo (
		int templateVersion,
		long templateId,
		int state,
		String templateCode)
	{
		this.templateVersion = templateVersion;
		this.templateId = templateId;
		this.state = state;
		this.templateCode = templateCode;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// For the numeric fields the current value is the fallback, so on a fresh object any
		// missing tag leaves 0.
		this.templateVersion = paramJceInputStream.read(this.templateVersion, 0, false);
		this.templateId = paramJceInputStream.read(this.templateId, 1, false);
		this.state = paramJceInputStream.read(this.state, 2, false);
		this.templateCode = paramJceInputStream.readString(3, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// The three numbers are always written, even when zero; templateCode is skipped only when
		// null, so an empty string is still sent.
		paramJceOutputStream.write(this.templateVersion, 0);
		paramJceOutputStream.write(this.templateId, 1);
		paramJceOutputStream.write(this.state, 2);
		if (null != this.templateCode) {
			paramJceOutputStream.write(this.templateCode, 3);
		}
	}
}
