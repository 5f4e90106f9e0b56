/*
 * Holds two pause-ad carousel settings for the Jce tagged stream: the boolean under tag 0 and the
 * long under tag 1. Both are primitives, so writeTo always emits both tags, and readFrom and
 * writeTo must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseCarouselReponseInfo extends JceStruct {
	private static final long serialVersionUID = 0;
	public long requestInterval = 0;
	public boolean keepRequestAd = false;

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Tag order, not field declaration order, sets the wire layout.
		this.keepRequestAd = jceInputStream.read(this.keepRequestAd, 0, false);
		this.requestInterval = jceInputStream.read(this.requestInterval, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.keepRequestAd, 0);
		jceOutputStream.write(this.requestInterval, 1);
	}

	public AdPauseCarouselReponseInfo() {
	}

	public AdPauseCarouselReponseInfo(boolean keepRequestAd, long requestInterval) {
		this.keepRequestAd = keepRequestAd;
		this.requestInterval = requestInterval;
	}
}
