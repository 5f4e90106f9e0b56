package com.tencent.odk.client.service.dispatch;

/**
 * Keeps the QQ number that later reports carry.
 */
final class QqNumberTask implements Runnable {
	public final StatService service;
	public final String uin;

	public QqNumberTask(StatService service, String uin) {
		this.service = service;
		this.uin = uin;
	}

	public void run() {
		if (!StatService.getStarted(service).get())
			return;
		StatService.setQqNum(service, uin);
	}
}
