/*
 * Tracks one app session and the page visits within it, turning lifecycle signals into
 * SessionEvent and PageEvent records sent through StatService. On API 14 and up,
 * startWatchingActivities registers an ActivityLifecycleListener, after which the public
 * onActivityResume and onActivityPause return immediately and the listener drives state through
 * the static accessors. Work coming from the listener is posted to the TaskExecutor. A session
 * check compares the gap since lastSessionEnd with the configured timeout and either starts a new
 * session or updates the current one.
 */
package com.tencent.odk.client.service.session;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.service.event.PageEvent;
import com.tencent.odk.client.service.event.SessionEvent;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.SchedulerHolder;
import com.tencent.odk.client.utils.TaskExecutor;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理session生命周期，自动统计session信息
 *
 */
public class SessionManager {
	/**
	 * Shared by all instances; supplies both session ids and random ids.
	 */
	private static Random random = new Random();

	/**
	 * Null until startNewSession(false, ...) runs; updateSession, getSessionId and AppPauseTask
	 * all dereference it.
	 */
	private SessionInfo session;

	/**
	 * Page index within the current session; reset to 0 for each new session and incremented
	 * before a page is numbered.
	 */
	private AtomicInteger pageCounter = new AtomicInteger(0);
	
	/**
	 * The most recently begun page; its name becomes the refer page of the next page.
	 */
	private PageState currentPage;
	
	/**
	 * The last activity seen by a resume or pause; its name becomes the source page while the app
	 * is resumed.
	 */
	private PageRecord lastPage;
	
	private Context context;
	
	/**
	 * Set once the callbacks are registered; volatile so the public resume and pause entry points
	 * see the change from any thread.
	 */
	private volatile boolean watchingActivities = false;
	
	/**
	 * Starts true; cleared on pause and set on resume, and read by AppPauseCheckTask and
	 * onPageBegin.
	 */
	private AtomicBoolean resumed = new AtomicBoolean(true);
	
	private TaskExecutor taskRunner;

	/**
	 * Set by AppPauseCheckTask after a pause it confirms; the next direct onActivityResume
	 * consumes it.
	 */
	private AtomicBoolean pendingSessionCheck = new AtomicBoolean(false);

	/**
	 * 0 until the first pause is handled; isSessionExpired and startNewSession measure from it.
	 */
	private long lastSessionEnd = 0;
	
	/**
	 * -1 means no activity has started yet; ActivityLifecycleListener moves it to 0 before
	 * counting.
	 */
	private AtomicInteger activityCount = new AtomicInteger(-1);

	public SessionManager(Context context, TaskExecutor runner) {
		this.context = context;
		this.taskRunner = runner;
	}

	public static AtomicInteger getActivityCount(SessionManager manager) {
		return manager.activityCount;
	}

	public static AtomicBoolean getResumedState(SessionManager manager) {
		return manager.resumed;
	}

	public static Context getContext(SessionManager manager) {
		return manager.context;
	}

	/**
	 * Returns the same time it stores.
	 */
	public static long setLastSessionEnd(SessionManager manager, long time) {
		manager.lastSessionEnd = time;
		return time;
	}

	public static SessionInfo getSession(SessionManager manager) {
		return manager.session;
	}

	public static void invokeAppPaused(SessionManager manager, long time) {
		manager.postAppPaused(time);
	}

	public static void invokeSessionUpdate(SessionManager manager, long time) {
		manager.postSessionUpdate(time);
	}

	public static void invokeSessionCheck(SessionManager manager, long time) {
		manager.handleSessionCheck(time);
	}

	public static AtomicBoolean getPendingSessionCheck(SessionManager manager) {
		return manager.pendingSessionCheck;
	}

	public static void dispatchActivityResume(SessionManager manager, String pName, long pTime) {
		manager.postActivityResume(pName, pTime);
	}

	public static void dispatchActivityPause(SessionManager manager, String pName, long pTime) {
		manager.postActivityPause(pName, pTime);
	}

	public static void invokeActivityResume(SessionManager manager, String pName, long pTime) {
		manager.handleActivityResume(pName, pTime);
	}

	public static void invokeActivityPause(SessionManager manager, String pName, long pTime) {
		manager.handleActivityPause(pName, pTime);
	}

	private void handleActivityPause(String pName, long pTime) {
		try {
			// A pause with no prior resume gets a fresh record, so the end time has somewhere to
			// go.
			if (lastPage == null) 
			{
				lastPage = new PageRecord(pName);
				Logger.warn("activity " + pName + " no resumesd?");
			}
			lastPage.setEndTime(pTime);
			// A page end is reported only when automatic activity stats are enabled; the record is
			// updated either way.
			if(StatConfig.isEnableAutoStatActivity())
			{
				onPageEnd(pName, pTime, null);
			}
		}
		catch (Exception e) {
			Logger.exception("handleActivityPause", e);
			ErrorReporter.getInstance(context).report(e, 8001, "handleActivityPause error : " + e.toString());
		}	
	}
	
	private void handleActivityResume(String pName, long pTime) {				
		try {
			// Each resume creates a new record that replaces lastPage, so only the latest activity
			// is kept.
			PageRecord record = new PageRecord(pName);
			record.setStartTime(pTime);
			lastPage = record;
			
			if(StatConfig.isEnableAutoStatActivity())
			{				
				onPageBegin(pName, pTime, null);
			}
		}
		catch (Exception e) {
			Logger.exception("handleActivityResume", e);
			ErrorReporter.getInstance(context).report(e, 8001, "handleActivityResume error : " + e.toString());
		}
	}
	
	private void postActivityResume(String pName, long pTime) {
		taskRunner.post(new ActivityResumeTask(this, pName, pTime));
		
	}
	
	private void postActivityPause(String pName, long pTime) {
		taskRunner.post(new ActivityPauseTask(this, pName, pTime));
	}
	
	private void postSessionUpdate(long timestamp)
	{
		taskRunner.post(new SessionUpdateTask(this, timestamp));
	}
	
	private void postAppPaused(long timestamp)
	{
		taskRunner.post(new AppPauseTask(this, timestamp));
	}
	
	private void updateSession(long pTime) {
		try {
			session.setRandomId(nextRandomId());
			session.setLastDuration(0);
			// Seconds since the session's end time, truncated: for example, an end of 10,000 ms
			// and a pTime of 70,500 ms give 60.
			session.setDuration(TimeUnit.MILLISECONDS.toSeconds(pTime - session.getEndTime()));
			session.setSessionType(1);
			session.setReportState(1);
			// AppPauseTask measures from lastUpdateTime, so the next pause counts only the time
			// after this update.
			session.setLastUpdateTime(pTime);
			SessionEvent sessionEvent = new SessionEvent(context, session.getSessionId(), session);
			String eventId = sessionEvent.getKey();
			StatService.getInstance(context).trackValueEvent(eventId, sessionEvent.getContent());		
		} catch (Exception e) {
			Logger.exception("updateSession", e);
			ErrorReporter.getInstance(context).report(e, 8001, "updateSession error : " + e.toString());
		}
	}

	private boolean isSessionExpired(long pTime) {
		// The comparison is strict: with a 30,000 ms timeout and a last end at 100,000, a pTime of
		// 130,000 continues the session and 130,001 starts a new one.
		return (pTime - lastSessionEnd) > StatConfig.getSessionTimoutMillis();
	}

	private void handleSessionCheck(long pTime) {
		// StatService's session stats are reset before the decision, whichever branch follows.
		StatService.getInstance(context).resetSessionStats();
		if (isSessionExpired(pTime)) {
			startNewSession(false, pTime);
		} else {
			updateSession(pTime);
		}
	}

	public void onActivityResume(String pName, long pTime) {
		// Once the listener is registered, this entry point does nothing, so resumes are not
		// handled by both paths.
		if(Build.VERSION.SDK_INT >= 14 && watchingActivities)
			return;
		
		resumed.compareAndSet(false, true);

		// Consuming the flag with compareAndSet runs at most one session check for each confirmed
		// pause.
		if (pendingSessionCheck.compareAndSet(true, false)) {
			handleSessionCheck(pTime);
		}
		handleActivityResume(pName, pTime);
	}

	@SuppressLint("NewApi")
	public void startWatchingActivities() {
		if(Build.VERSION.SDK_INT < 14)
			return;
		
		// getApplicationContext is cast to Application; a null result is reported with code 1001
		// and no callbacks are registered.
		Application app = (Application)context.getApplicationContext();
		if (app == null) {
			Logger.error("startWatchActivity failed, getApplication is null");
			ErrorReporter.getInstance(context).report(null, 1001, "startWatchActivity getApplication is null " +
					", can not watch activity");
			return;
		}
		
		app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
		// Set only after registration, so the direct entry points keep working if registration is
		// skipped.
		watchingActivities = true;
		
	}
	
	public void onActivityPause(String pName, long pTime) {
		if(Build.VERSION.SDK_INT >= 14 && watchingActivities)
			return;

		resumed.compareAndSet(true, false);
		// checks one second later whether the app is still paused
		SchedulerHolder.scheduler.schedule(new AppPauseCheckTask(this, pTime), 1000L, TimeUnit.MILLISECONDS);
		// The page pause is handled immediately, while the app-pause decision waits for the
		// scheduled check.
		handleActivityPause(pName, pTime);
	}

	private static long nextRandomId() {
		// nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, widened to long.
		return random.nextInt(Integer.MAX_VALUE);
	}

	public long getSessionId() {
		return session.getSessionId();
	}

	public void startNewSession(boolean onResume, long pTime) {
		// A call with onResume true changes nothing; only false creates a session.
		if (onResume) {
			return;
		}
		// Page numbering and the refer chain restart with each session.
		pageCounter.set(0);
		currentPage = null;
		SessionInfo session = new SessionInfo();
		session.setSessionId(nextRandomId());
		session.setRandomId(nextRandomId());
		// A session created before any pause leaves the interval and duration at 0.
		if (lastSessionEnd != 0) {
			session.setInterval(TimeUnit.MILLISECONDS.toSeconds(pTime - lastSessionEnd));
			session.setDuration(TimeUnit.MILLISECONDS.toSeconds(pTime - lastSessionEnd));
		}
		session.setTotalDuration(0);
		session.setLastDuration(0);
		session.setStartTime(pTime);
		session.setLastUpdateTime(pTime);
		session.setSessionType(1);
		session.setReportState(1);

		// The new object is installed only once it is fully filled.
		this.session = session;
		SessionEvent sessionEvent = new SessionEvent(context, session.getSessionId(), session);
		String eventId = sessionEvent.getKey();
		StatService.getInstance(context).trackValueEvent(eventId, sessionEvent.getContent());		
	}

	public void onPageBegin(String pageName, long pTime, Map kv){
		// The counter is incremented before it is read, so indexes start at 1; the third page
		// after a new session gets 3.
		pageCounter.getAndIncrement();
		PageState record = new PageState(pageName);
		record.setStartTime(pTime);
		record.setIndex(pageCounter.get());
		if (currentPage != null) 
		{
			record.setReferPage(currentPage.getPageName());
		}
		if (lastPage != null) 
		{
			// The source page is recorded only while the resumed flag is true.
			if (resumed.get()) 
			{
				record.setSourcePage(lastPage.getPageName());
			}
		}
		currentPage = record;
	}
	
    public void onPageEnd(String pageName, long pTime, Map kv) {		
		if (currentPage == null) 
		{
			Logger.warn("no this page : " + pageName + " , maybe lost pageBegin?");
			return;
		}
		// A mismatched end clears currentPage and reports nothing, so the next page begins with no
		// refer page.
		if (!currentPage.getPageName().equals(pageName)) {
			Logger.warn("page : " + pageName + " end, but last resume page is "
					+ currentPage.getPageName());
			currentPage = null;
			return;
		}

		// Whole seconds, truncated: 2,999 ms gives 2. currentPage is kept after a matched end, so
		// it becomes the next page's refer page.
		long pageDuration = (pTime - currentPage.getStartTime()) / 1000;
		
		PageEvent pageEvent = new PageEvent(context, currentPage, pageDuration, kv);
		String eventId = pageEvent.getKey();
		StatService.getInstance(context).trackValueEvent(eventId, pageEvent.getContent());		
	}
}
