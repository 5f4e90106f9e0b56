/*
 * Tracks per-day delivery statistics for the single event type boss_cmd_vv in a process-wide
 * singleton. Its event methods check that reporting is enabled and that the type matches, then
 * post a task to one named worker thread. Construction posts DelayedLoadJob, which opens today's
 * counter and loads up to six older counter files, sorted by name, into counters. trySend posts a
 * send task only when that list is non-empty, ready is set and sending is clear.
 */
package com.tencent.odk.player.client.statistics;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.player.client.repository.SystemInfo;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.player.client.util.WorkerThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StatisticsManager {

	/**
	 * Double-checked locking: volatile makes a fully constructed manager visible to threads that
	 * skip the lock.
	 */
	private volatile static StatisticsManager instance = null;
	/**
	 * Computed once from the storage tag and shared by every counter file name. loadLocalFiles
	 * reads it directly, so it is null until getCachePrefix has run.
	 */
	private static String cachePrefix;

    private WorkerThread worker = null;
    Context context;
    File statDir;


    com.tencent.odk.player.client.service.core.StatService statService;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
            Locale.US);

    StatisticsCounter currentCounter;
    /**
     * Counters for earlier days, oldest name first after loadLocalFiles; at most six are loaded
     * from disk.
     */
    List counters = new ArrayList(6);
    String currentDate = "";
    String dirPath = null;

    volatile boolean ready = false;
    volatile boolean sending = false;
    volatile boolean loaded = false;

    // Entry points used by the worker tasks of this package.
    static void applyDbPreparedOf(StatisticsManager manager, boolean isRebuild, int count) {
        manager.applyDbPrepared(isRebuild, count);
    }

    static String cachePrefixOf(Context context) {
        return getCachePrefix(context);
    }

    static void deleteCounterFileOf(StatisticsManager manager, StatisticsCounter counter) {
        manager.deleteCounterFile(counter);
    }

    private StatisticsManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // The application context is kept so the singleton does not hold a short-lived context;
        // the given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        worker = new WorkerThread("player_odk_statistics_handler",false);
        try {
            // A posting failure is logged, not thrown, so getInstance still returns a manager, and
            // its loaded flag stays false.
            worker.post(new DelayedLoadJob(this));
        } catch (Throwable e) {
            Logger.error("ExceptionReportManager init",e);
        }
    }


    private final static String getCachePrefix(Context context) {
		if (cachePrefix == null) {
			cachePrefix = "podk_" + SystemInfo.getStorageTag(context)
				+ "_boss_cmd_vv_";
		}
		return cachePrefix;
	}

    final void loadLocalFiles() {
        File[] files = statDir.listFiles();
        // Relies on statDir and the static prefix having been set by DelayedLoadJob before this
        // runs.
        if(files == null||files.length ==0){
            return;
        }
        List counterFiles = new ArrayList(10);
        for(File f:files){
            String fName = f.getName();
            // Today's file is skipped because DelayedLoadJob already opened it as currentCounter.
            // The test is a prefix match, so any name that starts with today's full name is
            // skipped as well.
            if(fName.startsWith(cachePrefix + currentDate)) {
                continue;
            }
            if(fName.startsWith(cachePrefix)){
                // Names keep the prefix and drop the .xml suffix, which matches the name
                // StatisticsCounter opens.
                counterFiles.add(fName.replace(".xml",""));
            }
        }
        int len = counterFiles.size();
        if(len == 0){
            return;
        }
        if(len>1){
            // Names share the prefix and end in a yyyyMMdd date, so plain string sorting puts them
            // oldest first.
            Collections.sort(counterFiles);
        }
        // Keeps the newest six: with nine files, the three oldest are deleted from disk and
        // dropped from the list, leaving six.
        if(len > 6){
            // delete old files
            int max = len-6;
            for(int i = 0; i < max;i++){
                deleteLocalFile((String)counterFiles.get(0));
                counterFiles.remove(0);
            }
            len = 6;
        }
        for(int i = 0;i< len;i++){
            // currentDate is only a default here; a file that already stores its date keeps that
            // date.
            counters.add(new StatisticsCounter(context,(String)counterFiles.get(i),currentDate));
        }
    }

    private void deleteLocalFile(String fName) {
        File f = new File(dirPath,fName + ".xml");
        if(f.delete()){
            Logger.debug(fName + " delete ok");
        }
    }

    public void trySend(){
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
        if(counters.size() == 0){
            return;
        }
        if(!ready){
            return;
        }
        if(sending){
            return;
        }
        // The flags are read on the caller's thread; volatile makes their latest values visible
        // there, and no task is posted while sending is true.
        worker.post(new TrySendTask(this));

    }


    private void deleteCounterFile(StatisticsCounter counter) {
        File f = new File(dirPath,counter.getName() + ".xml");
        if(f.delete()){
            Logger.debug(counter.getName() + " delete ok");
        }
    }




    public static StatisticsManager getInstance(Context context) {
		if (instance == null) {
			synchronized (StatisticsManager.class) {
				if (instance == null) {
					instance = new StatisticsManager(context);
				}
			}
		}
		return instance;
	}

    private void postOnEvent( String eventType) {
        worker.post(new PostOnEventTask(this));
    }

	public static void onEvent(Context context, String eventType) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
		// Every other event type is ignored, as in each per-event entry point below; onDbPrepared
		// takes no type.
		if (!"boss_cmd_vv".equals(eventType)) {
			return;
		}
		try {
            StatisticsManager instance = getInstance(context);
            // getInstance may build the manager here, so the first event can also start the
            // delayed load. eventType reaches postOnEvent, but the posted task is not given it.
            instance.postOnEvent(eventType);
		} catch (Exception e) {
			Logger.error("onEvent", e);
		}
	}

    private void postSendOk(String eventType, int count) {
        worker.post(new PostSendOkTask(this,count));
    }

	public static void onEventSendOk(Context context, String eventType, int count) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
		if (!"boss_cmd_vv".equals(eventType)) {
			return;
		}
		try {
            StatisticsManager instance = getInstance(context);
            instance.postSendOk(eventType, count);
		} catch(Exception e) {
			Logger.error("onEventSendOk", e);
		}
	}

    private void postBatchSent(String eventType, int count) {
        worker.post(new PostBatchSentTask(this,count));
    }

    public static void onEventBatchSent(Context context, String eventType, int count) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
        if (!"boss_cmd_vv".equals(eventType)) {
            return;
        }
        try {
            StatisticsManager instance = getInstance(context);
            instance.postBatchSent(eventType, count);
        }catch(Exception e) {
            Logger.error("onEventSendOk", e);
        }
    }

    private void postRejectByDb(String eventType) {
        worker.post(new PostRejectByDbTask(this));
    }

	public static void onEventRejectByDb(Context context, String eventType) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
		if (!"boss_cmd_vv".equals(eventType)) {
			return;
		}
		try {
            StatisticsManager instance = getInstance(context);
            instance.postRejectByDb(eventType);
		} catch(Exception e) {
			Logger.error("onEventRejectByDb", e);
		}
	}

    private void postRejectByLength(String eventType) {
        worker.post(new PostRejectByLengthTask(this));
    }

	public static void onEventRejectByLength(Context context, String eventType) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
		if (!"boss_cmd_vv".equals(eventType)) {
			return;
		}
		try {
            StatisticsManager instance = getInstance(context);
            instance.postRejectByLength(eventType);
		} catch(Exception e) {
			Logger.error("onEventRejectByLength", e);
		}
	}

    private void postRejectByServer(String eventType, int count) {
        worker.post(new PostRejectByServerTask(this,count));
    }

    public static void onEventRejectByServer(Context context, String eventType, int count) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
        if (!"boss_cmd_vv".equals(eventType)) {
            return;
        }
        try {
            StatisticsManager instance = getInstance(context);
            instance.postRejectByServer(eventType, count);
        } catch(Exception e) {
            Logger.error("onEventRejectByServer", e);
        }
    }

    private void postDbPrepared(boolean isRebuild, int count) {
        worker.post(new ApplyDbPreparedTask(this, isRebuild, count));
    }

    private void applyDbPrepared(boolean isRebuild, int count ){

        // currentCounter must already be set by DelayedLoadJob. Today's counter stores the size as
        // dbc. The newest older counter receives the same size under today's date and, if its
        // stored date differs, keeps it as nextDate and nextDbCount.
        currentCounter.onDbPrepared(currentDate,count,isRebuild);
        if(counters.size()!=0){
            ((StatisticsCounter)counters.get(counters.size() - 1)).onDbPrepared(currentDate,count,isRebuild);
        }

    }

    public static void onDbPrepared(Context context,boolean isRebuild, int count) {
        if(!StatConfig.isEnableStatisticsEventReport()){
            return;
        }
        try {
            StatisticsManager instance = getInstance(context);
            instance.postDbPrepared(isRebuild,count);
        } catch(Exception e) {
            Logger.error("onDbPreparedOk", e);
        }
    }


    public void addCounter(StatisticsCounter counter) {
        worker.post(new AddCounterTask(this,counter));
    }


    public void flush() {
        worker.post(new FlushTask(this));
    }
}
