/*
 * Holds process-wide offline download configuration and collaborators. init puts the downloader,
 * the record database, the service implementation and the network listener into their holders, and
 * keeps the executor provider and delegate that getHost and getDelegate return later; both getters
 * throw until init has run. Session state lives in static fields, while definition and download
 * level are stored as key-value settings. Changing the session or the download level cancels
 * queued downloads through the downloader holder. One pending runnable lets set-up be deferred and
 * run once when a caller first needs it.
 */
package com.tencent.videolite.android.offlinevideo;

import android.text.TextUtils;

import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloader;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadLevel;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.impl.OfflineDownloadServiceImpl;
import com.tencent.videolite.android.offlinevideo.database.OfflineDatabase;
import com.tencent.videolite.android.offlinevideo.network.OfflineNetworkListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfflineModule {

    private static ExecutorProvider host;
    private static OfflineDelegate delegate;
    private static String sessionToken;
    private static boolean sessionValid;
    private static Runnable pendingTask;
    /**
     * Stored by matched name under "offline_definition", defaulting to SHD's name.
     */
    private static KvStringValue definitionSetting = new KvStringValue("offline_definition", DefinitionBean.SHD.getMatchedName());
    /**
     * Stored as the level's int value under "offline_download_level", defaulting to WIFI.
     */
    private static KvIntValue downloadLevelSetting = new KvIntValue("offline_download_level", OfflineDownloadLevel.WIFI.getValue());
    /**
     * Fixed order SD, HD, SHD, BD, filled once in the static block; getDefinitions hands out
     * copies, so this list is never exposed.
     */
    private static List<DefinitionBean> definitions = new ArrayList<>();

    static {
        definitions.add(DefinitionBean.SD);
        definitions.add(DefinitionBean.HD);
        definitions.add(DefinitionBean.SHD);
        definitions.add(DefinitionBean.BD);
    }

    /**
     * Replaces any earlier task without running it.
     */
    public static void setPendingTask(Runnable task) {
        pendingTask = task;
    }

    public synchronized static boolean hasPendingTask() {
        return pendingTask != null;
    }

    /**
     * Runs the task at most once, because it is cleared afterwards and a second call does nothing
     * until a new task is set. If run throws, the clearing line is skipped and the task stays
     * pending. Holding the class lock during run makes hasPendingTask wait for it to finish.
     */
    public synchronized static void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
        }
        pendingTask = null;
    }

    /**
     * Setting the service here is what makes OfflineServiceLocator.getService return non-null
     * afterwards. The network listener is registered last, after the downloader and database
     * holders already have instances.
     */
    public static void init(OfflineDownloader downloader, ExecutorProvider eventProvider, OfflineDelegate offlineDelegate) {
        host = eventProvider;
        delegate = offlineDelegate;
        OfflineDownloaderHolder.setInstance(downloader);
        OfflineManagerHolder.setInstance(new OfflineDatabase(AppGlobals.getAppContext()));
        OfflineServiceLocator.setService(new OfflineDownloadServiceImpl());
        OfflineNetworkListener.register();

    }

    /**
     * Both fields are updated before downloads are touched. Every download is then paused and
     * cancelled, so nothing started under the previous session keeps running.
     */
    public static void setSession(boolean sessionValid, String session) {
        OfflineModule.sessionValid = sessionValid;
        OfflineModule.sessionToken = session;
        OfflineDownloaderHolder.getInstance().pauseAll();
        OfflineDownloaderHolder.getInstance().cancelAll();
    }

    /**
     * Only cancels all downloads; no session or setting is read or written here.
     */
    public static void syncDownloads() {
        OfflineDownloaderHolder.getInstance().cancelAll();
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static boolean isSessionValid() {
        return sessionValid;
    }

    public static OfflineDownloadLevel getDownloadLevel() {
        return OfflineDownloadLevel.convert(downloadLevelSetting.get());
    }

    public static void setDownloadLevel(OfflineDownloadLevel downloadLevel) {
        // The new level is persisted first, and then all downloads are cancelled, so none continue
        // under the old level.
        downloadLevelSetting.setValue(downloadLevel.getValue());
        OfflineDownloaderHolder.getInstance().cancelAll();
    }

    public static ExecutorProvider getHost() {
        if (host != null) {
            return host;
        } else {
            throw new RuntimeException("you must call OfflineModule.init at first");
        }
    }

    public static void setDefinition(DefinitionBean definitionBean) {
        definitionSetting.setValue(definitionBean.getMatchedName());
    }

    /**
     * An empty stored name yields fromNames(""). Otherwise, if the stored name resolves to a bean
     * whose value is 5 and the account is not VIP, SHD is returned; a VIP account gets the stored
     * bean itself.
     */
    public static DefinitionBean getDefinition() {
        String definitionName = definitionSetting.get();
        if (TextUtils.isEmpty(definitionName)) {
            return DefinitionBean.fromNames("");
        } else {
            // Definition value 5 falls back to SHD unless the account allows it
            if (DefinitionBean.fromNames(definitionName).value() == 5
                    && !AccountManager.getInstance().isVip()) {
                return DefinitionBean.SHD;
            } else {
                return DefinitionBean.fromNames(definitionName);
            }
        }
    }

    public static List<DefinitionBean> getDefinitions() {
        return new ArrayList<>(definitions);
    }

    public static OfflineDelegate getDelegate() {
        if (delegate != null) {
            return delegate;
        } else {
            throw new RuntimeException("you must call OfflineModule.init at first");
        }
    }

    /**
     * Does nothing if no VideoPageHost is registered; otherwise it passes false and 2 to
     * setStatus.
     */
    public static void requestLoginRefresh() {
        VideoPageHost serviceImpl = ServiceRegistry.get(VideoPageHost.class);
        if (serviceImpl != null) {
            serviceImpl.setStatus(false, 2);
        }
    }

    /**
     * Supplied to init and returned by getDelegate; it lets the host app decide each record's
     * download state and the request headers per URL.
     */
    public interface OfflineDelegate {

        /**
         * Query current video status by user defined business logic.
         *
         * @param videoType  video type
         * @param definition offline record
         * @return current video status
         */
        OfflineDownloadState queryState(int videoType, OfflineRecord definition);

        /**
         * Return headers by request url.
         *
         * @param url request url
         * @return headers
         */
        Map<String, String> getHeaders(String url);
    }
}
