/*
 * Fetches the web app list from the server, keeps the entries that need downloading, and downloads
 * them one at a time into a temp dir, checking each md5 before unzipping into the web app dir. A
 * static isUpdating flag lets only one list fetch run at a time, and the response callbacks clear
 * it when they finish. The pending queue is guarded by a lock on the class and drained one item
 * per main-thread post, each download's success or failure posting the next. After a download, KV
 * entries keyed by the zip file name record either a failed hash or a verified one, which
 * WebAppLoader reads on the next open.
 */
package com.tencent.videolite.android.webapp.manager;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.business.protocol.download.RangeDownloadRequest;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.res_file.FileListNode;
import com.tencent.videolite.android.datamodel.res_file.FileNode;
import com.tencent.videolite.android.datamodel.res_file.FileRequest;
import com.tencent.videolite.android.datamodel.res_file.FileResponse;
import com.tencent.videolite.android.datamodel.res_file.FileSourceInfo;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webapp.WebAppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebApp的管理类，保存了WebApp的一个ArrayList。提供查询和下载WebApp的功能
 */
public class WebAppManager {

    /**
     * Set while a list request is in flight; a fetch started meanwhile returns at once and is
     * dropped, not queued, so its packageId filter is lost.
     */
    private static volatile boolean isUpdating = false; // 防止重复加载的标志位
    /**
     * Creates the single instance on first getInstance call.
     */
    private static LazyValue<WebAppManager> instanceHolder = new LazyValue<WebAppManager>() {

        @Override
        protected WebAppManager create(Object... params) {
            return new WebAppManager();
        }
    };

    public static WebAppManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Handed to EncryptedKeyStore.verifyDigest by WebAppLoader's background task, so a
     * ConcurrentHashMap is used for that cross-thread access.
     */
    protected Map<String, Map<String, String>> webAppCache = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * FIFO queue of downloads; read and changed only while holding the WebAppManager.class lock.
     */
    private ArrayList<FileNode> pendingWebApps;

    private Map<String, String> pathMap;

    private WebAppManager() {
        pendingWebApps = new ArrayList<FileNode>();
        pathMap = new android.support.v4.util.ArrayMap<String, String>();
    }

    /**
     * 与服务器交互，检查所有WebApp是否有更新
     */
    public void checkAllUpdates() {
        // An empty id disables the bid filter, so every listed app is checked against local
        // versions.
        fetchWebAppList("");
    }

    public void loadWebApp(String packageId, KeyStoreCallback listener) {
        WebAppLoader.openWebApp(packageId, listener);
    }

    public void checkUpdate(String packageId) {
        fetchWebAppList(packageId);
    }

    private void fetchWebAppList(final String packageId) {
        if (isUpdating) {
            return; // 先防止重复访问的情况
        }
        isUpdating = true;
        FileRequest requestBody = buildListRequest();
        // 发起 POST 请求
        HttpEngine.create(JceHttpPostTask.class)
                .usePost()
                .setTag(requestBody)
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int connId, Request request, Response response) {
                        // A non-FileResponse extra or a nonzero errCode clears the flag and leaves
                        // the pending queue untouched.
                        if (!(response.getExtra() instanceof FileResponse)) {
                            TraceLog.trace("WebAppManager", "", "Network Response BodyObj is Not FileResponse");
                            isUpdating = false;
                            return;
                        }

                        FileResponse fileResponse = (FileResponse) response.getExtra();

                        if (fileResponse.errCode != 0) {
                            TraceLog.trace("WebAppManager", "", "Network Response Business Error, Error = "
                                    + fileResponse.errCode);
                            isUpdating = false;
                            return;
                        }

                        ArrayList<FileNode> newWebAppList = new ArrayList<FileNode>();
                        ArrayList<FileNode> oldWebAppList = WebAppUtils.getAllFileNodes();

                        // Only the first list node of the response supplies entries.
                        if (!AndroidUtils.isEmpty(fileResponse.list)
                                && fileResponse.list.get(0) != null) {
                            newWebAppList.addAll(fileResponse.list.get(0).list);

                            Iterator<FileNode> ite = newWebAppList.iterator();

                            while (ite.hasNext()) {
                                FileNode item = ite.next();
                                // With a packageId, every other bid is removed and the matching
                                // entry is kept whatever its version, so that app is downloaded
                                // again.
                                if (!TextUtils.isEmpty(packageId)) {
                                    if (!TextUtils.equals(packageId, item.bid)) {
                                        ite.remove();
                                    }
                                    continue;
                                }
                                if (!AndroidUtils.isEmpty(oldWebAppList)) {
                                    String url = item.url;
                                    for (int i = 0; i < oldWebAppList.size(); i++) {
                                        // Since && binds tighter than ||, an entry is removed when
                                        // it matches a local bid that needs no update, or when its
                                        // url has no ".zip"; the url test runs only inside this
                                        // loop, so with no local apps a non-zip url stays.
                                        // Example: local "a" at version v and server "a" at v with
                                        // isUpdateNeeded false removes it.
                                        if (oldWebAppList.get(i).bid.equals(item.bid)
                                                && !WebAppUtils
                                                .isUpdateNeeded(oldWebAppList.get(i).version, item.version)
                                                || url.lastIndexOf(".zip") == -1) {
                                            ite.remove();
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // An empty filtered list leaves whatever is already queued instead of
                        // clearing it.
                        if (!AndroidUtils.isEmpty(newWebAppList)) {
                            setWebAppList(newWebAppList);
                        }
                        isUpdating = false;
                    }


                    @Override
                    public void onFailure(int reason, Request request, Response response, Throwable throwable) {
                        isUpdating = false;
                        throwable.printStackTrace();
                        TraceLog.trace("WebAppManager", "", "Network Response Access Layer Error, Error = "
                                + reason);
                    }
                }).send();
    }

    private static FileRequest buildListRequest() {
        //构造请求
        FileListNode listNode = new FileListNode();
        listNode.type = 5;
        FileSourceInfo sourceInfo = new FileSourceInfo();
        sourceInfo.extVersion = "0.0.0";
        sourceInfo.systemId = 2708;
        FileRequest request = new FileRequest();
        request.sourceInfo = sourceInfo;
        request.list = new ArrayList<>(1);
        request.list.add(listNode);
        return request;
    }

    /**
     * 设置要下载的WebApp的列表信息
     *
     * @param webAppList 需要下载的web app列表
     */
    public void setWebAppList(ArrayList<FileNode> webAppList) {
        // Replaces rather than appends, so queued downloads not yet started are discarded; only
        // the first download is started here and the rest chain from its callbacks.
        synchronized (WebAppManager.class) {
            pendingWebApps.clear();
            if (!AndroidUtils.isEmpty(webAppList)) {
                pendingWebApps.addAll(webAppList);
                TraceLog.trace("WebAppManager", "", "setWebAppList size ==========>" + pendingWebApps.size());
                this.downloadNextWebApp();
            }
        }
    }

    /**
     * 取出下一个要下载的 webApp 并下载
     */
    private void downloadNextWebApp() {
        // Posting to the main thread and taking one item per call keeps a single download running,
        // since each finished download posts this again.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (WebAppManager.class) {
                    if (!AndroidUtils.isEmpty(pendingWebApps)) {
                        FileNode webApp = pendingWebApps.remove(0);
                        downloadWebApp(webApp);
                    }
                }
            }
        });
    }

    /**
     * 下载指定的 webapp
     *
     * @param fileNode web app的信息
     */
    public void downloadWebApp(final FileNode fileNode) {
        if (fileNode == null || AndroidUtils.isEmpty(fileNode.url)) {
            TraceLog.trace("WebAppManager", "", "WebApp zip \u8bf7\u6c42\u7684 URL \u4e3a\u7a7a");
            return;
        }
        TraceLog.trace("WebAppManager", "", "web app url = " + fileNode.url);
        final String webAppSourceIndexHtmlPath = WebAppUtils.getWebAppDir();
        // The bid is used directly as a path part, e.g. "../x" would resolve outside the temp dir;
        // isInsideDir rejects such ids and the queue moves on to the next item.
        final String location = WebAppUtils.getWebAppTmpDir() + fileNode.bid;
        if (!isInsideDir(WebAppUtils.getWebAppTmpDir(), location)
                || !isInsideDir(webAppSourceIndexHtmlPath, webAppSourceIndexHtmlPath + fileNode.bid)) {
            TraceLog.trace("WebAppManager", "", "invalid web app id = " + fileNode.bid);
            downloadNextWebApp();
            return;
        }
        // 发起 get 请求，下载到临时目录
        HttpEngine.create(RangeDownloadRequest.class)
                .setUrl(fileNode.url)
                .useGet()
                .setTraceId(prepareFile(location, true))
                .setCallback(new RequestBuilder.Callback() {
                    // prepareFile has already created the temp file and its parent before the GET,
                    // and its returned path is used as the trace id.
                    @Override
                    public void onSuccess(int connId, Request request, Response response) {
                        // The next download is posted first, so the queue advances even if hashing
                        // or unzipping below fails.
                        downloadNextWebApp();
                        TraceLog.trace("WebAppManager", "", "web app onDownloadFinish = " + fileNode.bid);
                        // The extra is read as the path of the downloaded file.
                        String path = (String) response.getExtra();
                        File zipFile = new File(path);
                        if (!zipFile.exists()) {
                            return;
                        }
                        try {
                            // On an md5 mismatch the zip is deleted; if deletion fails, the
                            // expected md5 is stored under the file name so WebAppLoader returns
                            // 119 and retries the delete on the next open.
                            if (!FileHasher.equalsSafe(FileHasher.getFileMD5String(zipFile), fileNode.md5)) {
                                boolean isSuccessd = zipFile.delete();
                                TraceLog.trace("WebAppManager", "",
                                        "web app fail id  = " + fileNode.bid + " isSuccessd  ="
                                                + isSuccessd);
                                if (!isSuccessd) {
                                    KvStringValue value =
                                            new KvStringValue(zipFile.getName(), "");
                                    value.setValue(fileNode.md5);
                                }
                            } else {
                                TraceLog.trace("WebAppManager", "", "web app suc id = " + fileNode.bid);
                                // With createNewFile false this only creates the parent, i.e. the
                                // web app dir, before unzipping into it.
                                prepareFile(webAppSourceIndexHtmlPath + fileNode.bid, false);
                                WebAppUtils.unzip(zipFile.getPath(), webAppSourceIndexHtmlPath);
                                TraceLog.trace("WebAppManager", "",
                                        "unCompressZipFile id: " + fileNode.bid);
                                // The temp zip is kept and its verified md5 stored under
                                // "<bid>_suc", which WebAppLoader uses to re-check and unzip it
                                // again once.
                                KvStringValue value = new KvStringValue(zipFile.getName() + "_suc", "");
                                value.setValue(fileNode.md5);
                            }
                        } catch (Exception e) {
                            TraceLog.trace("WebAppManager", "", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int reason, Request request, Response response, Throwable throwable) {
                        // A failed download still advances the queue.
                        downloadNextWebApp();
                        TraceLog.trace("WebAppManager", "", "onDownloadError id = " + fileNode.bid);
                    }
                }).send();
    }

    /**
     * 生成文件路径,若不存在则生成文件夹和文件
     *
     * @param pathStr 文件路径
     * @param createNewFile 是否同时新建文件
     * @return 传入的文件路径
     */
    private String prepareFile(String pathStr, boolean createNewFile) {
        // 1.准备一个文件
        if (!AndroidUtils.isEmpty(pathStr)) {
            // Only IOException is caught here; the path is returned whether or not creation
            // worked.
            try {
                File file = new File(pathStr);
                // 2.新建文件夹
                file.getParentFile().mkdirs();
                // 3.新建文件
                if (createNewFile) {
                    // An existing file is left as is, since createNewFile does nothing when the
                    // file exists.
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pathStr;
    }

    /**
     * Returns null for an app with no entry, and WebAppLoader then skips its version comparison.
     */
    String getZipPath(String appName) {
        return pathMap.get(appName);
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing, and the trailing separator stops
     * a sibling from matching: base /a/tmp gives prefix /a/tmp/, so /a/tmpfoo fails while
     * /a/tmp/foo passes. The base dir itself fails, and an IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
