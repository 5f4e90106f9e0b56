/*
 * Manages offline H5 web-app packages under a webapp folder of app storage. Packages are copied
 * from assets or staged as zips in zip_tmp_dirs, and installFromTmp then unzips a staged zip into
 * dirs. The config.json of each app, whether a plain folder or a zip, is parsed into a FileNode
 * that holds bid and version. getAppVersionMap scans dirs to build a bid-to-FileNode map,
 * getAllFileNodes flattens that map, and isUpdateNeeded compares numeric version strings.
 * copyAssetFile and installFromTmp are both static synchronized, so they share the class lock and
 * never run at the same time.
 */
package com.tencent.videolite.android.webapp;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.datamodel.res_file.FileNode;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class WebAppUtils {

    /**
     * Root for installed apps: the storage dir plus webapp/dirs/. The trailing slash lets callers
     * append a name directly, as installFromTmp does.
     */
    public static String getWebAppDir() {
        return FileUtil.getStorageDir() + "webapp" + "/" + "dirs" + "/";
    }

    /**
     * Staging folder for zips before installFromTmp extracts them. It mirrors getWebAppDir with
     * zip_tmp_dirs in place of dirs.
     */
    public static String getWebAppTmpDir() {
        return FileUtil.getStorageDir() + "webapp" + "/" + "zip_tmp_dirs" + "/";
    }

    public static String getAppDir(String dirName) {
        return getWebAppDir() + dirName + "/";
    }

    /**
     * 把assets中的web h5离线包文件拷贝到私有目录下去
     */
    public static synchronized String copyAssetFile(String version, String dstFile) {
        // Stays "success" when the target already exists or the copy completes. Otherwise it
        // becomes "copy error: " followed by the stack trace.
        String ret = "success";
        // dstFile is resolved inside dirs, while version names the asset under webapp/ in assets,
        // so the two names are independent.
        File dirFile = new File(WebAppUtils.getWebAppDir(), dstFile);
        // An existing file counts as already copied and is never overwritten, so a different asset
        // under the same dstFile name is not copied.
        if (dirFile.exists()) {
            return ret;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = AppGlobals.getAppContext().getAssets().open("webapp" + "/" + version);
            // false means the file is truncated rather than appended to.
            os = new FileOutputStream(dirFile, false);
            copyStream(is, os);
            os.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            ret = "copy error: " + android.util.Log.getStackTraceString(e);
            // Removes the partial file so the exists check above does not treat a failed copy as
            // done on the next call.
            dirFile.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * 把输入流的数据写到输出流中
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {

        // Reads up to 4 KB at a time until read returns -1. Neither stream is closed or flushed
        // here, so the caller owns both.
        final int BUFFER_SIZE = 4096;
        byte[] buf = new byte[BUFFER_SIZE];

        for (;;) {
            int count = in.read(buf, 0, buf.length);

            if (count == -1) {
                break;
            }
            // Only count bytes are written, because a read may fill the buffer only partly.
            out.write(buf, 0, count);
        }

    }

    /**
     * fileName names both the zip in zip_tmp_dirs and the target under dirs, so the extracted tree
     * lands at dirs/fileName.
     */
    public synchronized static void installFromTmp(String fileName) {
        File tmpFile = new File(WebAppUtils.getWebAppTmpDir() + fileName);
        // With nothing staged, the method returns and the current install is left untouched.
        if (!tmpFile.exists()) {
            return;
        }

        File appFile = new File(WebAppUtils.getWebAppDir() + fileName);

        if (appFile.exists()) {
            // The old install is cleared before extracting, so files from an earlier version do
            // not mix with the new ones.
            FileUtil.clearFiles(appFile);
        }

        try {
            // unzip catches its own exceptions, so the staged zip is deleted even when extraction
            // stops partway.
            WebAppUtils.unzip(WebAppUtils.getWebAppTmpDir() + fileName, WebAppUtils.getWebAppDir() + fileName);
        } finally {
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }

    /**
     * 解压文件
     *
     * @param unzipFileName 文件名
     * @param dstpath       目的地址
     */
    public static void unzip(String unzipFileName, String dstpath) {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            String tempFileName = "";
            ZipEntry zipEntry = null;
            File file = null;
            TraceLog.trace("WebAppUtils", "", "zipPath is:" + unzipFileName + ",destDir is:" + dstpath);
            fileInputStream = new FileInputStream(unzipFileName);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            zipInputStream = new ZipInputStream(bufferedInputStream);

            // Directory entries are skipped, because parent folders are created on demand from
            // each file entry's path.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    continue;
                }
                tempFileName = zipEntry.getName();

                // A name containing ../ aborts the whole extraction. The exception is caught
                // below, so files written before it remain and the method returns quietly.
                if (tempFileName.contains("../")) {
                    throw new IllegalArgumentException("文件夹不能用../命名");
                }

                TraceLog.trace("WebAppUtils", "", "fileName is:" + tempFileName);
                // Splits the entry name at its last separator. Example: a/b/c.html gives index 3,
                // fileDir a/b under dstpath and file c.html. index.html gives -1 and is written
                // straight into dstpath. /x.js gives 0, and its leading separator is dropped.
                int index = tempFileName.lastIndexOf(File.separatorChar);
                String fileDir = "";
                if (index == tempFileName.length() - 1) {
                    // 如果为最后一个字符文件夹开头标识，抛出参数异常
                    throw new IllegalArgumentException("file name must not be empty,fileName is:" + tempFileName);
                } else if (index > 0) {
                    // 如果在中间找到文件夹开头标识，分割文件夹及文件名
                    fileDir = tempFileName.substring(0, index);
                    // A leading separator in fileDir is kept, and no second separator is added
                    // when joining it to dstpath.
                    if (fileDir.charAt(0) == File.separatorChar) {
                        fileDir = dstpath + fileDir;
                    } else {
                        fileDir = dstpath + File.separatorChar + fileDir;
                    }
                    tempFileName = tempFileName.substring(index + 1);
                } else if (index < 0) {
                    // 如果找不到文件夹开头标识
                    fileDir = dstpath;
                } else {
                    // 如果为第一个字符文件夹开头标识，去除开头标识。
                    tempFileName = tempFileName.substring(1);
                    fileDir = dstpath;
                }
                file = new File(fileDir, tempFileName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // Creates the file if it is absent; FileOutputStream below truncates it when it
                // already exists.
                file.createNewFile();
                // 2 KB copy buffer, also used as the BufferedOutputStream size.
                byte[] bytes = new byte[2 * 1024];
                fileOutputStream = new FileOutputStream(file);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream, bytes.length);
                int count;
                // ZipInputStream.read returns -1 at the end of the current entry, not of the
                // archive, so this loop copies one file's bytes.
                while ((count = zipInputStream.read(bytes, 0, bytes.length)) != -1) {
                    bufferedOutputStream.write(bytes, 0, count);
                }
                bufferedOutputStream.flush();
                // Closing the buffered stream also closes the file stream under it. The finally
                // block closes the last entry's streams again.
                bufferedOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Closing the zip stream also closes the buffered and file streams beneath it. Each
            // close has its own try, so one failure does not skip the rest.
            try {
                if (null != zipInputStream)
                    zipInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (null != bufferedInputStream)
                    bufferedInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (null != fileInputStream)
                    fileInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (null != fileOutputStream)
                    fileOutputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (null != bufferedOutputStream)
                    bufferedOutputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Empty input or JSON that cannot be parsed gives null. If bid or version is missing,
     * getString throws after the node exists, so {"bid":"a"} returns a node with bid a and version
     * unset.
     */
    public static FileNode parseFileNode(String configBuilder) {
        if (TextUtils.isEmpty(configBuilder)) {
            return null;
        }
        FileNode fileNode = null;
        try {
            JSONObject jsonObject = new JSONObject(configBuilder);
            fileNode = new FileNode();
            fileNode.bid = (jsonObject.getString("bid"));
            fileNode.version = (jsonObject.getString("version"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileNode;
    }

    /**
     * Reads the whole file into memory and hands the text to parseFileNode. A missing file or a
     * read error gives null.
     */
    public static FileNode readFileNode(String filePath) {
        File file = new File(filePath);
        FileNode fileNode = null;
        if (file.exists()) {
            FileInputStream filein = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                filein = new FileInputStream(file);
                byte[] b = new byte[1024];
                int len;
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((len = filein.read(b)) != -1) {
                    byteArrayOutputStream.write(b, 0, len);
                }
                fileNode = parseFileNode(byteArrayOutputStream.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (filein != null) {
                    try {
                        filein.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileNode;
    }

    /**
     * 读取解压目录底下的config.json配置文件。获取应用目录，版本等信息。
     */
    public static FileNode readAppConfig(String appName) {
        // Same read-and-parse steps as readFileNode, fixed to config.json inside the named app
        // folder under dirs.
        File file = new File(getWebAppDir() + appName + File.separator + "config.json");
        FileNode fileNode = null;
        if (file.exists()) {
            FileInputStream filein = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                filein = new FileInputStream(file);
                byte[] b = new byte[1024];
                int len;
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((len = filein.read(b)) != -1) {
                    byteArrayOutputStream.write(b, 0, len);
                }
                fileNode = parseFileNode(byteArrayOutputStream.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (filein != null) {
                    try {
                        filein.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileNode;
    }

    /**
     * 获取所有应用信息的列表。
     */
    public static ArrayList<FileNode> getAllFileNodes() {
        // List order follows HashMap iteration and is unspecified. A missing or empty dirs folder
        // gives an empty list, not null.
        Map<String, FileNode> nodeMap = getAppVersionMap();
        ArrayList<FileNode> result = new ArrayList<>();
        if (null != nodeMap) {
            for (Map.Entry<String, FileNode> entry : nodeMap.entrySet()) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * 获取全部应用信息的map，key为bid，value为对应的FileNode。
     */
    public static Map<String, FileNode> getAppVersionMap() {
        // Returns null when dirs is absent or empty. Otherwise it returns a map, which is empty
        // when no entry holds a config.json that parses.
        File fileRoot = new File(getWebAppDir());
        if (fileRoot.exists()) {
            File[] files = fileRoot.listFiles();
            // 目录下没有文件，不做处理
            if (files == null || files.length <= 0) {
                return null;
            }
            Map<String, FileNode> nodeMap = new HashMap<>();
            for (File file : files) {
                String name = file.getName();
                FileNode node = null;
                InputStream in = null;
                ByteArrayOutputStream outputStream = null;
                ZipFile zipFile = null;
                try {
                    // Any name containing .zip is read as an archive. config.json is looked up
                    // under a folder named after the file up to its last dot: demo.zip gives
                    // demo/config.json.
                    if (name.contains(".zip")) {
                        //处理zip的特殊情况
                        try {
                            String path = file.getAbsolutePath();
                            zipFile = new ZipFile(path);
                            String zipChildDir = "";
                            int i = name.lastIndexOf(".");
                            if (i != -1) {
                                zipChildDir = name.substring(0, i);
                            }
                            ZipEntry zipEntry = zipFile.getEntry(zipChildDir + File.separator + "config.json");
                            // An unopenable zip or a missing entry leaves in null, so this entry
                            // yields no node.
                            if (zipEntry != null) {
                                in = zipFile.getInputStream(zipEntry);
                            }
                        } catch (Throwable e) {
                            // 无法打开的zip文件直接跳过
                        }
                    } else {
                        File configFile = new File(file.getAbsolutePath() + File.separator + "config.json");
                        if (configFile.exists()) {
                            in = new FileInputStream(configFile);
                        }

                    }
                    // Both branches meet here, and only an entry that produced a stream is read
                    // and parsed.
                    if (in != null) {
                        int len;
                        byte[] b = new byte[1024];
                        outputStream = new ByteArrayOutputStream();
                        while ((len = in.read(b)) != -1) {
                            outputStream.write(b, 0, len);
                        }
                        node = parseFileNode(outputStream.toString());
                        if (null != node) {
                            TraceLog.trace("WebAppUtils", "",
                                    "getAppH5VersionMap file name =" + file.getName() + " version = " + node.version);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A node read from a zip replaces any earlier node for the same bid, while a
                // folder's node is added only if the bid is absent. A zip therefore wins over a
                // folder whatever the listing order. Between two folders with one bid, the first
                // listed stays; between two zips, the later one wins.
                if (null != node) {
                    // 如果map中已经存在值，并且列表项为压缩文件夹。则以压缩文件中读取的信息为准。
                    if (null == nodeMap.get(node.bid) || file.getName().contains(".zip")) {
                        nodeMap.put(node.bid, node);
                    }
                }

            }
            return nodeMap;
        }
        return null;
    }

    /**
     * 判断是否需要更新,服务端版本比客户端本地缓存的版本大就可以更新
     *
     * @param localVersion  本地版本
     * @param remoteVersion 要更新的版本
     * @return true表示需要更新
     */
    public static boolean isUpdateNeeded(String localVersion, String remoteVersion) {
        //本地版本为空，则立即更新
        if (AndroidUtils.isEmpty(localVersion)) {
            // An empty local version means nothing is installed, so any remote version, even an
            // empty one, triggers an update.
            return true;
        } else {
            //本地版本不空，则更新版本号为空，则无需更新
            if (AndroidUtils.isEmpty(remoteVersion)) {
                return false;
            }
            // Versions are compared as whole numbers: local 9 against remote 10 gives true, while
            // 10 against 9 or equal values give false.
            try {
                long local = Long.parseLong(localVersion);
                long remote = Long.parseLong(remoteVersion);
                return local < remote;
            } catch (NumberFormatException e) {
                // A non-numeric version on either side, such as 1.2.0, means no update.
                return false;
            }
        }
    }
}
