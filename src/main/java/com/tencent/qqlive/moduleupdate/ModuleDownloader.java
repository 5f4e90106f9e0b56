/*
 * Downloads a module archive over HTTP, checks its MD5, unpacks it into a versioned folder beside
 * the archive, then records the new version through LocalConfigManager and reports each outcome
 * through UpdateReporter. updateAsync hands the work to an executor, and doUpdate runs the steps
 * strictly in order, stopping at the first failure with a reporter code and a listener failure
 * code. downloadFile, checkMd5 and unzipFile return status values that doUpdate acts on.
 * downloadFile also leaves contentLength and speed in fields, and doUpdate reads them afterwards
 * for the config record and the success report.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModuleDownloader {
    /**
     * Reassigned on every download attempt and closed in that attempt's finally block; it is not
     * read outside downloadFile.
     */
    private RandomAccessFile outputFile;
    private LocalConfigManager configManager;
    /**
     * Integer bytes per millisecond from the last successful download attempt; only reported on
     * success, and otherwise kept from the previous call.
     */
    private int speed;
    /**
     * Byte size of the last download, taken from the header or the file on disk; doUpdate stores
     * it in the config record after extraction.
     */
    private int contentLength;
    private UpdateReporter reporter;

    public ModuleDownloader(LocalConfigManager manager) {
        this.speed = 0;
        this.contentLength = 0;
        this.reporter = ReporterFactory.getReporter();
        this.configManager = manager;
        this.outputFile = null;
    }

    /**
     * Returns at once; the listener is called later on the executor thread. Because doUpdate is a
     * synchronized method, two updates started on the same downloader run one after another.
     */
    public void updateAsync(final ModuleFileInfo moduleInfo, final UpdateCallback listener) {
        HandlerUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    doUpdate(moduleInfo, listener);
                }
            }
        });
    }

    /**
     * Each step returns early on failure with its own listener code: 5 for a null module or an
     * unexpected Throwable, 6 for an empty host, 3 for delete or download failure, 7 for an MD5
     * mismatch, and 8 for extraction, cleanup or config failure.
     */
    private synchronized void doUpdate(ModuleFileInfo moduleInfo, UpdateCallback listener) {
        String moduleName = "";
        String localVersion = "";
        String remoteVersion = "";
        // With no module there is nothing to report at first; a report is sent only if the
        // listener itself throws.
        if (null == moduleInfo) {
            if (null != listener) {
                try {
                    listener.onFailed(5);
                } catch (Throwable e) {
                    this.reporter.report(1 + 512, 2, 5, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 下载流程未知错误, error:" + e.toString());
                }
            }

        } else {
            try {
                // These two assignments are kept as they are: the value from getModuleName is used
                // as the URL, and the value from getFileUrl is used as the file name and record
                // key.
                String downloadUrl = moduleInfo.getModuleName();
                moduleName = moduleInfo.getFileUrl();
                Map moduleRecords = this.configManager.getModuleRecords();
                // The local version stays empty when no record exists for this file, and reports
                // then carry an empty local version.
                LocalInfoRecord info = (LocalInfoRecord) moduleRecords.get(moduleInfo.getFileUrl());
                if (info != null) {
                    localVersion = info.getModuleVersionString();
                }

                remoteVersion = moduleInfo.getVersion();
                String urlHost = this.extractHost(downloadUrl);
                // Only checks that a host can be pulled from the URL; the host is not used in the
                // request.
                if (TextUtils.isEmpty(urlHost)) {
                    this.reporter.report(268 + 2, 1, 5, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): url request failed, erro:" + (268 + 2));
                    if (listener != null) {
                        listener.onFailed(6);
                    }

                    return;
                }

                // The archive is written straight under the module directory, e.g. directory "/m/"
                // and file "abc" give "/m/abc", which is later unpacked to "/m/abc_2" for version
                // "2".
                String string = this.configManager.getDeviceInfo().getModuleDirectory() + moduleInfo.getFileUrl();
                // Clears any archive left by an earlier run so the download starts from an empty
                // file.
                int resultCode = FileUtils.deleteFile(string);
                if (resultCode != 0) {
                    this.reporter.report(resultCode, 2, 5, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): delete old file failed, erro:" + resultCode);
                    if (listener != null) {
                        listener.onFailed(3);
                    }

                    return;
                }

                // The partial file is deleted again below because downloadFile can return a
                // failure code after writing bytes.
                resultCode = this.downloadFile(downloadUrl, string);
                if (resultCode != 0) {
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 删除下载失败的文件， modulePathString：" + string);
                    FileUtils.deleteFile(string);
                    // 277 is the value downloadFile keeps when every attempt ended in an
                    // exception, and it is reported with a different second argument than HTTP
                    // status failures.
                    if (resultCode == 277) {
                        this.reporter.report(resultCode, 2, 5, 0, localVersion, remoteVersion, moduleName, 0);
                    } else {
                        this.reporter.report(resultCode, 1, 5, 0, localVersion, remoteVersion, moduleName, 0);
                    }

                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): download file failed, erro:" + resultCode);
                    if (listener != null) {
                        listener.onFailed(3);
                    }

                    return;
                }

                // The MD5 is checked before extraction so a damaged archive never replaces the
                // unpacked folder.
                boolean md5Check = this.checkMd5(string, moduleInfo.getMd5());
                if (!md5Check) {
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 删除MD5校验失败的文件， modulePathString：" + string);
                    FileUtils.deleteFile(string);
                    this.reporter.report(2 + 277, 2, 6, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): check md5 failed, erro:" + resultCode);
                    if (listener != null) {
                        listener.onFailed(7);
                    }

                    return;
                }

                // unzipFile deletes any existing folder for this version first, so the retry below
                // starts from an empty directory.
                resultCode = this.unzipFile(string, moduleInfo.getVersion());
                UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 删除原来的压缩文件:" + string);
                if (resultCode != 0) {
                    // one retry before giving up on the archive
                    resultCode = this.unzipFile(string, moduleInfo.getVersion());
                    if (resultCode != 0) {
                        UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 因为解压失败删除原来的压缩文件:" + string);
                        FileUtils.deleteFile(string);
                        FileUtils.deleteDirectory(string + "_" + moduleInfo.getVersion());
                        this.reporter.report(resultCode, 2, 7, 0, localVersion, remoteVersion, moduleName, 0);
                        UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): unzip file failed, erro:" + resultCode);
                        if (listener != null) {
                            listener.onFailed(8);
                        }

                        return;
                    }
                }

                // After a successful extraction the archive is no longer needed; only the
                // versioned folder is kept.
                resultCode = FileUtils.deleteFile(string);
                if (resultCode != 0) {
                    this.reporter.report(resultCode, 2, 7, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): delete new module file failed, erro:" + resultCode);
                    if (listener != null) {
                        listener.onFailed(8);
                    }

                    return;
                }

                // contentLength here is the value left by the downloadFile call above, so this
                // must come after that call.
                resultCode = this.configManager.updateConfigFileInfo(moduleInfo.getFileUrl(), this.contentLength, moduleInfo.getVersion(), moduleInfo.getMd5());
                if (resultCode != 0) {
                    // Rolling back both the archive path and the new folder leaves no unrecorded
                    // version on disk.
                    FileUtils.deleteFile(string);
                    FileUtils.deleteDirectory(string + "_" + moduleInfo.getVersion());
                    this.reporter.report(resultCode, 2, 8, 0, localVersion, remoteVersion, moduleName, 0);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): update config file failed, erro:" + resultCode);
                    if (listener != null) {
                        listener.onFailed(8);
                    }

                    return;
                }

                // Success is the only report that passes the measured speed; all failure reports
                // pass 0.
                this.reporter.report(2 + 16384, 2, 5, 0, localVersion, remoteVersion, moduleName, this.speed);
                // Runs only after the config update, so older versions are cleaned up only once
                // the new one is recorded.
                FileUtils.cleanOldVersions(this.configManager.getDeviceInfo().getModuleDirectory(), moduleInfo.getFileUrl(), moduleInfo.getVersion(), 432000000L);
                UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 模块更新成功. moduleName:" + moduleInfo.getFileUrl() + ", moduleVersion:" + moduleInfo.getVersion());
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (Throwable e) {
                this.reporter.report(1 + 512, 2, 5, 0, localVersion, remoteVersion, moduleName, 0);
                UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "sendAndRecv(): 下载流程未知错误, error:" + e.toString());
                if (listener != null) {
                    listener.onFailed(5);
                }
            }

        }
    }

    /**
     * Returns 0 on success, 2 when either argument is empty, a 4101 to 4105 value for a rejected
     * HTTP status, or 277 when the attempt threw. Only the last attempt's code is returned.
     */
    private int downloadFile(String downloadUrlString, String modulePathString) {
        int erroCode = 0;
        if (!TextUtils.isEmpty(downloadUrlString) && !TextUtils.isEmpty(modulePathString)) {

            // up to three attempts, stopping at the first success
            for (int i = 0; i < 3; ++i) {
                InputStream ins = null;
                HttpURLConnection connection = null;
                // Set before the request so any exception in this attempt leaves 277 as its
                // result.
                erroCode = 277;

                try {
                    URL urlObj = new URL(downloadUrlString);
                    connection = (HttpURLConnection) urlObj.openConnection();
                    connection.setRequestProperty("Connection", "close");
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(60000);
                    // Status mapping: 302 gives 4101, other 3xx give 4102, 404 gives 4103, other
                    // 4xx give 4104, and 500 to 598 give 4105. Any other code, e.g. 200, takes the
                    // download branch.
                    int responseCode = connection.getResponseCode();
                    if (302 == responseCode) {
                        erroCode = 4097 + 4;
                    } else if (responseCode >= 300 && responseCode < 400) {
                        erroCode = 4097 + 5;
                    } else if (404 == responseCode) {
                        erroCode = 4097 + 6;
                    } else if (responseCode >= 400 && responseCode < 500) {
                        erroCode = 4097 + 7;
                    } else {
                        if (responseCode < 500 || responseCode >= 599) {
                            this.contentLength = 0;
                            // Starts at index 1 and stops at the first null key; the header name
                            // must match exactly. A header value that is not a number throws, and
                            // the attempt counts as failed.
                            for (int headerIndex = 1; connection.getHeaderFieldKey(headerIndex) != null; ++headerIndex) {
                                if (connection.getHeaderFieldKey(headerIndex).equals("Content-Length")) {
                                    this.contentLength = Integer.parseInt(connection.getHeaderField(connection.getHeaderFieldKey(headerIndex)));
                                    break;
                                }
                            }

                            // The file was deleted by the caller or by a failed earlier attempt,
                            // so "rw" writes from offset 0 into an empty file.
                            this.outputFile = new RandomAccessFile(modulePathString, "rw");
                            ins = connection.getInputStream();

                            int bufferSize = 10240;
                            byte[] buffer = new byte[bufferSize];

                            int readLen = 0;
                            long startTime = System.currentTimeMillis();

                            // Copies in 10240-byte chunks until the stream returns -1; a read of 0
                            // bytes also ends the copy, with a warning log.
                            while ((readLen = ins.read(buffer, 0, buffer.length)) > -1) {
                                if (0 == readLen) {
                                    UpdateLogger.log("UpdateRev.java", 0, 6, "ModuleUpdate", "第" + (i + 1) + "次下载请求：read 0 byte url:" + downloadUrlString);
                                    break;
                                }

                                this.outputFile.write(buffer, 0, readLen);
                            }

                            long endTime = System.currentTimeMillis();
                            // Without a Content-Length header the size comes from the written
                            // file, e.g. 204800 bytes on disk sets contentLength to 204800.
                            if (0 == this.contentLength) {
                                File downloadedFile = new File(modulePathString);
                                if (downloadedFile.isFile() && downloadedFile.exists()) {
                                    this.contentLength = (int) downloadedFile.length();
                                }
                            }

                            long costTime = endTime - startTime;
                            // Guards against dividing by zero on a download that takes under a
                            // millisecond; e.g. 1024000 bytes in 1000 ms gives a speed of 1024.
                            if (0L != costTime) {
                                this.speed = (int) ((long) this.contentLength / costTime);
                            }

                            UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "第" + (i + 1) + "次下载请求：TVKDownloadFile(): 耗费时间：" + costTime + "ms。下载速度：" + this.speed + "KB/S。url:" + downloadUrlString);
                            erroCode = 0;
                        } else {
                            erroCode = 4097 + 8;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UpdateLogger.log("UpdateRev.java", 0, 6, "ModuleUpdate", "第" + (i + 1) + "次下载请求：TVKDownloadFile(): has IOException :" + e.toString() + " url:" + downloadUrlString);
                    // The partial file is removed so the next attempt, or the caller, starts from
                    // nothing.
                    FileUtils.deleteFile(modulePathString);
                } catch (Throwable e) {
                    UpdateLogger.log("UpdateRev.java", 0, 6, "ModuleUpdate", "第" + (i + 1) + "次下载请求：TVKDownloadFile(): has Throwable :" + e.toString() + " url:" + downloadUrlString);
                    FileUtils.deleteFile(modulePathString);
                } finally {
                    // Closes the file, the stream and the connection on each attempt, whether it
                    // succeeded or not; each close failure is only printed.
                    if (this.outputFile != null) {
                        try {
                            this.outputFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (ins != null) {
                        try {
                            ins.close();
                        } catch (IOException iot) {
                            iot.printStackTrace();
                        }
                    }

                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (erroCode == 0) {
                    break;
                }
            }

            return erroCode;
        } else {
            // Returns 2 when the URL or the target path is empty.
            return 1 + 1;
        }
    }

    /**
     * Returns an empty string when no host can be found, which doUpdate treats as a failure.
     */
    private String extractHost(String downloadUrlString) {
        String host = "";
        if (!TextUtils.isEmpty(downloadUrlString)) {
            String[] array = downloadUrlString.split("/");
            if (downloadUrlString.startsWith("http://")) {
                if (array.length < 3) {
                    return host;
                }

                host = array[2];
            } else {
                // Without that prefix the first piece is used, e.g. "a.com/x" gives "a.com"; "/"
                // splits into no pieces and returns empty.
                if (array.length < 1) {
                    return host;
                }

                host = array[0];
            }

            return host;
        } else {
            return host;
        }
    }

    /**
     * Returns 0 on success and also when either argument is empty, 273 if the target folder cannot
     * be created, 28672 if the archive cannot be opened, and 28677 if an entry fails.
     */
    private int unzipFile(String modulePathString, String moduleVersion) {
        int erroCode = 0;
        if (!TextUtils.isEmpty(modulePathString) && !TextUtils.isEmpty(moduleVersion)) {
            ZipInputStream zipInputStream = null;
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            BufferedOutputStream bufferedOutputStream = null;

            try {
                zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(modulePathString)));
                // Entry bytes are read through this buffered wrapper; the zip stream ends each
                // entry with -1, so the copy loop below stops at each entry boundary.
                bufferedInputStream = new BufferedInputStream(zipInputStream);
                String unzipPath = modulePathString + "_" + moduleVersion;
                File unzipDir = new File(unzipPath);
                // Removing an existing folder keeps files from an earlier unpack of the same
                // version from mixing with the new ones.
                if (unzipDir.exists() && unzipDir.isDirectory()) {
                    FileUtils.deleteDirectory(unzipPath);
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "UnzipFile(): 如果文件夹存在，则删除原来的文件夹:" + unzipPath);
                }

                File mkdir = new File(unzipPath);
                boolean mkResult = mkdir.mkdir();
                if (!mkResult) {
                    erroCode = 268 + 5;
                    // The finally block below still closes the archive streams on this early
                    // return.
                    return erroCode;
                }

                // failures while extracting entries use a different code than failures while opening the archive
                try {
                    ZipEntry entry;
                    long star = System.currentTimeMillis();
                    while ((entry = zipInputStream.getNextEntry()) != null) {
                        // An entry whose name contains "../" stops the whole extraction with
                        // 28677, so no entry is written outside unpackPath through that name.
                        if (!TextUtils.isEmpty(entry.getName()) && entry.getName().contains("../")) {
                            throw new Exception("contain ../, throw err");
                        }

                        File odt = new File(unzipPath, entry.getName());
                        if (entry.isDirectory()) {
                            odt.mkdirs();
                            continue;
                        }

                        // Creates parent folders for file entries whose directory entries are
                        // missing or come later in the archive.
                        odt.getParentFile().mkdirs();
                        fileOutputStream = new FileOutputStream(odt);
                        bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                        byte[] bufferBytes = new byte[102400];

                        int count = 0;
                        while ((count = bufferedInputStream.read(bufferBytes, 0, bufferBytes.length)) != -1) {
                            bufferedOutputStream.write(bufferBytes, 0, count);
                        }

                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }

                    long end = System.currentTimeMillis();
                    UpdateLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate", "UnzipFile(): 耗费时间： " + (end - star) + " ms。解压成功！ moduleName:" + modulePathString);
                    erroCode = 0;
                } catch (IOException e) {
                    e.printStackTrace();
                    erroCode = 28677;
                } catch (Throwable e) {
                    e.printStackTrace();
                    erroCode = 28677;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                erroCode = 28672;
            } finally {
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }

                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }

                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }

            }

            return erroCode;
        } else {
            return 0;
        }
    }

    /**
     * Returns true only when the file's MD5 matches moduleMd5 ignoring case; an empty path, an
     * empty hash, an empty file or any error gives false.
     */
    private boolean checkMd5(String modulePathString, String moduleMd5) {
        boolean result = false;
        if (TextUtils.isEmpty(modulePathString)) {
            return result;
        } else if (TextUtils.isEmpty(moduleMd5)) {
            return result;
        } else {
            StringBuilder sb = new StringBuilder();
            ByteArrayOutputStream byteArrayOutputStream = null;
            FileInputStream fileInputStream = null;
            BufferedInputStream bufferedInputStream = null;

            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                File file = new File(modulePathString);
                fileInputStream = new FileInputStream(file);
                bufferedInputStream = new BufferedInputStream(fileInputStream);
                byteArrayOutputStream = new ByteArrayOutputStream();
                // available() on a newly opened file stream is used as the file size, so an empty
                // file fails the check.
                if (bufferedInputStream.available() <= 0) {
                    return false;
                } else {
                    // The whole file is digested as one buffer sized by available().
                    byte[] data = new byte[bufferedInputStream.available()];

                    // read until end of stream into the buffer
                    while (bufferedInputStream.read(data, 0, data.length) != -1) {
                        ;
                    }

                    digest.update(data);
                    byte[] messageData = digest.digest();
                    byte[] digestedData = messageData;
                    int length = messageData.length;
                    int i = 0;
                    for (; i < length; ++i) {
                        byte by = digestedData[i];
                        // Each digest byte becomes two uppercase hex digits, e.g. 10 gives "0A"
                        // and -1 gives "FF", so the 16-byte digest gives 32 characters.
                        sb.append(String.format("%02X", by));
                    }

                    boolean matches = sb.toString().equalsIgnoreCase(moduleMd5);
                    return matches;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                // any other failure counts as a mismatch
                return result;
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return result;
        }
    }
}
