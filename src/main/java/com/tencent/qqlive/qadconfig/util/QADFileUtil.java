/*
 * File helpers for locating the app's storage root and for copying, reading, writing and deleting
 * files. The storage root is the app's external files directory when external storage is mounted,
 * and the internal files directory otherwise. The mount state is cached in two static flags: it is
 * filled on the first isSDCardExist call and refreshed by checkSDCardState. Directory helpers
 * create missing folders and return absolute paths. The two write2File overloads differ on an
 * existing target: the stream version keeps the file and reports success, while the byte version
 * replaces it.
 */
package com.tencent.qqlive.qadconfig.util;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class QADFileUtil {

    /**
     * 16k
     */
    public static final int IO_BUFFER = 16 * 1024;

    // SDCARD挂载
    private static final String APP_SDCARD_AMOUNT_ROOT_PATH = "/tencent/qqlive";
    public static final String APP_SDCARD_AMOUNT_TMP_ROOT_PATH = "/tmp";

    // SDCARD未挂载
    private static final String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";

    private static final String TAG = "QADFileUtil";
    /**
     * Stays false until a state check finishes without throwing, so a failed check is retried on
     * the next isSDCardExist call.
     */
    private static boolean isInited = false;

    /**
     * Only meaningful while isInited is true.
     */
    private static boolean isSdcardExist;

    /**
     * 检查SDCard是否已挂载
     */
    public static void checkSDCardState() {
        try {
            // Cleared first so that an exception from the state query leaves the cache marked
            // stale rather than half updated.
            isInited = false;
            isSdcardExist = "mounted".equals(Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到指定路径
     * 
     * @param srcPath 源文件路径
     * @param destPath 目标文件路径
     * @return 文件拷贝成功or失败
     */
    public static boolean copyFile(String srcPath, String destPath) {
        // Identical paths are refused because the next steps delete an existing destination file,
        // which would delete the source before it is read.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath) || srcPath.equals(destPath)) {
            QAdLog.d(TAG, "路径有空 srcPath = " + srcPath + ", destPath = " + destPath);
            return false;
        }

        File oldFile = new File(srcPath);
        if (!oldFile.exists()) {
            QAdLog.d(TAG, "源文件不存在");
            return false;
        }

        File mDestFile = new File(destPath);
        // Only a regular file is removed. If destPath is a directory, opening the output stream
        // throws and the copy returns false.
        if (mDestFile.exists() && mDestFile.isFile()) {
            QAdLog.d(TAG, "destFile已有并删除");
            mDestFile.delete();
        }

        FileInputStream fileInput = null;
        FileOutputStream fileOutput = null;
        try {
            // 文件名
            String fileName = destPath.substring(destPath.lastIndexOf(File.separator) + 1);
            // 目标目录
            String destDirName = destPath.substring(0, Math.max(destPath.lastIndexOf(File.separator), 0));
            File destDir = new File(destDirName);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            fileInput = new FileInputStream(oldFile);
            fileOutput = new FileOutputStream(mDestFile);
            FileChannel in = fileInput.getChannel();
            FileChannel out = fileOutput.getChannel();
            // Copies from position 0 for the source's size at this moment.
            in.transferTo(0, in.size(), out);
            // The streams are closed here and again in finally; closing a closed file stream has
            // no effect.
            fileInput.close();
            fileOutput.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException.
        return false;
    }

    /**
     * 删除某路径下的文件
     * 
     * @param path 文件路径
     * @return 文件删除成功or失败
     */
    public static boolean deleteFile(String path) {
        // Missing paths and directories give false; only regular files are deleted.
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 获取公用路径
     *
     * @param subPath 相对路径
     */
    public static String getCommonPath(String subPath) {
        // subPath is appended with no separator, so it must start with one: "/cache" gives root +
        // "/cache", while "cache" would be glued to the root's last folder name.
        String commonRootDir = getCommonRootDir();
        String path = commonRootDir;
        if (!TextUtils.isEmpty(subPath)) {
            path = commonRootDir + subPath;
        }
        // Creates the directory if it is missing, without a .nomedia file.
        return getPath(path, false);
    }

    public static String getCommonRootDir() {
        String appDir;
        // When storage is mounted, the external files directory is preferred. The fixed path is
        // used only if that lookup returns null or throws.
        if (isSDCardExist()) {
            appDir = "/storage/sdcard0/" + APP_SDCARD_AMOUNT_ROOT_PATH;
            try {
                File baseFile = QADUtilsConfig.getAppContext().getExternalFilesDir("");
                if (baseFile != null) {
                    appDir = baseFile.getAbsolutePath() + "";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            appDir = QADUtilsConfig.getAppContext().getFilesDir().getAbsolutePath() + "";

        }
        // The root is created if missing; a failed mkdirs is not reported, and the path is still
        // returned.
        File f = new File(appDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    /***
     * 获取磁盘上对应路径
     * 
     * @param isCreateNoMedia 是否创建多媒体扫描文件
     * @return 文件绝对路径
     */
    public static String getPath(String resPath, boolean isCreateNoMedia) {
        // resPath is treated as a directory. A .nomedia file is only attempted when the directory
        // did not exist before this call.
        File f = new File(resPath);
        if (!f.exists()) {
            f.mkdirs();
            if (isCreateNoMedia) {
                File noMedia = new File(resPath + File.separator + ".nomedia");
                try {
                    noMedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f.getAbsolutePath();
    }

    /**
     * 某路径的文件是否存在
     *
     * @param strFile 文件地址
     * @return 是否存在
     */
    public static final boolean isFileExist(String strFile) {
        // 空文件名，返回不存在
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }

        File file = new File(strFile);
        return file.exists();
    }

    /***
     * 是否存在SDCard
     */
    public static boolean isSDCardExist() {
        // The first call fills the cache; later calls reuse it until checkSDCardState runs again.
        if (!isInited) {
            checkSDCardState();
        }
        return isSdcardExist;
    }

    /**
     * Returns only the first line of the file. It returns "" when the file is missing or on an
     * IOException, and null for an empty file, since readLine gives null at end of stream.
     */
    public static String read(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 读取文件内容，返回文件内容
     * 
     * @param fileName 文件绝对路径
     * @param outStream 内容数据流
     * @return 是否读取成功
     */
    public static boolean readFile(String fileName, ByteArrayOutputStream outStream) {
        // Appends the whole file to outStream in 16 KB chunks. The result is based on outStream's
        // total size, so bytes already in the stream count, an empty file with an empty stream
        // gives false, and an exception mid-read keeps the bytes read so far.
        File file = new File(fileName);
        if (outStream == null || !file.exists()) {
            return false;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);

            byte[] bytes = new byte[IO_BUFFER];
            int read;
            // read returns -1 only at end of file; each chunk writes just the bytes actually read,
            // so a short last chunk adds no stale buffer data.
            while (true) {
                read = fileInputStream.read(bytes);
                if (-1 == read) {
                    break;
                }
                outStream.write(bytes, 0, read);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return outStream.size() > 0 ? true : false;
    }

    /**
     * 将输入流写入文件
     * 
     * @param outStream 数据流
     * @param filePath 文件路径
     * @return 是否成功写入已有文件
     */
    public static boolean write2File(ByteArrayOutputStream outStream, String filePath) {
        if (outStream == null) {
            return false;
        }
        File file = new File(filePath);
        // An existing file is left untouched and counted as success, so this overload never
        // overwrites.
        if (file.exists()) {
            return true;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Parent directories are not created; a missing parent makes createNewFile throw, and
            // the method returns false.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            outStream.writeTo(fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 将字节组数据写入文件
     * 
     * @param outStream 字节数据
     * @param filePath 文件路径
     * @return 是否成功写入
     */
    public static boolean write2File(byte[] outStream, String filePath) {
        // A null array gives false. An empty array leaves an empty file and returns true.
        if (outStream == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            // deleteFile removes only regular files. If a directory sits at the path, opening the
            // stream fails and false is returned.
            deleteFile(filePath);
        }
        FileOutputStream fileOutputStream = null;
        try {
            // The return value is ignored; opening the FileOutputStream creates or truncates the
            // file anyway.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
