/*
 * Prepares a web app's unpacked directory on a background executor and reports an integer status
 * to a weakly held callback. The task first resolves any leftover temp download: a KV marker keyed
 * by the temp file's name blocks the open, while a recorded "_suc" hash lets the zip be re-checked
 * and unzipped again. It then reconciles the installed directory with a bundled ".ass" archive by
 * comparing config versions, or copies and unzips a bundled ".zip" asset when nothing is
 * installed. A digest check (skipped in test mode) sets the status, and a nonzero status deletes
 * the directory and asks WebAppManager to check for an update.
 */
package com.tencent.videolite.android.webapp.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.datamodel.res_file.FileNode;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webapp.WebAppUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 用于加载 WebApp 的类。
 */
public class WebAppLoader {

    /**
     * The id goes both to the constructor, kept for the callback, and to execute, where
     * doInBackground reads it as params[0]; the task runs on the primary executor instead of
     * AsyncTask's default one.
     */
    public static void openWebApp(String webAppId, KeyStoreCallback listener) {
        new WebAppInstallTask(webAppId, listener)
                .executeOnExecutor(ThreadManager2.getInstance().getPrimaryExecutor(), webAppId);
    }

    /**
     * The manager drops this request while another list fetch is still in flight.
     */
    public static void checkUpdate(String webAppId) {
        WebAppManager.getInstance().checkUpdate(webAppId);
    }

    /**
     * The Integer result is a status: 0 when the app directory exists and passes the digest check
     * (or test mode is on), otherwise 115, 116, 117 or 119 as returned below.
     */
    public static class WebAppInstallTask extends AsyncTask<String, Void, Integer> {

        /**
         * Held weakly so a pending task does not keep the caller alive; if it has been collected
         * when the result arrives, no callback is made.
         */
        private final WeakReference<KeyStoreCallback> listenerRef;
        private final String webAppId;

        public WebAppInstallTask(String webAppId, KeyStoreCallback listener) {
            super();
            this.webAppId = webAppId;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        protected Integer doInBackground(String... params) {
            final String appName = params[0];
            // An empty id returns 117 before any file is touched.
            if (AndroidUtils.isEmpty(appName)) {
                return 117;
            }

            File rawAppDir = new File(WebAppUtils.getWebAppDir(), appName);
            // Built by string concatenation, so the temp path lies inside the temp dir only if
            // getWebAppTmpDir ends with a separator; WebAppManager downloads to the same path.
            File tempDir = new File(WebAppUtils.getWebAppTmpDir() + appName);
            if (tempDir.exists()) {
                // The key is the temp file's name, i.e. the app id; WebAppManager stores the
                // expected md5 here when a bad download could not be deleted.
                KvStringValue value = new KvStringValue(tempDir.getName(), "");
                boolean isSuccessd = false;
                try {
                    // A non-empty marker, or an exception while reading it, deletes the temp file
                    // and returns 119; the finally block clears the marker only if that delete
                    // succeeded, so an undeletable file keeps producing 119 on later opens.
                    if (!AndroidUtils.isEmpty(value.get())) {
                        isSuccessd = tempDir.delete();
                        return 119;
                    }
                } catch (Exception e) {
                    isSuccessd = tempDir.delete();
                    return 119;
                } finally {
                    if (isSuccessd) {
                        value.setValue("");
                    }
                }
                if (tempDir.exists()) {
                    String zipName = tempDir.getName();
                    KvStringValue sucvalue = new KvStringValue(zipName + "_suc", "");
                    // The "_suc" value is the md5 WebAppManager stored after a verified download;
                    // it is cleared before hashing, so each record is used for at most one
                    // re-check.
                    String md5 = sucvalue.get();
                    if (!TextUtils.isEmpty(md5)) {
                        TraceLog.trace("WebAppUserCheckUpgrade", "",
                                "check zip md5 when uncompress md5 is =" + md5);
                        try {
                            sucvalue.setValue("");
                            String zipCheckMd5 = FileHasher.getFileMD5String(tempDir);
                            TraceLog.trace("WebAppUserCheckUpgrade", "",
                                    "check zip md5 when uncompress pwd is =" + zipCheckMd5);
                            // A matching hash unzips the temp zip into the web app dir again and
                            // leaves it in place; a mismatch deletes it, and a hashing exception
                            // keeps it.
                            if (md5.equals(zipCheckMd5)) {
                                WebAppUtils.unzip(tempDir.getAbsolutePath(), WebAppUtils.getWebAppDir());
                            } else {
                                tempDir.delete();
                            }
                        } catch (Exception e) {
                            // 校验异常时保留临时文件，继续后续流程
                        }
                    } else {
                        // With no recorded hash the temp file is not known to be good, so it is
                        // removed.
                        tempDir.delete();
                    }
                }
            }
            // For appName "foo" this is getWebAppDir()/foo.ass, unpacked into the same dir as foo.
            File assetFile = new File(WebAppUtils.getWebAppDir(), appName + ".ass");
            if (rawAppDir.exists()) {
                if (assetFile.exists()) {
                    File oldFile = new File(WebAppUtils.getWebAppDir(), appName + ".old");
                    // The installed copy is moved to foo.old so the archive can unpack into foo;
                    // afterwards only one of the two is kept.
                    rawAppDir.renameTo(oldFile);
                    WebAppUtils.unzip(WebAppUtils.getWebAppDir() + appName + ".ass", WebAppUtils.getWebAppDir());
                    File newFile = rawAppDir;
                    String jsonFile = oldFile.getAbsolutePath() + File.separator
                            + "config.json";
                    final FileNode oldFilenode = WebAppUtils.readFileNode(jsonFile);
                    // Starts true, so an old copy with no readable config always gives way to the
                    // unpacked one; an old config with no new config restores the old copy.
                    boolean newer = true;
                    if (oldFilenode != null) {
                        final FileNode newFilenode = WebAppUtils.readAppConfig(appName);
                        if (newFilenode == null) {
                            newer = false;
                        } else {
                            newer = WebAppUtils.isUpdateNeeded(oldFilenode.version,
                                    newFilenode.version);
                        }
                    }
                    // When isUpdateNeeded reports the unpacked version as ahead of the old one,
                    // foo.old is deleted; otherwise the unpacked foo is deleted and foo.old
                    // renamed back.
                    if (newer) {
                        FileUtil.deleteFile(oldFile.getAbsolutePath());
                    } else {
                        FileUtil.deleteFile(newFile.getAbsolutePath());
                        oldFile.renameTo(newFile);
                    }
                } else {
                    // The manager's stored value is compared as a version with the installed
                    // config; if it is ahead, the installed directory is deleted and the asset
                    // branch below reinstalls it.
                    String mMd5Value = WebAppManager.getInstance().getZipPath(appName);
                    if (!TextUtils.isEmpty(mMd5Value)) {
                        String configInstalledVersion =
                                WebAppUtils.readAppConfig(appName).version;
                        boolean newer =
                                WebAppUtils.isUpdateNeeded(configInstalledVersion, mMd5Value);
                        if (newer) {
                            FileUtil.deleteFile(rawAppDir.getAbsolutePath());
                        }
                    }
                }
            } else {
                if (assetFile.exists()) {
                    WebAppUtils.unzip(WebAppUtils.getWebAppDir() + appName + ".ass", WebAppUtils.getWebAppDir());
                }
            }
            int result = 0;
            // Either branch ends with the same digest check: test mode skips it, otherwise
            // verifyDigest with the manager's webAppCache and "public.pem" must pass or the status
            // is 116.
            if (rawAppDir.exists()) {
                // 验证文件的正确性
                if (AppGlobals.isTestMode() || EncryptedKeyStore
                        .verifyDigest(WebAppManager.getInstance().webAppCache, appName,
                                "public.pem")) {
                    result = 0;
                } else {
                    result = 116;
                }
            } else {
                File dir = new File(WebAppUtils.getWebAppDir());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 将未解压的zip文件拷贝到目标位置
                String target = appName + ".zip";
                // Copies the bundled foo.zip into the web app dir; any return other than "success"
                // yields 115 without unzipping.
                String rtn = WebAppUtils.copyAssetFile(target, target);
                if ("success".equals(rtn)) {
                    long startUnZip = System.currentTimeMillis();
                    // 解压文件
                    WebAppUtils.unzip(WebAppUtils.getWebAppDir() + appName + ".zip", WebAppUtils.getWebAppDir());
                    // These timings are only traced and do not affect the result.
                    TraceLog.trace("statics", "",
                            "unZipCost " + (System.currentTimeMillis() - startUnZip));
                    // 验证文件的正确性
                    long startVerifyKeyStore = System.currentTimeMillis();
                    if (AppGlobals.isTestMode() || EncryptedKeyStore
                            .verifyDigest(WebAppManager.getInstance().webAppCache, appName,
                                    "public.pem")) {
                        result = 0;
                    } else {
                        result = 116;
                    }
                    TraceLog.trace("statics", "", "VerifyKeyStore cost : "
                            + (System.currentTimeMillis() - startVerifyKeyStore));
                } else {
                    result = 115;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            notifyResult(result);
        }

        /**
         * On a nonzero status the app directory is deleted, so the next open rebuilds it from the
         * temp zip or bundled assets, and an update check is requested.
         */
        protected void notifyResult(Integer result) {
            super.onPostExecute(result);
            String moduleVersion = "";
            final KeyStoreCallback callback = (listenerRef != null) ? listenerRef.get() : null;
            if (result == 0) {
                if (callback != null) {
                    callback.onError(webAppId);
                }
            } else {
                if (callback != null) {
                    callback.onResult(webAppId, true, result);
                    FileNode config = WebAppUtils.readAppConfig(webAppId);
                    if (config != null) {
                        moduleVersion = config.version;
                    }
                }
                File rawAppDir = new File(WebAppUtils.getWebAppDir() + webAppId);
                if (rawAppDir.exists()) {
                    FileUtil.deleteFile(WebAppUtils.getWebAppDir() + webAppId);
                }
                TraceLog.trace("WebAppUserCheckUpgrade", "",
                        "user open fail packageId = " + webAppId);
                // 下一次再进入的时候检查更新
                WebAppLoader.checkUpdate(webAppId);
            }
        }
    }
}
