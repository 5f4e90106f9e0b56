/*
 * Load checks that keep every common rule, including blocking play mode 15, and add a network
 * check in which changOfflineType types 2 and 3 become errors 131 and 133.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

public class QAdPostLoadChecker extends QAdCommonLoadChecker
{
	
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
    		// isOffline only tells changOfflineType whether the video is cached; the returned type
    		// decides the outcome, and any other value returns null.
    		int offlineType = QAdCommonUtil.changOfflineType(isOffline);
    		if (offlineType == 2) {
    			return new ErrorCode(131, "network status is cellular, no ad due to closed");
    		} else if (offlineType == 3) {
    			return new ErrorCode(133, "network status is unavailable, no ad due to closed");
    		}
		}
    	
        return null;
    }
	
}
