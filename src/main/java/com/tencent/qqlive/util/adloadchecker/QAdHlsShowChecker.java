/*
 * Show checks that refuse cached videos (play mode 3) with error 115, and refuse a fixed list of
 * play modes regardless of ad type. All other checks come from QAdCommonLoadChecker.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class QAdHlsShowChecker extends QAdCommonLoadChecker
{

	@Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
    	return super.check(context, requestInfo);
    }
    
	@Override
	public ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
		if (requestInfo != null && requestInfo.adPageInfo != null) {
			int playMode = requestInfo.adPageInfo.adPlayMode;
			// Network type is not consulted here; only the cached play mode matters.
			if (playMode == 3) {
				return new ErrorCode(115, "no ad due to cache video.");
			}
		}
		
		return null;
	}
	
	@Override
	public ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
		// The list is rebuilt on every call and leaves out 16, which the inherited set includes;
		// no fail reason is set on the result.
		List<Integer> playModeList = new ArrayList<Integer>();
        playModeList.add(4);
        playModeList.add(6);
        playModeList.add(8);
        playModeList.add(10);
        playModeList.add(11);
        playModeList.add(12);
        playModeList.add(15);
        
        if (requestInfo != null && requestInfo.adPageInfo != null) {
        	int playMode = requestInfo.adPageInfo.adPlayMode;
	        if (playModeList.contains(playMode)) {
	        	return getErrorCodeByPlayMode(playMode);
	        }
        }
        
		return null;
	}
	
}
