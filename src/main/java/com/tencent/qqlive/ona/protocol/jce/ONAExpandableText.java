/*
 * Holds a text body plus display settings for expansion, a line limit, report data and a UI type,
 * encoded on JCE tags 0 to 5. Only content at tag 0 is required. writeTo writes content and every
 * primitive unconditionally but omits null report strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAExpandableText extends JceStruct {
	/**
	 * The no-argument constructor sets expanded to true; readFrom keeps that default when tag 1 is
	 * missing because it passes the current value to the stream.
	 */
	public ONAExpandableText() {
		this.content = "";
		this.expanded = true;
		this.maxLines = 0;
		this.reportKey = "";
		this.reportParams = "";
		this.uiType = 0;
	}

	public String content;
	public boolean expanded;
	public int maxLines;
	public String reportKey;
	public String reportParams;
	public int uiType;

	public ONAExpandableText(String content, boolean expanded, int maxLines, String reportKey, String reportParams, int uiType) {
		this.content = content;
		this.expanded = expanded;
		this.maxLines = maxLines;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.uiType = uiType;

	}

	public void readFrom(JceInputStream _is) {
		this.content = _is.readString(0, true);
		this.expanded = _is.read(expanded, 1, false);
		this.maxLines = _is.read(maxLines, 2, false);
		this.reportKey = _is.readString(3, false);
		this.reportParams = _is.readString(4, false);
		this.uiType = _is.read(uiType, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.content, 0);
		_os.write(this.expanded, 1);
		_os.write(this.maxLines, 2);
		if (this.reportKey != null) {
		    _os.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
		    _os.write(this.reportParams, 4);
        }
        _os.write(this.uiType, 5);
	}
}
