/*
 * Stores the time of the last recorded crash in shared preferences and answers, at most once per
 * recorded crash, whether now falls within a configured number of seconds after it. getInstance
 * creates the single instance and loads the stored time, which sets the static prefs that
 * saveCrashTime writes to.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;

import com.tencent.qqlive.ad.AdConfig;
import com.tencent.qqlive.ad.util.AdUtil;

public class AdController {
    
	private static SharedPreferences prefs;

	private static AdController instance;
	
	private long crashTime;
	
	public static synchronized AdController getInstance() {
		if (instance == null) {
			instance = new AdController();
			instance.loadCrashTime();
		}
		return instance;
	}
	
	private void loadCrashTime() {
		prefs = AdUtil.getSharedPrefs("adFreeInterval");
		crashTime = prefs.getLong("crash_time", 0);
	}
	
	public void recordCrashTime() {
		crashTime = System.currentTimeMillis();
		saveCrashTime(crashTime);
	}
	
	public void saveCrashTime(long crashTime) {
	    try {
	        prefs.edit().putLong("crash_time", crashTime).apply();
	    } catch(Throwable t) {
	        //ignore
	    }
	}
	
	public boolean checkInInterval() {
		long now = System.currentTimeMillis();
		long interval = now - crashTime;
		// Example: with 30 configured seconds and a crash 10 s ago, 10000 ≤ 30000, so the time is
		// reset to 0 and true returned; later calls then return false.
		if (interval > 0 && interval <= AdConfig.getIntervalSeconds() * 1000l) {
			crashTime = 0;
			saveCrashTime(crashTime);
			return true;
		} else {
			return false;
		}
	}

	public long getCrashTime() {
		return crashTime;
	}

}
