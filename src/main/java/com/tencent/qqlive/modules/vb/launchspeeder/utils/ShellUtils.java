/*
 * Runs external commands in the background, without blocking the caller and without returning
 * their output. execCmd queues a task on a shared pool of five threads, and each task starts the
 * process, closes its input, reads and discards its combined output through drain, then waits for
 * it to exit. The pool's queue is unbounded, so calls beyond five running commands wait in line
 * rather than being rejected. Failures are only logged.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.utils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShellUtils {

    private static final String TAG = "CommonUtils";

    private static final String THREAD_NAME = "launch-speeder-shell-util-pool";
    /**
     * Five core and five maximum threads with a 60 ms keep-alive; every thread gets the same name,
     * and stack size 0 lets the platform choose its default.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 60, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(null, runnable, THREAD_NAME, 0);
        }
    });

    static {
        // Lets even core threads end after 60 ms idle, so the pool holds no threads between
        // commands.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Returns at once; the command runs later on a pool thread and its exit status is never
     * reported.
     */
    public static void execCmd(final String cmd) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execCmdInner(cmd);
            }
        });
    }

    /**
     * Splitting uses no shell quoting, so "ls -l /data" becomes the three arguments ls, -l and
     * /data, and an argument containing spaces cannot be passed as one.
     */
    private static void execCmdInner(String cmd) {
        try {
            // The command string is split on whitespace, and waitFor keeps a pool thread busy
            // until the process exits. Errors go into the output, which is read to its end so
            // that a full pipe cannot stall the command.
            Process process = new ProcessBuilder(cmd.trim().split("\\s+"))
                    .redirectErrorStream(true)
                    .start();
            try {
                // Closing the process's input gives any command that reads input an immediate end
                // of stream instead of waiting forever.
                process.getOutputStream().close();
            } catch (IOException ignored) {
            }
            drain(process.getInputStream());
            process.waitFor();
        } catch (IOException e) {
            Logger.e(TAG, "exec cmd failed:" + e.toString());
        } catch (InterruptedException e) {
            Logger.e(TAG, "exec cmd failed:" + e.toString());
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, then closes the stream in every case,
     * including after a read error.
     */
    private static void drain(InputStream in) {
        byte[] buffer = new byte[1024];
        try {
            while (in.read(buffer) != -1) {
                // Output is discarded.
            }
        } catch (IOException e) {
            Logger.e(TAG, "read cmd output failed:" + e.toString());
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
