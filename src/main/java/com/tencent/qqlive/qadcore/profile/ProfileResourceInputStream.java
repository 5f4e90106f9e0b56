/*
 * A FileInputStream over a cached resource file that times its use for logging and reporting. The
 * constructor stamps initStart, the first three-argument read logs the delay until reading began,
 * the first end-of-stream logs the reading time, and close adds the whole time since construction
 * to ProfileReportData as resource-hit IO cost. Each measure is taken once, guarded by its field
 * still being zero, and isSysWeb only picks the "sys" or "web" log label.
 */
package com.tencent.qqlive.qadcore.profile;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class ProfileResourceInputStream extends FileInputStream {
	private final static String TAG = ProfileResourceInputStream.class.getSimpleName();

	public String url;
	public long initStart;
	public long readStart;
	public long finishTime;
	public long readCost;
	public boolean isSysWeb;

	private ProfileReportData profileReportData;

	public ProfileResourceInputStream(File file, String url, boolean isSysWeb, ProfileReportData profileReportData) throws FileNotFoundException {
		super(file);
		this.url = url;
		this.isSysWeb = isSysWeb;
		this.initStart = System.currentTimeMillis();
		this.profileReportData = profileReportData;
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		// Zero means no read has happened yet; only the first call records readStart and logs
		// readStart minus initStart.
		if(this.readStart == 0) {
			this.readStart = System.currentTimeMillis();

			long readTime = this.readStart - initStart;
			String msg = String.format(Locale.getDefault(), "makeWebResponseFromProfile[%s], InputStream[%s] - read(), url: %s, readTime: %d", this.isSysWeb? "sys":"web", this.hashCode(), this.url, readTime);
			QAdLog.i(TAG, msg);
		}

		int ret =  super.read(buffer, byteOffset, byteCount);

		if(ret == -1) {
			// readCost runs from the first read to end of stream, e.g. readStart 1000 and end 1030
			// give 30; a later -1 is not logged again.
			if(readCost == 0) {
				readCost = System.currentTimeMillis()- readStart;
				String msg = String.format(Locale.getDefault(), "makeWebResponseFromProfile[%s], InputStream[%s] - Reading data in thread: %s[%s], url: %s, bufferLength: %d, readCost: %d", isSysWeb? "sys":"web", this.hashCode(), Thread.currentThread().getName(), Thread.currentThread().getId(), this.url, byteCount, readCost);
				QAdLog.d(TAG, msg);
			}
		}

		return ret;
	}

	@Override
	public void close() throws IOException {
		super.close();

		// finishTime holds a duration since construction, not a clock time; a second close reports
		// nothing more.
		if(finishTime == 0) {
			finishTime = System.currentTimeMillis() - initStart;
			if (profileReportData != null) {
				profileReportData.addResHitIoCost(finishTime);
			}

			String msg = String.format(Locale.getDefault(), "makeWebResponseFromProfile[%s], InputStream[%s] - close(), url: %s, finishTime: %d", this.isSysWeb? "sys":"web", this.hashCode(), this.url, finishTime);
			QAdLog.i(TAG, msg);
		}
	}
}
