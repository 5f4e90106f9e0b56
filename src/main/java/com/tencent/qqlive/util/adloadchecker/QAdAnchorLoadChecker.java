/*
 * Anchor load checker with play mode 15 removed from both inherited play-mode sets, so
 * checkPlayMode no longer rejects that mode.
 */
package com.tencent.qqlive.util.adloadchecker;

import com.tencent.qqlive.mediaad.data.ErrorCode;

class QAdAnchorLoadChecker extends QAdBaseAnchorLoadChecker
{

	public QAdAnchorLoadChecker() {
		configedPlayMode.remove(15);
		playModeNotRequestList.remove(15);
	}
	
	@Override
	public ErrorCode getErrorCodeByPlayMode(int adPlayMode) {
		return super.getErrorCodeByPlayMode(adPlayMode);
	}
}
