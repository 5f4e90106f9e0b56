/*
 * Runs once on the statistics worker to finish setting up a StatisticsManager. It locates the
 * shared-preferences directory, fixes today's date as a yyyyMMdd string, opens today's counter,
 * and then loads the counters left from earlier days. The manager fields it fills are read later
 * by the manager's own tasks. loaded is set only after every step has succeeded, so any exception
 * leaves it false.
 */
package com.tencent.odk.player.client.statistics;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

class DelayedLoadJob implements Runnable {

    final StatisticsManager manager;

    DelayedLoadJob(StatisticsManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        try {
            File dir = findPreferenceDir();
            // Without a directory, none of the manager's fields are touched and loaded stays
            // false; findPreferenceDir has already reported the failure.
            if (dir == null) {
                return;
            }
            manager.dirPath = dir.getAbsolutePath();
            Logger.debug("preference path : " + manager.dirPath);
            manager.statDir = new File(manager.dirPath);
            manager.currentDate = manager.dateFormat.format(new Date(System.currentTimeMillis()));
            // cachePrefixOf also fills the static prefix that loadLocalFiles reads directly, so
            // this call must come before loadLocalFiles.
            manager.currentCounter = new StatisticsCounter(manager.context,StatisticsManager.cachePrefixOf(
                    manager.context) + manager.currentDate,manager.currentDate);
            manager.statService = com.tencent.odk.player.client.service.core.StatService.getInstance(manager.context);
            manager.loadLocalFiles();
            manager.loaded = true;
        } catch (Exception e) {
            Logger.error("DelayedLoadJob",e);
            ErrorReporter.getInstance(manager.context).report(e,1005,"StatisticsManager DelayedLoadJob error : " + e.toString());
        }
    }

    // Reads the private "mFile" of the default preferences to locate the preferences directory.
    private File findPreferenceDir(){
        File dir = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(manager.context);
        Class<?> spcls = sp.getClass();
        Field sFields = null;
        try {
            sFields = spcls.getDeclaredField("mFile");
            sFields.setAccessible(true);
            Object file = sFields.get(sp);
            dir = ((File) file).getParentFile();
        } catch (Throwable e) {
            Logger.error("getPreferenceDirFile",e);
            ErrorReporter.getInstance(manager.context).report(e,1005,"StatisticsManager getPreferenceDirFile error : " + e.toString());
            return null;
        }
        return dir;

    }
}
