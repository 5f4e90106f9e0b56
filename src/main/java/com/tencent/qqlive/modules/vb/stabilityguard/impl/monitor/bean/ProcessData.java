/*
 * Holds one process's aggregated statistics for one date; ProcessDataStore creates it with a name
 * and date and fills the counts, averages and component map through setters.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.bean;

import java.util.HashMap;

public class ProcessData {

    //进程名称
    private String processName;
    //日期
    private String date;
    //启动次数
    private long startupCount;

    //后台存活时间
    private long aliveAfterBg;
    //息屏后存活时间
    private long aliveAfterScreenOff;
    //挂了进程的个数，仅用于保存MAIN进程的时候有用
    private int exitInFgCount;

    //启动组件对应的次数
    private HashMap<String, Integer> startupComponentToCount;

    /**
     * Only name and date are set here; the numbers start at 0 and the component map stays null
     * until its setter is called.
     */
    public ProcessData(String processName, String date) {
        this.processName = processName;
        this.date = date;
    }

    public long getAliveAfterBg() {
        return aliveAfterBg;
    }

    public long getAliveAfterScreenOff() {
        return aliveAfterScreenOff;
    }

    public String getDate() {
        return date;
    }

    public int getExitInFgCount() {
        return exitInFgCount;
    }

    public String getProcessName() {
        return processName;
    }

    public HashMap<String, Integer> getStartupComponentToCount() {
        return startupComponentToCount;
    }

    public long getStartupCount() {
        return startupCount;
    }

    /**
     * Receives the average of (last alive − last background) over the process's pids, or whatever
     * StatisticsItem.getAverage gives when none qualified.
     */
    public void setAliveAfterBg(long aliveAfterBg) {
        this.aliveAfterBg = aliveAfterBg;
    }

    public void setAliveAfterScreenOff(long aliveAfterScreenOff) {
        this.aliveAfterScreenOff = aliveAfterScreenOff;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Set only for the main process: pid count minus pids that were alive at or after their last
     * pause.
     */
    public void setExitInFgCount(int exitInFgCount) {
        this.exitInFgCount = exitInFgCount;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * Stores the given map itself, keyed by startup component with the number of pids that started
     * from it.
     */
    public void setStartupComponentToCount(HashMap<String, Integer> startupComponentToCount) {
        this.startupComponentToCount = startupComponentToCount;
    }

    /**
     * Equals the number of distinct pids recorded for the process that day.
     */
    public void setStartupCount(long startupCount) {
        this.startupCount = startupCount;
    }

    @Override
    public String toString() {
        // The date is not included in this text.
        return "ProcessData{" +
                "processName='" + processName + '\'' +
                ", startupCount=" + startupCount +
                ", aliveAfterBg=" + aliveAfterBg +
                ", aliveAfterScreenOff=" + aliveAfterScreenOff +
                ", exitInFgCount=" + exitInFgCount +
                ", startupComponentToCount=" + startupComponentToCount +
                '}';
    }
}
