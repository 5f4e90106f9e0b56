/*
 * Runs a batch delete of the given items through DeleteBatchAction inside the posted Runnable,
 * then finishes in the queue, so a batch stays ordered with single commands.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.batch.DeleteBatchAction;
import com.tencent.videolite.android.download.v2.task.TaskStore;

import java.util.List;

/**
 * 这一串的各种清除命令要求是串行执行的，因此这里使用command模式使该一系列的操作变为可排队的
 */
public class ListCommand extends Command {

    /**
     * Raw list handed unchanged to synBatchAction, which decides its element type.
     */
    private List items;

    public ListCommand(List items, TaskStore store) {
        super(store);
        this.items = items;
    }

    @Override
    public void execute() {
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                new DeleteBatchAction(store).synBatchAction(items);
                CommandQueue.getInstance().finish(ListCommand.this);
            }
        });
    }
}
