/*
 * Reads entries from a ZipInputStream in order, passing each to a VisitStrategy with the time
 * elapsed since the visit began or the last pause, and closes the stream when done.
 */
package com.tencent.rdelivery.reshub.util.zip;

import android.os.Looper;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 具体实现
 * <p>
 */
public class ZipVistor implements Visitor<ZipInputStream, ZipEntry> {

    private long mLastStartTime;

    private volatile boolean mIsCanceled;

    @Override
    public void visit(ZipInputStream element, boolean iterate, VisitStrategy<ZipEntry> visitStrategy) throws IOException {
        mLastStartTime = System.currentTimeMillis();
        try {
            // For an empty stream this is null, and the do-while body still runs once, so the
            // strategy receives null.
            ZipEntry zipEnter = element.getNextEntry();
            do {
                visitStrategy.then(this, zipEnter, System.currentTimeMillis() - mLastStartTime);

                // Cancel is checked only after the strategy has handled the current entry.
                if (mIsCanceled) {
                    break;
                }

                // With iterate false only the first entry is handled.
                if (!iterate) {
                    break;
                }

                zipEnter = element.getNextEntry();
            } while (zipEnter != null);
        } finally {
            // The stream is closed even when the strategy or a read throws, so it cannot be reused
            // after this call.
            element.close();
        }
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    @Override
    public void pause(final long millis) {
        // On the main thread pause does nothing.
        boolean isInMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isInMainThread) {
            try {
                Thread.sleep(millis);
            } catch (final InterruptedException ex) {
                // keep the interrupt status and stop the walk
                Thread.currentThread().interrupt();
                mIsCanceled = true;
            } finally {
                mLastStartTime = System.currentTimeMillis();
            }
        }
    }


}
