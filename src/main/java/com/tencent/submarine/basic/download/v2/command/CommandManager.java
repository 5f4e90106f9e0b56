/*
 * Keeps a queue of DownloadApiCommand objects and runs at most one at a time. A command stays in
 * the list while it runs and leaves it only when it calls onCommandFinished, which then starts the
 * head of the queue.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.LinkedList;

/**
 * 避免多层操作冲突，对接口调用进行串行化
 */
public class CommandManager {

    private LinkedList<DownloadApiCommand> mPendingCommands = new LinkedList<>();
    private DownloadApiCommand mRunningCommand;

    private static Singleton<CommandManager> sInstance = new Singleton<CommandManager>() {
        @Override
        public CommandManager create(Object... args) {
            return new CommandManager();
        }
    };

    public static CommandManager getInstance() {
        return sInstance.get();
    }

    /**
     * Callers hold the lock; peekFirst leaves the command in the list, and it is removed later by
     * onCommandFinished.
     */
    private void tryExecuteFirst() {
        if (mRunningCommand != null) {
            return;
        }
        mRunningCommand = mPendingCommands.peekFirst();
        if (mRunningCommand != null) {
            mRunningCommand.execute();
        }
    }

    /**
     * Goes ahead of everything pending, but a running command still finishes first. Example:
     * [Resume running, X] becomes [Pause, Resume, X]; when Resume finishes it is removed and Pause
     * starts before X.
     */
    public synchronized void addToFirst(DownloadApiCommand slowCommand) {
        mPendingCommands.offerFirst(slowCommand);
        tryExecuteFirst();
    }

    public synchronized void onCommandFinished(DownloadApiCommand command) {
        // A finish reported by any command other than the running one throws.
        if (mRunningCommand != command) {
            throw new IllegalStateException("command state err");
        }

        mRunningCommand = null;
        mPendingCommands.remove(command);
        tryExecuteFirst();
    }

    public synchronized void post(DownloadApiCommand command) {
        mPendingCommands.offerLast(command);
        tryExecuteFirst();
    }

}
