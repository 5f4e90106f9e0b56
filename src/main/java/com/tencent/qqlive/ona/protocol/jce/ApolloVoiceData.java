/*
 * Carries a required string at tag 0 and an optional int, boolean and byte at tags 1 to 3. writeTo
 * writes all four unconditionally in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApolloVoiceData extends JceStruct
{
	public String voiceId = "";
	public int duration = 0;
	public boolean permanent = true;
	public byte storageFlag = 0;
	public ApolloVoiceData()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.voiceId = _is.readString(0, true);
		this.duration = _is.read(this.duration, 1, false);
		// If tag 2 is absent the passed-in current value is kept, so a new instance reads
		// permanent as true rather than false.
		this.permanent = _is.read(this.permanent, 2, false);
		this.storageFlag = _is.read(this.storageFlag, 3, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.voiceId, 0);
		_os.write(this.duration, 1);
		_os.write(this.permanent, 2);
		_os.write(this.storageFlag, 3);
	}

	public ApolloVoiceData(String voiceId, int duration, boolean permanent, byte storageFlag)
	{
		this.voiceId = voiceId;
		this.duration = duration;
		this.permanent = permanent;
		this.storageFlag = storageFlag;
	}
}
