/*
 * Pauses one download on an io thread with a pause state chosen by the caller. It checks that the
 * state is a pausing one and refuses if the stored record is already finished; otherwise it asks
 * DownloadV2Server to pause the task. The finally block always calls onCommandFinished so the
 * queue continues.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;

public class PauseCommand extends DownloadApiCommand {

    private String mKey;
    /**
     * Target pause state, such as PAUSE_WAIT_FOR_WIFI when queued by ResumeCommand.
     */
    private DownloadStateV2 mState;

    public PauseCommand(String key, DownloadStateV2 pauseState, DownloadDBApi dbApi) {
        super(dbApi);
        mKey = key;
        mState = pauseState;
    }

    @Override
    public void execute() {
        DownloadV2Module.threadProxy().io(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-pausing state throws on the io thread; the finally block still
                    // releases the queue.
                    if (!DownloadStateV2.isPausing(mState)) {
                        throw new IllegalArgumentException("pauseState err : " + mState);
                    }

                    DownloadV2Record record = mDBApi.synQuery(mKey);
                    // A finished download is not paused: a failed PAUSE result with
                    // STATE_HAS_FINISHED is reported and the state stays FINISH. A missing record
                    // does not stop the pause call.
                    if (record != null && record.downloadState == DownloadStateV2.FINISH) {
                        DownloadV2ActionResult result = new DownloadV2ActionResult(false, DownloadErrorCode.STATE_HAS_FINISHED);
                        DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.PAUSE, result, record, false);
                        DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.FINISH, DownloadErrorCode.STATE_HAS_FINISHED, record, false);
                        return;
                    }

                    DownloadContext context = new DownloadContext(DownloadV2Action.PAUSE, mState, false);
                    DownloadV2Server.get().pause(mKey, context);
                } finally {
                    // Qualified this, because a plain this inside the anonymous Runnable is the
                    // Runnable.
                    CommandManager.getInstance().onCommandFinished(PauseCommand.this);
                }
            }
        });
    }

}
