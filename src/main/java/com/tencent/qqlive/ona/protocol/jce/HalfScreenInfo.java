/*
 * Describes a half-screen page by its URL and an integer type, as optional JCE tags 0 and 1 with
 * matching numbers for reading and writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 半屏页的信息 */
public final class HalfScreenInfo extends JceStruct {
	private static final long serialVersionUID = 0L;

	public HalfScreenInfo() {
	}

	// 半屏页的URL
	@Nullable
	public String url = "";

	// 半屏页的类型
	public int type = 0;

	public void readFrom(JceInputStream _is) {
		// url is marked Nullable because readString returns null for a missing tag 0, replacing
		// the empty-string default; type instead keeps its current value.
		this.url = _is.readString(0, false);
		this.type = _is.read(this.type, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.url) {
			_os.write(this.url, 0);
		}
		_os.write(this.type, 1);
	}

	public HalfScreenInfo(String url, int type) {
		this.url = url;
		this.type = type;
	}
}
