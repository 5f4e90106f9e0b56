/*
 * Walks a file tree depth-first and hands each file to a VisitStrategy only after its children, so
 * a directory is handled after its contents. Each element's lock from FileUtil is read-held while
 * its children are walked, then write-held while the strategy runs. Depth, the cancel flag and the
 * elapsed-time base are instance fields shared across the recursion, so one instance serves one
 * walk at a time.
 */
package com.tencent.rdelivery.reshub.util.zip;

import android.os.Looper;

import com.tencent.rdelivery.reshub.FileUtil;

import java.io.File;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * 具体实现
 * <p>
 */
public class FileVisitor implements Visitor<File, File> {

    /**
     * The depth check comes before the increment, so a directory whose counter already exceeds 50
     * stops descending and its own strategy call is skipped.
     */
    public static final int MAX_DEEP = 50;
    private long mLastStartTime;
    private int mCurrentDeepFromRoot;
    private boolean mIgnoreFileStartWithDot;

    /**
     * Volatile so a cancel from another thread is seen by the walking thread's loop.
     */
    private volatile boolean mIsCanceled;

    public FileVisitor() {
        mLastStartTime = System.currentTimeMillis();
        mIsCanceled = false;
        mIgnoreFileStartWithDot = true;
    }

    @Override
    public void visit(final File element, boolean iterate, final VisitStrategy<File> visitStrategy) {
        if (element == null || visitStrategy == null) {
            throw new NullPointerException(" file or strategy can not be null");
        }
        final ReadWriteLock fileLock = FileUtil.getFileLock(element.getAbsolutePath());

        boolean iterateFile;
        try {
            // iterateFile locks the read lock before any return, so this finally releases exactly
            // one hold on every path.
            iterateFile = iterateFile(element, iterate, visitStrategy, fileLock);
        } finally {
            fileLock.readLock().unlock();
        }
        // A true result (cancelled, or too deep) means the strategy is never called for this
        // element.
        if (iterateFile) {
            return;
        }
        try {
            // 不需要再迭代的时候获得独占锁
            fileLock.writeLock().lock();
            // The read hold was released above before the write lock is requested here; elapsed
            // time counts from construction or the last pause.
            visitStrategy.then(this, element, System.currentTimeMillis() - mLastStartTime);
        } finally {
            fileLock.writeLock().unlock();
        }
    }

    /**
     * Returns true when cancelled or past MAX_DEEP; dot-prefixed children are skipped when ignored.
     * The read lock is held on return.
     */
    private boolean iterateFile(File element, boolean iterate, final VisitStrategy<File> visitStrategy, ReadWriteLock fileLock) {
        fileLock.readLock().lock();
        if (!iterate || !element.isDirectory()) {
            return false;
        }
        File[] files = element.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (mIsCanceled) {
                return true;
            }
            if (mIgnoreFileStartWithDot && file.getName().startsWith(".")) {
                continue;
            }
            if (mCurrentDeepFromRoot > MAX_DEEP) {
                return true;
            }
            // Incrementing and decrementing around the call keeps siblings at the same depth
            // value.
            mCurrentDeepFromRoot++;
            visit(file, true, visitStrategy);
            mCurrentDeepFromRoot--;
        }
        return false;
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    @Override
    public void pause(final long millis) {
        // On the main thread pause returns at once without sleeping.
        boolean isInMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isInMainThread) {
            try {
                Thread.sleep(millis);
            } catch (final InterruptedException ex) {
                // keep the interrupt status and stop the walk
                Thread.currentThread().interrupt();
                mIsCanceled = true;
            } finally {
                // Resets the base so the next strategy call's elapsed time counts from after the
                // pause.
                mLastStartTime = System.currentTimeMillis();
            }
        }
    }

    public void setIgnoreFileStartWithDot(boolean ignoreFileStartWithDot) {
        mIgnoreFileStartWithDot = ignoreFileStartWithDot;
    }
}
