/*
 * Gates showing an anchor ad: it blocks a fixed list of play modes, blocks portrait unless the ad
 * type is exempt, and never blocks for VIP status. Each check returns an ErrorCode to block or
 * null to allow, and check itself defers to the superclass.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QAdAnchorShowChecker extends QAdCommonLoadChecker
{
    // ad types that are shown regardless of screen orientation
    public static Set<Integer> configedSkipScreenDirection;

    /**
     * The set is static and public, so all instances share it and any code may add or remove
     * exempt types.
     */
    static
    {
    	configedSkipScreenDirection = new HashSet<Integer>();
    	configedSkipScreenDirection.add(13);
    }
    
    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
    	return super.check(context, requestInfo);
    }
    
    @Override
    public ErrorCode checkPlayMode(QAdRequestInfo requestInfo)
    {
        // Unlike the inherited check, this ignores the ad type and sets no fail reason on the
        // result.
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
    
    @Override
    public ErrorCode checkScreenDirection(Context context, QAdRequestInfo requestInfo) {
    	// requestInfo is not null-checked here, so it must be non-null. Ad type 13 is exempt from
    	// the orientation test and passes even in portrait.
    	if (configedSkipScreenDirection.contains(requestInfo.mAdType)) {
    		return null;
    	}
    	
    	// Any non-landscape context, for any type not in the exempt set, returns ErrorCode 15.
    	if (!Utils.isLandscape(context)) {
    		return new ErrorCode(15);
    	}
    	
    	return null;
    }
    
    @Override
	public ErrorCode checkIsVip(QAdRequestInfo requestInfo) {
		return null;
	}
}
