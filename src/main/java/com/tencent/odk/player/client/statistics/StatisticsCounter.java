/*
 * Keeps one day's delivery counts in a private preferences file named after the counter, loading
 * every value at construction and writing each change back at once. Each add method adds to its
 * in-memory field, puts the new total under its short key, and hands the shared editor to
 * AopHelper.applyOrCommit, so the getters and the file stay in step. onDbPrepared records local
 * database sizes. It keeps the first size seen for this counter's own day separately from the
 * first size seen for another day.
 */
package com.tencent.odk.player.client.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.Logger;
import com.tencent.videolite.android.helper.AopHelper;

public class StatisticsCounter {
    private String name;
    private int connectCount = 0;
    private int disconnectCount = 0;
    private int rejectByLengthCount = 0;
    private int rejectByDbCount = 0;
    private int rejectByServerCount = 0;
    private String date = null;
    private String nextDate = null;
    private int dbRebuildCount = 0;
    private int dbCount = 0;
    private int nextDbCount = 0;
    private int realTimeUploadCount = 0;
    private int batchUploadCount = 0;
    private SharedPreferences prefs = null;
    /**
     * A single editor is created in the constructor and reused by every write below.
     */
    private SharedPreferences.Editor editor = null;

    public StatisticsCounter(Context c,String name,String defaultDate) {
        this.name = name;
        prefs = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // A stored date wins over defaultDate. When none is stored, defaultDate is written, so the
        // file keeps the day it was first created on even when it is opened on a later day.
        if (prefs.contains("date")) {
            date = prefs.getString("date", "");
        } else {
            date = defaultDate;
            editor.putString("date", defaultDate);
            AopHelper.applyOrCommit(editor);
        }
        connectCount = prefs.getInt("con_et", 0);
        disconnectCount = prefs.getInt("dis_et", 0);
        rejectByLengthCount = prefs.getInt("rj_le_c", 0);
        rejectByDbCount = prefs.getInt("rj_db_c", 0);
        rejectByServerCount = prefs.getInt("rj_se_c", 0);
        nextDbCount = prefs.getInt("ndbc", 0);
        dbRebuildCount = prefs.getInt("dbr", 0);
        // nextDate is the empty string rather than null when nid was never written.
        nextDate = prefs.getString("nid", "");
        dbCount = prefs.getInt("dbc", 0);
        realTimeUploadCount = prefs.getInt("ruc", 0);
        batchUploadCount = prefs.getInt("buc", 0);
        if(StatConfig.isDebugEnable()) {
            Logger.info(this.toString());
        }
    }


    public String getDate() {
        return date;
    }

    public int getConCount() {
        return connectCount;
    }

    /**
     * count is added as given, so zero leaves the total unchanged and a negative count lowers it;
     * the same holds for every add method below.
     */
    public void addConEventCount(int count) {

        Logger.debug(name + " addConEventCount last : " + connectCount + " add  : " + count);

        connectCount += count;

        editor.putInt("con_et", connectCount);
        AopHelper.applyOrCommit(editor);
    }

    public int getDisConCount() {
        return disconnectCount;
    }

    public void addDisConEventCount(int count) {

        Logger.debug(name + " addDisConEventCount last : " + disconnectCount + " add  : " + count);

        disconnectCount += count;

        editor.putInt("dis_et", disconnectCount);
        AopHelper.applyOrCommit(editor);
    }



    public void addRejectByLengthCount(int count) {

        Logger.debug(name + " addRejectByLengthCount last : " + rejectByLengthCount + " add  : " + count);

        rejectByLengthCount += count;

        editor.putInt("rj_le_c", rejectByLengthCount);
        AopHelper.applyOrCommit(editor);
    }

    public int getRejectByLengthCount() {
        return rejectByLengthCount;
    }

    public  int getRejectByServerCount() {
        return rejectByServerCount;
    }

    public void addRejectByServerCount(int count) {

        Logger.debug(name + " addRejectByServerCount last : " + rejectByServerCount + " add  : " + count);

        rejectByServerCount += count;

        editor.putInt("rj_se_c", rejectByServerCount);
        AopHelper.applyOrCommit(editor);
    }

    public int getRealTimeUploadCount() {
        return realTimeUploadCount;
    }

    public void addRealTimeUploadCount(int count) {
        Logger.debug(name + " addRealTimeUploadCount last : " + realTimeUploadCount + " add  : " + count);
        realTimeUploadCount += count;

        editor.putInt("ruc", realTimeUploadCount);
        AopHelper.applyOrCommit(editor);
    }

    public int getBatchUploadCount() {
        return batchUploadCount;
    }

    public void addBatchUploadCount(int count) {

        Logger.debug(name + " addBathUploadCount last : " + batchUploadCount + " add  : " + count);

        batchUploadCount += count;

        editor.putInt("buc", batchUploadCount);
        AopHelper.applyOrCommit(editor);
    }

    public int getRejectByDbCount() {
        return rejectByDbCount;
    }

    public void addRejectByDbCount(int count) {

        Logger.debug(name + " addRejectByDbCount last : " + rejectByDbCount + " add  : " + count);

        rejectByDbCount += count;

        editor.putInt("rj_db_c", rejectByDbCount);
        AopHelper.applyOrCommit(editor);
    }

    public void onDbPrepared(String dateStr, int count, boolean isRebuild) {
        // dateStr must be non-null. When it matches this counter's day, the size is stored as dbc
        // only the first time, because the check is against the persisted key; later calls for the
        // same day keep the first value.
        if (dateStr.equals(date)) {
            if (!prefs.contains("dbc")) {
                dbCount = count;
                editor.putInt("dbc", count);
                Logger.debug(name + " onDbPrepared date : " + dateStr + " current count  : " + dbCount + " rebuild : "
                        + isRebuild);
            }
        } else {
            // For any other day, nid is overwritten on every call while ndbc keeps the size from
            // the first such call, so nextDate can move on while nextDbCount still belongs to an
            // earlier day.
            nextDate = dateStr;
            editor.putString("nid", nextDate);
            if (!prefs.contains("ndbc")) {
                nextDbCount = count;
                editor.putInt("ndbc", count);
                Logger.debug(name + " onDbPrepared date : " + dateStr + " next count  : " + nextDbCount + " rebuild : "
                        + isRebuild);
            }
        }
        // The rebuild count rises by one on each call with isRebuild true, whichever branch ran,
        // and is written in the same applyOrCommit as that branch's puts.
        if (isRebuild) {
            this.dbRebuildCount++;
        }
        editor.putInt("dbr", dbRebuildCount);
        AopHelper.applyOrCommit(editor);

    }


    public String getNextDate() {
        return nextDate;
    }

    public int getDbRebuildCount() {
        return dbRebuildCount;
    }

    public int getDbCount() {
        return dbCount;
    }

    public int getNextDbCount() {
        return nextDbCount;
    }

    /**
     * The constructor prints this when debug is enabled; its labels are not the preference keys.
     */
    @Override
    public String toString() {
        return " mName : " + name + " , mStatisticsDate : " + date + " , mConEventCount : "
                + connectCount + " , mDisConEventCount : " + disconnectCount + " , mRejectByLengthCount : "
                + rejectByLengthCount + " , mRejectByDbCount : " + rejectByDbCount + " , mRejectByServerCount :"
                + rejectByServerCount + " , mRealTimeUploadCount : " + realTimeUploadCount
                + " , mBathUploadCount : " + batchUploadCount + " , mDbCount : " + dbCount + " , mDbRebuild : "
                + dbRebuildCount + " , mNextInitDate : " + nextDate + " , mNextDbCount : " + nextDbCount;
    }

    public String getName() {
        return name;
    }
}
