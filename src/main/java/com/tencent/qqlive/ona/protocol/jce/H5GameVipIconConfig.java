/*
 * Holds the VIP tab images for an H5 game as optional JCE tags 0 to 2: a nested image config and
 * two icon strings. H5GameConfig decodes it at tag 10. Its readFrom in turn decodes the nested
 * H5GameImageConfig through the static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * H5游戏的vip图标配置信息
 */
public final class H5GameVipIconConfig extends JceStruct {

	public static H5GameImageConfig cache_entryTabIcon = new H5GameImageConfig();

	public H5GameVipIconConfig() {
	}

	// 入口Tab的展示图
	public H5GameImageConfig entryTabIcon = null;

	// 默认态图
	public String normalGameIcon = "";

	// 按下态图
	public String pressGameIcon = "";

	public void readFrom(JceInputStream _is) {
		// entryTabIcon is null after reading a payload without tag 0, and writeTo then omits it,
		// so the field stays absent through a round trip.
		this.entryTabIcon = (H5GameImageConfig) _is.read(cache_entryTabIcon, 0, false);
		this.normalGameIcon = _is.readString(1, false);
		this.pressGameIcon = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.entryTabIcon) {
			_os.write(this.entryTabIcon, 0);
		}
		if (null != this.normalGameIcon) {
			_os.write(this.normalGameIcon, 1);
		}
		if (null != this.pressGameIcon) {
			_os.write(this.pressGameIcon, 2);
		}
	}

	public H5GameVipIconConfig(H5GameImageConfig entryTabIcon, String normalGameIcon, String pressGameIcon) {
		this.entryTabIcon = entryTabIcon;
		this.normalGameIcon = normalGameIcon;
		this.pressGameIcon = pressGameIcon;
	}
}
