/*
 * Keeps template JSON in three tiers: an in-memory LruCache keyed by template id, a database
 * reached through TemplateDao, and asset files plus a remote fetcher that feed that database. init
 * must run first because it sets the context, database, fetcher and cache size; synchronizeRes
 * then queues an asset import, remote paging and a cache reload on the IO executor. loadTemplate
 * reads through the cache to the database. When TemplateDao reports a change, the cache is rebuilt
 * and each registered DataChangeListener is notified through HandlerUtils.
 */
package com.tencent.qqlive.modules.template;

import android.app.Application;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqlive.modules.template.data.TemplateDao;
import com.tencent.qqlive.modules.template.data.TemplateModel;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p> 管理模版下载，缓存，数据库存储，数据库查询等能力，public里只暴露DRTemplateManager本身
 * <p> 1. init方法进行初始化
 * </p>
 * <p> 2. loadTemplate 同步方法，查找模版
 * </p>
 * <p> 3. synchronizeRes 同步数据库，本地资源和远程模版
 * </p>
 */
public class DRTemplateManager implements TemplateFetchCallBack, TemplateDao.DbObserver {
    private static final String TAG = "DRTemplateManager";
    private Application mContext;
    /**
     * 本地数据路径
     */
    private String mLocalAssetsPath;
    /**
     * Remote fetcher set by init; while it is null, remote sync and follow-up page requests are
     * skipped.
     */
    private FetchListener mFetchImp;
    /**
     * Update time of the newest database record when remote sync started; every follow-up page
     * request reuses it.
     */
    private long mLastUpdateTime;
    /**
     * Paging cursor from the last successful load; it is null on the first fetch.
     */
    private String mPageContext;
    /**
     * Record with the highest id seen during cache rebuilds; it is never reset, only replaced by a
     * larger id.
     */
    private TemplateModel mMaxModel;
    /**
     * The capacity of 100 holds only until init replaces this cache with one of size
     * maxCacheNumber.
     */
    private LruCache<Long, JSONObject> mCache = new LruCache<>(100);
    private ListenerMgr<DataChangeListener> mListenerMgr = new ListenerMgr<>();

    private DRTemplateManager() {

    }

    /**
     * Holder whose static field is built on first use, giving every caller the same manager.
     */
    public static class Singleton {
        public static DRTemplateManager _instance = new DRTemplateManager();

        private Singleton() {
        }
    }

    public static DRTemplateManager getInstance() {
        return Singleton._instance;
    }

    /**
     * Joins the lines with no separator, so line breaks are lost; returns null on any read error
     * and an empty string for an empty file.
     */
    private String getFromAssets(String fileName, AssetManager assetManager) {
        String result = "";
        InputStream in = null;
        try {
            in = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns null instead of throwing when code is not valid JSON, letting onDataChanged skip
     * that row.
     */
    private JSONObject parseTemplate(String code) {
        JSONObject result = null;
        try {
            result = new JSONObject(code);
        } catch (Exception e) {
            TLog.d(TAG, e.toString());
        }
        return result;
    }

    /**
     * 初始化数据
     *
     * @param context        application
     * @param localPath      本地模版数据路径
     * @param databaseName   数据库名称
     * @param fetchListener  网络获取模版接口
     * @param maxCacheNumber 内存缓存的模版个数
     */
    public void init(final Application context, String localPath, String databaseName, FetchListener fetchListener, int maxCacheNumber) {
        mContext = context;
        TemplateDao.getInstance().init(mContext, databaseName);

        mLocalAssetsPath = localPath;
        TemplateDao.getInstance().attachDataChangeObserver(this);
        mFetchImp = fetchListener;
        // Replaces the cache, dropping anything cached before init; LruCache throws if
        // maxCacheNumber is zero or negative.
        mCache = new LruCache<>(maxCacheNumber);
    }

    /**
     * 查询模版
     *
     * @param id 模版ID
     * @return 模版合法则返回，否则为null
     */
    public JSONObject loadTemplate(long id) {
        // On a cache miss the database row is parsed and cached under model.id, so the next lookup
        // skips the database. A row whose code fails to parse is logged, null is returned and
        // nothing is cached, so every later call parses it again.
        JSONObject templateObj = mCache.get(id);
        if (templateObj == null) {
            TemplateModel model = TemplateDao.getInstance().getModel(id);
            if (model != null) {
                try {
                    templateObj = new JSONObject(model.code);
                    mCache.put(model.id, templateObj);
                } catch (Exception e) {
                    TLog.e(TAG, e.toString());
                }
            }
        }
        return templateObj;
    }

    /**
     * Reads every file under mLocalAssetsPath as JSON with id, version and a nested code object,
     * then writes all of them to the database in one batch. Files that are empty, unreadable or
     * missing a key are skipped; if listing the folder fails, nothing is written.
     */
    private void synchronizeLocalRes() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AssetManager assetManager = mContext.getAssets();
                    String[] files = assetManager.list(mLocalAssetsPath);
                    ArrayList<TemplateModel> models = new ArrayList<>();
                    for (String file : files) {
                        if (TextUtils.isEmpty(file)) {
                            continue;
                        }
                        // With localPath "templates" and file "a.json" this gives
                        // "templates/a.json".
                        String path = mLocalAssetsPath + "/" + file;
                        String code = getFromAssets(path, assetManager);
                        if (TextUtils.isEmpty(code)) {
                            continue;
                        }
                        try {
                            JSONObject object = new JSONObject(code);
                            long id = object.getLong("id");
                            int version = object.getInt("version");
                            JSONObject codejson = object.getJSONObject("code");
                            // The nested code object is stored as a string, and the two zeros fill
                            // the remaining TemplateModel fields.
                            models.add(new TemplateModel(id, version, 0, 0, codejson.toString()));
                        } catch (Exception e) {
                            TLog.d(TAG, e.toString());
                        }
                    }
                    TemplateDao.getInstance().insertOrUpdateList(models);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the fetcher for templates newer than the latest record's updateTime, or from 0 when the
     * database is empty, passing this manager so results come back through onLoadSuccess.
     */
    private void synchronizeRemoteTemplates() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                TemplateModel model = TemplateDao.getInstance().getLatestRecorder();
                if (model != null) {
                    mLastUpdateTime = model.updateTime;
                    if (mFetchImp != null) {
                        mFetchImp.fetchData(mLastUpdateTime, mPageContext, DRTemplateManager.this);
                    }
                } else {
                    if (mFetchImp != null) {
                        mFetchImp.fetchData(0, mPageContext, DRTemplateManager.this);
                    }
                }
            }
        });
    }

    /**
     * Loads every database row into the cache. The cache is cleared only when at least one row
     * exists, so an empty table leaves the current cache as it is; a row whose code fails to parse
     * is skipped on its own.
     */
    private void synchronizeDataBase() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                List<TemplateModel> taskInRecorders = TemplateDao.getInstance().getAllRecorder();

                if (taskInRecorders != null) {
                    try {
                        if (taskInRecorders.size() > 0) {
                            mCache.evictAll();
                            for (TemplateModel model : taskInRecorders) {
                                if (model == null) {
                                    continue;
                                }
                                try {
                                    mCache.put(model.id, new JSONObject(model.code));
                                    // Keeps the record with the largest id; for ids 3, 7, 5 the
                                    // record with id 7 is kept.
                                    if (mMaxModel == null) {
                                        mMaxModel = model;
                                    } else if (model.id > mMaxModel.id) {
                                        mMaxModel = model;
                                    }
                                } catch (Exception e) {
                                    TLog.d(TAG, e.toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }

                }
            }
        });
    }

    /**
     * Each step is queued as its own IO task in this order, and the cache reload reads whatever
     * rows exist when it runs.
     */
    public void synchronizeRes() {
        synchronizeLocalRes();
        synchronizeRemoteTemplates();
        synchronizeDataBase();
    }

    /**
     * 获取数据库中最大的模版ID
     *
     * @return 最大的模版ID，没有模版时为0
     */
    public long getMaxId() {
        // Read once into a local so the null check and the id read use the same reference even if
        // another thread replaces the field in between.
        TemplateModel maxModel = mMaxModel;
        if (maxModel == null) {
            return 0;
        }
        return maxModel.id;
    }


    /**
     * Ignores the list argument and reloads all rows, rebuilding the cache as synchronizeDataBase
     * does but through parseTemplate.
     */
    @Override
    public void onDataChanged(List<TemplateModel> list) {
        // 当数据库有数据更新时，更新mCache，并通知监听者，业务可据此重新提交渲染
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                List<TemplateModel> taskInRecorders = TemplateDao.getInstance().getAllRecorder();
                if (taskInRecorders != null) {
                    try {
                        if (taskInRecorders.size() > 0) {
                            mCache.evictAll();
                            for (TemplateModel model : taskInRecorders) {
                                if (model == null) {
                                    continue;
                                }

                                JSONObject templateObj = parseTemplate(model.code);
                                if (templateObj != null) {
                                    mCache.put(model.id, templateObj);
                                    if (mMaxModel == null) {
                                        mMaxModel = model;
                                    } else if (model.id > mMaxModel.id) {
                                        mMaxModel = model;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }

                }


                // Listeners are notified even when the reload found no rows; each callback is
                // posted through HandlerUtils rather than run on the IO thread.
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<DataChangeListener>() {
                    @Override
                    public void onNotify(final DataChangeListener notifyItem) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItem.onDataChange();
                            }
                        });
                    }
                });

            }
        });

    }

    /**
     * Stores the cursor first, so a follow-up request uses the new page context. On the IO
     * executor the page is saved and, if more pages remain, the next page is requested with the
     * same mLastUpdateTime; three pages mean three callbacks, each saving its list before asking
     * for the next.
     */
    @Override
    public void onLoadSuccess(final ArrayList<TemplateModel> list, final boolean hasNextPage, String pageContext) {
        mPageContext = pageContext;
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                TemplateDao.getInstance().insertOrUpdateList(list);
                if (hasNextPage && mFetchImp != null) {
                    mFetchImp.fetchData(mLastUpdateTime, mPageContext, DRTemplateManager.this);
                }

            }
        });

    }

    /**
     * A failed load leaves the state unchanged: paging stops and mPageContext keeps its last
     * value.
     */
    @Override
    public void onLoadFail(int error) {

    }


    /**
     * Results reach the manager only when the implementation calls onLoadSuccess on the given
     * callback; time is 0 when the database has no rows.
     */
    public interface FetchListener {
        void fetchData(long time, String pageContext, TemplateFetchCallBack mFetchCallBack);
    }

    /**
     * Listeners registered here are told about every database change reported through
     * onDataChanged.
     */
    public void addDataChangeListener(DataChangeListener listener) {
        mListenerMgr.register(listener);
    }

    public void removeDataChangeLister(DataChangeListener listener) {
        mListenerMgr.unregister(listener);
    }

    public interface DataChangeListener {
        void onDataChange();
    }
}
