/*
 * Holds the stored list of APK download records and the time the holder was made; the no-argument
 * constructor starts with an empty, changeable list.
 */
package com.tencent.videolite.android.apkmanager.impl;

import com.tencent.videolite.android.apkmanager.api.ApkRecord;

import java.util.ArrayList;
import java.util.List;

public class TaskList {
    private long createTime;
    private List<ApkRecord> tasks;


    TaskList() {
        this.createTime = System.currentTimeMillis();
        this.tasks = new ArrayList<>();
    }

    public List<ApkRecord> getTasks() {
        return tasks;
    }

}
