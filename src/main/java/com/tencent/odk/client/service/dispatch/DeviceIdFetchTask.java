package com.tencent.odk.client.service.dispatch;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

import java.util.UUID;

/**
 * Fetches the device id: the one stored in the engine's preferences, or a new random id that is
 * stored for later runs. The MID service that issues ids is not part of this build.
 */
final class DeviceIdFetchTask implements Runnable {
	public final StatService service;

	public DeviceIdFetchTask(StatService service, ReportTaskToken token) {
		this.service = service;
	}

	public void run() {
		try {
			SharedPreferences prefs = StatService.getPrefs(service);
			String id = prefs.getString("mid", "");
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString().replace("-", "");
				StatService.INVOKEINTERFACE_com_tencent_odk_client_service_a_q_com_tencent_submarine_aoputil_CommonWeaver_commit(
						prefs.edit().putString("mid", id));
			}
			StatService.setDeviceId(service, id);
		} catch (Throwable e) {
			Logger.exception("fetchDeviceId", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "fetchDeviceId " + e.toString());
		} finally {
			StatService.getIdFetching(service).set(false);
		}
	}
}
