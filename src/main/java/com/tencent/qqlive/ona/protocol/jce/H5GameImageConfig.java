/*
 * Describes one H5 game image as optional JCE tags 0 to 2, read and written in matching order: its
 * URL, whether it pulls up the half-screen H5, and a sample count. H5GameVipIconConfig and
 * H5GameConfig decode it under their own tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * H5游戏的图片配置信息
 */
public final class H5GameImageConfig extends JceStruct {

	public H5GameImageConfig() {
	}

	// 图片的url
	public String imgUrl = "";

	// 是否拉起半屏H5. 默认是true
	public boolean isPullH5 = true;

	// 展示的抽样值
	public int showNum = 0;

	public void readFrom(JceInputStream _is) {
		this.imgUrl = _is.readString(0, false);
		// An absent tag 1 keeps isPullH5 at its current value, which is true for a new instance.
		this.isPullH5 = _is.read(this.isPullH5, 1, false);
		this.showNum = _is.read(this.showNum, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.imgUrl) {
			_os.write(this.imgUrl, 0);
		}
		_os.write(this.isPullH5, 1);
		_os.write(this.showNum, 2);
	}

	public H5GameImageConfig(String imgUrl, boolean isPullH5, int showNum) {
		this.imgUrl = imgUrl;
		this.isPullH5 = isPullH5;
		this.showNum = showNum;
	}
}
