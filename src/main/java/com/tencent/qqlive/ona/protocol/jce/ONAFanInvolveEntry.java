/*
 * Wraps one FanInvolveItem as required JCE tag 0, written and read with no null handling;
 * cache_fanItem is the type template for the read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFanInvolveEntry extends JceStruct {
	public ONAFanInvolveEntry() {
		this.fanItem = null;
	}

	public static FanInvolveItem cache_fanItem;
	public FanInvolveItem fanItem;

	public ONAFanInvolveEntry(FanInvolveItem fanItem) {
		this.fanItem = fanItem;
	}

	static {
		cache_fanItem = new FanInvolveItem();
	}

	public void readFrom(JceInputStream _is) {
		this.fanItem = ((FanInvolveItem) _is.read(cache_fanItem, 0, true));
	}

	public void writeTo(JceOutputStream _os) {
		// Written unconditionally to match the required read of tag 0.
		_os.write(this.fanItem, 0);
	}
}
