/*
 * Names a channel category by id and name, with optional element report data, and encodes them
 * under JCE tags 0 to 2. The report data is read as optional and written only when non-null, so
 * streams may leave it out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelCategory extends JceStruct {
	public String id = "";
	public String name = "";
	public ElementReportData elementReportData = null;

	public ChannelCategory() {
	}

	public ChannelCategory(String id, String name, ElementReportData elementReportData) {
		this.id = id;
		this.name = name;
		this.elementReportData = elementReportData;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.id = jceInputStream.readString(0, true);
		this.name = jceInputStream.readString(1, true);
		this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.id, 0);
		jceOutputStream.write(this.name, 1);
		if (this.elementReportData != null) {
			jceOutputStream.write(this.elementReportData, 2);
		}
	}

	/**
	 * Template that tells read() to decode tag 2 as an ElementReportData. Declaring it after the
	 * methods has no effect, because static fields are set when the class initializes, before any
	 * call.
	 */
	public static ElementReportData cache_elementReportData = new ElementReportData();
}
