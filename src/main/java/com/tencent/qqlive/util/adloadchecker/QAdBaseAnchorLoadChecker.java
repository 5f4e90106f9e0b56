/*
 * Base rules shared by the anchor checkers: live videos are refused with error 135, and play modes
 * in playModeNotRequestList are refused through getErrorCodeByPlayMode. It replaces the inherited
 * ad-type-and-mode check with a mode-only check against its own set, which subclass constructors
 * may shrink.
 */
package com.tencent.qqlive.util.adloadchecker;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.HashSet;
import java.util.Set;

public class QAdBaseAnchorLoadChecker extends QAdCommonLoadChecker
{
    /**
     * The reference is final but the contents are not; QAdAnchorLoadChecker removes mode 15 from
     * this set.
     */
    public final Set<Integer> playModeNotRequestList;

    public QAdBaseAnchorLoadChecker()
    {
    	playModeNotRequestList = new HashSet<Integer>();
    	playModeNotRequestList.add(4);
    	playModeNotRequestList.add(6);
    	playModeNotRequestList.add(8);
    	playModeNotRequestList.add(10);
    	playModeNotRequestList.add(11);
    	playModeNotRequestList.add(12);
    	playModeNotRequestList.add(15);
    	playModeNotRequestList.add(16);
    }

    @Override
    public ErrorCode checkIsLive(QAdRequestInfo requestInfo)
    {
        // isLive must equal exactly 1; any other value counts as not live.
        if (requestInfo != null && requestInfo.adVideoInfo != null && requestInfo.adVideoInfo.isLive == 1) {
            return new ErrorCode(135, "not support anchor ad for live video");
        }
        return null;
    }

    @Override
    public ErrorCode checkPlayMode(QAdRequestInfo requestInfo)
    {
    	if (requestInfo != null && requestInfo.adPageInfo != null) {
    		int playMode = requestInfo.adPageInfo.adPlayMode;
    		if (playModeNotRequestList.contains(playMode)) {
    			// The fail reason is set only when a real error comes back; a null result lets the
    			// ad through.
    			ErrorCode errorCode = getErrorCodeByPlayMode(playMode);
    			if (errorCode != null) {
    				errorCode.setFailReason(playMode);
				}
    			return errorCode;
    		}
		}
        return null;
    }
    
}
