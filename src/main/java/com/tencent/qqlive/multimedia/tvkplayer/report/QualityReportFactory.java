/*
 * Picks a quality reporter by command, ignoring case: "boss_cmd_vod", "boss_cmd_live" or
 * "boss_cmd_loop". Any other command returns null, and a null _cmd throws. The handler and manager
 * methods always return null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;

public class QualityReportFactory extends ReportFactory {
	@Override
	public QualityReportBase createQualityReporter(Context _context, String _cmd) {
		if (_cmd.equalsIgnoreCase("boss_cmd_vod")) {
			return new VodQualityReport(_context);
		} else if (_cmd.equalsIgnoreCase("boss_cmd_live")) {
			return new LiveQualityReport(_context);
		} else if (_cmd.equalsIgnoreCase("boss_cmd_loop")) {
			return new LoopQualityReport(_context);
		}

		return null;
	}

	@Override
	public ReportHandler createReportHandler(Context _context, String _cmd) {
		return null;
	}

	@Override
	public ReportMgr createReportMgr(Context _context, String _cmd) {
		return null;
	}
}
