/*
 * Runnable that turns a StatGameUser into a GameUserEvent and, once the service has started,
 * tracks it as a value event under the event's key.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.StatGameUser;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.event.GameUserEvent;
import com.tencent.odk.client.utils.Logger;

final class ReportGameUserTask implements Runnable {
	public final StatService service;
	public final StatGameUser gameUser;

	public ReportGameUserTask(StatService service, StatGameUser gameUser) {
		this.service = service;
		this.gameUser = gameUser;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		try {

			// 上报数据的account不能is空
			if (gameUser.getAccount() == null || gameUser.getAccount().length() <= 0) {
				Logger.error("The account of gameUser on StatService.reportGameUser() can not be null or empty!");
				return;
			}

			// The event is built only after the account check passes, so GameUserEvent always
			// receives a non-empty account.
			GameUserEvent gameUserEvent = new GameUserEvent(StatService.getAppContext(), gameUser);
			String accountId = gameUserEvent.getKey();

			service.trackValueEvent(accountId, gameUserEvent.getContent());
		} catch (Throwable e) {
			Logger.exception("reportGameUser", e);
			ErrorReporter.getInstance(StatService.getAppContext()).report(e, 8001, "reportGameUser " + e.toString());
		}
	}
}
