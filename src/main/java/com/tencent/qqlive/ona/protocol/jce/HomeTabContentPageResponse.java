/*
 * Reply for a home-tab content page as JCE tags 0 to 3: a required error code, a byte payload, a
 * DrViewInfo struct and a Lottie background URL. readFrom passes the static byte array and
 * DrViewInfo template only to select the decoding overload and the nested type. writeTo emits the
 * non-null fields under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabContentPageResponse extends JceStruct {

	public static byte[] cache_data = null;

	public static DrViewInfo cache_drViewInfo = new DrViewInfo();

	static {
		// The one-element array only gives the read an array type to match; the decoded bytes come
		// from the stream, not from this array.
		cache_data = new byte[1];
		cache_data[0] = 0;
	}

	public HomeTabContentPageResponse() {
	}

	public int errCode = 0;

	public byte data[] = null;

	public DrViewInfo drViewInfo = null;

	public String bgLottieUrl = "";

	public void readFrom(JceInputStream _is) {
		// The error code is required, so a payload lacking tag 0 throws here before any other
		// field is read.
		this.errCode = _is.read(this.errCode, 0, true);
		// data is kept as raw bytes and nothing in this class parses it; an absent tag 1 leaves it
		// null.
		this.data = _is.read(cache_data, 1, false);
		this.drViewInfo = (DrViewInfo) _is.read(cache_drViewInfo, 2, false);
		this.bgLottieUrl = _is.readString(3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.errCode, 0);
		if (null != this.data) {
			_os.write(this.data, 1);
		}
		if (null != this.drViewInfo) {
			_os.write(this.drViewInfo, 2);
		}
		if (null != this.bgLottieUrl) {
			_os.write(this.bgLottieUrl, 3);
		}
	}

	public HomeTabContentPageResponse(int errCode, byte data[], DrViewInfo drViewInfo, String bgLottieUrl) {
		this.errCode = errCode;
		this.data = data;
		this.drViewInfo = drViewInfo;
		this.bgLottieUrl = bgLottieUrl;
	}
}
