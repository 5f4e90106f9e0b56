/*
 * Base for queued download commands; each execute must end by calling
 * CommandManager.onCommandFinished(this), or no later command runs.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;

public abstract class DownloadApiCommand {

    public DownloadDBApi mDBApi;
    public DownloadApiCommand(DownloadDBApi dbApi) {
        mDBApi = dbApi;
    }

    public abstract void execute();
}
