/*
 * Persists Wire protobuf messages to files and reads them back. Writes run synchronously or in the
 * background depending on the calling thread. Reads decode through PBUtil and turn every failure
 * into null.
 */
package com.tencent.submarine.business.mvvm.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PBFileCacheUtil {

    private static final String TAG = "PBFileCacheUtil";

    /**
     * True on any thread other than the main looper's, including threads that have no looper.
     */
    public static boolean callSecurityRiskWarningCheck() {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    public static <T extends Message> boolean writePB2File(String fileName, final T t) {
        if (t == null) {
            return false;
        }
        // Off the main thread the write happens now and its result is returned; on the main thread
        // it is queued as an IO task and true is returned before the write has run.
        if (callSecurityRiskWarningCheck()) {
            return FileUtil.write2File(t.encode(), fileName);
        } else {
            RAFT.get(IVBThreadService.class).execIOTask(writeFileCommand(fileName, t));
        }
        return true;
    }

    private static <T extends Message> Runnable writeFileCommand(String fileName, final T t) {
        return new Runnable() {
            @Override
            public void run() {
                FileUtil.write2File(t.encode(), fileName);
            }
        };
    }

    public static <T extends Message> T readPBFromFile(String fileName, Class<? extends T> cls) {
        try {
            if (FileUtil.exists(fileName)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                boolean result = FileUtil.readFile(fileName, byteArrayOutputStream);
                if (result) {
                    return PBUtil.unPackagePB(cls, byteArrayOutputStream.toByteArray());
                }
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Returns false for an empty name, a missing file or a failed delete.
     */
    public static boolean clearCache(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }

        return false;
    }
}
