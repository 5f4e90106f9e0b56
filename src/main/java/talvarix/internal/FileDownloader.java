/*
 * Downloads a URL into a .tmp file under cacheDir, resuming from the bytes already on disk with an
 * HTTP Range header, then copies the finished file to downloadDir/fileName and deletes the temp
 * file. init and start both run doDownload; start also reports onStart, onProgress and onFinish to
 * a callback. The fields carry state between calls: doDownload sets tempName and fileName, and
 * moveTempToTarget reads them. A short transfer leaves the temp file in place so a later call can
 * resume it, and canceled ends the read loop at the next chunk.
 */
package talvarix.internal;

import android.content.Context;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

// Minimal HTTP/HTTPS file downloader. Resumes via HTTP Range into a temp dir,
// copies to the real filename on completion.
public final class FileDownloader implements SdkBridge {
    // Status codes returned by doDownload (-3 = cancelled, -7 = truncated download,
    // -3000 = failed, -4000 = no usable content length).
    private static final int STATUS_CANCELLED = -3;
    private static final int STATUS_INCOMPLETE = -7;
    private static final int STATUS_FAILED = -3000;
    private static final int STATUS_NO_LENGTH = -4000;

    public Context context;
    /**
     * Checked once before the connection is created and again after each non-empty read; when set,
     * doDownload returns STATUS_CANCELLED.
     */
    public boolean canceled = false;
    /**
     * Temp files are always resolved against this directory, in both doDownload and
     * moveTempToTarget, whatever downloadDir is set to.
     */
    public String cacheDir = null;
    public String downloadDir = null;
    public String tempName = null;
    /**
     * The destination name. If it is still null when doDownload runs, it takes the name derived
     * from the URL, so setFileName must be called before the download to override it.
     */
    public String fileName = null;
    public URI uri = null;
    public int status = 0;
    /**
     * Set only when NetworkConfig reports connection type 3, in which case the system default
     * proxy host and port are passed to HttpConnection.create.
     */
    public boolean useProxy = false;
    public String proxyHost = null;
    public int proxyPort = 0;
    /**
     * Reset to 0 when the server answers 200 or when the temp file already holds the whole object,
     * so a nonzero value here always means the output file is opened in append mode.
     */
    public long resumeOffset = 0;   // bytes already on disk when resuming
    public long totalLength = 0;


    private static final int DEFAULT_BUF = 8192;

    // Return codes.
    private static final int ERR_IO = -7056;
    private static final int ERR_FNF = -7001;
    private static final int ERR_GENERIC = -7000;


    public FileDownloader(Context context) {
        // Construction is refused on the main looper's thread, detected by comparing thread ids,
        // unless NetworkConfig allows network access there.
        if (!NetworkConfig.allowsNetworkOnMainThread(context)) {
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                throw new NetworkOnMainThreadException();
            }
        }
        this.context = context;

        this.cacheDir = context.getCacheDir().getAbsolutePath();
        // FileUtils.useCacheDir() decides whether downloads land in the cache dir or in the app's
        // files dir; setDownloadDir can replace this later.
        this.downloadDir = FileUtils.useCacheDir() ? cacheDir : context.getFilesDir().getAbsolutePath();


        int networkType = NetworkConfig.getConnectionType();
        if (networkType == 3) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            this.useProxy = true;
            this.proxyHost = host;
            this.proxyPort = port;
        }
    }

    @Override
    public final int init(Context context, String filename) {
        return doDownload(context, filename, null);
    }

    @Override
    public final int start(Context context, String filename, SdkBridge.Callback callback) {
        return doDownload(context, filename, callback);
    }

    @Override
    public final void setDownloadDir(String path) {
        downloadDir = path;
    }

    @Override
    public final void setFileName(String name) {
        fileName = name;
    }

    /**
     * Moves downloaded temp file into its destination.
     */
    public final int moveTempToTarget() throws DownloadException {
        int result = 0;
        File tempFile = null;
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            tempFile = new File(cacheDir, tempName);
            if (!tempFile.exists()) {
                result = ERR_FNF;
            } else {
                String target = downloadDir + File.separator + this.fileName;
                File destFile = new File(target);
                if (destFile.exists()) {
                    destFile.delete();
                    out = new FileOutputStream(destFile);
                } else {
                    destFile.getParentFile().mkdirs();
                    destFile.createNewFile();
                    out = new FileOutputStream(destFile);
                }

                in = new FileInputStream(tempFile);

                byte[] buf = new byte[1024];
                while (true) {
                    int done = in.read(buf);
                    if (done == -1) break;
                    out.write(buf, 0, done);
                }
            }
        } catch (FileNotFoundException ex) {
            // This catch must come before the IOException one because FileNotFoundException is its
            // subclass; the order keeps the more specific code.
            throw new DownloadException(ERR_FNF, ex.getMessage());
        } catch (IOException ex) {
            throw new DownloadException(ERR_IO, ex.getMessage());
        } catch (Exception ex) {
            throw new DownloadException(ERR_GENERIC, ex.getMessage());
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignored) { result = ERR_GENERIC; }
            }
            if (out != null) {
                try { out.close(); } catch (IOException ignored) { result = ERR_GENERIC; }
            }
            // The temp file is deleted whether or not the copy succeeded, so a failed copy starts
            // from zero next time instead of resuming.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }

        return result;
    }

    /**
     * Stores the parsed URI in uri. A syntax error is rethrown as DownloadException with code
     * -1053.
     */
    public final int parseUri(String spec) throws DownloadException {
        try {
            URI parsed = new URI(spec);
            this.uri = parsed;
            return 0;
        } catch (URISyntaxException ex) {
            throw new DownloadException(-1053, ex.getMessage());
        }
    }


    /**
     * Returns 0 once the file is complete and moved. Otherwise it returns STATUS_INCOMPLETE when
     * the stream ends short, STATUS_CANCELLED, STATUS_NO_LENGTH when no size can be found, or
     * STATUS_FAILED for any response other than 200 or 206 or for an exception. ERR_GENERIC or a
     * moveTempToTarget code can also come back from stream closing or the final copy.
     */
    public final int doDownload(Context context, String filename, final SdkBridge.Callback callback) {
        new Bundle();
        byte[] buf = new byte[DEFAULT_BUF];

        HttpConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;

        int returnCode;
        // Set once the file is complete and copied; stream close errors then change the result.
        boolean completed = false;

        try {

            parseUri(filename);
            // A cancel that is set before this point returns before any connection object is
            // created.
            if (canceled) {
                return STATUS_CANCELLED;
            }
            if (uri == null) {
                return STATUS_FAILED;
            }
            // The connection object is created here but only opened by connect below, which leaves
            // room to add the Range header first.
            conn = HttpConnection.create(context, filename,
                    useProxy, proxyHost, proxyPort);
            String resolvedName;
            // The name is derived from the last segment of the URL path.
            if (!TextUtils.isEmpty(null)) {
                resolvedName = null;
            } else {
                String url = Uri.decode(filename);
                String path = null;
                if (url != null) {
                    int mark = url.indexOf('?');
                    if (mark > 0) {
                        url = url.substring(0, mark);
                    }
                    if (!url.endsWith("/")) {
                        int slash = url.lastIndexOf('/') + 1;
                        if (slash > 0) {
                            path = url.substring(slash);
                        }
                    }
                }
                if (path == null) {
                    path = "downloadfile";
                }
                resolvedName = path;
            }
            // The temp name always comes from the URL, even when setFileName chose another
            // destination, so repeated calls for one URL resume the same temp file.
            this.tempName = resolvedName + ".tmp";
            if (this.fileName == null) {
                this.fileName = resolvedName;
            }
            File tmpFile = new File(this.cacheDir, this.tempName);

            if (tmpFile.exists()) {
                // Resume: advertise the offset we already have on disk.
                this.resumeOffset = tmpFile.length();
                // Example: with 5000 bytes on disk this sends "Range: bytes=5000-"; the header is
                // also recorded in conn.requestHeaders.
                String range = "bytes=" + this.resumeOffset + "-";
                HttpURLConnection connection = conn.connection;
                if (connection != null) {
                    connection.setRequestProperty("Range", range);
                    conn.requestHeaders.put("Range", range);
                }
            } else {
                // Fresh download: make sure the parent cache dir exists.
                if (!tmpFile.getParentFile().exists()) {
                    tmpFile.getParentFile().mkdirs();
                }
                // A fresh download starts from an empty temp file, which the append check below
                // then treats as offset 0.
                tmpFile.createNewFile();
            }

            conn.connect(context); // open the connection, read headers, capture response code

            int responseCode = conn.responseCode;

            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_PARTIAL) {

                // Total size comes from Content-Range (206) or Content-Length (200).
                String contentRange = conn.getHeader("Content-Range");
                String contentLength = conn.getHeader("Content-Length");
                long expectedLength;
                if (contentRange != null && !contentRange.endsWith("/*")) {
                    String[] parts = contentRange.split("/");
                    expectedLength = Long.parseLong(parts[1]);
                } else if (contentLength != null) {
                    // On a ranged reply, Content-Length counts only the remaining bytes, so the
                    // offset is added back: 5000 remaining after an offset of 5000 gives 10000.
                    expectedLength = Long.parseLong(contentLength) + (contentRange != null ? this.resumeOffset : 0);
                } else {
                    expectedLength = 0;
                }

                if (expectedLength > 0) {
                    long total = expectedLength;
                    // Drop a stale temp file if the whole object is already downloaded.
                    if (this.resumeOffset >= total) {
                        tmpFile.delete();
                        this.resumeOffset = 0;
                    }

                    if (callback != null) {
                        callback.onStart(total);
                    }

                    // A 200 means the server sent the whole body despite any Range header, so
                    // writing restarts from zero instead of appending.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        this.resumeOffset = 0;
                    }
                    // true = append (resume), false = overwrite a fresh file
                    is = conn.getInputStream();
                    fos = new FileOutputStream(tmpFile, this.resumeOffset != 0);
                    int lastPct = 0;
                    // received starts at the resume offset, so progress counts bytes kept from
                    // earlier calls.
                    long received = this.resumeOffset;
                    while (true) {
                        int n = is.read(buf, 0, DEFAULT_BUF);
                        if (n <= 0) {
                            // Completion is judged by the temp file's length on disk compared with
                            // total, so bytes written by an earlier partial run count toward it.
                            if (tmpFile.length() != total) {
                                // Truncated: a subsequent call will resume from here.
                                returnCode = STATUS_INCOMPLETE;
                            } else {
                                // Complete: promote the temp file to its destination.
                                returnCode = moveTempToTarget();
                                if (returnCode == 0) {
                                    if (callback != null) {
                                        callback.onFinish(total);
                                    }
                                    completed = true;
                                }
                            }
                            break;
                        }
                        if (canceled) {
                            returnCode = STATUS_CANCELLED;
                            break;
                        }
                        fos.write(buf, 0, n);
                        if (callback != null) {
                            received += n;
                            // Example: 2500 received of 10000 gives 25. onProgress fires only when
                            // this integer percent changes.
                            int pct = (int) ((float) received / expectedLength * 100.0f);
                            if (lastPct != pct) {
                                callback.onProgress(total, pct);
                                lastPct = pct;
                            }
                        }
                    }
                } else {
                    returnCode = STATUS_NO_LENGTH;
                }
            } else {
                // A 416 on a resumed request means the requested range does not fit the server's
                // object, so the temp file is deleted and the next call starts fresh.
                if (responseCode == 416 && this.resumeOffset > 0) {
                    tmpFile.delete();
                }
                returnCode = STATUS_FAILED;
            }
        } catch (Exception e) {
            if (conn != null) {
                conn.close();
            }
            int failCode;
            if (is != null) {
                failCode = ERR_GENERIC;
                try {
                    is.close();
                    failCode = STATUS_FAILED;
                } catch (IOException ignored) {
                }
            } else {
                failCode = STATUS_FAILED;
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                    return ERR_GENERIC;
                }
            }
            return failCode;
        } catch (Throwable t) {
            if (conn != null) {
                conn.close();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            throw t;
        }

        conn.close();
        // After a completed download, a failed input close changes the success code to
        // ERR_GENERIC, and a failed output close returns ERR_GENERIC directly. On every other
        // path, close failures are ignored and returnCode stands.
        if (completed) {
            try {
                try {
                    is.close();
                } catch (IOException e) {
                    returnCode = ERR_GENERIC;
                }
                fos.close();
            } catch (IOException e) {
                return ERR_GENERIC;
            }
            return returnCode;
        }
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
        return returnCode;
    }
}
