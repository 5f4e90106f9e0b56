/*
 * Runnable that, once the engine has started, saves the reported account as the engine's user
 * through StatService.saveUserInfo; failures are logged and reported to ErrorReporter with code
 * 8001.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.StatAccount;
import com.tencent.odk.StatConfig;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.repository.vo.UserInfo;
import com.tencent.odk.client.utils.Logger;

/**
 * Stores the account the app reported as the engine's user.
 */
final class AccountTask implements Runnable {
	public final StatService service;
	public final StatAccount account;

	public AccountTask(StatService service, StatAccount account) {
		this.service = service;
		this.account = account;
	}

	public void run() {
		// Before start-up the account is dropped, not queued again.
		if (!StatService.getStarted(service).get())
			return;
		try {
			// User type 0 and usi false are fixed here. The timestamp is the moment the task runs,
			// not the moment the app reported the account.
			service.saveUserInfo(new UserInfo(account.getAccount(), 0, StatConfig.getAppVersion(),
					System.currentTimeMillis(), false));
		} catch (Throwable e) {
			Logger.exception("reportAccount", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "reportAccount " + e.toString());
		}
	}
}
