/*
 * Resolves, creates and reads or writes files under the app's storage root, picking external
 * storage when it is mounted and the internal files directory otherwise. Mount state is cached in
 * two static flags: isSDCardExist() runs checkSDCardState() lazily on first use, and
 * getCommonRootDir() relies on that answer. getCommonPath() builds on getCommonRootDir() and
 * getPath(), creating any missing directories along the way. The read and write helpers report
 * failure through return values and printed stack traces rather than thrown exceptions.
 * getExternalFilesDirHooked() supplies the external directory, reusing a lazily filled static
 * value held in ContextPathHooker.
 */
package com.tencent.qqlive.openminiprogram.utils;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/** package */class FileUtil {
    /**
     * Size of the chunk buffer readFile() copies through, 16 KiB per read.
     */
    public static final int IO_BUFFER = 16 * 1024;

    private static final String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";
    private static final String APP_SDCARD_AMOUNT_ROOT_PATH   = "/tencent/qqlive";
    public static final String  APP_SDCARD_AMOUNT_TMP_ROOT_PATH = "/tmp";

    /**
     * Cached result of the last successful mount check; it is only meaningful once isInited is
     * true.
     */
    private static boolean isSdcardExist = false;
    private static boolean isInited      = false;

    public static void checkSDCardState() {
        try {
            // Cleared first so that if the storage query throws, isInited stays false and the next
            // isSDCardExist() call retries the check.
            isInited = false;
            String sdcardState = Environment.getExternalStorageState();
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(sdcardState);
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only regular files are removed; a missing path or a directory returns false without touching
     * anything.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The suffix is concatenated without a separator, so it must start with one; for example
     * "/tmp" on root "/x/files" gives "/x/files/tmp", which getPath() creates if absent, without a
     * .nomedia file.
     */
    public static String getCommonPath(String path) {
        String sdcardPath = getCommonRootDir();

        if (!TextUtils.isEmpty(path)) {
            sdcardPath += path;
        }

        return getPath(sdcardPath, false);
    }

    public static String getCommonRootDir() {
        String sdcardRootPath;
        // With storage mounted, the hard-coded path is only a fallback used when the external
        // files dir lookup returns null or throws.
        if (isSDCardExist()) {
            sdcardRootPath = "/storage/sdcard0/" + APP_SDCARD_AMOUNT_ROOT_PATH;
            try {
                File f = getExternalFilesDirHooked(MiniProgramConfig.getAppContext(), APP_SDCARD_UNAMOUNT_ROOT_PATH);
                if (f != null) {
                    sdcardRootPath = f.getAbsolutePath() + "";
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        } else {
            sdcardRootPath = MiniProgramConfig.getAppContext().getFilesDir().getAbsolutePath() + "";
        }

        // Both branches end here, so the chosen root exists, or has been asked to exist, before
        // its path is returned; the mkdirs result is not checked.
        File file = new File(sdcardRootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getPath(String sdcardPath, boolean isAddNoMediaFile) {
        File file = new File(sdcardPath);
        if (!file.exists()) {
            file.mkdirs();
            // The .nomedia marker is only added when this call created the directory, so an
            // already existing directory never gets one.
            if (isAddNoMediaFile) {
                File file1 = new File(sdcardPath + File.separator + ".nomedia");
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    public static boolean isSDCardExist() {
        if (!isInited) {
            checkSDCardState();
        }
        return isSdcardExist;
    }

    /**
     * Returns only the first line of the file, and "" when the file is missing or an IOException
     * occurs; an empty file yields null from readLine(), which is returned as is.
     */
    public static String read(String filePath) {
        File file = new File(filePath);

        if (!file.exists()) {
            return "";
        }

        FileReader fReader = null;
        BufferedReader in = null;
        try {
            fReader = new FileReader(file);
            in = new BufferedReader(fReader);
            String fileMD5 = in.readLine();
            return fileMD5;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fReader != null) {
                try {
                    fReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Appends the whole file to the given stream in IO_BUFFER chunks; a read error midway keeps
     * the bytes copied so far. The result is true when the stream holds any bytes, which includes
     * bytes it already had before the call.
     */
    public static boolean readFile(String filePath, ByteArrayOutputStream outByteStream) {
        if (outByteStream == null) return false;

        File file;
        FileInputStream in = null;

        file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        try {
            in = new FileInputStream(file);
            byte[] buf = new byte[IO_BUFFER];
            int n = 0;
            try {
                while ((n = in.read(buf)) != -1) {
                    outByteStream.write(buf, 0, n);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return outByteStream.size() > 0;
    }

    public static boolean write2File(ByteArrayOutputStream data, String filePath) {
        if (data == null)
            return false;
        File file = new File(filePath);
        // An existing file counts as success and is left unchanged, unlike the byte[] overload,
        // which replaces it.
        if (file.exists()) {   // 文件已存在
            return true;
        }

        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            data.writeTo(out);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean write2File(byte[] data, String filePath) {
        if (data == null)
            return false;

        File file = new File(filePath);
        // The old file is removed first so the new content fully replaces it; if a directory sits
        // at the path, deleteFile() leaves it, and opening the stream then fails, returning false.
        if (file.exists()) {   // 文件已存在
            deleteFile(filePath);
        }

        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    // Uses the pre-resolved external files dir when path pre-calling is enabled
    @HookCaller("getExternalFilesDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirHooked(Application self, String type) {
        // When pre-calling is off, this behaves exactly like the plain Context call.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return self.getExternalFilesDir(type);
        }
        // Double-checked locking so that only one thread fills the shared static directory, which
        // is always looked up with a null type; a later non-null type is applied through
        // buildPath().
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

}
