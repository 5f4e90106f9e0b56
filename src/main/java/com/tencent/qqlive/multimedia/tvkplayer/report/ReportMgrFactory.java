/*
 * Builds report managers by command. "feitian_report" returns a TVKReportMgr after calling init.
 * "private_report" returns a PrivateReportMgr only when private data reporting is enabled in
 * player config. Other commands, or private reporting turned off, return null, and the other two
 * methods always return null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;

public class ReportMgrFactory extends ReportFactory {
	@Override
	public ReportMgr createReportMgr(Context _context, String _cmd) {
		if (_cmd.equalsIgnoreCase("feitian_report")) {
			TVKReportMgr tvkReportMgr = new TVKReportMgr(_context);
			tvkReportMgr.init();
			return tvkReportMgr;
		} else if (_cmd.equalsIgnoreCase("private_report")) {
			if (TVKMediaPlayerConfig.PlayerConfig.is_private_data_report.getValue()) {
				return new PrivateReportMgr(_context);
			}
		}

		return null;
	}

	@Override
	public ReportHandler createReportHandler(Context _context, String _cmd) {
		return null;
	}

	@Override
	public QualityReportBase createQualityReporter(Context _context, String _cmd) {
		return null;
	}
}
