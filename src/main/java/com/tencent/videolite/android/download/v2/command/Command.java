/*
 * Base for queued download commands; each subclass works on records through the TaskStore held
 * here.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.download.v2.task.TaskStore;

public abstract class Command {

    protected TaskStore store;

    public Command(TaskStore store) {
        this.store = store;
    }

    public abstract void execute();
}
