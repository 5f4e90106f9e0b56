/*
 * Maps a play-mode number to the AdPolicy subclass that checks ads for it.
 */
package com.tencent.qqlive.ad.policy;

public class PolicyFactory {
	/**
	 * Several modes share a policy: 1 and 5 go to playback, while 6, 7, 11 and 13 go to
	 * PlayModePolicy.
	 */
	public static AdPolicy createPolicy(int playMode) {
		AdPolicy ret = null;
		switch (playMode) {
		  case 1:
		  case 5:
		    ret = new PlaybackPolicy();
		    break;
		  case 2:
		    ret = new PassThroughPolicy();
		    break;
		  case 3:
		    ret = new NetworkStatusPolicy();
		    break;
		  case 4:
		    ret = new NetworkStatusFallbackPolicy();
		    break;
		  case 6:
		  case 7:
		  case 11:
		  case 13:
		    ret = new PlayModePolicy();
		    break;
		  case 14:
		  case 16:
		    ret = new NoAdPolicy();
		    break;
		  // Any mode not listed, such as 8 or a negative value, gets CommonPolicy, so the result
		  // is never null.
		  default:
		    ret = new CommonPolicy();
		}
		return ret;
	}
}
