/*
 * Common load checks that the other checkers here extend: a request is blocked when its ad type
 * and play mode both fall in the configured sets, when the video definition is audio, or when the
 * page style is 2. Subclasses shrink configedPlayMode in their constructors and override single
 * checks, while check itself defers to the superclass.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.HashSet;
import java.util.Set;

public class QAdCommonLoadChecker extends QAdBaseLoadChecker
{

	/**
	 * These are instance fields, so each checker gets its own sets, and a removal in a subclass
	 * constructor affects only that instance.
	 */
	public Set<Integer> configedAdType = new HashSet<Integer>();
	public Set<Integer> configedPlayMode = new HashSet<Integer>();

	public QAdCommonLoadChecker() {
		configedAdType.add(2);
		configedAdType.add(1);
		configedAdType.add(3);
		configedAdType.add(4);
		configedPlayMode.add(4);
		configedPlayMode.add(6);
		configedPlayMode.add(8);
		configedPlayMode.add(10);
		configedPlayMode.add(11);
		configedPlayMode.add(12);
		configedPlayMode.add(15);
		configedPlayMode.add(16);
	}

	@Override
	public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
		return super.check(context, requestInfo);
	}

	@Override
	public ErrorCode checkPlayMode(QAdRequestInfo requestInfo)
	{
		if (requestInfo != null && requestInfo.adPageInfo != null) {
			int playMode = requestInfo.adPageInfo.adPlayMode;
			// For example, ad type 1 with mode 4 is in both sets and is blocked, while ad type 5
			// with mode 4 passes.
			if (getAdPlayModeConfiged(requestInfo.mAdType, playMode)) {
				ErrorCode errorCode = getErrorCodeByPlayMode(playMode);
				if (errorCode != null) {
					errorCode.setFailReason(playMode);
				}
				return errorCode;
			}
		}
		return null;
	}

	private boolean getAdPlayModeConfiged(int adType, int playMode) {
		return configedAdType.contains(adType) && configedPlayMode.contains(playMode);
	}

	@Override
	public ErrorCode checkAudio(QAdRequestInfo requestInfo) {
		// The definition match ignores case, so "AUDIO" is refused as well.
		if (requestInfo != null && requestInfo.adVideoInfo != null && "audio".equalsIgnoreCase(requestInfo.adVideoInfo.defn)) {
			return new ErrorCode(119, "no ad due to hot video.", 18);
		}
		return null;
	}

	@Override
	public ErrorCode checkPlayStyle(QAdRequestInfo requestInfo) {
		if (requestInfo != null && requestInfo.adPageInfo != null && requestInfo.adPageInfo.style == 2) {
			return new ErrorCode(119, 3107, "no ad due to hot video.", 19);
		}

		return null;
	}
}
