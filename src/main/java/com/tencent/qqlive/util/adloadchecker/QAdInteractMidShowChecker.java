/*
 * Refuses showing when the play mode is in a fixed list, regardless of ad type, or when
 * changOfflineType reports type 3, giving error 133. All other checks and check come from
 * QAdCommonLoadChecker.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class QAdInteractMidShowChecker extends QAdCommonLoadChecker
{
    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }
    
    @Override
    public ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // This is the same list as QAdHlsShowChecker uses: mode 16 is absent and the fail reason
        // is left unset.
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
    public ErrorCode checkCacheNetState(QAdRequestInfo requestInfo)
    {
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            // play mode 3 is the cached video mode
            final boolean isOffline = requestInfo.adPageInfo.adPlayMode == 3;
            int offlineType = QAdCommonUtil.changOfflineType(isOffline);
            // Type 2, which the load checkers refuse as cellular, is allowed through here.
            if (offlineType == 3) {
                return new ErrorCode(133, "network status is unavailable, no ad due to closed");
            }
        }
        return null;
    }
}
