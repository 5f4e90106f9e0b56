/*
 * Downloads APK files through the system DownloadManager into the public directory "kcwebdown",
 * then opens the package installer on them. download picks a local file name, from the
 * content-disposition filename when usable or a timestamped default. It then passes a runnable
 * that calls enqueueDownload to the TaskDispatcher. enqueueDownload checks storage permission,
 * duplicate paths and existing files before enqueueing, and records the task in tasks keyed by
 * URL. DownloadCompleteReceiver, created in the runnable the constructor gives the dispatcher,
 * removes finished tasks from that map and calls installApk.
 */
package talvarix.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理器
 */
public class WebDownloader {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile WebDownloader instance = null;
    /**
     * Keyed by download URL. The download-complete receiver and the dispatched runnables both read
     * and change it, hence the concurrent map.
     */
    public Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();
    public BroadcastReceiver receiver = null;


    public static WebDownloader getInstance() {
        if (instance == null) {
            synchronized (WebDownloader.class) {
                if (instance == null) {
                    instance = new WebDownloader();
                }
            }
        }
        return instance;
    }

    public WebDownloader() {
        try {
            ServiceLocator.getInstance();
            TaskDispatcher dispatcher = ServiceLocator.get(TaskDispatcher.class);
            dispatcher.removeTask(new Runnable() {
                @Override
                public void run() {
                    // The null check keeps a repeated run from creating and registering a second
                    // receiver.
                    if (WebDownloader.this.receiver == null) {
                        try {
                            WebDownloader.this.receiver = new DownloadCompleteReceiver(WebDownloader.this);
                            //put to ui
                            new Handler(Looper.getMainLooper()).post(new RegisterDownloadReceiverTask(WebDownloader.this));
                        } catch (Throwable tr) {
                            Logger.logError("webDown", tr);
                        }
                    }
                }
            }, "loadtask");
        } catch (Throwable ignore) {
            Logger.noop();
        }
    }

    public final void download(String url, final String contentDisposition) {
        String localDir;
        try {
            // A URL already tracked reuses its task's path, so enqueueDownload finds that path in
            // tasks and shows the in-progress toast.
            if (this.tasks.containsKey(url)) {
                localDir = this.tasks.get(url).localPath;
            } else {
                String fName = "Kc" + System.currentTimeMillis() + ".apk";
                if (contentDisposition != null) {
                    // index > 0 requires text before "filename=", as in "attachment;
                    // filename=..."; a header that starts with it keeps the default name.
                    int index = contentDisposition.indexOf("filename=");
                    if (index > 0) {
                        index += 9;//filename=的长度
                        String value = contentDisposition.substring(index).trim();
                        // For filename="app v2.apk"; size=1 the quoted branch yields app v2.apk.
                        // For filename=app.apk; x=1 the unquoted branch cuts at the semicolon,
                        // giving app.apk.
                        if (value.startsWith("\"")) {
                            int end = value.indexOf('"', 1);
                            value = end > 0 ? value.substring(1, end) : value.substring(1);
                        } else if (value.indexOf(';') >= 0) {
                            value = value.substring(0, value.indexOf(';'));
                        }
                        // Only the last path element is kept, and empty, "." and ".." names are
                        // rejected; for example, "../../x.apk" becomes "x.apk".
                        String name = new File(value.trim()).getName();
                        if (name.length() > 0 && !".".equals(name) && !"..".equals(name)) {
                            fName = name;
                        }
                    }
                }
                localDir = getDownloadPath(fName);
            }
        } catch (Throwable ex) {
            Logger.logError("webDown", ex);
            localDir = null;
        }
        final DownloadTask task = DownloadTask.create(url);
        task.localPath = localDir;
        ServiceLocator.getInstance();
        TaskDispatcher dispatcher = ServiceLocator.get(TaskDispatcher.class);
        dispatcher.removeTask(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(task);
            }
        }, "webdownweb");
    }

    public final void showToast(final String toast) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(SdkEnv.getAppContext(),
                            toast,
                            Toast.LENGTH_SHORT).show();
                } catch (Throwable ex) {
                }
            }
        });
    }

    public final long enqueueDownload(DownloadTask task) {
        try {
            // Long.MIN_VALUE is returned whenever nothing was enqueued: missing permission, a
            // duplicate path, an existing file, or an exception.
            long downLoadId = Long.MIN_VALUE;
            boolean hasStorage = true;
            // The permission is checked only from API 23 on; on earlier versions hasStorage stays
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasStorage = SdkEnv.getAppContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }

            if (!hasStorage) {
                showToast("请打开存储权限后重试");
                return downLoadId;
            }

            File file = new File(task.localPath);
            // Duplicates are detected by path, not URL, so two URLs that produce the same file
            // name count as one download.
            for (DownloadTask t : this.tasks.values()) {
                if (file.getAbsolutePath().equals(t.localPath)) {
                    showToast("文件已经在下载中...");
                    return downLoadId;
                }
            }
            // An existing file skips DownloadManager and goes straight to installation, without
            // adding a task.
            if (file.exists()) {
                showToast("安装包已存在，开始安装");
                installApk(task);
                return downLoadId;
            }

            DownloadManager manager = (DownloadManager) SdkEnv.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(task.url);
            DownloadManager.Request req = new DownloadManager.Request(uri);
            // Only the file name is used, in the same public "kcwebdown" directory that
            // getDownloadPath builds, so localPath matches where DownloadManager writes.
            req.setDestinationInExternalPublicDir("kcwebdown", new File(task.localPath).getName());
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            req.setVisibleInDownloadsUi(true);
            req.setTitle(("下载" + new File(task.localPath).getName()));
            req.setDescription(("王卡个人中心"));
            String mimeString = "application/vnd.android.package-archive";
            req.setMimeType(mimeString);
            downLoadId = manager.enqueue(req);
            // The id lets DownloadCompleteReceiver match the completion broadcast back to this
            // task.
            task.downloadId = downLoadId;
            this.tasks.put(task.url, task);

            showToast("开始下载");
            return downLoadId;
        } catch (Throwable ex) {
            Logger.logError("webDown", ex);
        }
        return Long.MIN_VALUE;

    }

    public final void installApk(DownloadTask task) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(task.localPath)), "application/vnd.android.package-archive");
            SdkEnv.getAppContext().startActivity(intent);
        } catch (Throwable ex) {
            boolean fileUriExposedException = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUriExposedException = ex instanceof FileUriExposedException;
            }
            if (fileUriExposedException) {
                boolean notPermis = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notPermis = !ContextUtils.checkPermission(SdkEnv.getAppContext(), "android.permission.REQUEST_INSTALL_PACKAGES");
                    notPermis = !notPermis;
                }
                if (notPermis) {
                    showToast("启动安装失败\n请手动点击通知栏进行安装");
                } else {
                    showToast("启动安装失败\n请在文件管理器中查找安装包进行安装");
                }
            } else {
                showToast("启动安装失败");
                try {
                    new File(task.localPath).delete();
                } catch (Throwable tr) {
                }
            }
        }
    }

    /**
     * Static accessors that DownloadCompleteReceiver and RegisterDownloadReceiverTask use to reach
     * an instance's task map, install method and receiver.
     */
    public static Map getTasks(WebDownloader downloader) {
        return downloader.tasks;
    }

    public static void installFrom(WebDownloader downloader, DownloadTask task) {
        downloader.installApk(task);
    }

    public static BroadcastReceiver getReceiver(WebDownloader downloader) {
        return downloader.receiver;
    }

    /**
     * Builds the public "kcwebdown" directory path, a separator, then fileName. The directory is
     * not created here.
     */
    public static String getDownloadPath(String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory("kcwebdown")).append(File.separator)
                .append(fileName);
        return sb.toString();
    }
}
