/*
 * Loads a landing-page resource mapping for a profile key and delivers the parsed ProfileMapping
 * to a listener on the main thread. The mapping comes from a local cache file while it is fresh,
 * and otherwise from a ProfileLoadProvider. loadMapping wraps the request in a Task and hands it
 * to ProfileUtils.execTask. Task.run posts START, tries the cache, and on a miss calls
 * provider.startLoad with itself as the MappingLoadListener. The provider's JSON returns through
 * Task.onLoadFinish, which parses it on the IO executor, writes it to the cache file and posts
 * FINISH; failures post FAILED with a code. Each run uses one Session that carries the url, code,
 * result and listener to the main-thread handler.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//落地页资源加载逻辑
public class ProfileMappingLoader {

    private static final String TAG = ProfileMappingLoader.class.getSimpleName();

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * creating two instances.
     */
    private static ProfileMappingLoader mInstance;

    /**
     * sendMessage queues each event on the main looper, so every listener callback runs on the
     * main thread whichever task or IO thread sends it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages carrying anything other than a Session are ignored, as are sessions without
            // a listener.
            Object obj = msg.obj;
            if (obj instanceof Session) {
                Session session = (Session) obj;
                ProfileLoadListener<ProfileMapping> listener = session.listener;
                if (listener == null) {
                    return;
                }

                switch (msg.what) {
                    case MessageType.START:
                        listener.onLoadStart(session.url);
                        break;
                    case MessageType.FAILED:
                        listener.onLoadFailed(session.url, session.code);
                        break;
                    case MessageType.FINISH:
                        // A FINISH without a parsed result delivers nothing, so the listener then
                        // gets neither a finish nor a failure.
                        if (session.result != null) {
                            listener.onLoadFinish(session.url, session.result);
                        }
                        break;
                }
            }
        }
    };

    public static synchronized ProfileMappingLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileMappingLoader();
        }
        return mInstance;
    }

    /**
     * Only forwards to the provider; a Task that is queued or reading the cache is not stopped by
     * this.
     */
    public void abortLoad(ProfileLoadProvider profileLoadProvider) {
        if (profileLoadProvider == null) {
            return;
        }

        profileLoadProvider.abortLoad();
    }

    //加载落地页的实现
    public void loadMapping(String mappingUrl, ProfileLoadListener<ProfileMapping> listener) {
        if (TextUtils.isEmpty(mappingUrl)) {
            return;
        }

        ProfileUtils.execTask(new Task(mappingUrl, listener));
        QAdLog.d(TAG, "loadMapping: " + mappingUrl);
    }

    /**
     * The key and the cache lifetime come from the provider, and on a cache miss the provider
     * fetches the mapping.
     */
    public void loadMapping(ProfileLoadProvider profileLoadProvider,
                            ProfileLoadListener<ProfileMapping> listener) {
        if (profileLoadProvider == null) {
            return;
        }

        ProfileUtils.execTask(new Task(profileLoadProvider, listener));
        QAdLog.d(TAG, "loadMapping: " + profileLoadProvider.profileKey());
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        /**
         * Values of Message.what that the handler switches on; source retention only, so it only
         * marks plain ints in code.
         */
        int START = 0;
        int FAILED = 1;
        int FINISH = 2;
    }

    //mapping 加载回调接口
    public interface MappingLoadListener extends ProfileLoadListener<String> {
    }

    /**
     * Mutable carrier shared by the task's worker threads and the main-thread handler. The same
     * instance is posted for START, FAILED and FINISH, so the handler reads whatever its fields
     * hold when the message runs.
     */
    public class Session {
        public String url;
        public int code;
        public ProfileMapping result;
        public ProfileLoadListener<ProfileMapping> listener;

        private Session() {

        }
    }

    public class Task implements Runnable, MappingLoadListener {

        public String url;
        public Session session;
        public ProfileLoadListener<ProfileMapping> listener;
        public ProfileLoadProvider provider;
        /**
         * Lifetime in milliseconds for cache files and for fetchTime: the default 28,800,000 ms is
         * 8 hours, and the provider constructor replaces it.
         */
        public long cacheExpiredTime = 28800000L;

        public Task(String url, ProfileLoadListener<ProfileMapping> listener) {
            this.url = url;
            this.listener = listener;
        }

        public Task(ProfileLoadProvider provider, ProfileLoadListener<ProfileMapping> listener) {
            this.url = provider.profileKey();
            this.provider = provider;
            this.listener = listener;
            this.cacheExpiredTime = provider.cacheExpiredTime();
        }

        @Override
        public void run() {
            // A fresh Session for each run, so code starts at 0 and result at null.
            session = new Session();
            session.url = url;
            session.listener = listener;
            mainHandler.sendMessage(mainHandler.obtainMessage(MessageType.START, session));

            // The path is derived from the url, which for a provider task is its profile key; a
            // null path goes straight to the provider.
            String file = ProfileUtils.getCacheMappingFile(url);
            InputStream inputStream = null;
            try {
                if (file != null) {
                    File cacheFile = new File(file);
                    if (!cacheFile.exists()) {
                        QAdLog.w(TAG, "miss cache: " + file);
                    } else {
                        QAdLog.d(TAG, "hit cache file: " + cacheFile);
                        // Age from the modification time; a file written 9 hours ago is 32,400,000
                        // ms old, above the 28,800,000 ms default, so its cache directory is
                        // cleared and the provider path is taken.
                        long expiredTime = System.currentTimeMillis() - cacheFile.lastModified();
                        if (expiredTime > cacheExpiredTime) {
                            QAdLog.w(TAG, "cache file expire: " + expiredTime);
                            ProfileUtils.clearCacheDir(url);
                        } else {
                            inputStream = ProfileUtils.fetchFile(cacheFile);
                            if (inputStream == null) {
                                QAdLog.w(TAG, "fetch file fail: " + cacheFile);
                            } else {
                                QAdLog.i(TAG, "read cache success");
                                String json = ProfileUtils.inputStreamToString(inputStream);
                                // Parsing also applies the fetchTime check and fills
                                // session.result, so success here needs only the FINISH post.
                                int ret = handlerMappingJson(url, json);
                                if (ret != 0) {
                                    QAdLog.w(TAG, "cache file invalid");
                                    // An unusable cache is cleared so a fresh copy from the
                                    // provider can take its place.
                                    ProfileUtils.clearCacheDir(url);
                                } else {
                                    mainHandler.sendMessage(
                                            mainHandler.obtainMessage(MessageType.FINISH, session));
                                    // Returning here skips the provider and trimCache; the finally
                                    // block still closes the stream.
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any cache error falls through to the provider path instead of failing the task.
                QAdLog.w(TAG, e, "check cache failed");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        QAdLog.w(TAG, e, "inputStream close failed");
                    }
                }
            }
            //加载CDN真实资源文件 loadMapping
            if (provider == null) {
                //没有 provider 无法拉取 mapping
                session.code = 1002;
                mainHandler.sendMessage(
                        mainHandler.obtainMessage(MessageType.FAILED, session));
                return;
            }
            // The provider answers through this task's onLoadStart, onLoadFinish and onLoadFailed;
            // trimCache runs as soon as startLoad returns, not when the load ends.
            provider.startLoad(this);
            trimCache();
        }

        @Override
        public void onLoadStart(String url) {
            // The provider's start notice posts a second START for the same session, so the
            // listener's onLoadStart can run twice for one load.
            mainHandler.sendMessage(mainHandler.obtainMessage(MessageType.START, session));
        }

        @Override
        public void onLoadFinish(String url, String json) {
            // Parsing and the file write run on the IO executor; the JSON is written only after it
            // parses and passes the fetchTime check, so a rejected reply is never cached.
            ProfileUtils.execIo(new Runnable() {
                @Override
                public void run() {
                    int ret = handlerMappingJson(url, json);
                    if (ret == 0) {
                        String file = ProfileUtils.getCacheMappingFile(url);
                        QAdLog.d(TAG, "cache mapping: " + file);
                        ProfileUtils.cacheStringToFile(json, file);
                        mainHandler.sendMessage(
                                mainHandler.obtainMessage(MessageType.FINISH, session));
                    } else {
                        session.code = ret;
                        mainHandler.sendMessage(
                                mainHandler.obtainMessage(MessageType.FAILED, session));
                    }
                }
            });
        }

        @Override
        public void onLoadFailed(String url, int code) {
            // The provider's code, such as 1010 or 1011 from the profile model, reaches the
            // listener unchanged.
            session.code = code;
            mainHandler.sendMessage(mainHandler.obtainMessage(MessageType.FAILED, session));
        }

        //解析拉取的mapping json文件
        private int handlerMappingJson(String url, String json) {
            QAdLog.d(TAG, "handlerMappingJson: " + json);
            ProfileMapping result = parseMapping(url, json);
            // A missing result falls back to the status code that parseMapping stored, or to 1000
            // when none was stored.
            if (result == null || result.mappingItems == null) {
                QAdLog.w(TAG, "parse mapping failed");
                //解析失败
                return session.code > 0 ? session.code : 1000;
            }
            result.profileKey = url;
            // fetchTime is compared with the millisecond clock; a missing value reads as 0, so its
            // age is far beyond the lifetime and the mapping is rejected with 1001.
            if (System.currentTimeMillis() - result.fetchTime > cacheExpiredTime) {
                QAdLog.w(TAG, "parse mapping failed, result.fetchTime expired, fetchTime:" +
                        result.fetchTime + " - cacheExpiredTime:" + cacheExpiredTime);
                //fetchTime 已过期
                return 1001;
            }
            // Set only after both checks pass, so a return of 0 always leaves a result for FINISH.
            session.result = result;
            QAdLog.i(TAG, "task finish");
            return 0;
        }

        //解析mapping文件内容
        private ProfileMapping parseMapping(String url, String json) {
            if (json == null) {
                return null;
            }
            ProfileMapping mapping = new ProfileMapping();
            List<ProfileMappingItem> mappingItems = new ArrayList<>();
            try {
                JSONObject jRoot = new JSONObject(json);
                int status = jRoot.optInt("status");
                // A positive status is kept in session.code, and handlerMappingJson reports it as
                // the failure code. A missing status reads as 0 and passes.
                if (status > 0) {
                    session.code = status;
                    return null;
                }

                //解析版本号
                mapping.version = jRoot.optString("version");
                //解析最终url
                mapping.finalUrl = jRoot.optString("finalUrl");
                mapping.fetchTime = jRoot.optLong("fetchTime");
                mapping.requestedUrl = jRoot.optString("requestedUrl");
                //解析资源文件信息 落地页的信息
                JSONObject items = jRoot.optJSONObject("items");
                if (items == null) {
                    return null;
                }

                // Types from the provider's notPreloadType are matched case-insensitively; with
                // "video,audio" a key "Video" is skipped while "image" is parsed.
                String notPreloadTypeStr = provider == null ? "" : provider.notPreloadType();
                String[] notPreloadTypeArr = notPreloadTypeStr.split(",");
                QAdLog.d(TAG, "not preload type: " + notPreloadTypeStr);
                //逐个类型解析资源，跳过不预加载的类型
                Iterator<String> it = items.keys();
                while (it.hasNext()) {
                    String type = it.next();
                    boolean canPreLoad = true;
                    for (String disableType : notPreloadTypeArr) {
                        if (type.equalsIgnoreCase(disableType)) {
                            canPreLoad = false;
                            QAdLog.w(TAG, "type in black preload type config: " + disableType);
                            break;
                        }
                    }
                    if (canPreLoad) {
                        JSONArray item = items.optJSONArray(type);
                        if (item != null) {
                            mappingItems.addAll(parseItem(url, item));
                        }
                    }
                }
                //排序后进行预下载
                Collections.sort(mappingItems);
                mapping.mappingItems = mappingItems;
                return mapping;
            } catch (Throwable t) {
                QAdLog.e(TAG, t, "parse mapping failed");
            }
            return null;
        }

        //解析资源条目，只保留有缓存路径的条目
        private List<ProfileMappingItem> parseItem(String url, JSONArray items) {
            List<ProfileMappingItem> ret = new ArrayList<>();
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    ProfileMappingItem mappingItem = new ProfileMappingItem();
                    JSONObject item = items.optJSONObject(i);
                    mappingItem.setUrl(item.optString("url"));
                    mappingItem.setMimeType(item.optString("mimeType"));
                    mappingItem.setPriority(item.optInt("priority"));
                    mappingItem.setResourceSize(item.optLong("resourceSize"));
                    mappingItem.setResourceType(item.optString("resourceType"));
                    mappingItem.setHeaders(parseHeaders(item.optJSONObject("headers")));
                    mappingItem.setMd5(item.optString("md5"));

                    // Items whose url maps to no cache path are dropped, so every kept item has a
                    // cache file.
                    String path = ProfileUtils.getCacheResourceFile(url, mappingItem.getUrl());
                    if (!TextUtils.isEmpty(path)) {
                        mappingItem.setCacheFile(new File(path));
                        ret.add(mappingItem);
                    }
                }
            }
            return ret;
        }

        private Map<String, String> parseHeaders(JSONObject headers) {
            // A missing headers object gives null, not an empty map.
            if (headers == null) {
                return null;
            }
            Map<String, String> ret = new HashMap<>();
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = headers.optString(key);
                // Headers with empty values are left out.
                if (!TextUtils.isEmpty(value)) {
                    ret.put(key, value);
                }
            }
            return ret;
        }

        private void trimCache() {
            // Removes top-level entries of the shared cache root older than this task's lifetime,
            // whichever key they belong to; nothing below the top level is checked by age.
            String cacheDir = ProfileUtils.getCacheRootDir();
            if (cacheDir == null) {
                return;
            }
            try {
                File cacheRoot = new File(cacheDir);
                if (!cacheRoot.exists()) {
                    return;
                }

                File[] files = cacheRoot.listFiles();
                long now = System.currentTimeMillis();
                if (files != null) {
                    QAdLog.d(TAG, "clearCache -> files num: " + files.length + ", files size:" + cacheRoot.getTotalSpace());
                    for (File file : files) {
                        if (file != null && (now - file.lastModified() > cacheExpiredTime)) {
                            // Expired entries, including directory contents, are removed now.
                            AdCoreUtils.deleteFile(file);
                            QAdLog.d(TAG, "clearCache -> file deleted: " + file.getName());
                        }
                    }
                }
            } catch (Exception e) {
                // Trimming errors are only logged, and the load already started is unaffected.
                QAdLog.w(TAG, e, "clearCache failed");
            }
        }
    }
}
