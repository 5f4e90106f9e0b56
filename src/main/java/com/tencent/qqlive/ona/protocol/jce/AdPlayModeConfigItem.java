/*
 * Encodes two int settings, an ad play mode and a switch state, as a JCE struct under tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPlayModeConfigItem extends JceStruct
{
	public static int cache_adPlayMode;

	private static final long serialVersionUID = 0L;

	public AdPlayModeConfigItem()
	{
	}

	public int adPlayMode = 0;

	public int playModeSwitchState = 0;

	public AdPlayModeConfigItem(int adPlayMode, int playModeSwitchState)
	{
		this.adPlayMode = adPlayMode;
		this.playModeSwitchState = playModeSwitchState;
	}

	@Override
	public void readFrom(JceInputStream _os)
	{
		// The current value is passed as the default, so a missing tag leaves the field as it was,
		// for example 0 on a new instance.
		this.adPlayMode = _os.read(this.adPlayMode, 0, false);
		this.playModeSwitchState = _os.read(this.playModeSwitchState, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Ints are primitives, so both tags are always written and there is no null check.
		_os.write(this.adPlayMode, 0);
		_os.write(this.playModeSwitchState, 1);
	}
}
