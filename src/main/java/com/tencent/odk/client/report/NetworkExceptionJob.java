/*
 * Builds the parameter string for a network-error report. It extends the base parameters with a
 * batch flag and the event count, the addresses the report host resolves to, the host address in
 * use at the failure, and the device's local IP addresses. The host is read once, when the class
 * loads, from the configured stat report URL. Error type 4009 skips every DNS lookup, and type
 * 4008 first tries to read the host address from the exception message.
 */
package com.tencent.odk.client.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.IpUtils;
import com.tencent.odk.client.utils.Logger;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class NetworkExceptionJob extends ReportJob {
	/**
	 * Built-in default host, kept when the configured URL cannot be parsed.
	 */
	private static String reportHost = "mtrace.qq.com";

	static {
		try {
			// Runs once at class load, so a report URL configured later does not change the host
			// used here.
			reportHost = new URL(StatConfig.getStatReportUrl()).getHost();
		} catch (MalformedURLException e) {
			Logger.warn("HandleNetworkExceptionJob", e);
		}
	}

	private int eventCount = 1;

	public NetworkExceptionJob(Context context, Throwable error, int errorType,
			String reportUrl, String params, int eventCount) {
		// The superclass always gets 1 as its last argument; the caller's count is kept here and
		// only shows up in the parameters appended below.
		super(context, error, errorType, reportUrl, params, 1);
		this.eventCount = eventCount;
	}

	@Override
	public StringBuilder buildReportParams(Context context, String prefix,
			String message, String detail, int errorType, int reportType) {
		StringBuilder params = super.buildReportParams(context, prefix, message,
				detail, errorType, reportType);

		// Any count other than 1, including 0, is reported as a batch.
		if (this.eventCount != 1) {
			params.append("&batch=1");
		} else {
			params.append("&batch=0");
		}
		params.append("&event_count=");
		params.append(this.eventCount);

		InetAddress[] addrs = null;
		try {
			// For 4009, addrs stays null, so only hostip1=unknown is appended and current_host_ip
			// is left out.
			if (errorType != 4009) {
				addrs = InetAddress.getAllByName(reportHost);
			}
			if ((addrs == null) || (addrs.length <= 0)) {
				params.append("&hostip1=unknown");
			} else {
				params.append("&host_ip_count=" + addrs.length);
				// Addresses are numbered from 1, so two results give host_ip_count=2, hostip1 and
				// hostip2.
				int count = 1;
				for (InetAddress addr : addrs) {
					Logger.debug("address : " + addr.getHostAddress());
					params.append("&hostip");
					params.append(count);
					params.append("=");
					params.append(addr.getHostAddress());
					count++;
				}

				String currentHostIp = "";
				// For 4008 the address comes from the message; if that yields nothing, a fresh
				// lookup fills it in.
				if (errorType == 4008) {
					currentHostIp = extractHostAddress(message);
				}
				if ((TextUtils.isEmpty(currentHostIp))
						&& (errorType != 4009)) {
					InetAddress currentAddr = InetAddress.getByName(reportHost);
					if (currentAddr != null) {
						currentHostIp = currentAddr.getHostAddress();
					}
				}
				params.append("&current_host_ip=" + currentHostIp);
			}
		} catch (Exception e) {
			// A lookup failure appends this after whatever host parameters were already written.
			params.append("&host_ip_count=0");
		}

		// Local addresses are numbered from 1 in the same way, after their count.
		List localIps = IpUtils.getLocalIpAddresses();
		params.append("&local_ip_count=" + localIps.size());
		int count2 = 1;
		for (Iterator localIp = localIps.iterator(); localIp.hasNext();) {
			String anIp = (String) localIp.next();
			params.append("&localip");
			params.append(count2);
			params.append("=");
			params.append(anIp);
			count2++;
		}
		return params;
	}

	// Takes the text between the last '/' and "(port 80)" of an exception message.
	private static String extractHostAddress(String message) {
		int start = message.lastIndexOf("(port 80)");
		if (start == -1) {
			return "";
		}
		String t = message.substring(0, start);
		start = t.lastIndexOf("/") + 1;
		// lastIndexOf returns -1 when there is no '/', which becomes 0 here, so the result is
		// empty.
		if (start == 0) {
			return "";
		}
		return t.substring(start, t.length()).replace(" (port 80)", "");
	}
}
