/*
 * Load checks built on the common rules, with play mode 15 no longer blocked, plus a refusal based
 * on the network type from changOfflineType.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

public class QAdMidLoadChecker extends QAdCommonLoadChecker
{

	public QAdMidLoadChecker() {
		// After this removal, ad types 1 to 4 in mode 15 pass checkPlayMode.
		configedPlayMode.remove(15);
	}

	@Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
    	return super.check(context, requestInfo);
    }
    
	@Override
    public ErrorCode checkCacheNetState(QAdRequestInfo requestInfo)
    {
    	if (requestInfo != null && requestInfo.adPageInfo != null) {
    		// play mode 3 is the cached video mode
    		final boolean isOffline = requestInfo.adPageInfo.adPlayMode == 3;
    		final int offlineType = QAdCommonUtil.changOfflineType(isOffline);
    		// Unlike QAdPostLoadChecker, these errors pass a third argument to ErrorCode, 24 for
    		// type 2 and 26 for type 3.
    		if (offlineType == 2) {
    			return new ErrorCode(131, "network status is cellular, no ad due to closed", 24);
    		} else if (offlineType == 3) {
    			return new ErrorCode(133, "network status is unavailable, no ad due to closed", 26);
    		}
		}
    	
        return null;
    }
}
