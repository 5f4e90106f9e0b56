/*
 * Mutable record of one session that SessionManager fills and SessionEvent reads. Times are the
 * millisecond timestamps passed in, while durations and the interval are stored in seconds.
 */
package com.tencent.odk.client.service.session;

public class SessionInfo {
	private long sessionId;
	private long randomId;
	/**
	 * Set to 1 when a session starts or is updated, and to 2 when the app pauses.
	 */
	private int sessionType;
	/**
	 * Set to 1 on start or update, and to 3 on pause.
	 */
	private int reportState;
	/**
	 * Running sum of seconds across pause segments, added to by AppPauseTask.
	 */
	private long totalDuration;
	private long lastDuration;
	/**
	 * Seconds from the previous session end to this start; stays 0 for a session created before
	 * any pause.
	 */
	private long interval;
	/**
	 * Seconds since the previous end when the session starts, or since this session's end time
	 * when it is updated.
	 */
	private long duration;
	private long startTime = 0;
	private long lastUpdateTime = 0;
	private long endTime = 0;
	/**
	 * Written on pause, but has no getter.
	 */
	private long pauseTime = 0;

	public long getSessionId() {
		return sessionId;
	}

	public long getRandomId() {
		return randomId;
	}

	public int getSessionType() {
		return sessionType;
	}

	public int getReportState() {
		return reportState;
	}

	public long getTotalDuration() {
		return totalDuration;
	}

	public long getLastDuration() {
		return lastDuration;
	}

	public long getInterval() {
		return interval;
	}

	public long getDuration() {
		return duration;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setSessionId(long val) {
		sessionId = val;
	}

	public void setRandomId(long val) {
		randomId = val;
	}

	/**
	 * Takes an int although the field is long, so callers narrow their value first.
	 */
	public void setTotalDuration(int val) {
		totalDuration = val;
	}

	public void setInterval(long val) {
		interval = val;
	}

	public void setDuration(long val) {
		duration = val;
	}

	public void setStartTime(long val) {
		startTime = val;
	}

	public void setLastUpdateTime(long val) {
		lastUpdateTime = val;
	}

	public void setEndTime(long val) {
		endTime = val;
	}

	public void setPauseTime(long val) {
		pauseTime = val;
	}

	public void setSessionType(int val) {
		sessionType = val;
	}

	public void setReportState(int val) {
		reportState = val;
	}

	public void setLastDuration(long lastDuration) {
		this.lastDuration = lastDuration;
	}
}
