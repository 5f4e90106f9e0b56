/*
 * Resolves app storage directories and performs file housekeeping. Whether external storage is
 * mounted is read once and cached in two static flags. That cached state picks between external
 * and internal locations in getStorageDir and getBaseDir, while getDir and ensureDir build and
 * create subdirectories under the base. The remaining helpers delete recursively, clear files by
 * age, sum sizes, write and rename files, and turn a File into a Uri through FileProvider on
 * Android N and above.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

  private static boolean externalMounted = false;    //缓存外部存储是否已挂载
  /**
   * True once a mount check has completed; until then, isExternalMounted triggers one.
   */
  private static boolean externalChecked = false;

  /**
   * Clears externalChecked first and sets it only after the state read succeeds, so an exception
   * leaves it false and the next isExternalMounted call retries. Otherwise the cached result stays
   * until this is called again, even if storage is mounted or removed in the meantime.
   */
  public static void refreshExternalState() {

    try {
      externalChecked = false;
      externalMounted =
          Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
      externalChecked = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean isExternalMounted() {
    if (!externalChecked) {
      refreshExternalState();
    }
    return externalMounted;
  }

  /**
   * 获取存储路径。如果SDCARD已挂载，则返回应用的外部文件目录，否则返回内部缓存目录。
   */
  public static String getStorageDir() {
    String storageDir;
    // Both branches end the path with a separator, and each falls back to a root storage path if
    // the context lookup throws.
    if (isExternalMounted()) {
      try {
        storageDir = BasicConfig.getContext().getExternalFilesDir("").getAbsolutePath() + File.separator;
      } catch (Exception e) {
        e.printStackTrace();
        storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
      }
    } else {
      try {
        storageDir = BasicConfig.getContext().getCacheDir().getAbsolutePath() + File.separator;
      } catch (Exception e) {
        e.printStackTrace();
        storageDir = Environment.getDataDirectory().getPath() + File.separator;
      }
    }
    return storageDir;
  }

  /**
   * Deletes children first because File.delete only removes empty directories; an exception stops
   * the walk and leaves the rest in place.
   */
  public static void deleteFile(String path) {
    File file = new File(path);
    if (!file.exists()) {
      return;
    }
    try {
      if (file.isFile()) {
        file.delete();
        return;
      }
      if (file.isDirectory()) {
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
          file.delete();
          return;
        }
        for (int i = 0; i < files.length; i++) {
          deleteFile(files[i].getAbsolutePath());
        }
        file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike getStorageDir, the result has no trailing separator, and the directory is created if
   * missing. If getExternalFilesDir throws, the fixed path assigned just above is kept.
   */
  public static String getBaseDir() {
    String dir = "";
    if (isExternalMounted()) {
      dir = "/storage/sdcard0/" + "/examplevendor/videoapp";
      try {
        dir = BasicConfig.getContext().getExternalFilesDir("").getAbsolutePath();
      } catch (Throwable e) {
      }
    } else {
      // dir is empty at this point, so the result is just the internal files directory.
      dir = dir + BasicConfig.getContext().getFilesDir().getAbsolutePath();
    }

    File externalDir = new File(dir);
    if (!externalDir.exists()) {
      externalDir.mkdirs();
    }
    return externalDir.getAbsolutePath();
  }

  /**
   * @param type 子目录路径，以/开头，为空时返回根目录
   * @return 目录的绝对路径
   */
  public static String getDir(String type) {
    // type is appended as is, so it must start with a separator: "/ad/video" gives the base plus
    // "/ad/video". A null or empty type returns the base itself.
    String dir = getBaseDir();
    return ensureDir(!TextUtils.isEmpty(type) ? dir + type : dir, false);
  }

  /**
   * The .nomedia file is made only when this call creates the directory; an existing directory is
   * left unchanged. The absolute path is returned whether or not mkdirs succeeded.
   */
  public static String ensureDir(final String relPath, boolean createNoMedia) {
    File externalDir = new File(relPath);
    if (!externalDir.exists()) {
      externalDir.mkdirs();
      if (createNoMedia) {
        File noMedia = new File(relPath + File.separator + ".nomedia");
        try {
          noMedia.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return externalDir.getAbsolutePath();
  }

  public static String getVideoAdDir() {
    return getDir("/ad/video");
  }

  /**
   * An existing regular file at path is removed before writing. createNewFile throws when the
   * parent directory is missing, which is caught and gives false. Returns true only after all
   * bytes are written, and the stream is closed either way.
   */
  public static boolean writeBytesToFile(byte[] bytes, String path) {
    if (bytes == null) {
      return false;
    }

    File f = new File(path);
    if (f.exists()) {
      deleteFileIfExists(path);
    }

    FileOutputStream fos = null;
    try {
      f.createNewFile();
      fos = new FileOutputStream(f);
      fos.write(bytes);
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * Returns false for a missing path or a directory; otherwise returns the result of delete.
   */
  public static boolean deleteFileIfExists(String path) {
    File f = new File(path);
    if (f.exists() && f.isFile()) {
      return f.delete();
    }
    return false;
  }

  public static void clearOldFiles(String path, long timeThreshold) {
    File file = new File(path);
    clearOldFiles(file, timeThreshold);
  }

  /**
   * Very deep trees can overflow the stack in the recursive walk. That error and OutOfMemoryError
   * are both caught, so deletion may stop partway without the caller knowing.
   */
  public static void clearOldFiles(File file, long timeThreshold) {
    try {
      clearFilesRecursive(file, timeThreshold);
    } catch (StackOverflowError stackError) {
      Logger.info("FileUtil", stackError.getMessage());
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
  }

  /**
   * A negative threshold makes this a no-op. Otherwise every regular file below the path whose
   * age in milliseconds reaches the threshold (all files for 0) is deleted and the directories
   * are kept.
   */
  private static void clearFilesRecursive(File file, long timeThreshold) {
    Logger.info("FileUtil", "deleteFiles start...");
    if (!file.exists() || timeThreshold < 0) {
      return;
    }
    File[] files = file.listFiles();
    // -1 is logged when listFiles gives null, as for a regular file or an unreadable directory.
    int totalCount = files == null ? -1 : files.length;
    Logger.info("FileUtil", "delete file totalCount-->" + totalCount);
    if (files != null) {
      // With a threshold of 86,400,000 (one day), a file last modified two days ago is deleted and
      // one modified an hour ago is kept; subdirectories are walked with the same threshold.
      for (File f : files) {
        if (f.isDirectory()) {
          clearFilesRecursive(f, timeThreshold);
        } else if (timeThreshold <= 0
            || System.currentTimeMillis() - f.lastModified() >= timeThreshold) {
          if (!f.delete()) {
            Logger.info("FileUtil", "delete file " + f.getPath() + " failed");
          }
        }
      }
    }
    Logger.info("FileUtil", "deleteFiles end...");
  }

  /**
   * A threshold of 0 deletes every regular file under path and keeps the directory tree.
   */
  public static void clearFiles(String path) {
    clearOldFiles(path, 0);
  }

  public static void clearFiles(File file) {
    clearOldFiles(file, 0);
  }

  /**
   * 获取目录大小
   */
  public static long getDirSize(String dir) {
    return getSize(new File(dir));
  }

  /**
   * Sums file lengths recursively; a missing path, or a directory whose listing fails, contributes
   * 0.
   */
  public static long getSize(File file) {
    if (!file.exists()) {
      return 0;
    }
    long size = 0;
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          size += getSize(files[i]);
        }
      }
    } else {
      size = file.length();
    }
    return size;
  }

  /**
   * Only regular files are renamed; returns false if the source is missing, is a directory, or
   * renameTo fails.
   */
  public static boolean renameFile(String oldPath, String newPath) {
    File file = new File(oldPath);
    if (file.exists() && !file.isDirectory()) {
      File newFile = new File(newPath);
      if (file.renameTo(newFile)) {
        return true;
      }
    }
    return false;
  }

  public static boolean exists(String path) {
    File file = new File(path);
    return file.exists();
  }

  /**
   * On Android N and above, returns a content Uri from the FileProvider whose authority is the
   * package name plus ".fileprovider", which the app must declare; older versions get a file Uri.
   */
  public static Uri getFileUri(Context context, File file) {
    if (null == context) {
      return null;
    }

    if (ContextUtils.isAndroidN()) {
      return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
          file);
    }

    return Uri.fromFile(file);
  }
}
