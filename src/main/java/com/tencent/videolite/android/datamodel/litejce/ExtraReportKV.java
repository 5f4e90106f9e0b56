/*
 * Key, value and event id triple for extra reporting, serialized at tags 0 to 2. The first two
 * tags are mandatory on both write and read, while the event id is optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtraReportKV extends JceStruct {

	/** 上报 key */
    public String extraReportKey = "";
    /** 上报 value */
    public String extraReportParam = "";
    /** 上报 eventId */
    public String reportEventId = "";

	public ExtraReportKV() {
	}
	
	public ExtraReportKV(String extraReportKey, String extraReportParam, String reportEventId) {
        this.extraReportKey = extraReportKey;
        this.extraReportParam = extraReportParam;
        this.reportEventId = reportEventId;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.write(extraReportKey, 0);
		os.write(extraReportParam, 1);
		// Skipping a null leaves tag 2 absent, which readFrom accepts because it reads that tag as
		// optional.
		if (reportEventId != null) {
            os.write( reportEventId, 2);
        }
	}

	@Override
	public void readFrom(JceInputStream is) {
        extraReportKey = is.readString(0, true);
        extraReportParam = is.readString(1, true);
        reportEventId = is.readString(2, false);
	}
}
