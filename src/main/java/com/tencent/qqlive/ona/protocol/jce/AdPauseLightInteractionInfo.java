/*
 * Wraps an interaction info and a style info, at tags 0 and 1, as one Jce struct. readFrom decodes
 * each one against a static prototype. writeTo omits any null member, so an instance with both
 * members null encodes no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseLightInteractionInfo extends JceStruct {
	/**
	 * These static prototypes only tell the stream which struct type to decode for each tag.
	 * readFrom assigns the objects the stream returns, not these shared instances.
	 */
	public static AdInteractionInfo cache_interactionInfo = new AdInteractionInfo();
	public static AdLightInteractionStyleInfo cache_styleInfo = new AdLightInteractionStyleInfo();
	private static final long serialVersionUID = 0;
	@Nullable
	public AdInteractionInfo interactionInfo = null;
	@Nullable
	public AdLightInteractionStyleInfo styleInfo = null;

	public AdPauseLightInteractionInfo() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.interactionInfo = (AdInteractionInfo) jceInputStream.read(cache_interactionInfo, 0, false);
		this.styleInfo = (AdLightInteractionStyleInfo) jceInputStream.read(cache_styleInfo, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.interactionInfo != null) {
			jceOutputStream.write(this.interactionInfo, 0);
		}
		if (this.styleInfo != null) {
			jceOutputStream.write(this.styleInfo, 1);
		}
	}

	public AdPauseLightInteractionInfo(AdInteractionInfo interactionInfo, AdLightInteractionStyleInfo styleInfo) {
		this.interactionInfo = interactionInfo;
		this.styleInfo = styleInfo;
	}
}
