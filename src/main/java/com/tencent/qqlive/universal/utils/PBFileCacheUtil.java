/*
 * Reads and writes Wire protobuf messages as whole cache files. Reading decodes the file bytes
 * through PBUtil and turns any failure into null. Writing encodes the message and writes it
 * directly when off the main thread, or hands the write to the IO thread service when on it.
 */
package com.tencent.qqlive.universal.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.apputils.FileUtil;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * pb文件的读写工具类
 */
public class PBFileCacheUtil {
    private static final String TAG = "PBFileCacheUtil";

    public static boolean callSecurityRiskWarningCheck() {
        // True off the main looper, including threads with no looper, where myLooper returns null.
        return Looper.myLooper() != Looper.getMainLooper();
    }

    public static <T extends Message> T readPBFromFile(String cacheFilePath, Class<? extends T> messageCls) {
        try {
            if (FileUtil.exists(cacheFilePath)) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                if (FileUtil.readFile(cacheFilePath, result)) {
                    return PBUtil.unPackagePB(messageCls, result.toByteArray());
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also turns the RuntimeException from PBUtil on a bad adapter or
            // decode into a logged null.
            QQLiveLog.e(TAG, e);
        }
        return null;
    }

    private static <T extends Message>  Runnable writeFileCommand(final String cacheFilePath, final T message) {
        return new Runnable() {
            @Override
            public void run() {
                FileUtil.write2File(message.encode(), cacheFilePath);
            }
        };
    }

    public static <T extends Message> boolean writePB2File(String cacheFilePath, T pb) {
        if (pb == null) {
            return false;
        }
        if (callSecurityRiskWarningCheck()) {
            return FileUtil.write2File(pb.encode(), cacheFilePath);
        } else {
            // On the main thread the write is only queued, so the true below means it was
            // scheduled, not that it succeeded.
            RAApplicationContext.getInstance().getService(IVBThreadService.class).execIOTask(writeFileCommand(cacheFilePath, pb));
        }
        return true;
    }

    public static boolean clearCache(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        if(file.exists()) {
            return file.delete();
        }
        return false;
    }
}
