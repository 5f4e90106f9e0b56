/*
 * File helpers for the dynamic template code. They read a file or stream fully into a UTF-8
 * string, test whether a file exists, and pick the template root directory. Reading is
 * null-tolerant: a missing file becomes a null stream, and a null stream becomes an empty string,
 * so callers see "" rather than an exception. The external-directory helper follows the same
 * shared-cache scheme as the one in DynamicDebugUtil.
 */
package com.tencent.qqlive.qadsplash.dynamic.utils;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /*
     * 从文件读取json配置
     */
    public static String readFileContent(File file) {
        // A missing or unopenable file ends up as "" because getInputStream returns null, which
        // readInputContent turns into an empty result.
        return readInputContent(getInputStream(file));
    }

    /*
     * 从输入流读出json
     */
    public static String readInputContent(InputStream input) {
        // Stays "" on null input or on an IOException during reading, since result is only
        // assigned after the whole stream has been read.
        String result = "";
        if (input == null) {
            return result;
        }
        ByteArrayOutputStream outputStream = getOutputStream();
        // Copies in 1024-byte chunks; a 2500-byte file takes three reads (1024, 1024, 452) before
        // read returns -1.
        byte[] readinput = new byte[1024];
        int lenth = 0;
        try {
            while ((lenth = input.read(readinput)) != -1) {
                outputStream.write(readinput, 0, lenth);
            }
            result = outputStream.toString("utf-8");
        } catch (IOException e) {
            QAdLog.e(TAG,e);
        } finally {
            // The input stream is closed here even when reading failed, so the caller must not use
            // or close it afterwards.
            try {
                outputStream.close();
                input.close();
            } catch (IOException e) {
                QAdLog.e(TAG, e);
            }
        }
        return result;
    }

    /**
     * Logs FileNotFoundException and returns null instead of throwing.
     */
    private static FileInputStream getInputStream(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            QAdLog.e(TAG, e);
        }
        return fileInputStream;
    }

    private static ByteArrayOutputStream getOutputStream() {
        return new ByteArrayOutputStream();
    }

    public static boolean fileExist(File file) {
        // Null-safe: a null file counts as not existing.
        return file != null && file.exists();
    }
    /*
     * 模版根目录
     *
     */
    public static String getTemplateRootPatch(Context mContext) {
        String templatePath = null;
        // Passes "" rather than null as the type. When the external directory is unavailable, it
        // falls back to the app's internal files directory.
        File fileDir = INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_utils_FileUtil_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(mContext,"");
        if (fileDir != null) {
            templatePath = fileDir.getAbsolutePath();
        } else {
            templatePath = mContext.getFilesDir().getAbsolutePath();
        }
        return templatePath;
    }

    /**
     * In pre-call mode the directory is fetched once under ContextPathHooker's lock and cached in
     * its static field, and the given context is ignored. Otherwise it delegates straight to
     * context.getExternalFilesDir(type). A null type returns the cached root, and any other type
     * is resolved under it by buildPath.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(value="android.content.Context", scope= Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_utils_FileUtil_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }

        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        } else {
            return ContextPathHooker.externalFilesDir;
        }

    }
}
