/*
 * Load checks that also refuse ads after an app crash or on continued play of the same pid or vid,
 * and map play mode 16 to error 103. Mode 15 is removed from the configured set, so it passes. The
 * other rules come from QAdCommonLoadChecker.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdPlayController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdPreLoadChecker extends QAdCommonLoadChecker
{

	public QAdPreLoadChecker() {
		configedPlayMode.remove(15);
	}

	@Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
    	return super.check(context, requestInfo);
    }

    @Override
    public ErrorCode checkAppCrash()
    {
        // Crash state is read from the QAdPlayController singleton on every call.
        final boolean isCrash = QAdPlayController.getInstance().isNoAdForCrash();
        if (isCrash) {
            return new ErrorCode(126, 3112, "no ad due to app crash.", 21);
        }
        return null;
    }

    @Override
    public ErrorCode checkPlayRepeat(QAdRequestInfo requestInfo)
    {
        // The pid test runs first and only for a non-empty livepId; its error has no third
        // argument.
        if (requestInfo != null && requestInfo.adVideoInfo != null && !TextUtils.isEmpty(requestInfo.adVideoInfo.livepId)) {
        	final boolean isPlaySamePid = QADInsideDataHelper.isPlaySamePid(requestInfo.adVideoInfo.livepId);
            if (isPlaySamePid) {
                return new ErrorCode(120, "no ad for continued play.");
            }
        }
        // The vid test runs only when preVid is empty, and it can still block after the pid test
        // has passed.
        if (requestInfo != null && requestInfo.adVideoInfo != null && TextUtils.isEmpty(requestInfo.adVideoInfo.preVid)) {
            final boolean isPlaySameVid = QADInsideDataHelper.isPlaySameVid(requestInfo.adVideoInfo.vid);
            if (isPlaySameVid) {
                return new ErrorCode(120, "no ad for continued play.", 20);
            }
        }
        return null;
    }
    
    @Override
    public ErrorCode getErrorCodeByPlayMode(int adPlayMode)
    {
        // Mode 16 is in configedPlayMode, so for ad types 1 to 4 checkPlayMode reaches here, gets
        // error 103 and then sets fail reason 16 on it.
        if (adPlayMode == 16) {
            return new ErrorCode(103, "no ad request");
        }
        return super.getErrorCodeByPlayMode(adPlayMode);
    }
}
