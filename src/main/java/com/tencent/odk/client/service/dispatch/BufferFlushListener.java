/*
 * Reacts to network state changes for one StatService by queuing a BufferFlushTask that carries
 * both the old and the new state.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatConfig;
import com.tencent.odk.client.store.EventBuffer;

final class BufferFlushListener implements NetworkStateListener {
	public final StatService service;

	public BufferFlushListener(StatService service) {
		this.service = service;
	}

	@Override
	public void onNetworkChanged(int before, int after) {
		StatService.getTaskQueue(service).post(new BufferFlushTask(this,before,after));
		OdkStatReportStrategy strategy = StatConfig.getReportStrategy(StatService.getAppContext());
		// Under INSTANT, stored events are sent straight from the callback unless the new state
		// value is 3; other strategies have only the queued task.
		if (strategy == OdkStatReportStrategy.INSTANT && after != 3)
			EventBuffer.getInstance(StatService.getAppContext()).sendStored();
	}
}
